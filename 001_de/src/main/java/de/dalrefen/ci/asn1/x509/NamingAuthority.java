/*
 * Parses a NamingAuthority whose three fields are all optional. The first two are recognised by
 * peeking at the next tag with get, which does not consume it, and only while bytes remain before
 * the SEQUENCE end. Absent fields stay null, and dump and flatten skip null fields, so a SEQUENCE
 * with no content yields an object with nothing to show.
 */
package de.dalrefen.ci.asn1.x509;

import de.dalrefen.ci.Flattable;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.CharString;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.Dumpable;
import de.dalrefen.ci.asn1.IA5String;
import de.dalrefen.ci.asn1.OBJECTIDENTIFIER;
import de.dalrefen.ci.asn1.ParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * <pre>
 * NamingAuthority ::= SEQUENCE {
 *      namingAuthorityId   OBJECT IDENTIFIER OPTIONAL,
 *      namingAuthorityUrl  IA5String OPTIONAL,
 *      namingAuthorityText DirectoryString OPTIONAL }
 * </pre>
 */
public class NamingAuthority extends ANY implements Dumpable, Flattable {

    OBJECTIDENTIFIER namingAuthorityId;
    IA5String namingAuthorityUrl;
    CharString namingAuthorityText;

    public NamingAuthority(Run _run) throws ParseException {
        super(_run, false);
        byte tag = _run.next();
        if (tag != ASN1.SEQUENCE) {
            throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index " + _run.pos(), _run.pos());
        }
        int end = _run.readLength();
        end += _run.pos();
        setEnd(end);
        // The fields are tested in declaration order. Example: for content holding only an
        // IA5String, the OID test fails on the tag and the URL test then matches the same octets.
        if (_run.pos() < end && _run.get() == ASN1.OBJECTIDENTIFIER) {
            namingAuthorityId = new OBJECTIDENTIFIER(_run);
        }
        if (_run.pos() < end && _run.get() == ASN1.IA5_STRING) {
            namingAuthorityUrl = new IA5String(_run);
        }
        // The text field has no tag test: whatever remains after the first two checks goes to the
        // DirectoryString factory, so it must be the last element.
        if (_run.pos() < end) {
            namingAuthorityText = DirectoryString.Factory.createDirectoryString(_run);
        }
    }

    /**
     * Each present field goes on its own indented line, and the closing brace returns to the outer
     * indent even when no field is present.
     */
    public void dump(DumpWriter w) throws IOException {
        ANY.writeClassName(this, w);
        w.write(' ');
        w.write('{');
        w.indent();
        if (namingAuthorityId != null) {
            w.newLine();
            w.write("id: " + namingAuthorityId);
        }
        if (namingAuthorityUrl != null) {
            w.newLine();
            w.write("url: " + namingAuthorityUrl.getValue());
        }
        if (namingAuthorityText != null) {
            w.newLine();
            w.write("text: " + namingAuthorityText.getValueAsString());
        }
        w.outdent();
        w.newLine();
        w.write('}');
    }

    /**
     * ResourceBundle.getString throws MissingResourceException when a key is missing, so each
     * label key must exist in every bundle passed in.
     */
    public List<Flattable.Pair> flatten(ResourceBundle res, boolean _short) {
        List<Flattable.Pair> result = new ArrayList<Flattable.Pair>();
        if (namingAuthorityId != null) {
            result.add(new Flattable.Pair(res.getString("naming_authority_id"), namingAuthorityId.getOID()));
        }
        if (namingAuthorityUrl != null) {
            result.add(new Flattable.Pair(res.getString("naming_authority_url"), namingAuthorityUrl.getValue()));
        }
        if (namingAuthorityText != null) {
            result.add(new Flattable.Pair(res.getString("naming_authority_text"), namingAuthorityText.getValueAsString()));
        }
        return result;
    }
}
