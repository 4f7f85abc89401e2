/*
 * Algorithm identifier restricted to cipher algorithms. Its Factory looks a name up through the
 * generic AlgorithmIdentifier factory and accepts only results that are CipherAlgorithmIdentifier
 * instances. The static constants are filled through that Factory when the class loads.
 */
package de.dalrefen.ci.asn1;

import de.dalrefen.ci.Run;

import java.security.NoSuchAlgorithmException;

public class CipherAlgorithmIdentifier extends AlgorithmIdentifier {

	public static final CipherAlgorithmIdentifier RSA = getAlgo("RSA");
	public static final CipherAlgorithmIdentifier DSA = getAlgo("DSA");
	public static final CipherAlgorithmIdentifier ECDSA = getAlgo("ECDSA");
	
	/**
	 * Swallows the lookup failure, so a constant stays null when its name is not configured or
	 * maps to an algorithm that is not a cipher.
	 */
	private static CipherAlgorithmIdentifier getAlgo(String name) {
		CipherAlgorithmIdentifier algo = null;
		try {
			algo = Factory.forName(name);
		} catch (NoSuchAlgorithmException ignore) {
		}
		return algo;
	}
	
	public CipherAlgorithmIdentifier(Run run) throws ParseException {
		super(run);
	}
	
	public CipherAlgorithmIdentifier(OBJECTIDENTIFIER oid, ANY parameters) throws ParseException {
		super(oid, parameters);
	}
	
	public static class Factory {
		
		public static CipherAlgorithmIdentifier forName(String name) throws NoSuchAlgorithmException {
			AlgorithmIdentifier ai = AlgorithmIdentifier.Factory.forName(name);
			if (ai instanceof CipherAlgorithmIdentifier) {
				return (CipherAlgorithmIdentifier) ai;
			} else {
				throw new NoSuchAlgorithmException("CipherAlgorithmIdentifier for name '" + name + "' unknown");
			}
		}
		
	}
		
}
