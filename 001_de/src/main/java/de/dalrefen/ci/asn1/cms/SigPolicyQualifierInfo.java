/*
 * Parses a qualifier SEQUENCE: a qualifier identifier, then a qualifier value whose parser is
 * chosen by that identifier.
 */
package de.dalrefen.ci.asn1.cms;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.IA5String;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.UnexpectedASN1ObjectException;

public class SigPolicyQualifierInfo extends ANY {
	
	private SigPolicyQualifierId<?> sigPolicyQualifierId;
	private ANY sigQualifier;
	
	public SigPolicyQualifierInfo(Run run) throws ParseException {
		super(run, false);
		if (run.next()!=ASN1.SEQUENCE) throw new UnexpectedASN1ObjectException(this, ASN1.SEQUENCE, run.pos());
		setLength(run.readLength());
		sigPolicyQualifierId = new SigPolicyQualifierId<>(run);
		sigQualifier = forQualifierID(sigPolicyQualifierId, run);
	}
	
	/**
	 * A URI qualifier is parsed as an IA5String and a user notice as SPUserNotice. Any other
	 * identifier falls back to the generic factory, so unknown qualifiers are still consumed.
	 */
	private ANY forQualifierID(SigPolicyQualifierId<?> qualifierId, Run run) throws ParseException {
		if (qualifierId.equals(SigPolicyQualifierId.SPURI)) {
			return new IA5String(run);
		} else if (qualifierId.equals(SigPolicyQualifierId.SP_USER_NOTICE)) {
			return new SPUserNotice(run);
		}
		return ASN1.Factory.generate(run);
	}
	
	public SigPolicyQualifierId<?> getSigPolicyQualifierId() {
		return sigPolicyQualifierId;
	}
	
	public ANY getSigQualifier() {
		return sigQualifier;
	}

}
