/*
 * Parses a signed certificate revocation list from a file, stream or source. The outer SEQUENCE
 * holds the to-be-signed list, the signature algorithm and the signature bits, read in that order
 * from one shared Run. Verification builds a Signature from the outer algorithm name, requires it
 * to equal the algorithm inside the signed part, and checks the signature over the signed part's
 * bytes. The list renders itself as an indented dump or as labelled pairs from a resource bundle,
 * and toString aligns those labels into columns.
 */
package de.dalrefen.ci.asn1.crl;

import de.dalrefen.ci.BSource;
import de.dalrefen.ci.Flattable;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.Source;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.BITSTRING;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.Dumpable;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.SignatureAlgorithmIdentifier;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CRLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CertificateList extends ANY implements Dumpable, Flattable {

    TBSCertList tbsCertList;
    SignatureAlgorithmIdentifier signatureAlgorithm;
    BITSTRING signatureValue;

    public CertificateList(File _file) throws ParseException, IOException {
        this(new BSource(_file));
    }

    public CertificateList(InputStream _is) throws ParseException, IOException {
        this(new BSource(_is));
    }

    /**
     * Starts parsing at the current position of a new Run over the source, with the outer SEQUENCE
     * tag read explicitly.
     */
    public CertificateList(Source _source) throws ParseException {
        this(Run.create(_source), false);
    }

    public CertificateList(Run _run, boolean implicit) throws ParseException {
        super(_run, implicit);
        byte tag = _run.next();
        if (tag != ASN1.SEQUENCE) {
            throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index " + _run.pos(), _run.pos());
        }
        // The end offset is the content length plus the position just after the length bytes; a
        // length of 300 read when the position reaches 4 gives 304.
        int end = _run.readLength();
        end += _run.pos();
        setEnd(end);

        // The three parts must be read in this order because each constructor consumes its own
        // bytes from the shared Run and leaves it at the next part.
        tbsCertList = new TBSCertList(_run);
        signatureAlgorithm = new SignatureAlgorithmIdentifier(_run);
        signatureValue = new BITSTRING(_run);

    }

    public TBSCertList getTBSCertList() {
        return tbsCertList;
    }

    public SignatureAlgorithmIdentifier getSignatureAlgorithm() {
        return signatureAlgorithm;
    }

    public BITSTRING getSignatureValue() {
        return signatureValue;
    }

    @Override
    public byte[] getEncoded() {
        // Re-reads the raw bytes of the whole structure from the source, starting at this object's
        // offset and taking its recorded length.
        Run run = Run.create(getSource(), getOffset());
        return run.next(getLength());
    }

    /**
     * Verifies the signature of the CRL with the given public key.
     *
     * @param _key Public Key to verify the CRL with
     * @param _sigProvider Provider to use for verifying signature, may be null
     * @return true if the signature is valid
     * @throws java.security.cert.CRLException
     * @throws java.security.NoSuchAlgorithmException
     * @throws java.security.InvalidKeyException
     * @throws java.security.NoSuchProviderException
     * @throws java.security.SignatureException
     */
    public boolean verify(PublicKey _key, String _sigProvider) throws CRLException, NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException, SignatureException {
        // A null provider lets the platform pick any installed provider for the algorithm name; a
        // named provider that is not installed makes getInstance throw NoSuchProviderException.
        Signature sig = null;
        if (_sigProvider == null) {
            sig = Signature.getInstance(getSignatureAlgorithm().getAlgorithmName());
        } else {
            sig = Signature.getInstance(getSignatureAlgorithm().getAlgorithmName(), _sigProvider);
        }
        sig.initVerify(_key);

        // The two algorithm identifiers MUST be the same
        if (!(getSignatureAlgorithm().getAlgorithmName().equals(getTBSCertList().getSignature().getAlgorithmName()))) {
            throw new CRLException("signature algorithm in TBS cert not same as outer cert");
        }

        // The signed data is the byte form of the to-be-signed list and the signature is the BIT
        // STRING contents; a signature that does not verify yields false.
        sig.update(getTBSCertList().asByteArray());
        return sig.verify(getSignatureValue().getValueAsByteArray());
    }

    public void dump(DumpWriter w) throws IOException {
        ANY.writeClassName(this, w);
        w.write(' ');
        w.write('{');
        w.indent();
        w.newLine();
        getTBSCertList().dump(w);
        w.newLine();
        getSignatureAlgorithm().dump(w);
        w.newLine();
        w.write("Signature: ");
        w.write(getSignatureValue().getValueAsString());
        w.outdent();
        w.newLine();
        w.write('}');
    }

    @Override
    public String toString() {
        ResourceBundle bundle = ResourceBundle.getBundle(Flattable.class.getName(), Locale.getDefault());
        List<Pair> pairs = flatten(bundle, false);
        // Every label is padded to the longest label so values line up; with labels of 4 and 19
        // characters, indent becomes 19. Pairs with a null label do not affect the width.
        int indent = 0;
        for (Pair pair : pairs) {
            if (pair.label != null) {
                indent = Math.max(pair.label.length(), indent);
            }
        }
        StringWriter w = new StringWriter();
        for (Iterator<Pair> iterator = pairs.iterator(); iterator.hasNext();) {
            Pair pair = iterator.next();
            w.write(pair.toString(indent));
            // Pairs are joined with newline separators, so the text has no trailing newline.
            if (iterator.hasNext()) {
                w.write('\n');
            }
        }
        return w.toString();
    }

    /**
     * In short form only the pairs of the signed list are returned; the full form appends a
     * header, the algorithm name and the signature value, closed by a pair with null label and
     * value, the same marker TBSCertList places between entries.
     */
    public List<Pair> flatten(ResourceBundle res, boolean _short) {
        List<Pair> pairs = new ArrayList<Pair>();
        pairs.addAll(tbsCertList.flatten(res, _short));
        if (!_short) {
            pairs.add(new Pair(res.getString("issuersignature"), null));
            pairs.add(new Pair(res.getString("general.signaturealgorithm"), signatureAlgorithm.getAlgorithmName()));
            pairs.add(new Pair(res.getString("general.signature"), signatureValue.getValueAsString()));
            pairs.add(new Pair(null, null));
        }
        return pairs;
    }
}
