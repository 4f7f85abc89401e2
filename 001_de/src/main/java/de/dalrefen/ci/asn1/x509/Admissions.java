/*
 * Parses one admissions entry: an optional tagged [0] admission authority and [1] naming
 * authority, followed by a required SEQUENCE of ProfessionInfo elements. These are exposed through
 * getters, an indented dump and flattened localized pairs. The constructor consumes each tag with
 * next() before testing it. A matched wrapper therefore only needs its length skipped, and the
 * final SEQUENCE only needs its length read.
 */
package de.dalrefen.ci.asn1.x509;

import de.dalrefen.ci.Flattable;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.Dumpable;
import de.dalrefen.ci.asn1.ParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

public class Admissions extends ANY implements Dumpable, Flattable {

    GeneralName admissionAuthority;

    NamingAuthority namingAuthority;

    List<ProfessionInfo> professionInfos;

    public Admissions(Run _run) throws ParseException {
        super(_run, false);
        byte tag = _run.next();
        if (tag != ASN1.SEQUENCE) {
            throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index "
                    + _run.pos(), _run.pos());
        }
        int end = _run.readLength();
        end += _run.pos();
        this.setEnd(end);
        // The tag is consumed, not peeked, so each branch below starts with the Run positioned at
        // the length octets.
        tag = _run.next();
        // Low four bits of 0 (for example 0xA0) select the admission authority. Its wrapper length
        // is skipped, the GeneralName inside is parsed, and the next tag is consumed for the
        // following test.
        if (ASN1.Factory.isTagged(tag) && (tag & 0x0f) == 0) {
            _run.readLength();
            admissionAuthority = GeneralName.Factory.generate(_run);
            tag = _run.next();
        }
        // Low four bits of 1 (for example 0xA1) select the naming authority, which is handled the
        // same way.
        if (ASN1.Factory.isTagged(tag) && (tag & 0x0f) == 1) {
            _run.readLength();
            namingAuthority = new NamingAuthority(_run);
            tag = _run.next();
        }
        // Whatever tag remains must be the SEQUENCE of profession infos. Otherwise parsing fails,
        // reporting the position just after that tag.
        if (tag != ASN1.SEQUENCE) {
            throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index "
                    + _run.pos(), _run.pos());
        }
        professionInfos = new ArrayList<ProfessionInfo>();
        int end2 = _run.readLength();
        end2 += _run.pos();
        // ProfessionInfo elements are read until the inner end. An empty sequence leaves an empty
        // list.
        while (_run.pos() < end2) {
            ProfessionInfo professionInfo = new ProfessionInfo(_run);
            professionInfos.add(professionInfo);
        }
    }

    /**
     * @return the admissionAuthority
     */
    public GeneralName getAdmissionAuthority() {
        return admissionAuthority;
    }

    /**
     * @return the namingAuthority
     */
    public NamingAuthority getNamingAuthority() {
        return namingAuthority;
    }

    /**
     * @return the professionInfos
     */
    public List<ProfessionInfo> getProfessionInfos() {
        return professionInfos;
    }

    @Override
    public void dump(DumpWriter w) throws IOException {
        writeClassName(this, w);
        w.write(' ');
        w.write('{');
        w.indent();
        w.newLine();

        if (admissionAuthority != null) {
            admissionAuthority.dump(w);
            w.newLine();
        }

        if (namingAuthority != null) {
            namingAuthority.dump(w);
            w.newLine();
        }

        for (Iterator<ProfessionInfo> iter = professionInfos.iterator(); iter.hasNext();) {
            ProfessionInfo professionInfo = iter.next();
            professionInfo.dump(w);
            if (iter.hasNext()) w.newLine();
        }
        w.outdent();
        w.newLine();
        w.write('}');
    }

    @Override
    public List<Pair> flatten(ResourceBundle res, boolean _short) {
        List<Pair> result = new ArrayList<Pair>();
        // Each entry starts with a blank separator and an entry header, so consecutive entries
        // stay apart in the flattened output.
        result.add(new Pair(null, null));
        result.add(new Pair(res.getString("admission_entry"), ""));

        if (admissionAuthority != null) {
            result.add(new Pair(res.getString("admission_authority"), ""));
            result.addAll(admissionAuthority.flatten(res, false));
            // A blank line separates the two authority blocks only when both are present.
            if (namingAuthority != null) result.add(new Pair(null, null));
        }
        if (namingAuthority != null) {
            result.add(new Pair(res.getString("naming_authority"), ""));
            result.addAll(namingAuthority.flatten(res, false));
        }

        for (ProfessionInfo professionInfo : professionInfos) {
            result.addAll(professionInfo.flatten(res, false));
        }
        return result;
    }
}
