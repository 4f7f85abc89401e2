/*
 * Creates a self-signed certificate with openssl, with a critical timeStamping extended key usage
 * and a non-ASCII name. It compares what Certificate parses against the JDK's X509Certificate for
 * the same bytes: names, serial, validity, public key, signature, extensions and fingerprint. It
 * also checks the German flattened labels and the dump. A changed signature must fail
 * verification, and a malformed encoding must fail parsing.
 */
package de.dalrefen.ci.asn1.x509;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dalrefen.ci.BSource;
import de.dalrefen.ci.Flattable;
import de.dalrefen.ci.Hex;
import de.dalrefen.ci.OpenSsl;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.x509.ext.ExtendedKeyUsageExtension;
import de.dalrefen.ci.asn1.x509.ext.SubjectKeyIdentifierExtension;

import java.io.File;
import java.io.FileInputStream;
import java.io.StringWriter;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CertificateTest {

	@TempDir
	static File dir;
	static File der;
	/**
	 * The JDK's reading of the same DER file, used as reference values.
	 */
	static X509Certificate jdk;

	@BeforeAll
	static void makeCertificate() throws Exception {
		OpenSsl.assumeAvailable();
		// openssl reads the 0x prefix as hex, so the serial is 0x1A2B3C.
		der = OpenSsl.selfSigned(dir, "tsa", "/C=DE/O=Testamt/CN=Zeitstempel M\u00fcller", "0x1A2B3C", 30,
				"extendedKeyUsage=critical,timeStamping");
		try (FileInputStream in = new FileInputStream(der)) {
			jdk = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
		}
	}

	@Test
	void parsesFlattensAndDumpsCertificate() throws Exception {
		Certificate cert = new Certificate(new BSource(der));

		assertEquals("C=DE,O=Testamt,CN=Zeitstempel M\u00fcller", cert.getSubject().getName());
		assertEquals("Zeitstempel M\u00fcller", cert.getIssuer().getCommonName());
		assertEquals(new BigInteger("1A2B3C", 16), cert.getSerialNumber().getValue());
		assertEquals(jdk.getNotBefore(), cert.getNotBefore());
		assertEquals(jdk.getNotAfter(), cert.getNotAfter());
		long days = cert.remainingDaysValid(null);
		// The certificate was just issued with 30 days' validity, so either 29 or 30 remaining
		// days is accepted.
		assertTrue(days == 29 || days == 30, "remaining days " + days);
		assertEquals(jdk.getPublicKey(), cert.getPublicKey());
		assertTrue(cert.verify(cert.getPublicKey()));

		ExtendedKeyUsageExtension eku = (ExtendedKeyUsageExtension) cert.getExtensions().get("2.5.29.37");
		assertTrue(eku.isCritical());
		assertEquals(KeyPurposeId.id_kp_timeStamping, eku.getKeyPurposeIDs().get(0));
		SubjectKeyIdentifierExtension ski = (SubjectKeyIdentifierExtension) cert.getExtensions().get("2.5.29.14");
		byte[] jdkSki = jdk.getExtensionValue("2.5.29.14");
		// getExtensionValue wraps the extension value in an OCTET STRING whose content is the key
		// identifier's own OCTET STRING; skipping 4 bytes drops both two-byte headers, which holds
		// while the identifier is under 128 bytes.
		assertEquals(Hex.hexify(jdkSki, 4, jdkSki.length - 4), ski.getKeyIdentifier().getValueAsString());

		byte[] sha256 = MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(der.toPath()));
		assertEquals(Hex.hexify(sha256, false, false), cert.getHexedFingerprint("SHA-256"));

		ResourceBundle res = ResourceBundle.getBundle(Flattable.class.getName(), Locale.GERMANY);
		List<Flattable.Pair> pairs = cert.flatten(res, false);
		assertTrue(has(pairs, "Name (CN)", "Zeitstempel M\u00fcller"));
		// Serial bytes are shown as lowercase hex pairs separated by spaces.
		assertTrue(has(pairs, "Seriennummer", "1a 2b 3c"));
		assertTrue(has(pairs, "Signaturalgorithmus", "SHA256withRSA"));
		assertTrue(has(pairs, "Schl\u00fcssell\u00e4nge", "2048 bit"));
		// The extension's label line has no value; its purpose, Zeitstempel, comes as a separate
		// pair with no label.
		assertTrue(has(pairs, "Erweiterte Schl\u00fcsselverwendung (kritisch)", null));
		assertTrue(has(pairs, null, "Zeitstempel"));
		assertTrue(cert.toString().contains("Organisation"));

		StringWriter out = new StringWriter();
		cert.dump(new DumpWriter(out));
		assertTrue(out.toString().startsWith("Certificate (0) {\n  TBSCertificate (4) {"), out.toString());
		assertTrue(out.toString().contains("ExtendedKeyUsageExtension"));
	}

	/**
	 * True when a pair has exactly this label and value, where null matches only null.
	 */
	private static boolean has(List<Flattable.Pair> pairs, String label, String value) {
		for (Flattable.Pair p : pairs) {
			if (java.util.Objects.equals(p.label, label) && java.util.Objects.equals(p.value, value)) return true;
		}
		return false;
	}

	@Test
	void changedCertificateFailsVerificationAndGarbageFailsParsing() throws Exception {
		byte[] bytes = Files.readAllBytes(der.toPath());
		// Ten bytes from the end lies inside the 256-byte RSA signature, so parsing still succeeds
		// and only verify fails.
		bytes[bytes.length - 10] ^= 1;
		Certificate changed = new Certificate(new BSource(bytes));
		assertFalse(changed.verify(jdk.getPublicKey()));

		// An empty SET, not the SEQUENCE that a certificate starts with.
		assertThrows(ParseException.class, () -> new Certificate(new BSource(new byte[] {0x31, 0x00})));
	}
}
