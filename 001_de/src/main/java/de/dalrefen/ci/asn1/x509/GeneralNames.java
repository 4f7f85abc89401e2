/*
 * Parses a SEQUENCE of GeneralName choices into a list, dispatching each element to
 * GeneralName.Factory by its context tag. The list then serves as an issuer or subject identifier.
 * getName picks the first directory name, getDisplayName prefers that name but otherwise falls
 * back to the first entry of any kind, and matches tests the directory names against a
 * certificate's subject.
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

/**
 * GeneralNames ::= SEQUENCE SIZE (1..MAX) OF GeneralName
 */
public class GeneralNames extends ANY implements Subject, DistributionPointName {

    private final List<GeneralName> names = new ArrayList<GeneralName>();

    public GeneralNames(Run _run) throws ParseException {
        this(_run, false);
    }

    /** with _implicit the (context) tag is consumed without a check */
    public GeneralNames(Run _run, boolean _implicit) throws ParseException {
        super(_run, _implicit);
        // The tag is always read; with _implicit it is not compared, which allows a
        // context-specific tag in place of SEQUENCE.
        byte tag = _run.next();
        if (!_implicit && tag != ASN1.SEQUENCE) {
            throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index " + _run.pos(), _run.pos());
        }
        int end = _run.readLength();
        end += _run.pos();
        setEnd(end);
        // Each Factory.generate call consumes one element; an empty content yields an empty list.
        while (_run.pos() < end) {
            names.add(GeneralName.Factory.generate(_run));
        }
    }

    /** the first directory name, or null */
    public Name getName() {
        for (GeneralName name : names) {
            if (name instanceof Name) return (Name) name;
        }
        return null;
    }

    /**
     * Returns null for an empty list. Example: for [URI, directoryName] the directory name's
     * display name is returned even though it is second.
     */
    public String getDisplayName() {
        Name name = getName();
        if (name != null) return name.getDisplayName();
        return names.isEmpty() ? null : names.get(0).getDisplayName();
    }

    /** true if one of the directory names matches the certificate's subject */
    public boolean matches(FlatCertificate _fc) {
        // Only directory names take part in the match; URIs and the other choices never match, so
        // a list without a Name returns false.
        for (GeneralName name : names) {
            if (name instanceof Name && ((Name) name).matches(_fc.getSubject())) return true;
        }
        return false;
    }

    /**
     * Uses the same layout as Extensions.dump: one entry per indented line, and the closing brace
     * back at the outer indent.
     */
    public void dump(DumpWriter w) throws IOException {
        ANY.writeClassName(this, w);
        w.write(' ');
        w.write('{');
        if (!names.isEmpty()) {
            w.indent();
            w.newLine();
            for (Iterator<GeneralName> iter = names.iterator(); iter.hasNext();) {
                iter.next().dump(w);
                if (iter.hasNext()) w.newLine();
            }
            w.outdent();
        }
        w.newLine();
        w.write('}');
    }

    public List<Flattable.Pair> flatten(ResourceBundle res, boolean _short) {
        List<Flattable.Pair> result = new ArrayList<Flattable.Pair>();
        for (GeneralName name : names) {
            result.addAll(name.flatten(res, _short));
        }
        return result;
    }
}
