/*
 * A unique identifier is a BIT STRING whose _implicit flag, when true, lets the [1] or [2] tag of
 * the TBSCertificate stand in for the BIT STRING tag.
 */
package de.dalrefen.ci.asn1.x509;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.BITSTRING;
import de.dalrefen.ci.asn1.ParseException;

/**
 * UniqueIdentifier ::= BIT STRING (as [1] or [2] IMPLICIT in the TBSCertificate)
 */
public class UniqueIdentifier extends BITSTRING {

    public UniqueIdentifier(Run _run, boolean _implicit) throws ParseException {
        super(_run, _implicit);
    }

    @Override
    public String toString() {
        // The bit string value is shown inside the type's label.
        return "UniqueIdentifier[" + getValueAsString() + "]";
    }
}
