package de.dalrefen.ci.asn1;

import de.dalrefen.ci.Run;

public class IA5String extends AbstractString {

	/**
	 * 0x16 is the universal IA5String tag.
	 */
	public IA5String(Run _run) throws ParseException {
		super(_run, (byte)0x16);
	}

	public String toString() {
		return "IA5[" + getValue() + "]";
	}

}
