/*
 * Parses an ASN.1 ENUMERATED element by skipping over its content during construction, then
 * decodes the value from the source only when it is asked for.
 */
package de.dalrefen.ci.asn1;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.Source;

import java.math.BigInteger;

public class ENUMERATED extends ANY {

	public ENUMERATED(Run _run) throws ParseException {
		this(_run, false);
	}
	
	public ENUMERATED(Run _run, boolean _implicit) throws ParseException {
		super(_run, _implicit);
		byte tag = _run.next();
		// With implicit tagging the tag byte is consumed but not compared, because a context tag
		// takes the place of the universal one.
		if (!_implicit && tag != ASN1.ENUMERATED) {
			throw new ParseException(this, ASN1.Factory.toString(ASN1.ENUMERATED) + " expected at index " + _run.pos(), _run.pos());
		}
		int len = _run.readLength();
		_run.skip(len);
		setEnd(_run.pos());
	}
	
	/**
	 * @deprecated Use {@link #getValueAsBigInteger()} instead.
	 * @return the value as BigInteger
	 */
	@Deprecated
	public BigInteger getValue() {
		return getValueAsBigInteger();
	}
	
	public BigInteger getValueAsBigInteger() {
		Source source = getSource();
		Run run = Run.create(source, getOffset() + 1);
		int len = run.readLength();
		// Empty content yields zero. Otherwise the octets are read as big-endian two's complement,
		// e.g. FF gives -1 and 01 00 gives 256.
		if (len == 0) return BigInteger.ZERO;
		return new BigInteger(run.next(len));
	}
}
