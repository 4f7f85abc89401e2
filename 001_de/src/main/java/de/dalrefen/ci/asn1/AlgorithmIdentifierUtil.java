package de.dalrefen.ci.asn1;

import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;

/**
 * Utility Klasse zum Erzeugen und Auflösen von AlgorithmIdentifier Instanzen anhand der Konfiguration in AlgorithmIdentifier.xml.
 */
class AlgorithmIdentifierUtil {
	
	/**
	 * Keyed by each configured entry's OID string. If two entries share an OID, the later one
	 * replaces the earlier one here.
	 */
	private Map<String, AIConfig> oid2config = new HashMap<String, AIConfig>();
	
	/**
	 * Any failure while reading, parsing or linking the configuration is rethrown as a
	 * RuntimeException. The instance therefore either holds a fully linked table or is never
	 * created.
	 */
	public AlgorithmIdentifierUtil() {
		try {
			XMLReader reader = SAXParserFactory
					.newInstance().newSAXParser()
					.getXMLReader();
			AIContentHandler contentHandler = new AIContentHandler();
			reader.setContentHandler(contentHandler);
			InputStream is = AlgorithmIdentifier.class.getResourceAsStream("AlgorithmIdentifier.xml");
			InputSource source = new InputSource(is);
			reader.parse(source);
			// create oid lookup mapping
			for (AIConfig c : contentHandler.configs) {
				oid2config.put(c.oid, c);
			}
			// handle IDREF / ID binding
			resolveIDREF2IDBinding(contentHandler.configs);
		} catch (Exception e) {
			throw new RuntimeException("Cannot read AlgorithmIdentifier.xml", e);
		}
	}
	
	/**
	 * Resolve xsd:IDREF -> xsd:ID binding.
	 * @param elements the parsed configurations
	 * @throws SAXParseException if a referenced OID is not configured
	 */
	private void resolveIDREF2IDBinding(List<AIConfig> elements) throws SAXParseException {
		// Runs only after the lookup map is complete, because a reference may point to an entry
		// that appears later in the file.
		for (AIConfig c : elements) {
			if (c.digestOID != null) {
				if (oid2config.containsKey(c.digestOID))
					c.digestAIConfig = oid2config.get(c.digestOID); // Resolve reference
				else
					throw new SAXParseException("Unresolved IDREF / ID binding: " + c.digestOID, null);
			}
			if (c.cipherOID != null) {
				if (oid2config.containsKey(c.cipherOID))
					c.cipherAIConfig = oid2config.get(c.cipherOID); // Resolve reference
				else
					throw new SAXParseException("Unresolved IDREF / ID binding: " + c.cipherOID, null);
			}
		}
	}
	
	/**
	 * Returns the live key set of the internal map, not a copy.
	 */
	public Collection<String> getAllOIDs() {
		return oid2config.keySet();
	}

	public boolean containsOID(String oid) {
		return oid2config.containsKey(oid);
	}
	
	/**
	 * Create a suitable AlgorithmIdentifier subclass in dependency of the configured algorithm type. 
	 * @param oid The OID String.
	 * @param parameter The parameters value.
	 * @return Tailored AlgorithmIdentifier instance.
	 * @throws NoSuchAlgorithmException
	 */
	public AlgorithmIdentifier createAlgorithmForOID(String oid, ANY parameter) throws NoSuchAlgorithmException {
		// Any failure, including a malformed or null OID string, becomes NoSuchAlgorithmException
		// and the cause is dropped.
		try {
			return createAlgorithmForOID(OBJECTIDENTIFIER.valueOf(oid), parameter);
		} catch (Exception e) {
			throw new NoSuchAlgorithmException("AlgorithmIdentifier for OID '"+oid+"' unknown");
		}
	}
	
	/**
	 * Create a suitable AlgorithmIdentifier subclass in dependency of the configured algorithm type. 
	 * @param oid The OBJECTIDENTIFIER.
	 * @param parameter The parameters value.
	 * @return Tailored AlgorithmIdentifier instance.
	 * @throws NoSuchAlgorithmException
	 */
	public AlgorithmIdentifier createAlgorithmForOID(OBJECTIDENTIFIER oid, ANY parameter) throws NoSuchAlgorithmException {
		try {
			// The type depends only on which references were resolved. Digest alone gives a
			// digest, cipher alone a cipher, and both a signature. Neither, or an unconfigured
			// OID, falls through to UnknownAlgorithmIdentifier.
			if (isDigestAlgorithm(oid.getOID())) {
				return new DigestAlgorithmIdentifier(oid, parameter);
			}
			if (isCipherAlgorithm(oid.getOID())) {
				return new CipherAlgorithmIdentifier(oid, parameter);
			}
			if (isSignatureAlgorithm(oid.getOID())) {
					return new SignatureAlgorithmIdentifier(oid, parameter);
			}
			return new UnknownAlgorithmIdentifier(oid, parameter);
		} catch (Exception e) {
			throw new NoSuchAlgorithmException("AlgorithmIdentifier for OID '"+oid+"' unknown");
		}
	}
	
