/*
 * Parses a SEQUENCE made of a digest algorithm identifier followed by an octet string holding the
 * hash value; the two fields are read in that order.
 */
package de.dalrefen.ci.asn1.cms;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.DigestAlgorithmIdentifier;
import de.dalrefen.ci.asn1.OCTETSTRING;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.UnexpectedASN1ObjectException;

public class OtherHashAlgAndValue extends ANY {
	
	private DigestAlgorithmIdentifier hashAlgorithm;
	private OCTETSTRING hashValue;
	
	public OtherHashAlgAndValue(Run run) throws ParseException {
		super(run, false);
		if (run.next() != ASN1.SEQUENCE) 
			throw new UnexpectedASN1ObjectException(this, ASN1.SEQUENCE, run.pos());
		// Records the content length, from which this element's end position is known to callers
		// such as SignaturePolicyId.
		setLength(run.readLength());
		hashAlgorithm = new DigestAlgorithmIdentifier(run);
		hashValue = new OCTETSTRING(run);
	}
	
	public DigestAlgorithmIdentifier getHashAlgorithm() {
		return hashAlgorithm;
	}
	
	public OCTETSTRING getHashValue() {
		return hashValue;
	}
	
}
