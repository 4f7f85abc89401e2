/*
 * Describes one signed attribute. forOID picks a value parser for each known attribute type
 * identifier, nameFor gives readable labels, and dump prints the type with its values. Types it
 * does not know are handed back to the parent Attribute.
 */
package de.dalrefen.ci.asn1.cms;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.AbstractString;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.Dumpable;
import de.dalrefen.ci.asn1.OBJECTIDENTIFIER;
import de.dalrefen.ci.asn1.OCTETSTRING;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.Time;
import de.dalrefen.ci.asn1.tsp.SignatureTimeStampToken;
import de.dalrefen.ci.asn1.tsp.SigningCertificate;
import de.dalrefen.ci.asn1.x509.Attribute;
import de.dalrefen.ci.asn1.x509.AttributeCertificate;

import java.io.IOException;
import java.util.Iterator;

public class SignedAttribute extends Attribute {
	
	public static final OBJECTIDENTIFIER contentType		= OBJECTIDENTIFIER.valueOf("1.2.840.113549.1.9.3");
	public static final OBJECTIDENTIFIER messageDigest		= OBJECTIDENTIFIER.valueOf("1.2.840.113549.1.9.4");
	public static final OBJECTIDENTIFIER signingTime		= OBJECTIDENTIFIER.valueOf("1.2.840.113549.1.9.5");
	public static final OBJECTIDENTIFIER counterSignature	= OBJECTIDENTIFIER.valueOf("1.2.840.113549.1.9.6");
	 
	public static final OBJECTIDENTIFIER signingCertificate		= OBJECTIDENTIFIER.valueOf("1.2.840.113549.1.9.16.2.12");
	public static final OBJECTIDENTIFIER SIGNATURE_POLICY_IDENTIFIER  = OBJECTIDENTIFIER.valueOf("1.2.840.113549.1.9.16.2.15");
	public static final OBJECTIDENTIFIER COMMITMENT_TYPE  = OBJECTIDENTIFIER.valueOf("1.2.840.113549.1.9.16.2.16");
	public static final OBJECTIDENTIFIER SIGNER_LOCATION = OBJECTIDENTIFIER.valueOf("1.2.840.113549.1.9.16.2.17");
    public static final OBJECTIDENTIFIER SIGNER_ATTRIBUTES = OBJECTIDENTIFIER.valueOf("1.2.840.113549.1.9.16.2.18");
    public static final OBJECTIDENTIFIER CONTENT_TIME_STAMP = OBJECTIDENTIFIER.valueOf("1.2.840.113549.1.9.16.2.20");
	public static final OBJECTIDENTIFIER SIGNING_CERTIFICATE_V2 = OBJECTIDENTIFIER.valueOf("1.2.840.113549.1.9.16.2.47");
	
	public static final OBJECTIDENTIFIER friendlyName = OBJECTIDENTIFIER.valueOf("1.2.840.113549.1.9.20");
	
	public static final OBJECTIDENTIFIER attributeCertificate = OBJECTIDENTIFIER.valueOf("2.5.4.58");
	
	public SignedAttribute(Run _run) throws ParseException {
		super(_run);
	}
	
