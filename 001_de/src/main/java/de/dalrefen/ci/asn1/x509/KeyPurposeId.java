package de.dalrefen.ci.asn1.x509;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.OBJECTIDENTIFIER;
import de.dalrefen.ci.asn1.ParseException;

/**
 * KeyPurposeId ::= OBJECT IDENTIFIER (entry of the extended key usage extension)
 */
public class KeyPurposeId extends OBJECTIDENTIFIER {

    public static final OBJECTIDENTIFIER id_kp_timeStamping = OBJECTIDENTIFIER.valueOf("1.3.6.1.5.5.7.3.8");

    public KeyPurposeId(Run _run) throws ParseException {
        super(_run);
    }
}
