/*
 * Parses an X.509 certificate from DER and exposes it through the AbstractFlatCertificate
 * accessors. The constructor reads the TBS part, the signature algorithm and the signature value
 * in that order, storing the last two in inherited fields. Most getters delegate to the
 * TBSCertificate. verify checks the signature over the TBS bytes with a JCA Signature, dump writes
 * an indented text tree, and flatten builds the labelled pairs for a display.
 */
package de.dalrefen.ci.asn1.x509;

import de.dalrefen.ci.Flattable;
import de.dalrefen.ci.FlattableUtil;
import de.dalrefen.ci.Hex;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.Source;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.BITSTRING;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.SignatureAlgorithmIdentifier;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.Signature;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

/**
 * X.509 certificate:
 * <pre>
 * Certificate ::= SEQUENCE {
 *      tbsCertificate       TBSCertificate,
 *      signatureAlgorithm   AlgorithmIdentifier,
 *      signatureValue       BIT STRING }
 * </pre>
 */
public class Certificate extends AbstractFlatCertificate {

    TBSCertificate tbsCertificate;

    /** parses a DER encoded certificate starting at the beginning of the source */
    public Certificate(Source _source) throws ParseException {
        // Starts a fresh run at the start of the source and requires the SEQUENCE tag.
        this(Run.create(_source), false);
    }

    public Certificate(Run _run, boolean _implicit) throws ParseException {
        super(_run, _implicit);
        byte tag = _run.next();
        // With _implicit the tag byte is still consumed but not checked, so a context tag standing
        // in for SEQUENCE is accepted.
        if (!_implicit && tag != ASN1.SEQUENCE) {
            throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index " + _run.pos(), _run.pos());
        }
        int end = _run.readLength();
        // The length counts from after the length octets, so adding pos() makes end absolute.
        end += _run.pos();
        setEnd(end);
        // The three parts are read strictly in encoding order, and each constructor advances the
        // run past its own element.
        tbsCertificate = new TBSCertificate(_run);
        signatureAlgorithm = new SignatureAlgorithmIdentifier(_run);
        signature = new BITSTRING(_run);
    }

    public TBSCertificate getTBSCertificate() {
        return tbsCertificate;
    }

    @Override
    public Extensions getExtensions() {
        return tbsCertificate.getExtensions();
    }

    @Override
    public Name getIssuer() {
        return tbsCertificate.getIssuer();
    }

    @Override
    public Name getSubject() {
        return tbsCertificate.getSubject();
    }

    @Override
    public CertificateSerialNumber getSerialNumber() {
        return tbsCertificate.getSerialNumber();
    }

    @Override
    public Date getNotBefore() {
        // Both validity dates are converted from the Validity's Time objects to java.util.Date.
        return tbsCertificate.getValidity().getNotBefore().getDate();
    }

    @Override
    public Date getNotAfter() {
        return tbsCertificate.getValidity().getNotAfter().getDate();
    }

    /** the subject's public key as a JCA key */
    public PublicKey getPublicKey() {
        return tbsCertificate.getSubjectPublicKeyInfo().getPublicKey();
    }

    /**
     * Checks the issuer's signature over the TBSCertificate with the given key (the issuer's
     * public key; the own key for a self-signed certificate).
     */
    public boolean verify(PublicKey _key) throws GeneralSecurityException {
        // The JCA algorithm name comes from the signature algorithm identifier. getInstance throws
        // a NoSuchAlgorithmException, which is a GeneralSecurityException, when no provider offers
        // it.
        Signature sig = Signature.getInstance(getSignatureAlgorithm().getAlgorithmName());
        sig.initVerify(_key);
        // The signed bytes are the TBSCertificate's encoding, and the signature checked is the
        // content of the BIT STRING.
        sig.update(tbsCertificate.asByteArray());
        return sig.verify(signature.getValueAsByteArray());
    }

    @Override
    public void dump(DumpWriter w) throws IOException {
        ANY.writeClassName(this, w);
        w.write(' ');
        w.write('{');
        w.indent();
        w.newLine();
        tbsCertificate.dump(w);
        w.newLine();
        signatureAlgorithm.dump(w);
        w.newLine();
        w.write("Signature: ");
        w.write(signature.getValueAsString());
        w.outdent();
        w.newLine();
        w.write('}');
    }

    /**
     * Type, version, serial, validity, issuer, subject and public key; the long form adds the
     * extensions, the fingerprints and the issuer's signature.
     */
    @Override
    public List<Flattable.Pair> flatten(ResourceBundle res, boolean _short) {
        List<Flattable.Pair> pairs = new ArrayList<Flattable.Pair>();
        pairs.add(new Flattable.Pair(res.getString("general.type"), "X.509"));
        pairs.add(new Flattable.Pair(res.getString("general.version"),
                tbsCertificate.getVersion().getValue().add(java.math.BigInteger.ONE).toString()));
        pairs.add(new Flattable.Pair(res.getString("general.serialnumber"),
                Hex.hexify(getSerialNumber().getValue().toByteArray(), false, true)));
        DateFormat df = FlattableUtil.newDateFormat(res, _short);
        pairs.add(new Flattable.Pair(res.getString("general.notBefore"), df.format(getNotBefore())));
        pairs.add(new Flattable.Pair(res.getString("general.notAfter"), df.format(getNotAfter())));
        // A pair with a null label and a null value separates groups, and a pair with a label but
        // a null value heads the group that follows.
        pairs.add(new Flattable.Pair(null, null));
        pairs.add(new Flattable.Pair(res.getString("subjectdn"), null));
        pairs.addAll(getSubject().flatten(res, _short));
        pairs.add(new Flattable.Pair(null, null));
        pairs.add(new Flattable.Pair(res.getString("issuerdn"), null));
        pairs.addAll(getIssuer().flatten(res, _short));
        pairs.add(new Flattable.Pair(null, null));
        pairs.addAll(tbsCertificate.getSubjectPublicKeyInfo().flatten(res, _short));
        // The short form ends after the public key; the extensions, fingerprints and signature
        // appear only in the long form.
        if (!_short) {
            if (getExtensions() != null) {
                pairs.add(new Flattable.Pair(null, null));
                pairs.add(new Flattable.Pair(res.getString("extensions"), null));
                pairs.addAll(getExtensions().flatten(res, _short));
            }
            pairs.add(new Flattable.Pair(null, null));
            pairs.add(new Flattable.Pair(res.getString("fingerprints"), null));
            pairs.add(new Flattable.Pair("SHA-1", getHexedFingerprint("SHA-1", true)));
            pairs.add(new Flattable.Pair("SHA-256", getHexedFingerprint("SHA-256", true)));
            pairs.add(new Flattable.Pair(null, null));
            pairs.add(new Flattable.Pair(res.getString("issuersignature"), null));
            pairs.add(new Flattable.Pair(res.getString("general.signaturealgorithm"), getSignatureAlgorithm().getAlgorithmName()));
            pairs.add(new Flattable.Pair(res.getString("general.signature"), signature.getValueAsString()));
        }
        return pairs;
    }
}
