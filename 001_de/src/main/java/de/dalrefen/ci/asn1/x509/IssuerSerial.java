/*
 * Parses an IssuerSerial: issuer names, then serial number, then an optional unique identifier.
 * The optional field is read only when bytes remain before the SEQUENCE end. As a Subject it
 * identifies a certificate: matches requires an equal serial value and a directory name in the
 * issuer list that matches the certificate's issuer name.
 */
package de.dalrefen.ci.asn1.x509;

import de.dalrefen.ci.Flattable;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.ParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * <pre>
 * IssuerSerial ::= SEQUENCE {
 *      issuer     GeneralNames,
 *      serial     CertificateSerialNumber,
 *      issuerUID  UniqueIdentifier OPTIONAL }
 * </pre>
 */
public class IssuerSerial extends ANY implements Subject {

    GeneralNames issuer;
    CertificateSerialNumber serial;
    UniqueIdentifier issuerUID;

    public IssuerSerial(Run _run) throws ParseException {
        super(_run, false);
        byte tag = _run.next();
        if (tag != ASN1.SEQUENCE) {
            throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index " + _run.pos(), _run.pos());
        }
        int end = _run.readLength();
        end += _run.pos();
        setEnd(end);
        issuer = new GeneralNames(_run);
        serial = new CertificateSerialNumber(_run);
        // Only the remaining length decides whether issuerUID is present, so any bytes left after
        // the serial are parsed as a BIT STRING.
        if (_run.pos() < end) {
            issuerUID = new UniqueIdentifier(_run, false);
        }
    }

    public GeneralNames getIssuer() {
        return issuer;
    }

    /** the issuer's directory name, or null */
    public Name getName() {
        return issuer.getName();
    }

    public CertificateSerialNumber getSerialNumber() {
        return serial;
    }

    public String getDisplayName() {
        return issuer.getDisplayName();
    }

    /** same serial number and a matching issuer name */
    public boolean matches(FlatCertificate _fc) {
        Name name = getName();
        // The serial test runs first. The null check comes before name.matches, so an issuer list
        // without a directory name gives false instead of failing.
        return serial.getValue().equals(_fc.getSerialNumber().getValue()) && name != null && name.matches(_fc.getIssuer());
    }

    public void dump(DumpWriter w) throws IOException {
        ANY.writeClassName(this, w);
        w.write(' ');
        w.write('{');
        w.indent();
        w.newLine();
        issuer.dump(w);
        w.newLine();
        w.write(serial.toString());
        if (issuerUID != null) {
            w.newLine();
            w.write(issuerUID.toString());
        }
        w.outdent();
        w.newLine();
        w.write('}');
    }

    public List<Flattable.Pair> flatten(ResourceBundle res, boolean _short) {
        // Issuer pairs come first, followed by one serial-number pair in hex. issuerUID is not
        // included here, only in dump.
        List<Flattable.Pair> result = new ArrayList<Flattable.Pair>(issuer.flatten(res, _short));
        result.add(new Flattable.Pair(res.getString("general.serialnumber"), serial.getValue().toString(16)));
        return result;
    }
}
