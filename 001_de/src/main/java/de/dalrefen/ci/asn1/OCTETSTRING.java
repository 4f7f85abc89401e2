/*
 * Parses an ASN.1 OCTET STRING in primitive or constructed form, including indefinite length, and
 * exposes its content as hex text, raw bytes, streamed output, signature input or a digest.
 * Primitive strings keep only their position in the shared source and re-read their bytes on
 * demand. Constructed strings keep their parsed segments in construct, and the write and digest
 * methods concatenate the segment contents recursively. from builds a primitive encoding for the
 * given bytes and parses it back.
 */
package de.dalrefen.ci.asn1;

import de.dalrefen.ci.BSource;
import de.dalrefen.ci.LengthOutputStream;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.Source;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.List;

public class OCTETSTRING extends ANY implements Dumpable {

	/**
	 * Null for primitive strings; for constructed ones, the nested segments in encoding order.
	 */
	private List<OCTETSTRING> construct;
	
	public OCTETSTRING(Run _run) throws ParseException {
		this(_run, false);
	}
	
	public OCTETSTRING(Run _run, boolean _implicit) throws ParseException {
		super(_run, _implicit);
		byte tag = _run.next();
		if (!_implicit && (tag & 0x04) != 0x04) {
			throw new ParseException(this, ASN1.Factory.toString(ASN1.OCTETSTRING) + " expected at index " + _run.pos(), _run.pos());
		}
		int len = _run.readLength();
		boolean indef = len == Run.INDEF_LEN;
		// With indefinite length the end is not known yet; it is set only once the end-of-contents
		// octets are found.
		if (!indef) setEnd(_run.pos() + len);
		boolean constructed = (tag & ASN1.CONSTRUCTED) == ASN1.CONSTRUCTED;
		if (constructed) {
			construct = new ArrayList<OCTETSTRING>();
			// With a definite length the loop stops when the read position reaches the end set
			// above. With an indefinite length it runs until the peek below finds a zero byte
			// after a segment.
			while (indef || _run.pos() < getOffset() + getLength()) {
				OCTETSTRING s = new OCTETSTRING(_run);
				construct.add(s);
				if (indef && _run.get() == 0x00) {
					// consume 2x \x00
					_run.next(); _run.next();
					setEnd(_run.pos());
					break;
				}
			}
		} else {
			// normal
			_run.skip(len);
		}
	}

	public String getValueAsString() {
		Source source = getSource();
		Run run = Run.create(source, getOffset() + 1);
		int len = run.readLength();
		return source.asHexedString(run.pos(), len);
	}
	
	public String toString() {
		return "OCT(" + getLength() + ")[\"" + getValueAsString() + "\"]";
	}
	
	public void dump(DumpWriter w) throws IOException {
		w.write(toString());
	}
	
	/**
	 * Returns the primitive content. An indefinite length yields an empty array, so the bytes of
	 * such strings are reached through writeContent instead.
	 */
	public byte[] getOctets() {
		Source source = getSource();
		Run run = Run.create(source, getOffset() + 1);
		int len = run.readLength();
		if (len == Run.INDEF_LEN) return new byte[0];
		return run.next(len);
	}
	
	/**
	 * Writes the whole encoding from the tag byte to the end, not just the content.
	 */
	public void writeOctets(OutputStream os) throws IOException {
		getSource().write(os, getOffset(), getLength());
	}
	
	public void writeOctets(Signature _sig) throws IOException, SignatureException {
		getSource().write(_sig, getOffset(), getLength());
	}
	
	public void writeContent(OutputStream os) throws IOException {
		if (construct != null) {
			for (OCTETSTRING oct : construct) oct.writeContent(os);
			return;
		}
		// normal case
		byte[] octets = getOctets();
		os.write(octets);
	}
	
	public void writeContent(Signature _sig) throws IOException, SignatureException {
		if (construct != null) {
			for (OCTETSTRING oct : construct) oct.writeContent(_sig);
			return;
		}
		// normal case
		byte[] octets = getOctets();
		_sig.update(octets);
	}
	
	/**
	 * Digests the concatenated content octets. A null provider uses the default provider lookup,
	 * and any failure prints the stack trace and returns null.
	 */
	public byte[] getFingerPrint(String alg, String _provider) {
		try {
			MessageDigest md = _provider == null ? MessageDigest.getInstance(alg) : MessageDigest.getInstance(alg, _provider);
			OutputStream out = new DigestOutputStream(new LengthOutputStream(), md);
			writeContent(out);
			out.close();
			return md.digest();
		} catch (Throwable ex) {
			ex.printStackTrace();
			return null;
		}

	}
	
	/**
	 * Wraps the given bytes into an encoded OCTET STRING.
	 * @param hash the content octets
	 * @return the parsed OCTETSTRING, or null if encoding failed
	 * @throws ParseException
	 */
	public static OCTETSTRING from(byte[] hash) throws ParseException {
		try {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			// E.g. a 20-byte hash encodes as 04 14 followed by the hash.
			os.write(ASN1.OCTETSTRING);
			INTEGER.writeLength(os, hash.length);
			os.write(hash);
			return new OCTETSTRING(Run.create(new BSource(os.toByteArray())));	
		} catch (IOException e) {
			e.printStackTrace();
		} 
		return null;
	}
	
}
