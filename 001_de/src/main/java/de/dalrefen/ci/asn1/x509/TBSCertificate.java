/*
 * Parses the to-be-signed body of an X.509 certificate from a SEQUENCE in a fixed order: an
 * optional [0] version, the serial number, the signature algorithm, the issuer, the validity, the
 * subject and the public key info. After those come any [1] issuer unique ID, [2] subject unique
 * ID and [3] extensions until the end offset. A missing version defaults to 0, and absent optional
 * parts stay null. dump prints every part in that same order, and the getters expose each field.
 */
package de.dalrefen.ci.asn1.x509;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.AlgorithmIdentifier;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.Dumpable;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.SignatureAlgorithmIdentifier;

import java.io.IOException;

public class TBSCertificate extends ANY implements Dumpable
{
   Version version;
   CertificateSerialNumber serialNumber;
   AlgorithmIdentifier signature;
   Name issuer;
   Validity validity;
   Name subject;
   SubjectPublicKeyInfo subjectPublicKeyInfo;
   UniqueIdentifier issuerUniqueID;
   UniqueIdentifier subjectUniqueID;
   Extensions extensions;

   public TBSCertificate(final Run _run) throws ParseException {
      super(_run, false);
      byte tag = _run.next();
      if (tag != ASN1.SEQUENCE) {
         throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index " + _run.pos(), _run.pos());
      }
      int end = _run.readLength();
      end += _run.pos();
      setEnd(end);
      // The tag is peeked, not consumed. Only a [0] wrapper is stepped over (tag and length)
      // before Version parses the inner value.
      tag = _run.get();
      if (ASN1.Factory.isTagged(tag) && (tag & 0x0F) == 0) {
         _run.next();
         _run.readLength();
         version = new Version(_run);
      } else {
         // With no [0] tag present, the version is set to the value 0.
         version = new Version((byte) 0);
      }
      serialNumber = new CertificateSerialNumber(_run);
      signature = new SignatureAlgorithmIdentifier(_run);
      issuer = new Name(_run, true);
      validity = new Validity(_run);
      subject = new Name(_run, true);
      subjectPublicKeyInfo = new SubjectPublicKeyInfo(_run);
      // Optional parts are taken until the end offset, matched on the low four bits of a context
      // tag. Their order is not enforced, a repeated tag overwrites the earlier value, and any
      // other tag throws.
      while (_run.pos() < end) {
         tag = _run.get();
         if (ASN1.Factory.isTagged(tag) && (tag & 0x0F) == 1) {
            // The unique IDs are passed true, so UniqueIdentifier reads the tag itself, whereas
            // the [3] wrapper below is consumed here before Extensions parses its content.
            issuerUniqueID = new UniqueIdentifier(_run, true);
         } else if (ASN1.Factory.isTagged(tag) && (tag & 0x0F) == 2) {
            subjectUniqueID = new UniqueIdentifier(_run, true);
         } else if (ASN1.Factory.isTagged(tag) && (tag & 0x0F) == 3) {
            _run.next();
            _run.readLength();
            extensions = new Extensions(_run);
         } else {
            throw new ParseException(this, "tag " + ASN1.Factory.toString(tag) + " is unexpected at index " + _run.pos(), _run.pos());
         }
      }
   }

   public void dump(DumpWriter w) throws IOException {
      ANY.writeClassName(this, w);
      w.write(' ');
      w.write('{');
      w.indent();
      w.newLine();
      w.write(version.toString());
      w.newLine();
      w.write(serialNumber.toString());
      w.newLine();
      signature.dump(w);
      w.newLine();
      issuer.dump(w);
      w.newLine();
      validity.dump(w);
      w.newLine();
      subject.dump(w);
      w.newLine();
      subjectPublicKeyInfo.dump(w);
      w.newLine();
      if (issuerUniqueID != null) {
         w.write(issuerUniqueID.toString());
         w.newLine();
      }
      if (subjectUniqueID != null) {
         w.write(subjectUniqueID.toString());
         w.newLine();
      }
      if (extensions != null) {
         // No newline follows the extensions, because the newline before the closing brace comes
         // after outdent.
         extensions.dump(w);
      }
      w.outdent();
      w.newLine();
      w.write('}');
   }

   public Extensions getExtensions() {
      return extensions;
   }

   public Name getIssuer() {
      return issuer;
   }

   public UniqueIdentifier getIssuerUniqueID() {
      return issuerUniqueID;
   }

   public CertificateSerialNumber getSerialNumber() {
      return serialNumber;
   }

   /**
    * The cast holds for parsed instances because the constructor assigns a
    * SignatureAlgorithmIdentifier.
    */
   public SignatureAlgorithmIdentifier getSignature() {
      return (SignatureAlgorithmIdentifier) signature;
   }

   public Name getSubject() {
      return subject;
   }

   public SubjectPublicKeyInfo getSubjectPublicKeyInfo() {
      return subjectPublicKeyInfo; 
   }

   public UniqueIdentifier getSubjectUniqueID() {
      return subjectUniqueID;
   }

   public Validity getValidity() {
      return validity;
   }

   public Version getVersion() {
      return version;
   }
}
