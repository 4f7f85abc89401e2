package de.dalrefen.ci.asn1.cms;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.OBJECTIDENTIFIER;
import de.dalrefen.ci.asn1.ParseException;

/**
 * SigPolicyQualifierId ::= OBJECT IDENTIFIER; T is the type of the qualifier it announces.
 */
public class SigPolicyQualifierId<T extends ANY> extends OBJECTIDENTIFIER {

	/** qualifier is an IA5String URI */
	public static final OBJECTIDENTIFIER SPURI = OBJECTIDENTIFIER.valueOf("1.2.840.113549.1.9.16.5.1");

	/** qualifier is an SPUserNotice */
	public static final OBJECTIDENTIFIER SP_USER_NOTICE = OBJECTIDENTIFIER.valueOf("1.2.840.113549.1.9.16.5.2");

	public SigPolicyQualifierId(Run run) throws ParseException {
		super(run);
	}
}
