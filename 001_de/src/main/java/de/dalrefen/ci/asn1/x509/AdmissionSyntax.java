/*
 * Parses an admission syntax SEQUENCE: an optional leading GeneralName naming the admission
 * authority, then a required inner SEQUENCE holding any number of Admissions. The result is
 * rendered as a dump or as flattened pairs. The constructor peeks at the first tag to decide
 * whether the authority is present. The list is then filled until the inner length is used up.
 */
package de.dalrefen.ci.asn1.x509;

import de.dalrefen.ci.Flattable;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.ParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

public class AdmissionSyntax extends ANY implements Flattable {

    GeneralName admissionAuthority;

    List<Admissions> contentsOfAdmissions;

    public AdmissionSyntax(Run _run) throws ParseException {
        super(_run, false);
        byte tag = _run.next();
        if (tag != ASN1.SEQUENCE) {
            throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index "
                    + _run.pos(), _run.pos());
        }
        int end = _run.readLength();
        end += _run.pos();
        this.setEnd(end);
        // Any tag other than SEQUENCE in the first position is taken to be the authority's
        // GeneralName. The tag is peeked, not consumed, so the name parser reads it.
        tag = _run.get();
        if (tag != ASN1.SEQUENCE) {
            admissionAuthority = GeneralName.Factory.generate(_run);
            tag = _run.get();
        }
        if (tag != ASN1.SEQUENCE) {
            throw new ParseException(this, "no sequence declaration", _run.pos());
        }
        // The inner SEQUENCE tag is consumed here so that readLength can take its length. Each
        // Admissions then reads its own tag.
        _run.next();
        contentsOfAdmissions = new ArrayList<Admissions>();
        int end2 = _run.readLength();
        end2 += _run.pos();
        // Entries are parsed until the position reaches the inner end. A zero length yields an
        // empty list, never null.
        while (_run.pos() < end2) {
            Admissions admissions = new Admissions(_run);
            contentsOfAdmissions.add(admissions);
        }
    }

    /**
     * @return the admissionAuthority
     */
    public GeneralName getAdmissionAuthority() {
        return admissionAuthority;
    }

    /**
     * @return the contentsOfAdmissions
     */
    public List<Admissions> getAdmissions() {
        return contentsOfAdmissions;
    }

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
        for (Iterator<Admissions> iter = contentsOfAdmissions.iterator(); iter.hasNext();) {
            Admissions admissions = iter.next();
            admissions.dump(w);
            // Newlines go only between entries. The line before the closing brace is written after
            // the outdent.
            if (iter.hasNext()) w.newLine();
        }
        w.outdent();
        w.newLine();
        w.write('}');
    }

    @Override
    public List<Pair> flatten(ResourceBundle res, boolean _short) {
        List<Pair> result = new ArrayList<Pair>();

        if (admissionAuthority != null) {
            // A Pair with null label and null value is a blank separator line. The header pair
            // with an empty value introduces the authority's own pairs.
            result.add(new Pair(null, null));
            result.add(new Pair(res.getString("admission_authority"), ""));
            result.addAll(admissionAuthority.flatten(res, false));
        }

        for (Admissions admissions : contentsOfAdmissions) {
            result.addAll(admissions.flatten(res, false));
        }
        return result;
    }
}
