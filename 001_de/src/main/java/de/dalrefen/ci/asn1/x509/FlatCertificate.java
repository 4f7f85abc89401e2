package de.dalrefen.ci.asn1.x509;

import de.dalrefen.ci.Flattable;
import de.dalrefen.ci.Hex;
import de.dalrefen.ci.QLevel;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.BITSTRING;
import de.dalrefen.ci.asn1.Dumpable;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.SignatureAlgorithmIdentifier;

import java.util.Date;

/**
 * A certificate as seen by the CMS and directory code: names, serial, validity, extensions and
 * the issuer's signature.
 */
public interface FlatCertificate extends Dumpable, Flattable {

    byte[] getEncoded();

    Name getIssuer();

    Name getSubject();

    CertificateSerialNumber getSerialNumber();

    Date getNotBefore();

    Date getNotAfter();

    /** the extensions, or null if there are none */
    Extensions getExtensions();

    Date getGenerationTime();

    QLevel getQLevel();

    BITSTRING getSignature();

    SignatureAlgorithmIdentifier getSignatureAlgorithm();

    long remainingDaysValid(Date ref);

    public static final class Factory {

        /**
         * Reads one CertificateChoices entry of a CMS certificate set. Only the plain X.509
         * certificate (SEQUENCE) is supported; the tagged choices throw.
         */
        public static FlatCertificate generateInternal(Run _run) throws ParseException {
            byte tag = _run.get();
            if (tag == ASN1.SEQUENCE) {
                return new Certificate(_run, false);
            }
            throw new ParseException(null, "unsupported certificate choice \"" + Hex.hexify(tag) + "\" at index "
                    + _run.pos(), _run.pos());
        }
    }
}
