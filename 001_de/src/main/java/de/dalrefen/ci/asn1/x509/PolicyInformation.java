/*
 * Parses a PolicyInformation SEQUENCE: the policy OID is mandatory, and the qualifier list is read
 * as one opaque value when bytes remain. dump prints the OID, and the qualifiers only when they
 * were present.
 */
package de.dalrefen.ci.asn1.x509;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.Dumpable;
import de.dalrefen.ci.asn1.OBJECTIDENTIFIER;
import de.dalrefen.ci.asn1.ParseException;

import java.io.IOException;

/**
 * <pre>
 * PolicyInformation ::= SEQUENCE {
 *      policyIdentifier   CertPolicyId,
 *      policyQualifiers   SEQUENCE SIZE (1..MAX) OF PolicyQualifierInfo OPTIONAL }
 * </pre>
 * The qualifiers are kept unparsed.
 */
public class PolicyInformation extends ANY implements Dumpable {

    OBJECTIDENTIFIER policyIdentifier;
    ANY policyQualifiers;

    public PolicyInformation(Run _run) throws ParseException {
        super(_run, false);
        byte tag = _run.next();
        if (tag != ASN1.SEQUENCE) {
            throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index " + _run.pos(), _run.pos());
        }
        int end = _run.readLength();
        end += _run.pos();
        setEnd(end);
        // The policy OID is read with no presence check, so an empty SEQUENCE fails inside the
        // OBJECTIDENTIFIER parser.
        policyIdentifier = new OBJECTIDENTIFIER(_run);
        // Only the remaining length decides presence; when nothing follows the OID,
        // policyQualifiers stays null, which dump checks.
        if (_run.pos() < end) {
            policyQualifiers = Attribute.readOpaque(_run);
        }
    }

    public void dump(DumpWriter w) throws IOException {
        ANY.writeClassName(this, w);
        // The OID is printed through its own toString via string concatenation.
        w.write(" " + policyIdentifier);
        if (policyQualifiers != null) {
            w.write(" qualifiers: " + policyQualifiers.getValueAsString());
        }
    }
}