	/**
	 * Create the corresponding AlgorithmIdentifier for the given name.
	 * @param name e.g. "MD5" or "SHA512withECDSA".
	 * @return Corresponding AlgorithmIdentifier instance.
	 * @throws NoSuchAlgorithmException
	 */
	public AlgorithmIdentifier createAlgorithmForName(String name) throws NoSuchAlgorithmException {
		// Only entries flagged useForName are considered. Map iteration order is unspecified, so
		// if two such entries share a name, either may be returned.
		for (AIConfig c : oid2config.values()) {
			if (c.useForName) {
				if (c.name.equals(name))
					return createAlgorithmForOID(c.oid, null);
			}
		}
		throw new NoSuchAlgorithmException("AlgorithmIdentifier for name '"+name+"' unknown");
	}
	
	/**
	 * Create the corresponding AlgorithmIdentifier for the given XMLDSig identifier.
	 * @throws NoSuchAlgorithmException
	 */
	public AlgorithmIdentifier createAlgorithmForXMLDSigIdentifier(String identifier) throws NoSuchAlgorithmException {
		// Entries without an XMLDSig identifier are skipped. If two entries share an identifier,
		// which one wins depends on the unspecified map order.
		for (AIConfig c : oid2config.values()) {
			if (c.xmlDSigIdentifier != null) {
				if (c.xmlDSigIdentifier.equals(identifier))
					return createAlgorithmForOID(c.oid, null);			
			}
		}
		throw new NoSuchAlgorithmException("AlgorithmIdentifier for XMLDSig identifier '"+identifier+"' unknown");
	}
	
	/**
	 * Create the signature AlgorithmIdentifier composed of the given digest and cipher algorithm identifiers. 
	 * @param digestOID The OID of the digest.
	 * @param cipherOID The OID of the cipher.
	 * @param parameter The parameters value.
	 * @return Tailored AlgorithmIdentifier instance.
	 * @throws NoSuchAlgorithmException
	 */
	public SignatureAlgorithmIdentifier createSignatureAlgorithmForOIDs(OBJECTIDENTIFIER digestOID, OBJECTIDENTIFIER cipherOID, ANY parameter) throws NoSuchAlgorithmException {
		for (AIConfig c : oid2config.values()) {
			// Entries lacking either reference never match, since equals(null) is false. A null
			// argument throws NullPointerException.
			if ((digestOID.getOID().equals(c.digestOID)) && (cipherOID.getOID().equals(c.cipherOID))) {
				// The cast holds because a matching entry has both references and is therefore
				// built as a signature identifier.
				return (SignatureAlgorithmIdentifier) createAlgorithmForOID(c.oid, parameter);
			}
		}
		throw new NoSuchAlgorithmException("Signature AlgorithmIdentifier for digest OID '"+digestOID+"' and cipher OID '"+cipherOID+"' unknown");		
	}
	
	/**
	 * These three predicates are mutually exclusive, and all return false for an unknown OID.
	 */
	public boolean isDigestAlgorithm(String oid) {
		AIConfig config = oid2config.get(oid);
		return config != null && config.digestAIConfig != null && config.cipherAIConfig == null;
	}
	
	public boolean isCipherAlgorithm(String oid) {
		AIConfig config = oid2config.get(oid);
		return config != null && config.digestAIConfig == null && config.cipherAIConfig != null;		
	}
	
	public boolean isSignatureAlgorithm(String oid) {
		AIConfig config = oid2config.get(oid);
		return config != null && config.digestAIConfig != null && config.cipherAIConfig != null;		
	}
	
	/**
	 * Split digest algorithm from (composed) signature algorithm.
	 * @throws NoSuchAlgorithmException
	 */
	public DigestAlgorithmIdentifier getDigestAlgorithm(String oid) throws NoSuchAlgorithmException {
		try {
			// An unknown OID, a missing digest reference or a non-digest target throws here and is
			// reported as NoSuchAlgorithmException.
			return (DigestAlgorithmIdentifier) createAlgorithmForOID(oid2config.get(oid).digestAIConfig.oid, null);
		} catch (Exception e) {
			throw new NoSuchAlgorithmException("DigestAlgorithmIdentifier of composed AlgorithIdentifier with OID '"+oid+"' unknown");
		}
	}
	
	/**
	 * Split cipher algorithm from (composed) signature algorithm.
	 * @throws NoSuchAlgorithmException
	 */
	public CipherAlgorithmIdentifier getCipherAlgorithm(String oid, ANY parameter) throws NoSuchAlgorithmException {
		try {
			// The caller's parameter goes to the cipher identifier. Failures are mapped to
			// NoSuchAlgorithmException as in getDigestAlgorithm.
			return (CipherAlgorithmIdentifier) createAlgorithmForOID(oid2config.get(oid).cipherAIConfig.oid, parameter);
		} catch (Exception e) {
			throw new NoSuchAlgorithmException("CipherAlgorithmIdentifier of composed AlgorithIdentifier with OID '"+oid+"' unknown");
		}
	}
	
	/**
	 * Retrieve unique algorithm name, e.g. "RSASSA-PSS".
	 * @throws NoSuchAlgorithmException
	 */
	public String getAlgorithmName(AlgorithmIdentifier ai)  throws NoSuchAlgorithmException {
		// A linear scan over all entries, matching by exact OID string.
		for (AIConfig c : oid2config.values()) {
			if (c.oid.equals(ai.getOID().getOID()))
				return c.name;
		}
		throw new NoSuchAlgorithmException("AlgorithmIdentifier for OID '"+ai.getOID().getOID()+"' unknown");
	}
}
