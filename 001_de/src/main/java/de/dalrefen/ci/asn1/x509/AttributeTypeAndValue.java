/*
 * Represents one type/value pair of a distinguished name. It is built in one of three ways: by
 * parsing DER from a run, by parsing the text form "TYPE=value", or directly from an OID and a
 * value. Parsed instances keep their source, so getLength and encode reuse the original bytes; the
 * other instances compute a SEQUENCE encoding from the type and the value. equals, hashCode,
 * toString and flatten all read the value through getValueText. As a result, two values with the
 * same text but different string types count as equal.
 */
package de.dalrefen.ci.asn1.x509;

import de.dalrefen.ci.BSource;
import de.dalrefen.ci.Flattable;
import de.dalrefen.ci.FlattableUtil;
import de.dalrefen.ci.Hex;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.AbstractString;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.Dumpable;
import de.dalrefen.ci.asn1.INTEGER;
import de.dalrefen.ci.asn1.OBJECTIDENTIFIER;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.Time;
import de.dalrefen.ci.asn1.UTF8String;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * AttributeTypeAndValue ::= SEQUENCE { type OBJECT IDENTIFIER, value ANY }
 */
public class AttributeTypeAndValue extends ANY implements Dumpable, Flattable {

    OBJECTIDENTIFIER type;
    ANY value;

    public AttributeTypeAndValue(Run _run) throws ParseException {
        super(_run, false);
        byte tag = _run.next();
        if (tag != ASN1.SEQUENCE) {
            throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index " + _run.pos(), _run.pos());
        }
        int end = _run.readLength();
        end += _run.pos();
        setEnd(end);
        type = new OBJECTIDENTIFIER(_run);
        value = generateValue(_run);
    }

    /** times become Time, constructed values stay opaque, the rest goes through Name.generate */
    private static ANY generateValue(Run _run) throws ParseException {
        byte tag = _run.get();
        // Time tags are tested first so that dates become Time objects, which flatten can then
        // format.
        if (tag == ASN1.UTC_TIME || tag == ASN1.GENERALIZED_TIME) {
            return (ANY) Time.Factory.generate(_run);
        }
        if ((tag & ASN1.CONSTRUCTED) != 0) {
            return Attribute.readOpaque(_run);
        }
        // start keeps the tag position so that a failed string decode can rewind to it.
        int start = _run.pos();
        try {
            return Name.generate(_run);
        } catch (IllegalArgumentException ex) {
            // The string decoder may have consumed bytes, so return to the tag byte.
            _run.skip(start - _run.pos());
            return Attribute.readOpaque(_run);
        }
    }

    /**
     * Parses the string form "TYPE=value": TYPE is a short name known to Name (CN, O, ...) or a
     * dotted OID; the value may be quoted, escaped with backslashes or given as #hex of its DER
     * encoding.
     */
    AttributeTypeAndValue(String _ava) throws ParseException {
        int index = _ava.indexOf('=');
        // An index of 0 means an empty type name, so it is rejected just like an absent '='.
        if (index <= 0) {
            throw new ParseException(_ava, "'=' expected in \"" + _ava + "\"", 0);
        }
        String key = _ava.substring(0, index).trim();
        type = Name.getKnownOIDs().get(key);
        if (type == null) type = Name.getKnownOIDs().get(key.toUpperCase());
        if (type == null) {
            try {
                type = OBJECTIDENTIFIER.valueOf(key.toUpperCase().startsWith("OID.") ? key.substring(4) : key);
            } catch (IllegalArgumentException ex) {
                throw new ParseException(_ava, "unknown attribute type \"" + key + "\"", 0);
            }
        }
        String text = _ava.substring(index + 1).trim();
        // The hex after '#' is decoded to bytes and parsed as a DER element by Name.generate, so
        // the element's own tag decides the value's type.
        if (text.startsWith("#")) {
            value = Name.generate(Run.create(new BSource(Hex.parseHexString(text.substring(1)))));
            return;
        }
        // Only a matching pair of surrounding quotes is removed; a lone quote character stays part
        // of the value.
        if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
            text = text.substring(1, text.length() - 1);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // A backslash makes the next character literal, so a\,b becomes a,b. A trailing
            // backslash has no follower and is kept as it is.
            if (c == '\\' && i + 1 < text.length()) {
                c = text.charAt(++i);
            }
            sb.append(c);
        }
        // Every text form without '#' becomes a UTF8String, whatever the attribute type.
        value = UTF8String.valueOf(sb.toString());
    }

    AttributeTypeAndValue(OBJECTIDENTIFIER _type, ANY _value) {
        type = _type;
        value = _value;
    }

    public OBJECTIDENTIFIER getType() {
        return type;
    }

    public ANY getValue() {
        return value;
    }

    /** the value as text; strings decoded, everything else as hex */
    public String getValueText() {
        if (value instanceof AbstractString) {
            return ((AbstractString) value).getValue();
        }
        return value.getValueAsString();
    }

    @Override
    public int getLength() {
        // A built instance computes tag, length octets and content. With type and value lengths of
        // 5 and 7, the content is 12 bytes and the total is 1 + INTEGER.lengthLength(12) + 12.
        if (getSource() != null) return super.getLength();
        int length = type.getLength() + value.getLength();
        return 1 + INTEGER.lengthLength(length) + length;
    }

    @Override
    public void encode(OutputStream os) throws IOException {
        if (getSource() != null) {
            super.encode(os);
            return;
        }
        // This must match getLength: the same content size goes to writeLength, and the type is
        // written before the value.
        os.write(ASN1.SEQUENCE);
        INTEGER.writeLength(os, type.getLength() + value.getLength());
        type.encode(os);
        value.encode(os);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AttributeTypeAndValue)) return false;
        AttributeTypeAndValue other = (AttributeTypeAndValue) o;
        return type.equals(other.type) && getValueText().equals(other.getValueText());
    }

    @Override
    public int hashCode() {
        // Built from the same two parts as equals, so equal pairs get equal hash codes.
        return type.hashCode() * 31 + getValueText().hashCode();
    }

    @Override
    public String toString() {
        String name = Name.getShortcutFor(type);
        // Falls back to the dotted OID when Name knows no short name for the type.
        return (name == null ? type.getOID() : name) + "=" + getValueText();
    }

    public void dump(DumpWriter w) throws IOException {
        w.write(toString());
    }

    /** one pair: the bundle label of the OID (or the OID) and the value, dates formatted */
    public List<Flattable.Pair> flatten(ResourceBundle res, boolean _short) {
        String key = type.getOID();
        try {
            // The bundle is keyed by the OID string itself.
            key = res.getString(key);
        } catch (MissingResourceException ex) {
            // no label, keep the OID
        }
        String text;
        // A Time whose getDate() is null falls back to the plain value text.
        if (value instanceof Time && ((Time) value).getDate() != null) {
            text = FlattableUtil.newDateFormat(res, _short).format(((Time) value).getDate());
        } else {
            text = getValueText();
        }
        List<Flattable.Pair> result = new ArrayList<Flattable.Pair>();
        result.add(new Flattable.Pair(key, text));
        return result;
    }
}
