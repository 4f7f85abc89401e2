/*
 * Parses a signature policy identifier: the policy OID, the policy hash with its algorithm, and
 * then an optional SEQUENCE of qualifiers collected into a list.
 */
package de.dalrefen.ci.asn1.cms;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.OBJECTIDENTIFIER;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.UnexpectedASN1ObjectException;

import java.util.ArrayList;
import java.util.List;

public class SignaturePolicyId extends ANY implements SignaturePolicyIdentifier {
	
	private OBJECTIDENTIFIER sigPolicyId;
	private OtherHashAlgAndValue sigPolicyHash;
	private List<SigPolicyQualifierInfo> sigPolicyQualifiers = new ArrayList<SigPolicyQualifierInfo>();
	
	public SignaturePolicyId(Run run) throws ParseException {
		super(run, false);
		if (run.next()!=ASN1.SEQUENCE) throw new UnexpectedASN1ObjectException(this, ASN1.SEQUENCE, run.pos());
		setLength(run.readLength());
		sigPolicyId = new OBJECTIDENTIFIER(run);
		sigPolicyHash = new OtherHashAlgAndValue(run);
		// getEnd works here because setLength was called above. If the hash ends exactly at the
		// end of the element, there are no qualifiers and the list stays empty.
		if (run.pos()>=getEnd()) return;
		if (run.next()!=ASN1.SEQUENCE) throw new UnexpectedASN1ObjectException(this, ASN1.SEQUENCE, run.pos());
		run.readLength();
		// A qualifier sequence that is present yields at least one entry. The loop is bounded by
		// the outer element's end, not by the inner length read just above.
		do {
			sigPolicyQualifiers.add(new SigPolicyQualifierInfo(run));
		} while (run.pos()<getEnd());
	}
	
	public OBJECTIDENTIFIER getSigPolicyId() {
		return sigPolicyId;
	}
	
	public OtherHashAlgAndValue getSigPolicyHash() {
		return sigPolicyHash;
	}
	
	public List<SigPolicyQualifierInfo> getSigPolicyQualifiers() {
		return sigPolicyQualifiers;
	}
	
}
