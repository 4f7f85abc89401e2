/*
 * Algorithm identifier for composed signature algorithms, which can be split into digest and
 * cipher parts through the shared configuration utility held by AlgorithmIdentifier. Lookups by
 * name or XMLDSig identifier go through the generic AlgorithmIdentifier factory and are narrowed
 * to this type. forOIDs finds the configured signature whose digest and cipher references match
 * both given OIDs. The static constants are resolved when the class loads and stay null when a
 * name is not resolved.
 */
package de.dalrefen.ci.asn1;

import de.dalrefen.ci.Run;

import java.security.NoSuchAlgorithmException;

public class SignatureAlgorithmIdentifier extends AlgorithmIdentifier {

	public static final SignatureAlgorithmIdentifier SHA1withRSA = getAlgo("SHA1withRSA");
	public static final SignatureAlgorithmIdentifier SHA1withDSA = getAlgo("SHA1withDSA");
	public static final SignatureAlgorithmIdentifier SHA1withECDSA = getAlgo("SHA1withECDSA");
	
	private static SignatureAlgorithmIdentifier getAlgo(String name) {
		SignatureAlgorithmIdentifier algo = null;
		try {
			algo = Factory.forName(name);
		} catch (NoSuchAlgorithmException ignore) {
		}
		return algo;
	}
	
	public SignatureAlgorithmIdentifier(Run _run) throws ParseException {
		super(_run);
	}
	
	public SignatureAlgorithmIdentifier(OBJECTIDENTIFIER _oid, ANY _parameters) throws ParseException {
		super(_oid, _parameters);
	}
	
	/**
	 * Returns null unless the OID is configured with both a digest and a cipher reference; the
	 * digest part is created without parameters.
	 */
	public DigestAlgorithmIdentifier getDigestAlgorithm() {
		if (algorithmUtil.isSignatureAlgorithm(algorithmID.getOID())) {
			try {
				return algorithmUtil.getDigestAlgorithm(algorithmID.getOID());
			} catch (NoSuchAlgorithmException mayNotHappen) {}
		}
		return null;
	}
	
	/**
	 * Unlike the digest split, the cipher part receives this identifier's parameters.
	 */
	public CipherAlgorithmIdentifier getCipherAlgorithm() {
		if (algorithmUtil.isSignatureAlgorithm(algorithmID.getOID())) {
			try {
				return algorithmUtil.getCipherAlgorithm(algorithmID.getOID(), parameters);
			} catch (NoSuchAlgorithmException mayNotHappen) {}
		}
		return null;
	}
	
	public static class Factory {
		
		/**
		 * Same as the three-argument form with null parameters.
		 */
		public static SignatureAlgorithmIdentifier forOIDs(OBJECTIDENTIFIER digestOID, OBJECTIDENTIFIER cipherOID) throws NoSuchAlgorithmException {
			return forOIDs(digestOID, cipherOID, null);
		}
		
		/**
		 * Uses a configuration whose digest and cipher OIDs both match, and throws
		 * NoSuchAlgorithmException when none does.
		 */
		public static SignatureAlgorithmIdentifier forOIDs(OBJECTIDENTIFIER digestOID, OBJECTIDENTIFIER cipherOID, ANY parameter) throws NoSuchAlgorithmException {
			return AlgorithmIdentifier.algorithmUtil.createSignatureAlgorithmForOIDs(digestOID, cipherOID, parameter);
		}
		
		public static SignatureAlgorithmIdentifier forName(String name) throws NoSuchAlgorithmException {
			AlgorithmIdentifier ai = AlgorithmIdentifier.Factory.forName(name);
			if (ai instanceof SignatureAlgorithmIdentifier) {
				return (SignatureAlgorithmIdentifier) ai;
			} else {
				throw new NoSuchAlgorithmException("SignatureAlgorithmIdentifier for name '" + name + "' unknown");
			}
		}
		
		public static SignatureAlgorithmIdentifier forXMLDSigIdentifier(String identifier) throws NoSuchAlgorithmException {
			AlgorithmIdentifier ai = AlgorithmIdentifier.Factory.forXMLDSigIdentifier(identifier);
			if (ai instanceof SignatureAlgorithmIdentifier) {
				return (SignatureAlgorithmIdentifier) ai;
			} else {
				throw new NoSuchAlgorithmException("SignatureAlgorithmIdentifier for XMLDSig identifier '" + identifier + "' unknown");
			}
		}
		
	}
	
}
