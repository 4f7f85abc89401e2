/*
 * Parses one entry of a CRL's revokedCertificates list from a DER run. The constructor checks the
 * SEQUENCE tag and fixes the element's end from its length. It then reads the serial number and
 * the revocation date, and reads the entry extensions only if bytes remain before that end. dump
 * writes an indented text view. flatten turns the same fields into label/value pairs taken from a
 * resource bundle and appends the extensions' own pairs when they are present.
 */
package de.dalrefen.ci.asn1.crl;

import de.dalrefen.ci.Flattable;
import de.dalrefen.ci.FlattableUtil;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.Dumpable;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.Time;
import de.dalrefen.ci.asn1.x509.CertificateSerialNumber;
import de.dalrefen.ci.asn1.x509.Extensions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * <pre>
 * revokedCertificates SEQUENCE OF SEQUENCE {
 *      userCertificate         CertificateSerialNumber,
 *      revocationDate          Time,
 *      crlEntryExtensions      Extensions OPTIONAL }
 * </pre>
 */
public class RevokedCertificate extends ANY implements Dumpable, Flattable {

    CertificateSerialNumber userCertificate;
    Time revocationDate;
    Extensions crlEntryExtensions;

    public RevokedCertificate(Run _run) throws ParseException {
        super(_run, false);
        byte tag = _run.next();
        if (tag != ASN1.SEQUENCE) {
            throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index " + _run.pos(), _run.pos());
        }
        // The length counts from the byte after the length octets, so adding pos() gives the
        // absolute end; for example, length 20 read with pos() at 5 gives an end of 25.
        int end = _run.readLength();
        end += _run.pos();
        setEnd(end);
        userCertificate = new CertificateSerialNumber(_run);
        revocationDate = Time.Factory.generate(_run);
        // The extensions are optional and only leftover bytes before end signal them, so an entry
        // that holds just a serial and a date leaves crlEntryExtensions null.
        if (_run.pos() < end) {
            crlEntryExtensions = new Extensions(_run);
        }
    }

    /** serial number of the revoked certificate */
    public CertificateSerialNumber getUserCertificate() {
        return userCertificate;
    }

    public void dump(DumpWriter w) throws IOException {
        ANY.writeClassName(this, w);
        w.write(' ');
        w.write('{');
        w.indent();
        w.newLine();
        w.write(userCertificate.toString());
        w.newLine();
        w.write("revocationDate: " + revocationDate);
        if (crlEntryExtensions != null) {
            w.newLine();
            crlEntryExtensions.dump(w);
        }
        w.outdent();
        w.newLine();
        w.write('}');
    }

    public List<Pair> flatten(ResourceBundle res, boolean _short) {
        List<Pair> pairs = new ArrayList<Pair>();
        // The serial is shown as plain hex through BigInteger.toString(16), with no padding; for
        // example, 4095 becomes "fff".
        pairs.add(new Pair(res.getString("general.serialnumber"), userCertificate.getValue().toString(16)));
        pairs.add(new Pair(res.getString("revocationDate"),
                FlattableUtil.newDateFormat(res, _short).format(revocationDate.getDate())));
        if (crlEntryExtensions != null) {
            pairs.addAll(crlEntryExtensions.flatten(res, _short));
        }
        return pairs;
    }
}
