/*
 * Reads a subject key identifier extension whose value is one OCTET STRING. internalLoad parses it
 * during the AbstractExtension constructor, and the dump and the flattened label/value list show
 * its text form.
 */
package de.dalrefen.ci.asn1.x509.ext;

import de.dalrefen.ci.Flattable;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.OCTETSTRING;
import de.dalrefen.ci.asn1.ParseException;

import java.io.IOException;
import java.util.List;
import java.util.ResourceBundle;

/**
 * SubjectKeyIdentifier (2.5.29.14): the value is an OCTET STRING.
 */
public class SubjectKeyIdentifierExtension extends AbstractExtension
{
  /**
   * Filled inside the super constructor, so it must keep having no initialiser; one would run
   * afterwards and set it back to null.
   */
  OCTETSTRING keyIdentifier;

  public SubjectKeyIdentifierExtension(Run _run) throws ParseException
  {
    super(_run);
  }

  @Override
  public void internalLoad(Run _run) throws ParseException
  {
    keyIdentifier = new OCTETSTRING(_run);
  }

  public OCTETSTRING getKeyIdentifier()
  {
    return keyIdentifier;
  }

  @Override
  public void dump(DumpWriter _w) throws IOException
  {
    ANY.writeClassName(this, _w);
    _w.write(" keyIdentifier: " + keyIdentifier.getValueAsString());
  }

  @Override
  public List<Flattable.Pair> flatten(ResourceBundle _res, boolean _short)
  {
    List<Flattable.Pair> result = super.flatten(_res, _short);
    // Adds one row under the heading that super.flatten built. A missing keyIdentifier label makes
    // ResourceBundle.getString throw MissingResourceException.
    result.add(new Flattable.Pair(_res.getString("keyIdentifier"), keyIdentifier.getValueAsString()));
    return result;
  }
}
