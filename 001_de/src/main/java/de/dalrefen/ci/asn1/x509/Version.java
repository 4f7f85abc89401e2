package de.dalrefen.ci.asn1.x509;

import de.dalrefen.ci.BSource;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.INTEGER;
import de.dalrefen.ci.asn1.ParseException;

/**
 * Version ::= INTEGER { v1(0), v2(1), v3(2) }
 */
public class Version extends INTEGER {

    public Version(Run _run) throws ParseException {
        super(_run);
    }

    /** a version with the given encoded value, e.g. 0 for an absent (v1) version */
    public Version(byte _value) throws ParseException {
        super(Run.create(new BSource(new byte[] {ASN1.INTEGER, 0x01, _value})));
    }

    @Override
    public String toString() {
        return "Version[v" + getValue().add(java.math.BigInteger.ONE) + "]";
    }
}
