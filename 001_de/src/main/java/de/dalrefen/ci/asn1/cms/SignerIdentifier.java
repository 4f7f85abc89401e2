package de.dalrefen.ci.asn1.cms;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.Dumpable;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.x509.FlatCertificate;

/**
 * <pre>
 * SignerIdentifier ::= CHOICE {
 *         issuerAndSerialNumber IssuerAndSerialNumber,
 *         subjectKeyIdentifier [0] SubjectKeyIdentifier }
 *
 * SignerIdentifier ::= CHOICE {
 *       issuerAndSerialNumber IssuerAndSerialNumber,
 *       subjectKeyIdentifier [0] IMPLICIT SubjectKeyIdentifier }
 *
 * </pre>
 */
public interface SignerIdentifier
    extends Dumpable
{

    /**
     * Determines if the given Certificate is identified by this SignerIdentifier
     *
     * @param cert
     *            the certificate to be tested
     * @return true, if the certificate is identified, false otherwise.
     */
    public boolean matches(FlatCertificate cert);

    /**
     * a human readable String representation for the signer, e.g. the common name.
     *
     * @return the display name or null.
     */
    public String getDisplayName();

    static final class Factory
    {
        /**
         * Peeks the tag so the chosen constructor reads it itself. IssuerAndSerialNumber begins
         * with an untagged SEQUENCE, so any tagged octet selects the subject key identifier,
         * whatever its tag number.
         */
        public static final SignerIdentifier generate(Run run) throws ParseException
        {
            byte tag = run.get();

            if (ASN1.Factory.isTagged(tag))
            {
                return new SubjectKeyIdentifier(run);
            }
            else
            {
                return new IssuerAndSerialNumber(run);
            }
        }
    }
}
