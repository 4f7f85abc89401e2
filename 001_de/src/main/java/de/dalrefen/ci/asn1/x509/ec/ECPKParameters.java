package de.dalrefen.ci.asn1.x509.ec;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.NULL;
import de.dalrefen.ci.asn1.OBJECTIDENTIFIER;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.x509.Attribute;

/**
 * <pre>
 * ECPKParameters ::= CHOICE {
 *      ecParameters  ECParameters,
 *      namedCurve    OBJECT IDENTIFIER,
 *      implicitlyCA  NULL }
 * </pre>
 */
public interface ECPKParameters {

    public static final class Factory {

        /** a named curve gives its OID, implicitlyCA a NULL, explicit parameters an opaque ANY */
        public static ANY generate(Run _run) throws ParseException {
            byte tag = _run.get();
            if (tag == ASN1.OBJECTIDENTIFIER) {
                return new OBJECTIDENTIFIER(_run);
            }
            if (tag == ASN1.NULL) {
                return new NULL(_run);
            }
            return Attribute.readOpaque(_run);
        }
    }
}
