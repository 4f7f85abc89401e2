package de.dalrefen.ci.asn1.cms;

import de.dalrefen.ci.LengthOutputStream;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.AlgorithmIdentifier;
import de.dalrefen.ci.asn1.DigestAlgorithmIdentifier;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.Dumpable;
import de.dalrefen.ci.asn1.OBJECTIDENTIFIER;
import de.dalrefen.ci.asn1.OCTETSTRING;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.SignatureAlgorithmIdentifier;
import de.dalrefen.ci.asn1.Time;
import de.dalrefen.ci.asn1.tsp.ESSCertID;
import de.dalrefen.ci.asn1.tsp.TSTInfo;
import de.dalrefen.ci.asn1.x509.Certificate;
import de.dalrefen.ci.asn1.x509.KeyPurposeId;
import de.dalrefen.ci.asn1.x509.ext.ExtendedKeyUsageExtension;

import java.io.IOException;
import java.security.DigestOutputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.util.Date;
import java.util.List;

/**
  * <pre>
  * SignerInfo ::= SEQUENCE {
  *      version CMSVersion,
  *      sid SignerIdentifier,
  *      digestAlgorithm DigestAlgorithmIdentifier,
  *      signedAttrs [0] IMPLICIT SignedAttributes OPTIONAL,
  *      signatureAlgorithm SignatureAlgorithmIdentifier,
  *      signature SignatureValue,
  *      unsignedAttrs [1] IMPLICIT UnsignedAttributes OPTIONAL
  * }
  *
  * </pre>
  */
 public class SignerInfo
     extends ANY
     implements Dumpable
 {
     CMSVersion version;
     SignerIdentifier sid;
     DigestAlgorithmIdentifier digestAlgorithm;

     SignedAttributes signedAttrs;

     SignatureAlgorithmIdentifier digestEncryptionAlgorithm;

     SignatureValue signature;

     UnsignedAttributes unsignedAttrs;

     /**
      * Parses the SignerInfo SEQUENCE in field order. signedAttrs and unsignedAttrs stay null when
      * absent.
      */
     public SignerInfo(Run run) throws ParseException
     {
         super(run, false);

         byte tag = run.next();

         // SignerInfo ::= SEQUENCE {
         if (tag != ASN1.SEQUENCE)
         {
             throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index " + run.pos(), run.pos());
         }

         // Turned into an absolute position so that the unsignedAttrs check can compare it against
         // run.pos().
         int end = run.readLength();

         end += run.pos();

         setEnd(end);

         // version CMSVersion,
         version = new CMSVersion(run);

         // sid SignerIdentifier,
         sid = SignerIdentifier.Factory.generate(run);

         // digestAlgorithm DigestAlgorithmIdentifier,
         digestAlgorithm = new DigestAlgorithmIdentifier(run);

         // signedAttrs [0] IMPLICIT SignedAttributes OPTIONAL,

         tag = run.get();
         // A tagged octet whose low four bits are zero is taken as signedAttrs [0]. Otherwise the
         // peeked octet is left for the signature algorithm.
         if (ASN1.Factory.isTagged(tag) && (tag & 0x0F) == 0)
         {
             signedAttrs = new SignedAttributes(run, true);
         }

         // DigestEncryptionAlgorithmIdentifier,
         digestEncryptionAlgorithm = new SignatureAlgorithmIdentifier(run);

         // signature SignatureValue,
         signature = new SignatureValue(run);

         // unsignedAttrs [1] IMPLICIT UnsignedAttributes OPTIONAL

         if (run.pos() < end)
         {
             tag = run.get();

             if (ASN1.Factory.isTagged(tag) && (tag & 0x0F) == 1)
             {
                 unsignedAttrs = new UnsignedAttributes(run, true);
             }
         }
     }

     /**
      * the version describing the profile this signer was created with
      *
      * @return see {@link #version}
      */
     public CMSVersion getVersion()
     {
         return version;
     }


     /**
      * the signed attribute value, if present, or null.
      */
     public ANY getSignedAttributeValue(OBJECTIDENTIFIER oid)
     {
         return signedAttrs == null ? null : signedAttrs.getValue(oid);
     }

     /**
      * the unsigned attribute value, if present, or null.
      */
     public ANY getUnsignedAttributeValue(OBJECTIDENTIFIER oid)
     {
         return unsignedAttrs == null ? null : unsignedAttrs.getValue(oid);
     }


     /**
      * an identifier describing the end-entity certificate of this signer (e.g. serial number and issuer name)
      * and it's public key.
      *
      * @return the signerIdentifier
      */
     public SignerIdentifier getSignerIdentifier()
     {
         return sid;
     }

     /**
      * returns the signed attributes if present or null.
      *
      * @return the {@link #signedAttrs}
      */
     public SignedAttributes getSignedAttributes()
     {
         return signedAttrs;
     }

     /**
      * returns the unsigned attributes or null
      *
      * @return {@link #unsignedAttrs}
      */
     public UnsignedAttributes getUnsignedAttributes()
     {
         return unsignedAttrs;
     }

     public SignerIdentifier getSid()
     {
         return sid;
     }

     public DigestAlgorithmIdentifier getDigestAlgorithm()
     {
         return digestAlgorithm;
     }

     public AlgorithmIdentifier getDigestEncryptionAlgorithm()
     {
         return digestEncryptionAlgorithm;
     }


     /**
      * creates a new algorithm identifier based on the current digest and digest encryption algorithm.
      *
      * @return the new signatureAlgorithmIdentifier
      * @throws NoSuchAlgorithmException
      *             if the algorithm combination is not supported.
      */
     public SignatureAlgorithmIdentifier getSignatureAlgorithm() throws NoSuchAlgorithmException
     {
         // The digest part always comes from this SignerInfo's digestAlgorithm field, not from the
         // signature algorithm identifier.
         OBJECTIDENTIFIER digestOID = getDigestAlgorithm().getOID();

         /*
          * if the signature algorithm carries a separate cipher algorithm, only the cipher part
          * is combined with the digest algorithm.
          */
         OBJECTIDENTIFIER cipherOID = digestEncryptionAlgorithm.getOID();
         if( digestEncryptionAlgorithm.getCipherAlgorithm() != null ){
             cipherOID = digestEncryptionAlgorithm.getCipherAlgorithm().getOID();
         }



         return SignatureAlgorithmIdentifier.Factory.forOIDs(digestOID, cipherOID );
     }

     public SignatureValue getSignature()
     {
         return signature;
     }

     /**
      * Returns -1 if the signing time lies before the certificate's notBefore, 1 if it lies after
      * notAfter, and 0 otherwise. It also returns 0 when there are no signed attributes or no
      * signingTime. The bounds are inclusive, so a signing time equal to notAfter gives 0.
      */
     public int verify(Certificate cert)
     {
         // check validity time
         if (signedAttrs != null)
         {
             // check signing time
             // - must be within the certificates time boundaries
             Time t = (Time) signedAttrs.getValue(SignedAttribute.signingTime);
             if (t != null)
             {
                 Date date = t.getDate();
                 if (date.before(cert.getNotBefore()))
                 {
                     return -1;
                 }
                 if (date.after(cert.getNotAfter()))
                 {
                     return 1;
                 }
             }
         }
         return 0;
     }


     /**
      * Checks a time-stamp token signer in this order: the certificate against the ESSCertID, a
      * critical extended key usage of time stamping only, genTime inside the validity period, then
      * the signature. Any failed check throws; if all pass, the method returns normally. The
      * content must hold a TSTInfo, otherwise the cast below fails.
      */
     public void validate(Certificate cert, final ESSCertID _certID, EncapsulatedContentInfo content, final String sigProvider) throws ParseException,
     GeneralSecurityException, IOException{

         DigestAlgorithmIdentifier digestAlgorithmIdentifier = _certID.getDigestAlgorithmIdentifier();
         // Without a digest algorithm in the certID, SHA-256 is used for the certificate
         // fingerprint.
         if( digestAlgorithmIdentifier == null ){
             digestAlgorithmIdentifier = DigestAlgorithmIdentifier.SHA256;
         }
         // The certHash must equal the certificate fingerprint under that digest algorithm, byte
         // for byte.
         if( !MessageDigest.isEqual(  _certID.getCertHash().getOctets(), cert.getFingerprint(digestAlgorithmIdentifier.getOID().getOID())) ){
             throw new GeneralSecurityException( "certificate hash does not match certID hash." );
         }

         // Issuer and serial are optional in the certID and are compared only when present.
         if( _certID.getIssuerSerial() != null ){
             if( !_certID.getIssuerSerial().getSerialNumber().getValue().equals( cert.getSerialNumber().getValue() ) ){
                 throw new GeneralSecurityException( "certificate serial number does not match certID for signature." );
             }
             if( !_certID.getIssuerSerial().getName().matches( cert.getIssuer() ) ){
                 throw new GeneralSecurityException( "certificate name does not match certID for signature. " );
             }
         }


         // The entry is cast to ExtendedKeyUsageExtension. A certificate without extensions is
         // rejected the same way as one without this extension.
         ExtendedKeyUsageExtension ext =(ExtendedKeyUsageExtension) (cert.getExtensions()==null ? null: cert.getExtensions().get("2.5.29.37"));

         if( ext == null || !ext.isCritical() ){
             throw new GeneralSecurityException( "Certificate must have an ExtendedKeyUsage extension marked as critical.");
         }

         List<KeyPurposeId> keyPurposeIDs = ext.getKeyPurposeIDs();
         // Exactly one key purpose is allowed, so time stamping combined with any other purpose is
         // rejected.
         if( keyPurposeIDs.size() != 1 || !keyPurposeIDs.get(0).equals( KeyPurposeId.id_kp_timeStamping ) ){
             throw new GeneralSecurityException( "ExtendedKeyUsage not solely time stamping." );
         }

         // Extended Key Usage time stamping is in critical extension.

         // check that genTime is after signer certificates notBefore/notAfter
         Date date = ((TSTInfo)content.getContent()).getGenTime().getDate();
         // Before and after are strict, so a genTime equal to notBefore or notAfter is accepted.
         if (date.before(cert.getNotBefore()))
         {
             throw new GeneralSecurityException( "The token was generated before the certificate was valid");
         }
         if (date.after(cert.getNotAfter()))
         {
             throw new GeneralSecurityException( "The token was generated after the certificate was valid");
         }

         // check that this.signature was created by cert

         if( !verify(cert.getTBSCertificate().getSubjectPublicKeyInfo().getPublicKey(), content, sigProvider) ){
             throw new GeneralSecurityException( "signature not created by certificate.");
         }

     }

     /**
      * Like the int-returning verify, except that an out-of-range signing time throws
      * CertificateNotYetValidException or CertificateExpiredException. The signature is then
      * checked with the certificate's public key.
      */
     public boolean verify(Certificate cert, EncapsulatedContentInfo content, String signatureProvider) throws ParseException,
         GeneralSecurityException, IOException
     {
         // check validity time
         if (signedAttrs != null)
         {
             // check signing time
             // - must be within the certificates time boundaries
             Time t = (Time) signedAttrs.getValue(SignedAttribute.signingTime);
             if (t != null)
             {
                 Date date = t.getDate();
                 if (date.before(cert.getNotBefore()))
                 {
                     throw new CertificateNotYetValidException();
                 }
                 if (date.after(cert.getNotAfter()))
                 {
                     throw new CertificateExpiredException();
                 }
             }
         }
         PublicKey key = cert.getTBSCertificate().getSubjectPublicKeyInfo().getPublicKey();
         return verify(key, content, signatureProvider);
     }

     /**
      * Verifies, if the signature matches the content. The content can be either an internal part of the signature,
      * excluding all top-level SignerInfo elements, or a linked external file.
      *
      * @param key
      *            the key to verify the signature against
      * @param content
      *            the enclosing {@link EncapsulatedContentInfo}. The link might be pointing to a detached content.
      *            Or it might contain internal content, then the linked file is null.
      * @return true if verification successful, false otherwise.
      * @throws ParseException
      *             If the data structure of signerInfo or content is not resolveable
      * @throws GeneralSecurityException
      *             if a signature operation fails or the algorithms are not supported.
      * @throws IOException
      *             if one of the streams cannot be operated
      */
     public boolean verify(PublicKey key, EncapsulatedContentInfo content, String signatureProvider) throws ParseException,
         GeneralSecurityException, IOException,NoSignedContentFoundException
     {

         // A null provider uses the default provider lookup. initVerify must come before any
         // update.
         String algorithmName = getSignatureAlgorithm().getAlgorithmName();
         Signature sig = signatureProvider == null ? Signature.getInstance(algorithmName) : Signature.getInstance(algorithmName, signatureProvider);
         sig.initVerify(key);
         // With signed attributes, the signature covers the encoded attributes, and the content is
         // bound only through the messageDigest attribute. Hash and contentType are both checked
         // before the signature, so a mismatch throws instead of returning false.
         if (signedAttrs != null)
         {
             // check that hash is present and equal for the content
             OCTETSTRING dig = (OCTETSTRING) signedAttrs.getValue(SignedAttribute.messageDigest);
             if (dig == null)
                 throw new SignatureException("no hash for content found in signed attributes");

             byte[] hash;
             byte[] hash2;
             if (content.getContentType().equals(ContentType.id_ct_TSTInfo))
             {
                 /*
                  * As a special case TSTInfo signatures have two different kinds of hashes.
                  * First, the hash the TSTInfos messageInprint is made from. This one is called imprint hash here.
                  * Second, the actual content is hashed with the digestAlgorithmOID in SignerInfo.
                  * These values are equal if the content is enveloped, but if the content is linked, they might differ.
                  *
                  * If we have a linked content, then we need to test if the content is the same as denoted in the message imprint.
                  *
                  * 1) get imprint hash from TSTInfo
                  * 2) if linked, then create content hash of digestAlgorithmOID and compare
                  * 3) else take the digestAlgorithmOID hash we already have.
                  */
                 hash2 = ((TSTInfo) content.getContent()).getMessageImprint().getHashedMessage().getOctets();

                 if( content.getLinkedContent() != null ){
                     final MessageDigest md = signatureProvider == null ? MessageDigest.getInstance(digestAlgorithm.getAlgorithmName()) :  MessageDigest.getInstance(digestAlgorithm.getAlgorithmName(), signatureProvider);
                     // The length stream serves only as a sink. The digest is updated as the
                     // content is written through it.
                     final DigestOutputStream os = new DigestOutputStream(new LengthOutputStream(), md);
                     content.writeContentOctets(os);
                     hash = md.digest();
                     if( !MessageDigest.isEqual(hash, hash2)){
                         throw new SignatureException("hash of content file differs from message imprint");
                     }
                 }

                 // After the imprint check, the hash compared with messageDigest comes from
                 // getDigest for both linked and enveloped content.
                 hash = content.getDigest(digestAlgorithm.getAlgorithmName(), signatureProvider);
             }
             else
             {
                 if( content.getLinkedContent() != null ){
                     /* content is linked, build a new hash from the linked file */
                     final MessageDigest md = signatureProvider == null ? MessageDigest.getInstance(digestAlgorithm.getAlgorithmName()) :  MessageDigest.getInstance(digestAlgorithm.getAlgorithmName(), signatureProvider);
                     final DigestOutputStream os = new DigestOutputStream(new LengthOutputStream(), md);
                     content.writeContentOctets(os);
                     hash = md.digest();
                 }
                 else
                 {
                     hash = content.getDigest(digestAlgorithm.getAlgorithmName(), signatureProvider);
                 }
             }

             // NoSignedContentFoundException extends SignatureException, so callers catching
             // SignatureException also get this case.
             if( hash == null ){
                 throw new NoSignedContentFoundException();
             }
             hash2 = dig.getOctets();
             if (!MessageDigest.isEqual(hash, hash2))
                 throw new SignatureException("content hash found in signed attributes different");

             // check contentType
             OBJECTIDENTIFIER type = (OBJECTIDENTIFIER) signedAttrs.getValue(SignedAttribute.contentType);
             if (type == null)
                 throw new SignatureException("no content type id found in signed attributes");

             // The contentType attribute must equal the type of the encapsulated content.
             if (!type.equals(content.getContentType()))
                 throw new SignatureException("contentType in signed attributes different");

            byte[] bytes = signedAttrs.asByteArray();
            // the signature is computed over the attributes with the UNIVERSAL, CONSTRUCTED SET tag (tag value 17),
            // so an implicit context specific tag is replaced by it
            if( bytes.length > 0 && signedAttrs.isImplicit() ){
                // Only the identifier octet is replaced. The length and content octets are
                // untouched, so the array size stays the same.
                bytes[0] = ASN1.SET;
            }
             sig.update( bytes );
         }
         else
         {
             /* no signed attributes found.
              * Just digest the content, either linked or enveloped to verify. */
             if( content.getLinkedContent() != null ){
                 /* content is linked, build a new hash from the linked file */
                 content.writeContentOctets(sig);
             }
             else
             {
                 /* content is enveloped */
                 content.writeContent(sig);
             }
         }
         byte[] octets = signature.getOctets();

         // Returns false when the signature does not match. Hash and type mismatches above throw
         // instead.
         boolean result = sig.verify(octets);

         return result;
     }


     @Override
     public void dump(DumpWriter w) throws IOException
     {
         writeClassName(this, w);
         w.write(' ');

         w.write('{');
         w.indent();

         w.newLine();
         w.write(version.toString());
         w.newLine();
         sid.dump(w);
         w.newLine();
         digestAlgorithm.dump(w);
         if (signedAttrs != null)
         {
             w.newLine();
             signedAttrs.dump(w);
         }

         w.newLine();
         digestEncryptionAlgorithm.dump(w);
         w.newLine();
         signature.dump(w);
         if (unsignedAttrs != null)
         {
             w.newLine();
             unsignedAttrs.dump(w);
         }

         w.outdent();
         w.newLine();
         w.write('}');
     }

     @Override
     public String toString()
     {
         StringBuilder sb = new StringBuilder("SignerInfo[");

         sb.append(this.digestAlgorithm.getAlgorithmName());
         sb.append(',');
         sb.append(' ');
         sb.append(this.digestEncryptionAlgorithm.getAlgorithmName());

         // The signing time is appended only when the attribute is present.
         if (signedAttrs != null && signedAttrs.getValue(SignedAttribute.signingTime)!=null)
         {
             sb.append(',');
             sb.append(' ');
             Time time = (Time) signedAttrs.getValue(SignedAttribute.signingTime);
             sb.append( time );
         }
         sb.append(']');

         return sb.toString();

     }

     /**
      * indicator that this signerInfo has no signature over content
      */
     public static class NoSignedContentFoundException extends SignatureException
     {
         private static final long serialVersionUID = -7111947805216230250L;

         public NoSignedContentFoundException()
         {
             super("no verifiable content present");
         }
     }
 }
