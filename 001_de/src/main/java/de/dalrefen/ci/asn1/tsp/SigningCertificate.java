/*
 * Parses a signing certificate attribute: an outer SEQUENCE holding a required SEQUENCE OF
 * certificate identifiers and an optional SEQUENCE OF policy entries. The Version value is handed
 * to every ESSCertID, so each one picks SHA-1 or SHA-256 as its default digest when it omits its
 * own algorithm.
 */
package de.dalrefen.ci.asn1.tsp;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.Dumpable;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.x509.PolicyInformation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *  SigningCertificate ::=  SEQUENCE {
 *      certs SEQUENCE OF ESSCertID,
 *      policies SEQUENCE OF PolicyInformation OPTIONAL }
 * </pre>
 */
public class SigningCertificate extends ANY implements Dumpable {



    private List<ESSCertID> certs;
    private List<PolicyInformation> policies;

    public enum Version{V1, V2}

    public SigningCertificate(Run _run, Version version) throws ParseException {
         super(_run, false);
         byte tag = _run.next();
        if (tag != ASN1.SEQUENCE) {
            throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index "
                    + _run.pos(), _run.pos());
        }
        int end = _run.readLength();
        end += _run.pos();
        setEnd(end);
        tag = _run.next();
        if (tag != ASN1.SEQUENCE) {
            throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index "
                    + _run.pos(), _run.pos());
        }
        // Identifiers are parsed one after another until the position reaches the inner end
        // offset; a zero-length inner SEQUENCE gives an empty list.
        int certsend = _run.readLength();
        certsend += _run.pos();   
        this.certs = new ArrayList<ESSCertID>();
        while (_run.pos() < certsend) {
            ESSCertID essCertID = new ESSCertID(_run, version);
            this.certs.add(essCertID);
        }
        // Policies are read only when bytes remain in the outer SEQUENCE; otherwise the policies
        // list stays null, which dump checks for.
        if (_run.pos() >= end)
            return;
        tag = _run.next();
        if (tag != ASN1.SEQUENCE) {
            throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index "
                    + _run.pos(), _run.pos());
        }
        int polend = _run.readLength();
        polend += _run.pos();
        this.policies = new ArrayList<PolicyInformation>();
        while (_run.pos() < polend) {
            PolicyInformation policy = new PolicyInformation(_run);
            this.policies.add(policy);
        }
    }

    public List<ESSCertID> getCertIDs() { return certs; }

    /**
     * Returns null when the attribute has no policies field.
     */
    public List<PolicyInformation> getPolicyInformation() { return policies; }

    /**
     * Writes every certificate identifier, then every policy when present, inside one brace block.
     */
    @Override
    public void dump(DumpWriter w) throws IOException {
        ANY.writeClassName(this, w);
        w.write(' ');
        w.write('{');
        w.indent();
        w.newLine();
        for(ESSCertID cert: certs) {
            cert.dump(w);
        }
        if (policies != null){
            for(PolicyInformation pi: policies) {
                pi.dump(w);
            }
        }
        w.outdent();
        w.newLine();
        w.write('}');
    }

}
