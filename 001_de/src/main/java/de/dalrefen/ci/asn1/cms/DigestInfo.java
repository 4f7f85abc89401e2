/*
 * Models a DigestInfo that pairs a digest algorithm identifier with the digest octets, and can
 * encode it back to bytes. It can be built by parsing a run, from ready parts, or from an
 * algorithm name plus a hash. encode writes the SEQUENCE tag, the summed length of both parts,
 * then each part.
 */
package de.dalrefen.ci.asn1.cms;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.DigestAlgorithmIdentifier;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.INTEGER;
import de.dalrefen.ci.asn1.OCTETSTRING;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.SignatureAlgorithmIdentifier;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.NoSuchAlgorithmException;

/**
 *   DigestInfo ::= SEQUENCE {
 *     digestAlgorithm AlgorithmIdentifier,
 *     digest Digest }
 *
 *   Digest ::= OCTET STRING
 *
 */
public class DigestInfo extends ANY {

  DigestAlgorithmIdentifier algorithmIdentifier;
  OCTETSTRING digest;

  public DigestInfo(Run _run) throws ParseException {
    this(_run, false);
  }

  public DigestInfo(Run _run, boolean implizit) throws ParseException {
    super(_run, implizit);


    // Looks at the tag with get and masks it to an unsigned value before comparing. next consumes
    // it only after the check passes.
    int tag = _run.get() & 0xFF;
    if (tag != ASN1.SEQUENCE) {
      throw new ParseException("", ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index " + _run.pos(), _run.pos());
    }
    _run.next();
    int tbsEnd = _run.readLength();
    tbsEnd += _run.pos();

    algorithmIdentifier = new DigestAlgorithmIdentifier(_run);
    // The implizit flag goes to the OCTET STRING parser. The outer tag check above is applied
    // either way.
    digest = new OCTETSTRING(_run, implizit);
  }

  public DigestInfo(DigestAlgorithmIdentifier _algorithmIdentifier, OCTETSTRING _digest) {
    algorithmIdentifier = _algorithmIdentifier;
    digest = _digest;
  }

  public DigestInfo(String name, byte[] _hash) throws ParseException, NoSuchAlgorithmException {
    // The name is resolved as a signature algorithm and only its digest algorithm is kept. The raw
    // hash bytes become the OCTET STRING.
    this(SignatureAlgorithmIdentifier.Factory.forName(name).getDigestAlgorithm(), OCTETSTRING.from(_hash));
  }

  public DigestAlgorithmIdentifier getDigestAlgorithmIdentifier() {
    return algorithmIdentifier;
  }

  public OCTETSTRING getDigest() {
    return digest;
  }

  public void dump(DumpWriter w) throws IOException {
    writeClassName(this, w);
    w.write(' ');
    w.write('{');
    w.indent();
    w.newLine();
    algorithmIdentifier.dump(w);
    w.write(digest.toString());
    w.outdent();
    w.newLine();
    w.write('}');
  }

  @Override
  public void encode(OutputStream os) throws IOException {
    os.write(ASN1.SEQUENCE);
    // The content length is the sum of both parts' getLength. The header matches the output only
    // if getLength counts the same bytes that each part's encode writes.
    int l = algorithmIdentifier.getLength();
    l += digest.getLength();
    INTEGER.writeLength(os, l);
    algorithmIdentifier.encode(os);
    digest.encode(os);
  }

  /**
   * Convenience form that gathers the encoding in memory and returns it as a byte array.
   */
  public byte[] encode() throws IOException {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    encode(os);
    return os.toByteArray();
  }
}
