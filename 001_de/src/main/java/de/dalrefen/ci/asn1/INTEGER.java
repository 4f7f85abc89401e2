package de.dalrefen.ci.asn1;

import de.dalrefen.ci.Hex;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.Source;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;

/**
 * INTEGER (tag 0x02), read as big-endian two's complement. Also holds the helpers for writing DER
 * length octets.
 */
public class INTEGER extends ANY {

	public INTEGER(Run _run) throws ParseException {
		this(_run, false);
	}

	/**
	 * With _implicit the tag byte is consumed without a check (context-specific tag).
	 */
	public INTEGER(Run _run, boolean _implicit) throws ParseException {
		super(_run, _implicit);
		byte tag = _run.next();
		if (!_implicit && tag != ASN1.INTEGER) {
			throw new ParseException(this, ASN1.Factory.toString(ASN1.INTEGER) + " expected at index " + _run.pos(), _run.pos());
		}
		int len = _run.readLength();
		if (len < 0) {
			throw new ParseException(this, "INTEGER with indefinite length at index " + _run.pos(), _run.pos());
		}
		_run.skip(len);
		setEnd(_run.pos());
	}

	public BigInteger getValue() {
		Source source = getSource();
		Run run = Run.create(source, getOffset() + 1);
		int len = run.readLength();
		if (len == 0) return BigInteger.ZERO;
		return new BigInteger(run.next(len));
	}

	/** the decimal value */
	@Override
	public String getValueAsString() {
		return getValue().toString();
	}

	@Override
	public String toString() {
		return "INTEGER[" + getValue() + "]";
	}

	/**
	 * Writes DER length octets: below 128 one byte, otherwise 0x80 plus the number of following
	 * big-endian length bytes, e.g. 300 gives 82 01 2C.
	 */
	public static void writeLength(OutputStream os, int length) throws IOException {
		os.write(lengthOctets(length));
	}

	/** appends the DER length octets as hex, e.g. 300 gives "82012C" */
	public static void writeLength(StringBuilder sb, int length) {
		sb.append(Hex.hexify(lengthOctets(length), false, false));
	}

	/** number of octets the DER length field for the given length takes */
	public static int lengthLength(int length) {
		return lengthOctets(length).length;
	}

	private static byte[] lengthOctets(int length) {
		if (length < 0) {
			throw new IllegalArgumentException("negative length " + length);
		}
		if (length < 0x80) {
			return new byte[] {(byte) length};
		}
		int count = 0;
		for (int l = length; l != 0; l >>>= 8) count++;
		byte[] result = new byte[count + 1];
		result[0] = (byte) (0x80 | count);
		for (int i = count, l = length; i > 0; i--, l >>>= 8) {
			result[i] = (byte) l;
		}
		return result;
	}
}
