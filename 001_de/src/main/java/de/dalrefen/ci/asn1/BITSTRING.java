package de.dalrefen.ci.asn1;

import de.dalrefen.ci.Run;

import java.io.IOException;

/**
 * BIT STRING (tag 0x03). The first content octet gives the number of unused bits in the last
 * octet; getValueAsByteArray returns the octets after it.
 */
public class BITSTRING extends ANY implements Dumpable {

	public BITSTRING(Run _run) throws ParseException {
		this(_run, false);
	}

	public BITSTRING(Run _run, boolean _implicit) throws ParseException {
		super(_run, _implicit);
		byte tag = _run.next();
		if (!_implicit && tag != ASN1.BITSTRING) {
			throw new ParseException(this, ASN1.Factory.toString(ASN1.BITSTRING) + " expected at index " + _run.pos(), _run.pos());
		}
		int len = _run.readLength();
		if (len < 1) {
			throw new ParseException(this, "BIT STRING without unused-bits octet at index " + _run.pos(), _run.pos());
		}
		_run.skip(len);
		setEnd(_run.pos());
	}

	/** the bit octets without the unused-bits octet */
	@Override
	public byte[] getValueAsByteArray() {
		Run run = Run.create(getSource(), getOffset() + 1);
		int len = run.readLength();
		run.next();
		return run.next(len - 1);
	}

	@Override
	public String toString() {
		return "BIT(" + getLength() + ")[\"" + getValueAsString() + "\"]";
	}

	@Override
	public void dump(DumpWriter w) throws IOException {
		w.write(toString());
	}
}
