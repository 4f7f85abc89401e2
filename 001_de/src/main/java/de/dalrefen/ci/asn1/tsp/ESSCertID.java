/*
 * Parses one certificate identifier of a signing certificate attribute: an optional digest
 * algorithm, the certificate hash and an optional issuer and serial. When the algorithm is absent,
 * the version passed in by SigningCertificate chooses a default, so the digest algorithm is never
 * null once parsing succeeds. The parsed parts are shown either as an indented dump or as labelled
 * pairs.
 */
package de.dalrefen.ci.asn1.tsp;

import de.dalrefen.ci.Flattable;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.DigestAlgorithmIdentifier;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.Dumpable;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.x509.IssuerSerial;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * <pre>
 * ESSCertID ::=  SEQUENCE {
 *      hashAlgorithm AlgorithmIdentifier OPTIONAL, -- ESSCertIDv2 only
 *      certHash Hash,
 *      issuerSerial IssuerSerial OPTIONAL }
 * </pre>
 */
public class ESSCertID extends ANY implements Dumpable, Flattable {

    private DigestAlgorithmIdentifier algorithmIdentifier;
    private Hash certHash;
    private IssuerSerial issuerSerial;

    public ESSCertID(Run _run, SigningCertificate.Version version) throws ParseException {
        super(_run, false);
        byte tag = _run.next();
        if (tag != ASN1.SEQUENCE) {
            throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index " + _run.pos(), _run.pos());
        }
        int end = _run.readLength();
        end += _run.pos();
        setEnd(end);
        // An algorithm identifier is itself a SEQUENCE, so a SEQUENCE tag here marks an explicit
        // algorithm; any other tag is left for the hash.
        if (_run.get() == ASN1.SEQUENCE) {
            algorithmIdentifier = new DigestAlgorithmIdentifier(_run);
        } else {
            algorithmIdentifier = getDefaultDigestAlgorithmFor(version);
        }
        certHash = new Hash(_run);
        // Any bytes left before the end offset are read as the issuer and serial.
        if (_run.pos() < end) {
            issuerSerial = new IssuerSerial(_run);
        }
    }

    /**
     * V1 maps to SHA-1 and V2 to SHA-256; any other value, including null, raises ParseException.
     */
    private DigestAlgorithmIdentifier getDefaultDigestAlgorithmFor(SigningCertificate.Version version) throws ParseException {
        if (version == SigningCertificate.Version.V1) {
            return DigestAlgorithmIdentifier.SHA1;
        }
        if (version == SigningCertificate.Version.V2) {
            return DigestAlgorithmIdentifier.SHA256;
        }
        throw new ParseException("Incorrect version " + version);

    }

    public DigestAlgorithmIdentifier getDigestAlgorithmIdentifier() {
        return algorithmIdentifier;
    }

    public IssuerSerial getIssuerSerial() {
        return issuerSerial;
    }

    public Hash getCertHash() {
        return certHash;
    }

    @Override
    public void dump(DumpWriter w) throws IOException {
        ANY.writeClassName(this, w);
        w.write(' ');
        w.write('{');
        w.indent();
        if (algorithmIdentifier != null) {
            w.newLine();
            algorithmIdentifier.dump(w);
        }
        w.newLine();
        w.write("certificate hash: " + certHash.getValueAsString());
        if (issuerSerial != null) {
            w.newLine();
            issuerSerial.dump(w);
        }
        w.outdent();
        w.newLine();
        w.write('}');
    }

    @Override
    public List<Pair> flatten(ResourceBundle res, boolean _short) {
        List<Pair> result = new ArrayList<Pair>();
        result.add(new Pair(null, null));
        result.add(new Pair(res.getString("certificateHash"), certHash.getValueAsString()));
        if (issuerSerial != null) {
            result.add(new Pair(null, null));
            result.add(new Pair(res.getString("issuerdn"), null));
            result.addAll(issuerSerial.flatten(res, false));
        }
        if (algorithmIdentifier != null) {
            result.add(new Pair(null, null));
            result.addAll(algorithmIdentifier.flatten(res, false));
        }
        return result;
    }
}
