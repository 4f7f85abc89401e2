/*
 * Algorithm identifier restricted to digest algorithms. Its Factory resolves a name through the
 * generic AlgorithmIdentifier factory and rejects any result that is not a
 * DigestAlgorithmIdentifier. The constants below are resolved through it when the class loads.
 */
package de.dalrefen.ci.asn1;

import de.dalrefen.ci.Run;

import java.security.NoSuchAlgorithmException;

public class DigestAlgorithmIdentifier extends AlgorithmIdentifier {

	public static final DigestAlgorithmIdentifier SHA1 = getAlgo("SHA1");
	public static final DigestAlgorithmIdentifier SHA224 = getAlgo("SHA224");
	public static final DigestAlgorithmIdentifier SHA256 = getAlgo("SHA256");
	public static final DigestAlgorithmIdentifier MD5 = getAlgo("MD5");
	
	/**
	 * Returns null instead of throwing, so SHA1, SHA224, SHA256 or MD5 is null whenever the
	 * configuration lacks that name or classifies it as something other than a digest.
	 */
	private static DigestAlgorithmIdentifier getAlgo(String name) {
		DigestAlgorithmIdentifier algo = null;
		try {
			algo = Factory.forName(name);
		} catch (NoSuchAlgorithmException ignore) {
		}
		return algo;
	}
	
	public DigestAlgorithmIdentifier(Run _run) throws ParseException {
		super(_run);
	}
	
	public DigestAlgorithmIdentifier(OBJECTIDENTIFIER _oid, ANY _parameters) throws ParseException {
		super(_oid, _parameters);
	}
	
	public static class Factory {
		
		public static DigestAlgorithmIdentifier forName(String name) throws NoSuchAlgorithmException {
			AlgorithmIdentifier ai = AlgorithmIdentifier.Factory.forName(name);
			if (ai instanceof DigestAlgorithmIdentifier) {
				return (DigestAlgorithmIdentifier) ai;
			} else {
				throw new NoSuchAlgorithmException("DigestAlgorithmIdentifier for name '" + name + "' unknown");
			}
		}
	}
	
}
