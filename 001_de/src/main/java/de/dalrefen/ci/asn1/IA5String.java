/*
 * Wraps an ASN.1 IA5String whose value comes from the inherited getValue.
 */
package de.dalrefen.ci.asn1;

import de.dalrefen.ci.Run;

public class IA5String extends AbstractString {

	public IA5String(Run _run) throws ParseException {
		super(_run, ASN1.IA5_STRING);
	}

	public String toString() {
		return "IA5[" + getValue() + "]";
	}

}
