/*
 * Parses a SignatureValue as a plain OCTET STRING; only toString differs, showing the length and
 * the value text.
 */
package de.dalrefen.ci.asn1.cms;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.OCTETSTRING;
import de.dalrefen.ci.asn1.ParseException;

/**
 * SignatureValue ::= OCTET STRING
 */
public class SignatureValue extends OCTETSTRING {

	public SignatureValue(Run _run) throws ParseException {
		super(_run);
	}

	@Override
	public String toString() {
		return "SignatureValue(" + getLength() + ")[\"" + getValueAsString() + "\"]";
	}
}
