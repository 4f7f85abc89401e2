/*
 * Parses DER OBJECT IDENTIFIERs, encodes dotted text into them, and decodes them back to dotted
 * text. valueOf encodes the arcs into a new byte source, parses that through the constructor, and
 * caches the trimmed input. Parsed instances decode their content in getOID on first use and keep
 * the result. getOID then serves toString, getValueAsString, equals and hashCode.
 */
package de.dalrefen.ci.asn1;

import de.dalrefen.ci.BSource;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.Source;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;

/**
 * OBJECT IDENTIFIER (tag 0x06). Two instances are equal when their dotted forms are equal, so
 * instances from different sources or with implicit tags can be used as the same map key.
 */
public class OBJECTIDENTIFIER extends ANY implements OID {

	private static final BigInteger B128 = BigInteger.valueOf(128);
	private static final BigInteger B40 = BigInteger.valueOf(40);

	/** dotted form, decoded on first use */
	private String oid;

	public OBJECTIDENTIFIER(Run _run) throws ParseException {
		this(_run, false);
	}

	public OBJECTIDENTIFIER(Run _run, boolean _implicit) throws ParseException {
		super(_run, _implicit);
		byte tag = _run.next();
		if (!_implicit && tag != ASN1.OBJECTIDENTIFIER) {
			throw new ParseException(this, ASN1.Factory.toString(ASN1.OBJECTIDENTIFIER) + " expected at index " + _run.pos(), _run.pos());
		}
		int len = _run.readLength();
		// At least one subidentifier is needed, so a non-positive length is rejected.
		if (len <= 0) {
			throw new ParseException(this, "empty OBJECT IDENTIFIER at index " + _run.pos(), _run.pos());
		}
		_run.skip(len);
		setEnd(_run.pos());
	}

	/**
	 * DER-encodes the dotted form, e.g. "2.5.4.3" gives 06 03 55 04 03.
	 * @throws IllegalArgumentException if the text is no valid OID
	 */
	public static OBJECTIDENTIFIER valueOf(String _dotted) {
		String[] arcs = _dotted.trim().split("\\.");
		// Input such as "2" or "" has fewer than two arcs and fails before any number is parsed.
		if (arcs.length < 2) {
			throw new IllegalArgumentException("OID needs at least two arcs: " + _dotted);
		}
		try {
			BigInteger first = new BigInteger(arcs[0]);
			BigInteger second = new BigInteger(arcs[1]);
			// The first arc must be 0 to 2, and the second must be below 40 unless the first is 2,
			// because both are packed into first*40+second and must decode uniquely.
			if (first.signum() < 0 || first.intValue() > 2 || second.signum() < 0
					|| (first.intValue() < 2 && second.compareTo(B40) >= 0)) {
				throw new IllegalArgumentException("invalid OID: " + _dotted);
			}
			ByteArrayOutputStream content = new ByteArrayOutputStream();
			// For example, "1.2.840" packs to 42, then writes 840 as its own subidentifier.
			writeArc(content, first.multiply(B40).add(second));
			for (int i = 2; i < arcs.length; i++) {
				BigInteger arc = new BigInteger(arcs[i]);
				if (arc.signum() < 0) {
					throw new IllegalArgumentException("invalid OID: " + _dotted);
				}
				writeArc(content, arc);
			}
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			os.write(ASN1.OBJECTIDENTIFIER);
			INTEGER.writeLength(os, content.size());
			content.writeTo(os);
			// Parsing the encoding back runs the constructor checks and gives the instance a
			// source. The cache is set afterwards, so getOID returns the trimmed input as given.
			OBJECTIDENTIFIER result = new OBJECTIDENTIFIER(Run.create(new BSource(os.toByteArray())));
			result.oid = _dotted.trim();
			return result;
		} catch (NumberFormatException ex) {
			throw new IllegalArgumentException("invalid OID: " + _dotted, ex);
		} catch (IOException | ParseException ex) {
			throw new IllegalArgumentException("invalid OID: " + _dotted, ex);
		}
	}

	/** base 128, high bit set on all but the last byte */
	private static void writeArc(ByteArrayOutputStream os, BigInteger arc) {
		// This is the count of 7-bit groups, at least one so that zero writes a single 0x00. For
		// example, 840 has bitLength 10, giving 2 groups: 0x86 then 0x48.
		int groups = Math.max(1, (arc.bitLength() + 6) / 7);
		for (int i = groups - 1; i >= 0; i--) {
			int b = arc.shiftRight(7 * i).intValue() & 0x7f;
			os.write(i > 0 ? b | 0x80 : b);
		}
	}

	@Override
	public OBJECTIDENTIFIER getObjectID() {
		return this;
	}

	/** the dotted form, e.g. "1.2.840.113549.1.1.11" */
	@Override
	public String getOID() {
		if (oid == null) {
			Source source = getSource();
			Run run = Run.create(source, getOffset() + 1);
			int len = run.readLength();
			byte[] content = run.next(len);
			StringBuilder sb = new StringBuilder();
			BigInteger value = BigInteger.ZERO;
			boolean first = true;
			for (byte b : content) {
				// Each byte adds 7 bits; a set high bit means the subidentifier continues in the
				// next byte.
				value = value.multiply(B128).add(BigInteger.valueOf(b & 0x7f));
				if ((b & 0x80) != 0) continue;
				if (first) {
					// the first subidentifier holds the first two arcs
					int top = value.compareTo(BigInteger.valueOf(80)) >= 0 ? 2 : value.intValue() / 40;
					sb.append(top).append('.').append(value.subtract(BigInteger.valueOf(40L * top)));
					first = false;
				} else {
					sb.append('.').append(value);
				}
				value = BigInteger.ZERO;
			}
			oid = sb.toString();
		}
		return oid;
	}

	@Override
	public String getValueAsString() {
		return getOID();
	}

	@Override
	public String toString() {
		return getOID();
	}

	@Override
	public int hashCode() {
		return getOID().hashCode();
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		// instanceof admits subclasses, so a SigPolicyQualifierId equals a plain instance with the
		// same dotted form.
		if (!(o instanceof OBJECTIDENTIFIER)) return false;
		return getOID().equals(((OBJECTIDENTIFIER) o).getOID());
	}
}
