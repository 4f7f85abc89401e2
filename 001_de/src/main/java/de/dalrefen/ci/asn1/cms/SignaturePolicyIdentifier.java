package de.dalrefen.ci.asn1.cms;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.NULL;
import de.dalrefen.ci.asn1.ParseException;

/**
 * <pre>
 * SignaturePolicyIdentifier ::= CHOICE {
 *      signaturePolicyId       SignaturePolicyId,
 *      signaturePolicyImplied  SignaturePolicyImplied }  -- NULL
 * </pre>
 */
public interface SignaturePolicyIdentifier {

	public static final class Factory {

		/** a NULL (implied policy) or a SignaturePolicyId */
		public static ANY generate(Run run) throws ParseException {
			if (run.get() == ASN1.NULL) {
				return new NULL(run);
			}
			return new SignaturePolicyId(run);
		}
	}
}
