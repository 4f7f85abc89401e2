/*
 * Reads a certificate serial as an INTEGER, either with its own tag or implicitly tagged, and
 * shows it as hex in toString.
 */
package de.dalrefen.ci.asn1.x509;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.INTEGER;
import de.dalrefen.ci.asn1.ParseException;

/**
 * CertificateSerialNumber ::= INTEGER
 */
public class CertificateSerialNumber extends INTEGER {

    public CertificateSerialNumber(Run _run) throws ParseException {
        super(_run);
    }

    public CertificateSerialNumber(Run _run, boolean _implicit) throws ParseException {
        super(_run, _implicit);
    }

    @Override
    public String toString() {
        // For example, a value of 255 prints as "SerialNumber[ff]".
        return "SerialNumber[" + getValue().toString(16) + "]";
    }
}
