/*
 * Parses a Validity SEQUENCE into two Time values, notBefore then notAfter, each built by
 * Time.Factory from the next element, and dumps both as labelled lines inside braces.
 */
package de.dalrefen.ci.asn1.x509;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.Dumpable;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.Time;

import java.io.IOException;

/**
 * Validity ::= SEQUENCE { notBefore Time, notAfter Time }
 */
public class Validity extends ANY implements Dumpable {

    Time notBefore;
    Time notAfter;

    public Validity(Run _run) throws ParseException {
        super(_run, false);
        byte tag = _run.next();
        if (tag != ASN1.SEQUENCE) {
            throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index " + _run.pos(), _run.pos());
        }
        int end = _run.readLength();
        end += _run.pos();
        setEnd(end);
        // The order is fixed by the structure: the first Time read is notBefore and the second is
        // notAfter.
        notBefore = Time.Factory.generate(_run);
        notAfter = Time.Factory.generate(_run);
    }

    public Time getNotBefore() {
        return notBefore;
    }

    public Time getNotAfter() {
        return notAfter;
    }

    public void dump(DumpWriter w) throws IOException {
        ANY.writeClassName(this, w);
        w.write(' ');
        w.write('{');
        w.indent();
        w.newLine();
        // Each Time is printed through its own toString via string concatenation.
        w.write("notBefore: " + notBefore);
        w.newLine();
        w.write("notAfter: " + notAfter);
        w.outdent();
        w.newLine();
        w.write('}');
    }
}
