/*
 * Defines tag-byte constants for DER universal types and the tag-class masks. Its Factory names a
 * tag byte, classifies context-tagged bytes, and parses the element at a Run's position into the
 * matching ANY subclass. generate peeks at the tag, sends known primitive types to their own
 * classes, and otherwise tries the string decoders. If no string type matches, it falls back to an
 * opaque ANY that spans the tag, length and contents and leaves the Run after them.
 */
package de.dalrefen.ci.asn1;

import de.dalrefen.ci.Hex;
import de.dalrefen.ci.Run;

public interface ASN1 {
    final static byte BOOLEAN = 0x01;
    final static byte INTEGER = 0x02;
    final static byte BITSTRING = 0x03;
    final static byte OCTETSTRING = 0x04;
    final static byte NULL = 0x05;
    final static byte OBJECTIDENTIFIER = 0x06;
    final static byte REAL = 0x09;
    final static byte ENUMERATED = 0x0a;
    final static byte UTF8STRING = 0x0c;
    final static byte SEQUENCE = 0x30;
    final static byte SET = 0x31;
    final static byte PIN_REFERENCE = (byte) 0x80;

    final static byte EXTERNAL = 0x08;
    final static byte NUMERIC_STRING = 0x12;
    final static byte PRINTABLE_STRING = 0x13;
    final static byte T61_STRING = 0x14;
    final static byte VIDEOTEX_STRING = 0x15;
    final static byte IA5_STRING = 0x16;
    final static byte UTC_TIME = 0x17;
    final static byte GENERALIZED_TIME = 0x18;
    final static byte GRAPHIC_STRING = 0x19;
    final static byte VISIBLE_STRING = 0x1a;
    final static byte GENERAL_STRING = 0x1b;
    final static byte UNIVERSAL_STRING = 0x1c;
    final static byte BMP_STRING = 0x1e;

    /**
     * 0x80 is the context-specific class bit and 0x20 the constructed bit; 0xa0 sets both.
     */
    final static byte TAGGED = (byte) 0x80;
    final static byte CONSTRUCTED = (byte) 0x20;
    final static byte TAGGEDCONSTRUCTED = (byte) 0xa0;


    public static final class Factory {
        public static String toString(byte type) {
            // Constructed context-tagged bytes (bits 7 and 5 set, e.g. 0xa0 or 0xa3) are named
            // here, before the switch; SET and SEQUENCE lack bit 7 and reach the switch.
            if (ASN1.Factory.isTaggedConstructed(type)) {
                if ((type & CONSTRUCTED & ~0x7f) == 0) {
                    return "TAGGEDCONSTRUCTED";
                } else if (type == SET) {
                    return "SET";
                } else if (type == SEQUENCE) {
                    return "SEQUENCE";
                } else if ((type & ~0x7f) == TAGGED) {
                    return "TAGGED";
                } else {
                    return "CONSTRUCTED";
                }
            }
            // Because TAGGED has the same value, 0x80 matches PIN_REFERENCE; other tagged bytes
            // such as 0x81 fall through to the hex default.
            switch (type) {
                case BOOLEAN:
                    return "BOOLEAN";
                case INTEGER:
                    return "INTEGER";
                case BITSTRING:
                    return "BITSTRING";
                case OCTETSTRING:
                    return "OCTETSTRING";
                case NULL:
                    return "NULL";
                case OBJECTIDENTIFIER:
                    return "OBJECTIDENTIFIER";
                case REAL:
                    return "REAL";
                case ENUMERATED:
                    return "ENUMERATED";
                case UTF8STRING:
                    return "UTF8STRING";
                case SEQUENCE:
                    return "SEQUENCE";
                case SET:
                    return "SET";
                case PIN_REFERENCE:
                    return "PIN_REFERENCE";
                case EXTERNAL:
                    return "EXTERNAL";
                case NUMERIC_STRING:
                    return "NUMERIC_STRING";
                case PRINTABLE_STRING:
                    return "PRINTABLE_STRING";
                case T61_STRING:
                    return "T61_STRING";
                case VIDEOTEX_STRING:
                    return "VIDEOTEX_STRING";
                case IA5_STRING:
                    return "IA5_STRING";
                case UTC_TIME:
                    return "UTC_TIME";
                case VISIBLE_STRING:
                    return "VISIBLE_STRING";
                case GENERALIZED_TIME:
                    return "GENERALIZED_TIME";
                case UNIVERSAL_STRING:
                    return "UNIVERSAL_STRING";
                case BMP_STRING:
                    return "BMP_STRING";
                case GRAPHIC_STRING:
                    return "GRAPHIC_STRING";
                case GENERAL_STRING:
                    return "GENERAL_STRING";
                default:
                    return "UNKNOWN TYPE (" + Hex.hexify(type) + ")";
            }
        }

