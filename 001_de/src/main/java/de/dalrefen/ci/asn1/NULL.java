/*
 * Parses the two-byte ASN.1 NULL encoding, the NULL tag followed by a zero length byte, and treats
 * every instance as equal.
 */
package de.dalrefen.ci.asn1;

import de.dalrefen.ci.BSource;
import de.dalrefen.ci.Run;

public class NULL extends ANY {

	// default instance
	public NULL() throws ParseException {
		// Builds the encoding in memory and runs it through the parsing constructor.
		this(Run.create(new BSource(new byte[] {ASN1.NULL, 0x00})));
	}
	
	public NULL(Run _run) throws ParseException {
		super(_run, false);
		byte tag = _run.next();
		if (tag != ASN1.NULL) {
			throw new ParseException(this, ASN1.Factory.toString(ASN1.NULL) + " expected at index " + _run.pos(), _run.pos());
		}
		tag = _run.next();
		if (tag != 0x00) {
			throw new ParseException(this, "\"0x00\" expected at index " + _run.pos(), _run.pos());
		}
		setEnd(_run.pos());
	}

	public String toString() {
		return "NULL";
	}
	
	/**
	 * The constant hash stays consistent with equals, which treats any two NULL objects as equal.
	 */
	public int hashCode() {
		return 0;
	}
	
	public boolean equals(Object o) {
		if (o == null) return false;
		if (o instanceof NULL) return true; 
		return false;
	}
	
}
