/*
 * Holds a signer identifier given as a key identifier octet string, read as an implicitly tagged
 * value, and decides whether a certificate is the signer by comparing those bytes with the subject
 * key identifier extension of that certificate.
 */
package de.dalrefen.ci.asn1.cms;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.OCTETSTRING;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.x509.Extensions;
import de.dalrefen.ci.asn1.x509.FlatCertificate;
import de.dalrefen.ci.asn1.x509.ext.SubjectKeyIdentifierExtension;

/**
 * <pre>
 *      SubjectKeyIdentifier ::= OCTET STRING
 * </pre>
 */
public class SubjectKeyIdentifier extends OCTETSTRING implements SignerIdentifier {

    public SubjectKeyIdentifier(Run _run) throws ParseException {
        super(_run, true); // [0] IMPLICIT in a SignerIdentifier
    }

    @Override
    public boolean matches(FlatCertificate fc) {
        Extensions extensions = fc.getExtensions();
        // A certificate without extensions, or without this extension, never matches; otherwise
        // the octets must be equal byte for byte.
        if(extensions == null) return false;
        SubjectKeyIdentifierExtension e = (SubjectKeyIdentifierExtension)
                extensions.get("2.5.29.14");
        if(e == null) return false;
        return java.util.Arrays.equals(getOctets(), e.getKeyIdentifier().getOctets());
    }

    @Override
    public String getDisplayName() {
        return getValueAsString();
    }
}
