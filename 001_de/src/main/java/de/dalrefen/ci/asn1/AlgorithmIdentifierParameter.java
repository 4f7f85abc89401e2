/*
 * Picks the parameter type after an algorithm OID by peeking at the next tag and then checking the
 * OID's prefix: NULL first, then DSA, then EC, and otherwise an opaque ANY.
 */
package de.dalrefen.ci.asn1;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.x509.DSAParameters;
import de.dalrefen.ci.asn1.x509.ec.ECPKParameters;

public interface AlgorithmIdentifierParameter {
	public static class Factory {
		public static ANY generate(Run run, OBJECTIDENTIFIER algorithmID) throws ParseException {
			byte tag = run.get();
			if (tag == ASN1.NULL) {
				return new NULL(run);
			}

			if (algorithmID.toString().startsWith(ID_DSA_PREFIX)) {
				return new DSAParameters(run);
			}

			if (algorithmID.toString().startsWith(ID_EC_PREFIX)) {
				return ECPKParameters.Factory.generate(run);
			}

			// This fallback records only the offset; it neither advances the Run nor sets a
			// length.
			return new ANY(run, false);
		}
	}

	final String ID_DSA_PREFIX = "1.2.840.10040.4";
	final String ID_EC_PREFIX = "1.2.840.10045";
}