        public static ANY generate(Run _run)
                throws ParseException {

            // get() peeks at the tag without advancing, so each constructor reads its own tag
            // again, and the fallback below can count from this position.
            byte tag = _run.get();

            switch (tag) {
                case BOOLEAN:
                    return new de.dalrefen.ci.asn1.BOOLEAN(_run);
                case INTEGER:
                    return new de.dalrefen.ci.asn1.INTEGER(_run);
                case BITSTRING:
                    return new de.dalrefen.ci.asn1.BITSTRING(_run);
                case OCTETSTRING:
                    return new de.dalrefen.ci.asn1.OCTETSTRING(_run);
                case NULL:
                    return new de.dalrefen.ci.asn1.NULL(_run);
                case OBJECTIDENTIFIER:
                    return new de.dalrefen.ci.asn1.OBJECTIDENTIFIER(_run);
                case UTC_TIME:
                    return new de.dalrefen.ci.asn1.UTCTime(_run);
                case GENERALIZED_TIME:
                    return new de.dalrefen.ci.asn1.GeneralizedTime(_run);
                default:
                    // Remembers the tag byte's position so the Run can be rewound if the string
                    // decoders fail.
                    int start = _run.pos();
                    try {
                        return AbstractString.generate(_run);
                    } catch (IllegalArgumentException ex) {
                        // The string decoder may have consumed bytes, so return to the tag byte.
                        _run.skip(start - _run.pos());
                        // The opaque result's offset is the tag byte.
                        ANY result = new ANY(_run, false);

                        // Consumes the tag byte, so readLength starts at the length octets.
                        _run.next();

                        int len = _run.readLength();
                        // End is the first byte after the contents. For example, a tag at 20 with
                        // the length byte 05 at 21 puts the contents at 22 to 26 and the end at
                        // 27.
                        int end = len + _run.pos();

                        result.setEnd(end);
                        // Leaves the Run just past this element, so the caller continues with the
                        // next sibling.
                        _run.skip(len);

                        return result;
                    }
            }
        }


        public static boolean isTaggedConstructed(byte _taggedByte) {
            // Masking clears the tag number (bits 0 to 4) and bit 6, so any byte with bits 7 and 5
            // set matches. Both sides are sign-extended bytes, so 0xa2 masks to the same int as
            // (byte) 0xa0.
            return (_taggedByte & ~0x5f) == ASN1.TAGGEDCONSTRUCTED;
        }


        public static boolean isTaggedConstructedAs(byte _taggedByte, byte tagNumber) {
            // Compares the low five bits as well; for example, 0xa1 matches tag number 1.
            return isTaggedConstructed(_taggedByte) && getTagNumber(_taggedByte) == tagNumber;
        }


        public static boolean isTagged(byte _taggedByte) {
            // Only bit 7 survives the mask, so every byte from 0x80 to 0xff counts as tagged,
            // whether or not it is constructed.
            return (_taggedByte & ~0x7f) == ASN1.TAGGED;
        }


        public static boolean isTaggedAs(byte _taggedByte, byte tagNumber) {
            return isTagged(_taggedByte) && getTagNumber(_taggedByte) == tagNumber;
        }

        private static byte getTagNumber(byte taggedByte) {
            return (byte) (taggedByte & 0x1f);
        }
    }
}
