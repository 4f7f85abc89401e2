/*
 * Parses an authority key identifier extension: an outer SEQUENCE whose three members are all
 * optional and are told apart by context tag number. Whichever members were found are then written
 * to a dump or to label/value pairs. Absent members stay null, and dump and flatten skip them.
 */
package de.dalrefen.ci.asn1.x509.ext;

import de.dalrefen.ci.Flattable;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.OCTETSTRING;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.x509.CertificateSerialNumber;
import de.dalrefen.ci.asn1.x509.GeneralNames;

import java.io.IOException;
import java.util.List;
import java.util.ResourceBundle;

public class AuthorityKeyIdentifierExtension extends AbstractExtension
{
  OCTETSTRING               keyIdentifier;
  GeneralNames              authorityCertIssuer;
  CertificateSerialNumber   authorityCertSerialNumber;

  public AuthorityKeyIdentifierExtension(Run _run) throws ParseException
  {
    super(_run);
  }

  /**
   * @return the keyIdentifier
   */
  public OCTETSTRING getKeyIdentifier()
  {
    return keyIdentifier;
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

    int end = getEnd();
    // An empty SEQUENCE leaves all three fields null.
    if (_run.pos() >= end)
      return;
    tag = _run.get();
    // The low four bits of the tag pick the member. For example, 0x82 & 0xF = 2 selects the serial
    // number, while 0x80 gives 0 and selects keyIdentifier.
    if (ASN1.Factory.isTagged(tag) && (tag & 0xF) == 0)
    {
      keyIdentifier = new OCTETSTRING(_run, true);
      // The end check comes before each further peek, so nothing past this extension is inspected.
      if (_run.pos() >= end)
        return;
      tag = _run.get();
    }
    // Members are only recognised in the order 0, 1, 2. A tag matching none of them leaves the
    // rest of the content unparsed by this method.
    if (ASN1.Factory.isTagged(tag) && (tag & 0xF) == 1)
    {
      authorityCertIssuer = new GeneralNames(_run, true);
      if (_run.pos() >= end)
        return;
      tag = _run.get();
    }
    if (ASN1.Factory.isTagged(tag) && (tag & 0xF) == 2)
    {
      authorityCertSerialNumber = new CertificateSerialNumber(_run, true);
    }
  }

  @Override
  public void dump(DumpWriter _w) throws IOException
  {
    ANY.writeClassName(this, _w);
    _w.write(' ');
    _w.write('{');
    // With no members present, the output is just the class name, "{", a new line and "}".
    _w.indent();
    if (keyIdentifier != null)
    {
      _w.newLine();
      _w.write("keyIdentifier: " + keyIdentifier.getValueAsString());
    }
    if (authorityCertIssuer != null)
    {
      _w.newLine();
      authorityCertIssuer.dump(_w);
    }
    if (authorityCertSerialNumber != null)
    {
      _w.newLine();
      _w.write(authorityCertSerialNumber.toString());
    }
    _w.outdent();
    _w.newLine();
    _w.write('}');
  }

  @Override
  public List<Flattable.Pair> flatten(ResourceBundle _res,
                                      boolean _short)
  {
    List<Flattable.Pair> result = super.flatten(_res, _short);
    // Labels come from the bundle. ResourceBundle.getString throws MissingResourceException when a
    // key is absent, and nothing here catches it.
    if (keyIdentifier != null)
      result.add(new Flattable.Pair(_res.getString("keyIdentifier"),
          keyIdentifier.getValueAsString()));
    if (authorityCertIssuer != null)
      result.addAll(authorityCertIssuer.flatten(_res, false));
    if (authorityCertSerialNumber != null)
      result.add(new Flattable.Pair(_res.getString("authorityCertSerialNumber"),
          authorityCertSerialNumber.getValue().toString()));
    return result;
  }
}
