/*
 * Parses a SEQUENCE of an issuer name followed by a certificate serial number, which together
 * identify a signer's certificate. matches compares both parts against a certificate, and
 * getDisplayName reports the issuer's organisation.
 */
package de.dalrefen.ci.asn1.cms;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.x509.CertificateSerialNumber;
import de.dalrefen.ci.asn1.x509.FlatCertificate;
import de.dalrefen.ci.asn1.x509.Name;

import java.io.IOException;

public class IssuerAndSerialNumber extends ANY implements SignerIdentifier {
	
	Name issuer;
	CertificateSerialNumber serialNumber;
	
	public IssuerAndSerialNumber(Run _run) throws ParseException {
		super(_run, false);
		
		byte tag = _run.next();
		if (tag != ASN1.SEQUENCE) {
			throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index " + _run.pos(), _run.pos());
		}
		
		// The read length becomes an absolute end: length 60 read with the position at 4 gives end
		// 64.
		int end = _run.readLength();
		end += _run.pos();
		setEnd(end);
		
		issuer = new Name(_run, true);
		serialNumber = new CertificateSerialNumber(_run);
	}
	
	public Name getIssuer() {
		return issuer;
	}
	
	public CertificateSerialNumber getSerialNumber() {
		return serialNumber;
	}
	
	
	public void dump(DumpWriter w) throws IOException {
		ANY.writeClassName(this, w);
		w.write(' ');
		w.write('{');
		w.indent();
		w.newLine();
		w.write(issuer.toString());
		w.newLine();
		w.write(serialNumber.toString());
		w.outdent();
		w.newLine();
		w.write('}');
	}

	/**
	 * Returns true only when the issuer names match and the serial values are equal. Both
	 * comparisons are evaluated before the result is chosen.
	 */
	public boolean matches(FlatCertificate fc) {
		Name issuer2 = fc.getIssuer();
		CertificateSerialNumber serialNumber2 = fc.getSerialNumber();
		boolean b1 = issuer.matches(issuer2);
		boolean b2 = serialNumber.getValue().equals(serialNumber2.getValue());
		if (!b1) return false;
		return b2;
	}

	public String getDisplayName() {
		return issuer.getOrganisation();
	}

}