	/**
	 * Maps each known type to its value parser. messageDigest values are octet strings,
	 * signingTime goes through the Time factory, and counterSignature is parsed as SignedData.
	 * Signing certificate V1 and V2 share one class with a version flag, and the policy identifier
	 * uses its own factory. Unmatched types fall back to the parent's forOID.
	 */
	@Override
	public ANY forOID(OBJECTIDENTIFIER type, Run run) throws ParseException {
		if (contentType.equals(type)) {
			return new OBJECTIDENTIFIER(run);
		} else if (messageDigest.equals(type)) {
			return new OCTETSTRING(run);
		} else if (signingTime.equals(type)) {
			return (ANY)Time.Factory.generate(run);
		} else if (counterSignature.equals(type)) {
			return new SignedData(run);
		} else if (signingCertificate.equals(type)) {
			return new SigningCertificate(run, SigningCertificate.Version.V1);
		} else if (SIGNING_CERTIFICATE_V2.equals(type)) {
			return new SigningCertificate(run, SigningCertificate.Version.V2);
		} else if (friendlyName.equals(type)) {
			return AbstractString.generate(run);
		} else if (attributeCertificate.equals(type)) {
			return new AttributeCertificate(run);
		} else if (CONTENT_TIME_STAMP.equals(type)) {
			return new SignatureTimeStampToken(run);
		} else if (SIGNER_ATTRIBUTES.equals(type)) {
			return new SignerAttribute(run);
		} else if (SIGNER_LOCATION.equals(type)) {
			return new SignerLocation(run);
		} else if (COMMITMENT_TYPE.equals(type)) {
			return new CommitmentTypeIndication(run);
		} else if (SIGNATURE_POLICY_IDENTIFIER.equals(type)) {
			return SignaturePolicyIdentifier.Factory.generate(run);
		}
		return super.forOID(type, run);
	}
	
	/**
	 * Gives a label for dumps. Any type without a case here gets "unknown (" followed by its
	 * dotted form from getOID and a closing parenthesis.
	 */
	public static String nameFor(OBJECTIDENTIFIER _oid) {
		if (contentType.equals(_oid)) {
			return "contentType";
		} else if (messageDigest.equals(_oid)) {
			return "messageDigest";
		} else if (signingTime.equals(_oid)) {
			return "signingTime";
		} else if (counterSignature.equals(_oid)) {
			return "counterSignature";
		} else if (signingCertificate.equals(_oid)) {
			return "signingCertificate";
		} else if (friendlyName.equals(_oid)) {
			return "friendlyName";
		} else if (attributeCertificate.equals(_oid)) {
			return "attributeCertificate";
		} else if (CONTENT_TIME_STAMP.equals(_oid)) {
			return "id-aa-ets-contentTimestamp";
		} else if (CONTENT_TIME_STAMP.equals(_oid)) {
			return "id-aa-ets-contentTimestamp";
		} else if (SIGNER_ATTRIBUTES.equals(_oid)) {
			return "id-aa-ets-signerAttr";
		} else if (SIGNER_LOCATION.equals(_oid)) {
			return "id-aa-ets-signerLocation";
		} else if (COMMITMENT_TYPE.equals(_oid)) {
			return "id-aa-ets-commitmentType";
		} else if (SIGNATURE_POLICY_IDENTIFIER.equals(_oid)) {
			return "id-aa-ets-sigPolicyId";
		} 

		return "unknown (" + _oid.getOID() + ")";
	}
	
	/**
	 * Writes the label and the OID, then each value at a double indent. OIDs are shown with their
	 * content-type name, octet strings as their value string, dumpable values through their own
	 * dump, and anything else through toString. Newlines go only between values, and both indents
	 * are undone before the closing brace.
	 */
	public void dump(DumpWriter w) throws IOException {
		ANY.writeClassName(this, w);
		w.write(' ');
		w.write('{');
		w.indent();
		w.newLine();
		w.write(nameFor(type) + " (" + type.toString() + ")");
		w.write(' ');
		w.write(':');
		w.indent();
		w.newLine();
		Iterator<ANY> iterator = values.iterator();
		while (iterator.hasNext()) {
			ANY any = iterator.next();
			if (any instanceof OBJECTIDENTIFIER) {
				// The name comes from ContentType's table, not from this class's attribute names.
				w.write(ContentType.nameFor((OBJECTIDENTIFIER)any) + " (" + any + ")");
			} else if (any instanceof OCTETSTRING) {
				w.write(any.getValueAsString());
			} else if (any instanceof Dumpable) {
				Dumpable d = (Dumpable)any;
				d.dump(w);
			} else {
				w.write(any.toString());
			}
			if (iterator.hasNext()) {
				w.newLine();
			}
		}
		w.outdent();
		w.outdent();
		w.newLine();
		w.write('}');
	}
	
}
