/*
 * Parses CMS SignedData made by the openssl tool and checks signer lookup, verification of
 * attached and detached content, signed attributes, a structure with only certificates and CRLs,
 * and low-level BER reading. The fixtures are made once in a shared temporary folder, and the
 * class is skipped when openssl is missing. Each test parses its file through read, which steps
 * over the ContentInfo wrapper.
 */
package de.dalrefen.ci.asn1.cms;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dalrefen.ci.BSource;
import de.dalrefen.ci.OpenSsl;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.BMPString;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.OBJECTIDENTIFIER;
import de.dalrefen.ci.asn1.OCTETSTRING;
import de.dalrefen.ci.asn1.UTF8String;
import de.dalrefen.ci.asn1.x509.Certificate;
import de.dalrefen.ci.asn1.x509.FlatCertificate;

import java.io.File;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SignatureException;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SignedDataTest {

	@TempDir
	static File dir;
	/**
	 * The signed content; the detached test links it for verifying, and the attached test digests
	 * it to compare with the messageDigest attribute.
	 */
	static File data;

	/** signer certificate, content, an attached and a detached signature (with signed attributes) */
	@BeforeAll
	static void sign() throws Exception {
		OpenSsl.assumeAvailable();
		OpenSsl.selfSigned(dir, "signer", "/C=DE/CN=Unterzeichner", "7", 30);
		data = new File(dir, "antrag.txt");
		Files.write(data.toPath(), "Antrag nach BImSchG".getBytes(StandardCharsets.UTF_8));
		// -binary keeps the bytes as they are, so the messageDigest attribute equals SHA-256 over
		// the file; -nodetach embeds the content, while the next call leaves it out.
		OpenSsl.run(dir, "cms", "-sign", "-binary", "-nodetach", "-md", "sha256", "-in", "antrag.txt", "-signer",
				"signer.pem", "-inkey", "signer.key", "-outform", "DER", "-out", "attached.p7s");
		OpenSsl.run(dir, "cms", "-sign", "-binary", "-md", "sha256", "-in", "antrag.txt", "-signer", "signer.pem",
				"-inkey", "signer.key", "-outform", "DER", "-out", "detached.p7s");
		OpenSsl.selfSigned(dir, "other", "/CN=Andere", "8", 30);
		// A certificate for the signer key, used only as issuer of a CRL; index.txt is empty, so
		// that CRL revokes nothing.
		OpenSsl.run(dir, "req", "-new", "-x509", "-key", "signer.key", "-subj", "/CN=CA", "-out", "ca.pem");
		Files.write(new File(dir, "index.txt").toPath(), new byte[0]);
		Files.write(new File(dir, "ca.cnf").toPath(), "[ca]\ndefault_ca=d\n[d]\ndatabase=index.txt\ndefault_md=sha256\n"
				.getBytes(StandardCharsets.US_ASCII));
		OpenSsl.run(dir, "ca", "-gencrl", "-crldays", "1", "-config", "ca.cnf", "-keyfile", "signer.key", "-cert", "ca.pem",
				"-out", "crl.pem");
		// -keyid names the signer by subject key identifier, and -certfile adds a second
		// certificate, so the lookup must pick one of two.
		OpenSsl.run(dir, "cms", "-sign", "-binary", "-nodetach", "-keyid", "-in", "antrag.txt", "-signer", "signer.pem",
				"-inkey", "signer.key", "-certfile", "other.pem", "-outform", "DER", "-out", "keyid.p7s");
		// crl2pkcs7 writes a SignedData holding a CRL and a certificate but no signer.
		OpenSsl.run(dir, "crl2pkcs7", "-in", "crl.pem", "-certfile", "other.pem", "-outform", "DER", "-out", "crl.p7b");
	}

	/** reads ContentInfo ::= SEQUENCE { contentType, [0] EXPLICIT SignedData } */
	static SignedData read(String name) throws Exception {
		Run run = Run.create(new BSource(new File(dir, name)));
		// The order is fixed: the outer SEQUENCE header, the contentType OID, then the [0] header,
		// which leaves the reader at the start of SignedData.
		run.next();
		run.readLength();
		assertEquals(ContentType.id_pkcs7_signed_data, new OBJECTIDENTIFIER(run));
		run.next();
		run.readLength();
		return new SignedData(run);
	}

	@Test
	void verifiesAttachedSignatureWithItsCertificate() throws Exception {
		SignedData sd = read("attached.p7s");
		SignerInfo si = sd.getSignerInfoList().get(0);
		// Without -keyid openssl names the signer by issuer and serial number; exactly one
		// certificate must match.
		List<FlatCertificate> certs = sd.getCertificates().getMatchingCertificates(si.getSignerIdentifier());
		assertEquals(1, certs.size());
		Certificate cert = (Certificate) certs.get(0);
		assertEquals("Unterzeichner", cert.getSubject().getCommonName());

		assertTrue(si.verify(cert, sd.getEncapsulatedContentInfo(), null));
		assertEquals(ContentType.id_pkcs7_data, si.getSignedAttributeValue(SignedAttribute.contentType));
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(data.toPath()));
		assertArrayEquals(digest, ((OCTETSTRING) si.getSignedAttributeValue(SignedAttribute.messageDigest)).getOctets());
		assertEquals("SHA256withRSA", si.getSignatureAlgorithm().getAlgorithmName());

		StringWriter out = new StringWriter();
		sd.dump(new DumpWriter(out));
		assertTrue(out.toString().contains("messageDigest"), out.toString());
	}

	@Test
	void detachedSignatureFailsForChangedContent() throws Exception {
		SignedData sd = read("detached.p7s");
		SignerInfo si = sd.getSignerInfoList().get(0);
		Certificate cert = (Certificate) sd.getCertificates().getCertificateChoices().get(0);
		assertFalse(sd.hasEnvelopedContent());

		// A detached signature carries no content, so the content has to be linked before
		// verifying.
		sd.linkContent(data);
		assertTrue(si.verify(cert, sd.getEncapsulatedContentInfo(), null));

		File changed = new File(dir, "changed.txt");
		Files.write(changed.toPath(), "Antrag nach BImSchG!".getBytes(StandardCharsets.UTF_8));
		sd.linkContent(changed);
		// Content that differs by one character makes verify throw rather than return false.
		assertThrows(SignatureException.class, () -> si.verify(cert, sd.getEncapsulatedContentInfo(), null));

		// With no content linked, verify reports the missing content with its own exception.
		sd.linkContent(null);
		assertThrows(SignerInfo.NoSignedContentFoundException.class,
				() -> si.verify(cert, sd.getEncapsulatedContentInfo(), null));
	}

	/** signer given by subject key identifier among two certificates; certificates and CRLs without signer */
	@Test
	void findsSignerByKeyIdBesideCrls() throws Exception {
		SignedData sd = read("keyid.p7s");
		SignerInfo si = sd.getSignerInfoList().get(0);
		assertTrue(si.getSignerIdentifier() instanceof SubjectKeyIdentifier);
		assertEquals(2, sd.getCertificates().getCertificateChoices().size());
		List<FlatCertificate> certs = sd.getCertificates().getMatchingCertificates(si.getSignerIdentifier());
		assertEquals(1, certs.size());
		assertEquals("Unterzeichner", certs.get(0).getSubject().getCommonName());
		assertTrue(si.verify((Certificate) certs.get(0), sd.getEncapsulatedContentInfo(), null));

		SignedData crls = read("crl.p7b");
		assertTrue(crls.getCRLs() != null);
		assertEquals(0, crls.getSignerInfos().size());
		assertEquals("Andere", crls.getCertificates().getCertificateChoices().get(0).getSubject().getCommonName());
	}

	@Test
	void indefiniteLengthEndsAtItsOwnEndOfContents() {
		// An outer SEQUENCE of indefinite length holds an inner one with INTEGER 5 and its own
		// end-of-contents, then the outer end-of-contents. The read must not stop at the inner
		// pair of zeros: it returns the inner element with its terminator, and pos 11 shows that
		// the outer terminator was consumed as well.
		Run run = Run.create(new BSource(new byte[] { 0x30, (byte) 0x80, 0x30, (byte) 0x80, 0x02, 0x01, 0x05, 0, 0, 0, 0 }));
		run.next();
		assertEquals(Run.INDEF_LEN, run.readLength());
		assertArrayEquals(new byte[] { 0x30, (byte) 0x80, 0x02, 0x01, 0x05, 0, 0 }, run.next(Run.INDEF_LEN));
		assertEquals(11, run.pos());
	}

	@Test
	void bmpStringDecodesTwoBytesPerCharacter() throws Exception {
		// Tag 0x1E with length 4 holds two big-endian UTF-16 units, U+0141 and U+0042.
		assertEquals("\u0141B", new BMPString(Run.create(new BSource(new byte[] { 0x1E, 4, 0x01, 0x41, 0, 0x42 }))).getValue());
	}

	@Test
	void utf8StringOfMoreThan127BytesReadsBack() {
		String text = "x".repeat(200);
		// A length of 200 bytes needs the long length form, so this covers writing and reading a
		// length above 127.
		assertEquals(text, UTF8String.valueOf(text).getValue());
	}
}
