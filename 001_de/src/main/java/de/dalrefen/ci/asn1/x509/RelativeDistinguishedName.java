/*
 * Models an X.509 relative distinguished name as an ordered list of attribute type and value
 * entries. It can be built from DER bytes (a SET holding entries until its end offset), from a
 * string split on unescaped '+' signs outside double quotes, or from a single OID and value.
 * Equality compares the entries in list order. When the object was not parsed from source bytes,
 * getLength and encode rebuild the SET encoding from the entries.
 */
package de.dalrefen.ci.asn1.x509;

import de.dalrefen.ci.Flattable;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.Dumpable;
import de.dalrefen.ci.asn1.INTEGER;
import de.dalrefen.ci.asn1.OBJECTIDENTIFIER;
import de.dalrefen.ci.asn1.ParseException;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

public class RelativeDistinguishedName extends ANY implements Dumpable, DistributionPointName {

    List<AttributeTypeAndValue> attributeTypeAndValues;

    public RelativeDistinguishedName(final Run _run) throws ParseException {
        super(_run, false);
        // The tag is consumed with next(), so anything other than a SET fails before any length is
        // read.
        byte tag = _run.next();
        if (tag != ASN1.SET) {
            throw new ParseException(this, ASN1.Factory.toString(ASN1.SET)
                    + " expected at index " + _run.pos(), _run.pos());
        }
        int end = _run.readLength();
        // readLength gives the content length, and adding the position after it gives the absolute
        // offset where the set ends. For example, a length of 11 read with the position then at 2
        // gives end 13.
        end += _run.pos();
        setEnd(end);
        attributeTypeAndValues = new ArrayList<AttributeTypeAndValue>();
        // Each AttributeTypeAndValue advances the run past its own encoding. A zero-length set
        // leaves the list empty.
        while (_run.pos() < end) {
            AttributeTypeAndValue attributeTypeAndValue = new AttributeTypeAndValue(_run);
            attributeTypeAndValues.add(attributeTypeAndValue);
        }
    }

    RelativeDistinguishedName(String rdn) throws ParseException {
        this();
        int offset = 0;
        int end = 0;
        // Splits "CN=a+O=b" into "CN=a" (at the '+' at index 4, after which offset becomes 5) and
        // "O=b" (after the loop). An empty string or a trailing '+' adds no final entry.
        while (end < rdn.length()) {
            if (Name.isUnescapedDoubleQuote(rdn, end)) {
                // Skips to the end of the quoted section, so a '+' inside a double-quoted value is
                // not taken as a separator.
                end = Name.jumpToQuotationEnd(rdn, end);
            } else if (isUnescapedAVASeparator(rdn, end)) {
                String ava = rdn.substring(offset, end);
                addAttributeTypeAndValue(new AttributeTypeAndValue(ava));
                offset = end + 1; // 1 == length of '+'
            }
            end += 1;
        }
        // Adds the text after the last separator. This only happens when that text is non-empty.
        if (end > offset) {
            String ava = rdn.substring(offset);
            addAttributeTypeAndValue(new AttributeTypeAndValue(ava));
        }
    }

    private static boolean isUnescapedAVASeparator(String rdn, int pos) {
        return (rdn.charAt(pos) == '+' && Name.isUnescaped(rdn, pos));
    }

    RelativeDistinguishedName(OBJECTIDENTIFIER oid, ANY value) {
        this.attributeTypeAndValues = new ArrayList<AttributeTypeAndValue>();
        AttributeTypeAndValue attributeTypeAndValue = new AttributeTypeAndValue(oid, value);
        attributeTypeAndValues.add(attributeTypeAndValue);
    }

    RelativeDistinguishedName() {
        this.attributeTypeAndValues = new ArrayList<AttributeTypeAndValue>();
    }

    public void addAttributeTypeAndValue(AttributeTypeAndValue atav) {
        attributeTypeAndValues.add(atav);
    }

    public List<AttributeTypeAndValue> getAttributeTypeAndValues() {
        return attributeTypeAndValues;
    }

    public boolean equals(Object _o) {
        if (_o == this)
            return true;
        if (!(_o instanceof RelativeDistinguishedName))
            return false;
        RelativeDistinguishedName o = (RelativeDistinguishedName) _o;
        List<AttributeTypeAndValue> thisList = this.attributeTypeAndValues;
        List<AttributeTypeAndValue> otherList = o.attributeTypeAndValues;
        // The sizes are checked first so both iterators run out together. Entries must match in
        // the same order, so equal sets listed in a different order compare unequal.
        if (thisList.size() != otherList.size())
            return false;
        Iterator<AttributeTypeAndValue> iter1 = thisList.iterator();
        Iterator<AttributeTypeAndValue> iter2 = otherList.iterator();
        while (iter1.hasNext() && iter2.hasNext()) {
            AttributeTypeAndValue atp1 = iter1.next();
            AttributeTypeAndValue atp2 = iter2.next();
            if (!atp1.equals(atp2))
                return false;
        }
        return true;
    }

    public void dump(DumpWriter w) throws IOException {
        ANY.writeClassName(this, w);
        w.write(' ');
        w.write('{');
        // An empty list prints as an opening brace, a newline and a closing brace, with no
        // indented block.
        if (!attributeTypeAndValues.isEmpty()) {
            w.indent();
            w.newLine();
            Iterator<AttributeTypeAndValue> iter = attributeTypeAndValues.iterator();
            while (iter.hasNext()) {
                AttributeTypeAndValue attributeTypeAndValue = iter.next();
                attributeTypeAndValue.dump(w);
                if (iter.hasNext())
                    w.newLine();
            }
            w.outdent();
        }
        w.newLine();
        w.write('}');
    }

    public List<Flattable.Pair> flatten(ResourceBundle res, boolean _short) {
        List<Flattable.Pair> result = new ArrayList<Flattable.Pair>();
        // Sorts a copy, so the stored order used by equals and encode is left unchanged. Each
        // entry is flattened with false whatever _short is.
        List<AttributeTypeAndValue> entries = new ArrayList<AttributeTypeAndValue>(
                attributeTypeAndValues);
        Collections.sort(entries, Name.getComparator());
        for (Iterator<AttributeTypeAndValue> iter = entries.iterator(); iter.hasNext();) {
            AttributeTypeAndValue entry = iter.next();
            result.addAll(entry.flatten(res, false));
        }
        return result;
    }

    @Override
    public int getLength() {
        // A parsed instance reports the length it had in its source bytes. A built one computes
        // tag + length field + content. For example, two 11-byte entries give 22 content bytes, so
        // the total is 1 + lengthLength(22) + 22.
        if (getSource() != null) // encoded?
            return super.getLength();
        int result = 1; // tag
        int length = 0;
        for (AttributeTypeAndValue atav : attributeTypeAndValues) {
            length += atav.getLength();
        }
        result += INTEGER.lengthLength(length);
        for (AttributeTypeAndValue atav : attributeTypeAndValues) {
            result += atav.getLength();
        }
        return result;
    }

    @Override
    public void encode(OutputStream os) throws IOException {
        // Writes the SET tag. The content length must match getLength's sum so both agree on
        // size.
        os.write(ASN1.SET);
        int length = 0;
        for (AttributeTypeAndValue atav : attributeTypeAndValues) {
            length += atav.getLength();
        }
        INTEGER.writeLength(os, length);
        // Entries are written in list order, which is the order they were parsed or added in.
        for (AttributeTypeAndValue atav : attributeTypeAndValues) {
            atav.encode(os);
        }
    }
}
