/*
 * Parses a ProfessionInfo SEQUENCE in field order. It checks the optional explicit [0] naming
 * authority, requires the SEQUENCE of profession items, and then takes the optional OID list,
 * registration number and extra octets, each recognised by peeking its universal tag while bytes
 * remain before end. dump writes every parsed field, whereas flatten emits labelled pairs for all
 * fields except addProfessionInfo.
 */
package de.dalrefen.ci.asn1.x509;

import de.dalrefen.ci.Flattable;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.CharString;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.Dumpable;
import de.dalrefen.ci.asn1.OBJECTIDENTIFIER;
import de.dalrefen.ci.asn1.OCTETSTRING;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.PrintableString;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * <pre>
 * ProfessionInfo ::= SEQUENCE {
 *      namingAuthority    [0] EXPLICIT NamingAuthority OPTIONAL,
 *      professionItems    SEQUENCE OF DirectoryString,
 *      professionOIDs     SEQUENCE OF OBJECT IDENTIFIER OPTIONAL,
 *      registrationNumber PrintableString OPTIONAL,
 *      addProfessionInfo  OCTET STRING OPTIONAL }
 * </pre>
 */
public class ProfessionInfo extends ANY implements Dumpable, Flattable {

    NamingAuthority namingAuthority;
    List<CharString> professionItems = new ArrayList<CharString>();
    List<OBJECTIDENTIFIER> professionOIDs = new ArrayList<OBJECTIDENTIFIER>();
    PrintableString registrationNumber;
    OCTETSTRING addProfessionInfo;

    public ProfessionInfo(Run _run) throws ParseException {
        super(_run, false);
        byte tag = _run.next();
        if (tag != ASN1.SEQUENCE) {
            throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index " + _run.pos(), _run.pos());
        }
        int end = _run.readLength();
        end += _run.pos();
        setEnd(end);
        // The naming authority is wrapped in an explicit [0], so its tag and length are consumed
        // and discarded before the inner NamingAuthority parses its own SEQUENCE and sets its own
        // end.
        if (ASN1.Factory.isTaggedAs(_run.get(), (byte) 0)) {
            _run.next();
            _run.readLength();
            namingAuthority = new NamingAuthority(_run);
        }
        // professionItems is mandatory, so this SEQUENCE tag is read with no check that bytes
        // remain.
        tag = _run.next();
        if (tag != ASN1.SEQUENCE) {
            throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index " + _run.pos(), _run.pos());
        }
        // As with end, the content length plus the position after the length octets gives the
        // absolute end of the item list.
        int itemsEnd = _run.readLength();
        itemsEnd += _run.pos();
        while (_run.pos() < itemsEnd) {
            professionItems.add(DirectoryString.Factory.createDirectoryString(_run));
        }
        // The OID list is told apart from the item list only by position: the items SEQUENCE has
        // already been consumed, so a second SEQUENCE here is the OID list.
        if (_run.pos() < end && _run.get() == ASN1.SEQUENCE) {
            _run.next();
            int oidsEnd = _run.readLength();
            oidsEnd += _run.pos();
            while (_run.pos() < oidsEnd) {
                professionOIDs.add(new OBJECTIDENTIFIER(_run));
            }
        }
        // registrationNumber and addProfessionInfo are each recognised by their own tag; a
        // non-matching element is simply not assigned.
        if (_run.pos() < end && _run.get() == ASN1.PRINTABLE_STRING) {
            registrationNumber = new PrintableString(_run);
        }
        if (_run.pos() < end && _run.get() == ASN1.OCTETSTRING) {
            addProfessionInfo = new OCTETSTRING(_run);
        }
    }

    public NamingAuthority getNamingAuthority() {
        return namingAuthority;
    }

    public void dump(DumpWriter w) throws IOException {
        ANY.writeClassName(this, w);
        w.write(' ');
        w.write('{');
        w.indent();
        if (namingAuthority != null) {
            w.newLine();
            namingAuthority.dump(w);
        }
        for (CharString item : professionItems) {
            w.newLine();
            w.write("item: " + item.getValueAsString());
        }
        for (OBJECTIDENTIFIER oid : professionOIDs) {
            w.newLine();
            w.write("oid: " + oid);
        }
        if (registrationNumber != null) {
            w.newLine();
            w.write("registrationNumber: " + registrationNumber.getValue());
        }
        if (addProfessionInfo != null) {
            w.newLine();
            w.write("addProfessionInfo: " + addProfessionInfo.getValueAsString());
        }
        w.outdent();
        w.newLine();
        w.write('}');
    }

    public List<Flattable.Pair> flatten(ResourceBundle res, boolean _short) {
        List<Flattable.Pair> result = new ArrayList<Flattable.Pair>();
        if (namingAuthority != null) {
            // A header pair with an empty value labels the group of naming-authority pairs that
            // follows.
            result.add(new Flattable.Pair(res.getString("naming_authority"), ""));
            result.addAll(namingAuthority.flatten(res, _short));
        }
        for (CharString item : professionItems) {
            result.add(new Flattable.Pair(res.getString("profession_item"), item.getValueAsString()));
        }
        for (OBJECTIDENTIFIER oid : professionOIDs) {
            result.add(new Flattable.Pair(res.getString("profession_oid"), oid.getOID()));
        }
        if (registrationNumber != null) {
            result.add(new Flattable.Pair(res.getString("registration_number"), registrationNumber.getValue()));
        }
        return result;
    }
}
