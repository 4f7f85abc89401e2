/*
 * Builds a CA and a CRL with openssl. It checks that CertificateList parses the CRL, verifies it
 * only with the issuing key, lists the revoked serials and the update times, and flattens to
 * German labels. It also checks that changed or non-CRL input is rejected. The CA database file
 * decides what the CRL contains: the R lines are revoked, and the V line is not, so it stays off
 * the list.
 */
package de.dalrefen.ci.asn1.crl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dalrefen.ci.BSource;
import de.dalrefen.ci.Flattable;
import de.dalrefen.ci.OpenSsl;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.x509.Certificate;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CertificateListTest {

	@TempDir
	static File dir;
	static Certificate ca;
	static Certificate other;
	static File crl;

	/** a CA, a CRL of it revoking the serials 1234ABCD and 42, and an unrelated certificate */
	@BeforeAll
	static void makeCrl() throws Exception {
		OpenSsl.assumeAvailable();
		ca = new Certificate(new BSource(OpenSsl.selfSigned(dir, "ca", "/C=DE/O=Testamt/CN=Test CA", "1", 30)));
		other = new Certificate(new BSource(OpenSsl.selfSigned(dir, "other", "/CN=Other", "2", 30)));
		// Each line has the openssl index fields: status, expiry, revocation time, hex serial,
		// file name, subject.
		Files.write(new File(dir, "index.txt").toPath(), ("R\t301231235959Z\t250101120000Z\t1234ABCD\tunknown\t/CN=a\n"
				+ "R\t301231235959Z\t250102120000Z\t42\tunknown\t/CN=b\n"
				+ "V\t301231235959Z\t\t43\tunknown\t/CN=c\n").getBytes(StandardCharsets.US_ASCII));
		Files.write(new File(dir, "ca.cnf").toPath(), ("[ ca ]\ndefault_ca = CA_default\n[ CA_default ]\n"
				+ "database = index.txt\ndefault_md = sha256\ndefault_crl_days = 7\n").getBytes(StandardCharsets.US_ASCII));
		// default_crl_days = 7 in ca.cnf places nextUpdate seven days after thisUpdate.
		OpenSsl.run(dir, "ca", "-gencrl", "-config", "ca.cnf", "-keyfile", "ca.key", "-cert", "ca.pem", "-out", "crl.pem");
		OpenSsl.run(dir, "crl", "-in", "crl.pem", "-outform", "DER", "-out", "crl.der");
		crl = new File(dir, "crl.der");
	}

	@Test
	void parsesAndVerifiesCrl() throws Exception {
		CertificateList list = new CertificateList(crl);

		assertTrue(list.verify(ca.getPublicKey(), null));
		assertFalse(list.verify(other.getPublicKey(), null));
		assertTrue(list.getTBSCertList().getIssuer().matches(ca.getSubject()));
		List<BigInteger> serials = new ArrayList<>();
		for (RevokedCertificate rc : list.getTBSCertList().getRevokedCertificates()) {
			serials.add(rc.getUserCertificate().getValue());
		}
		// The expected order, 0x42 before 0x1234ABCD, differs from index.txt, so this rests on the
		// order in which openssl writes entries into the CRL.
		assertEquals(List.of(BigInteger.valueOf(0x42), BigInteger.valueOf(0x1234ABCD)), serials);
		// Whole days from milliseconds: the difference divided by 86400000 gives 7.
		long days = (list.getTBSCertList().getNextUpdate().getDate().getTime()
				- list.getTBSCertList().getThisUpdate().getDate().getTime()) / 86400000L;
		assertEquals(7, days);

		List<Flattable.Pair> pairs = list.flatten(ResourceBundle.getBundle(Flattable.class.getName(), Locale.GERMANY), true);
		assertTrue(pairs.stream().anyMatch(p -> "Gesperrte Zertifikate".equals(p.label)));
		// The serial is shown as lowercase hex with no separators.
		assertTrue(pairs.stream().anyMatch(p -> "Seriennummer".equals(p.label) && "1234abcd".equals(p.value)));
	}

	@Test
	void changedCrlFailsVerificationAndCertificateIsNoCrl() throws Exception {
		byte[] bytes = Files.readAllBytes(crl.toPath());
		// Flipping the lowest bit of the last byte changes the signature but leaves the structure
		// parseable, so verify returns false instead of throwing.
		bytes[bytes.length - 1] ^= 1;
		assertFalse(new CertificateList(new BSource(bytes)).verify(ca.getPublicKey(), null));

		assertThrows(ParseException.class, () -> new CertificateList(new BSource(ca.getEncoded())));
	}
}
