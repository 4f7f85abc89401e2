/*
 * Shared base for flat certificate views parsed from a Run. It re-reads the element's bytes from
 * the original source and derives a generation time and remaining validity from dates the subclass
 * supplies. It also renders the flattened label/value pairs as aligned text. Signature and
 * signature algorithm are stored here and returned by the getters, and the Q level is fixed to
 * UNKNOWN.
 */
package de.dalrefen.ci.asn1.x509;

import de.dalrefen.ci.Flattable;
import de.dalrefen.ci.QLevel;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.AlgorithmIdentifier;
import de.dalrefen.ci.asn1.BITSTRING;
import de.dalrefen.ci.asn1.Dumpable;
import de.dalrefen.ci.asn1.SignatureAlgorithmIdentifier;
import de.dalrefen.ci.asn1.x509.ext.CertGenerationDateExtension;

import java.io.StringWriter;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public abstract class AbstractFlatCertificate extends ANY implements Dumpable, FlatCertificate {

    AlgorithmIdentifier signatureAlgorithm;

    BITSTRING signature;

    protected AbstractFlatCertificate(Run _run, boolean _implicit) {
        super(_run, _implicit);
    }

    @Override
    public byte[] getEncoded() {
        // Creates a fresh Run over the source at this element's offset and takes getLength()
        // bytes. The result is therefore the originally parsed bytes rather than a re-encoding.
        Run run = Run.create(getSource(), getOffset());
        return run.next(getLength());
    }

    @Override
    public Date getGenerationTime() {
        // Prefers the date from the extension stored under OID 1.3.36.8.3.1. It falls back to
        // notBefore when there are no extensions or that entry is absent.
        if (getExtensions() != null) {
            CertGenerationDateExtension ext =
                (CertGenerationDateExtension) getExtensions().get("1.3.36.8.3.1");
            if (ext != null) return ext.getDate();
        }
        return getNotBefore();
    }

    @Override
    public final QLevel getQLevel() {
        return QLevel.UNKNOWN;
    }

    @Override
    public BITSTRING getSignature() {
        return signature;
    }

    @Override
    public SignatureAlgorithmIdentifier getSignatureAlgorithm() {
        return (SignatureAlgorithmIdentifier) signatureAlgorithm;
    }

    /**
     * Return the number of whole days the certificate remains valid.
     *
     * @param ref optional reference date (if <code>null</code> the actual date will be used)
     * @return number of remaining days (obviously negative if expired)
     */
    @Override
    public long remainingDaysValid(Date ref) {
        if (ref == null) ref = new Date();
        // Integer division truncates toward zero. With 36 hours left, 129600000 ms gives 1 day. A
        // certificate that expired 12 hours ago gives 0, not -1.
        long l = getNotAfter().getTime() - ref.getTime();
        l = l / 1000;
        l = l / 60;
        l = l / 60;
        l = l / 24;
        return l;
    }

    @Override
    public String toString() {
        ResourceBundle bundle = ResourceBundle.getBundle(Flattable.class.getName(), Locale.getDefault());
        List<Pair> pairs = flatten(bundle, false);
        int indent = 0;
        // The longest non-null label sets the column width passed to each Pair, so the values line
        // up. Pairs with a null label are blank separators and do not count.
        for (Pair pair : pairs) {
            if (pair.label != null) indent = Math.max(pair.label.length(), indent);
        }
        StringWriter w = new StringWriter();
        for (Iterator<Pair> iterator = pairs.iterator(); iterator.hasNext();) {
            Pair pair = iterator.next();
            w.write(pair.toString(indent));
            // Lines are joined with '\n' and have no trailing newline.
            if (iterator.hasNext()) w.write('\n');
        }
        return w.toString();
    }
}
