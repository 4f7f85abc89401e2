/*
 * Parses a certificate hash extension whose SEQUENCE holds a digest algorithm identifier followed
 * by the hash as an OCTET STRING. Both are output either as a dump or as two labelled pairs.
 */
package de.dalrefen.ci.asn1.x509.ext;

import de.dalrefen.ci.Flattable;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.AlgorithmIdentifier;
import de.dalrefen.ci.asn1.DigestAlgorithmIdentifier;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.OCTETSTRING;
import de.dalrefen.ci.asn1.ParseException;

import java.io.IOException;
import java.util.List;
import java.util.ResourceBundle;

public class CertHashExtension extends AbstractExtension
{
  AlgorithmIdentifier   hashAlgorithm;
  OCTETSTRING           certificateHash;

  public CertHashExtension(Run _run) throws ParseException
  {
    super(_run);
  }

  @Override
  public void internalLoad(Run _run) throws ParseException
  {
    byte tag = _run.next();
    if (tag != ASN1.SEQUENCE)
    {
      throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE)
          + " expected at index " + _run.pos(), _run.pos());
    }
    _run.readLength();

    // Both members are mandatory and are read in this fixed order without checking getEnd(),
    // unlike the optional members handled in other extensions.
    hashAlgorithm = new DigestAlgorithmIdentifier(_run);
    certificateHash = new OCTETSTRING(_run);
  }

  @Override
  public void dump(DumpWriter _w) throws IOException
  {
    ANY.writeClassName(this, _w);
    _w.write(' ');
    _w.write('{');
    // Each member goes on its own indented line between the braces.
    _w.indent();
    _w.newLine();
    hashAlgorithm.dump(_w);
    _w.newLine();
    certificateHash.dump(_w);
    _w.outdent();
    _w.newLine();
    _w.write('}');
  }

  @Override
  public List<Flattable.Pair> flatten(ResourceBundle _res,
                                      boolean _short)
  {
    // Labels are looked up under the keys hashAlgorithm and certificateHash. The algorithm is
    // shown by name and the hash through getValueAsString.
    List<Flattable.Pair> result = super.flatten(_res, _short);
    result.add(new Flattable.Pair(_res.getString("hashAlgorithm"),
                        hashAlgorithm.getAlgorithmName()));
    result.add(new Flattable.Pair(_res.getString("certificateHash"),
                        certificateHash.getValueAsString()));
    return result;
  }
}
