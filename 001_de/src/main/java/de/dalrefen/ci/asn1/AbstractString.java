package de.dalrefen.ci.asn1;

import de.dalrefen.ci.Hex;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.Source;

import java.io.IOException;

/** AbstractString is the superclass of strings.
 * Note that this has semantic decision rules for generating the 
 * type of String tagged inside the der.
 * Only searches for certain tags in the tree!
 *
 */
public abstract class AbstractString extends ANY implements CharString {


    protected AbstractString() {
    }

    /// constructors

    public AbstractString(Run _run, byte type) throws ParseException {
        super(_run, false);

        byte tag = _run.next();
        if (tag != type && !ASN1.Factory.isTagged(tag)) {
            throw new de.dalrefen.ci.asn1.ParseException(this, ASN1.Factory.toString(type) + " expected at index " + _run.pos(), _run.pos());
        }
        final int len = _run.readLength();

        // The content is skipped rather than stored. getValue re-reads it from the source on
        // demand.
        _run.skip(len);

        // The end lies after the content, so the range covers the whole tag-length-value.
        setEnd(_run.pos());
    }

    /* -- basic methods -- */

    /** returns a java String of the values in this String.
     *
     */
    public String getValue() {
        Source source = getSource();
        // The +1 assumes a one-byte tag before the length octets.
        Run run = Run.create(source, getOffset() + 1);
        int len = run.readLength();
        return source.asUTF8String(run.pos(), len);
    }

    @Override
    public void dump(DumpWriter w) throws IOException {
        w.write(toString());
    }


    @Override
    public String toString() {
        return "STRING[" + getValue() + "]";
    }


    public String getValueAsString() {
        return getValue();
    }


    /**
     * generates a specialized String from the der at the current position of _run.
     * A SET or SEQUENCE of strings is joined line by line into one UTF8String.
     * Throws an IllegalArgumentException if no string type matches the tag.
     */
    public final static AbstractString generate(Run _run)
    throws ParseException {
        // get only peeks, and each constructor consumes the tag itself.
        byte tag = _run.get();
        // a leading ENUMERATED tag is skipped
        if (tag == ASN1.ENUMERATED) {
             _run.next();
             _run.readLength();
             tag = _run.get();
        }
        switch (tag) {
            case ASN1.PRINTABLE_STRING:
                return new PrintableString(_run);
            case ASN1.IA5_STRING:
                return new IA5String(_run);
            case ASN1.UNIVERSAL_STRING:
                return new UniversalString(_run);
            case ASN1.VISIBLE_STRING:
                return new VisibleString(_run);
            case ASN1.BMP_STRING:
                return new BMPString(_run);
            case ASN1.T61_STRING:
                return new TeletextString(_run);
            case ASN1.UTF8STRING:
            case ASN1.VIDEOTEX_STRING:
            case ASN1.GRAPHIC_STRING:
            case ASN1.GENERAL_STRING:
                return new UTF8String(_run);
            // The children are decoded recursively and joined with '\n' between them, with no
            // trailing newline. For example, a SEQUENCE of "a" and "b" gives "a\nb", and an empty
            // one gives "".
            case ASN1.SET : case ASN1.SEQUENCE :
                StringBuilder result = new StringBuilder();
                _run.next();
                int adEnd = _run.readLength();
                adEnd += _run.pos();
                while (_run.pos() < adEnd) {
                    AbstractString line = generate(_run);
                    result.append(line.getValue());
                    if (_run.pos() < adEnd) {
                        result.append('\n');
                    }
                }
                return UTF8String.valueOf(result.toString());
            default:
                // error
                throw new IllegalArgumentException("no representation for choice \"" + Hex.hexify(tag) + "\" at index " + _run.pos());
        }
    }
}
