/*
 * Collects dotted-decimal object identifier strings used across the ASN.1 classes. It also
 * declares two accessors that implementing types expose: one returns the parsed OBJECTIDENTIFIER
 * and the other its dotted string form.
 */
package de.dalrefen.ci.asn1;

public interface OID {

	public static final String LiabilityLimitationFlag = "0.2.262.1.10.12.0";
	/**
	 * Same arc as LiabilityLimitationFlag but without the trailing .0 component, kept as a
	 * separate constant.
	 */
	public static final String LiabilityLimitationFlag2 = "0.2.262.1.10.12";
	
	public static final String ValidityModel = "1.3.6.1.4.1.8301.3.5";

	/**
	 * The PKIX constants in this group all lie under the 1.3.6.1.5.5.7 arc.
	 */
	public static final String AuthorityInfoAccess = "1.3.6.1.5.5.7.1.1";
	public static final String QCStatements = "1.3.6.1.5.5.7.1.3";
	public static final String OCSPNoCheck = "1.3.6.1.5.5.7.48.1.5";
	
	/**
	 * These constants share the 1.3.36.8.3 arc and differ only in their last component.
	 */
	public static final String CertGenerationDate = "1.3.36.8.3.1";
	public static final String Procuration = "1.3.36.8.3.2";
	public static final String Admission = "1.3.36.8.3.3";
	public static final String MonetaryLimit = "1.3.36.8.3.4";
	public static final String DeclarationOfMajority = "1.3.36.8.3.5";
	public static final String ICCSN = "1.3.36.8.3.6";         // Integrated Circuit Card Serial Number
	public static final String Restriction = "1.3.36.8.3.8";
	public static final String CertHash = "1.3.36.8.3.13";
	public static final String AdditionalInformation = "1.3.36.8.3.15";
	
	// X.509v3 extensions
    public static final String SubjectDirectoryAttributes = "2.5.29.9";
    public static final String SubjectKeyIdentifier = "2.5.29.14";
    public static final String KeyUsage = "2.5.29.15";
    public static final String SubjectAltNames = "2.5.29.17";
    public static final String IssuerAltNames = "2.5.29.18";
    public static final String BasicConstraints = "2.5.29.19";
    public static final String CRLNumber = "2.5.29.20";
    public static final String CRLReason = "2.5.29.21";
    public static final String IssuingDistributionPoint = "2.5.29.28";
    public static final String CertificateIssuer = "2.5.29.29";
    public static final String NameConstraints = "2.5.29.30";
    public static final String CRLDistributionPoints = "2.5.29.31";
    public static final String CertificatePolicies = "2.5.29.32";
    public static final String PolicyMappings = "2.5.29.33";
    public static final String AuthorityKeyIdentifier = "2.5.29.35";
    public static final String PolicyConstraints = "2.5.29.36";
    public static final String ExtendedKeyUsage = "2.5.29.37";

    /**
     * Lies outside the 2.5.29 arc of the extension constants before it.
     */
    public static final String NetscapeCertificateType = "2.16.840.1.113730.1.1";
	
    /**
     * Implementations return the identifier as an object here; getOID gives the dotted string that
     * can be compared with the constants above.
     */
    OBJECTIDENTIFIER getObjectID();
    
    String getOID();
    
}
