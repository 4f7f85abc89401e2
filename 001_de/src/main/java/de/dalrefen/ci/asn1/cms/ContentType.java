/*
 * Represents a CMS content type as an object identifier and holds well-known content-type OIDs as
 * shared constants. nameFor compares an OID with each constant in turn and returns that constant's
 * field name. toString wraps getOID in ContentType[...].
 */
package de.dalrefen.ci.asn1.cms;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.OBJECTIDENTIFIER;
import de.dalrefen.ci.asn1.ParseException;

public class ContentType extends OBJECTIDENTIFIER {

  /**
   * Each constant is built once, when the class loads, from its dotted string. nameFor compares
   * against these constants with equals.
   */
  public static final OBJECTIDENTIFIER id_ct_TSTInfo = OBJECTIDENTIFIER.valueOf("1.2.840.113549.1.9.16.1.4");

  public static final OBJECTIDENTIFIER id_pkcs7_data = OBJECTIDENTIFIER.valueOf("1.2.840.113549.1.7.1");

  public static final OBJECTIDENTIFIER id_pkcs7_signed_data = OBJECTIDENTIFIER.valueOf("1.2.840.113549.1.7.2");

  public static final OBJECTIDENTIFIER id_pkcs7_enveloped_data = OBJECTIDENTIFIER.valueOf("1.2.840.113549.1.7.3");

  public static final OBJECTIDENTIFIER id_pkcs7_enveloped_signed_data = OBJECTIDENTIFIER.valueOf("1.2.840.113549.1.7.4");

  public static final OBJECTIDENTIFIER id_pkcs7_digested_data = OBJECTIDENTIFIER.valueOf("1.2.840.113549.1.7.5");

  public static final OBJECTIDENTIFIER id_pkcs7_encrypted_data = OBJECTIDENTIFIER.valueOf("1.2.840.113549.1.7.6");

  public static final OBJECTIDENTIFIER id_aa_timeStampToken = OBJECTIDENTIFIER.valueOf("1.2.840.113549.1.9.16.2.14");

  public ContentType(Run _run) throws ParseException {
    super(_run);
  }

  @Override
  public String toString() {
    return "ContentType[" + getOID() + "]";
  }

  /**
   * Returns the field name of the first constant that is equal, or "unknown". A new constant is
   * named only if it is also added to this chain.
   */
  public static String nameFor(OBJECTIDENTIFIER _oid) {
    if (id_ct_TSTInfo.equals(_oid)) {
      return "id_ct_TSTInfo";
    }
    if (id_pkcs7_data.equals(_oid)) {
      return "id_pkcs7_data";
    }
    if (id_pkcs7_signed_data.equals(_oid)) {
      return "id_pkcs7_signed_data";
    }
    if (id_pkcs7_enveloped_data.equals(_oid)) {
      return "id_pkcs7_enveloped_data";
    }
    if (id_pkcs7_enveloped_signed_data.equals(_oid)) {
      return "id_pkcs7_enveloped_signed_data";
    }
    if (id_pkcs7_digested_data.equals(_oid)) {
      return "id_pkcs7_digested_data";
    }
    if (id_pkcs7_encrypted_data.equals(_oid)) {
      return "id_pkcs7_encrypted_data";
    }
    if (id_aa_timeStampToken.equals(_oid)) {
      return "id_aa_timeStampToken";
    }
    return "unknown";
  }
}
