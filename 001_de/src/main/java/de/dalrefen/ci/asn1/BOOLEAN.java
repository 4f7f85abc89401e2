/*
 * Parses and builds DER BOOLEAN values. The constructor checks the tag and a one-byte length and
 * records the end; getValue rereads the content octet from the source on every call. FALSE and
 * TRUE are shared instances, each built from its own three-byte encoding.
 */
package de.dalrefen.ci.asn1;

import de.dalrefen.ci.BSource;
import de.dalrefen.ci.Run;

/**
 * BOOLEAN (tag 0x01); any non-zero content octet is true.
 */
public class BOOLEAN extends ANY {

	public static final BOOLEAN FALSE = create((byte) 0x00);
	public static final BOOLEAN TRUE = create((byte) 0xff);

	/**
	 * The hand-built encoding should always parse, so a ParseException is rethrown unchecked;
	 * thrown during static initialisation, it would fail loading of the class.
	 */
	private static BOOLEAN create(byte value) {
		try {
			return new BOOLEAN(Run.create(new BSource(new byte[] {ASN1.BOOLEAN, 0x01, value})));
		} catch (ParseException ex) {
			throw new IllegalStateException(ex);
		}
	}

	public BOOLEAN(Run _run) throws ParseException {
		this(_run, false);
	}

	public BOOLEAN(Run _run, boolean _implicit) throws ParseException {
		super(_run, _implicit);
		byte tag = _run.next();
		if (!_implicit && tag != ASN1.BOOLEAN) {
			throw new ParseException(this, ASN1.Factory.toString(ASN1.BOOLEAN) + " expected at index " + _run.pos(), _run.pos());
		}
		int len = _run.readLength();
		// Only one content octet is allowed; a length of zero, two or more fails here.
		if (len != 1) {
			throw new ParseException(this, "BOOLEAN of length " + len + " at index " + _run.pos(), _run.pos());
		}
		_run.skip(len);
		setEnd(_run.pos());
	}

	public boolean getValue() {
		// Starts one byte past the offset, skipping the tag, then reads the length and the single
		// content octet.
		Run run = Run.create(getSource(), getOffset() + 1);
		run.readLength();
		return run.next() != 0;
	}

	@Override
	public String getValueAsString() {
		return Boolean.toString(getValue());
	}

	@Override
	public String toString() {
		return "BOOLEAN[" + getValue() + "]";
	}
}
