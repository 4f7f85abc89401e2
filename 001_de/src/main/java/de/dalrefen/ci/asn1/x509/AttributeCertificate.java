/*
 * Keeps an attribute certificate as one uninterpreted element. The constructor checks for a
 * SEQUENCE tag and skips its whole content, and dump prints only the class name and the byte
 * length.
 */
package de.dalrefen.ci.asn1.x509;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.Dumpable;
import de.dalrefen.ci.asn1.ParseException;

import java.io.IOException;

/**
 * An attribute certificate (RFC 5755). It is kept as a whole and not interpreted.
 */
public class AttributeCertificate extends ANY implements Dumpable {

    public AttributeCertificate(Run _run) throws ParseException {
        super(_run, false);
        byte tag = _run.next();
        if (tag != ASN1.SEQUENCE) {
            throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index " + _run.pos(), _run.pos());
        }
        int len = _run.readLength();
        // Skipping len bytes leaves the run just after the element, so setEnd marks its full
        // extent without parsing the content.
        _run.skip(len);
        setEnd(_run.pos());
    }

    public void dump(DumpWriter w) throws IOException {
        ANY.writeClassName(this, w);
        w.write(" [" + getLength() + " bytes]");
    }
}
