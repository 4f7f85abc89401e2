/*
 * Parses a validity model extension: a SEQUENCE holding a required statement OID and an optional
 * validityModel element. Both are exposed through getters, a dump and flattened pairs.
 */
package de.dalrefen.ci.asn1.x509.ext;

import de.dalrefen.ci.Flattable;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.OBJECTIDENTIFIER;
import de.dalrefen.ci.asn1.ParseException;

import java.io.IOException;
import java.util.List;
import java.util.ResourceBundle;

public class ValidityModelExtension extends AbstractExtension
{
  OBJECTIDENTIFIER  statementId;
  ANY               validityModel;

  public ValidityModelExtension(Run _run) throws ParseException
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
    int end = getEnd();

    statementId = new OBJECTIDENTIFIER(_run);
    // The optional element is read only if bytes remain before getEnd(); otherwise validityModel
    // stays null.
    if (_run.pos() < end)
      validityModel = new ANY(_run, false);
  }

  public OBJECTIDENTIFIER getStatementId()
  {
    return statementId;
  }

  public ANY getValidityModel()
  {
    return validityModel;
  }

  @Override
  public void dump(DumpWriter _w) throws IOException
  {
    ANY.writeClassName(this, _w);
    _w.write(' ');
    _w.write('{');
    // The dump shows only validityModel. statementId is not written, so an absent model gives just
    // the braces.
    if (validityModel != null)
    {
      _w.indent();
      _w.newLine();
      _w.write(validityModel.toString());
      _w.outdent();
    }
    _w.newLine();
    _w.write('}');
  }

  @Override
  public List<Flattable.Pair> flatten(ResourceBundle _res,
                                      boolean _short)
  {
    List<Flattable.Pair> result = super.flatten(_res, _short);
    String value = statementId.getOID();
    // The bundle label for the OID replaces it when present. A missing key throws
    // MissingResourceException, and the raw OID is kept.
    try
    {
      value = _res.getString(value);
    }
    catch (RuntimeException ex)
    {
      // no label for this OID, keep the raw OID
    }
    // Without a model, the OID label becomes the value of an unlabelled pair. With one, it labels
    // the model's toString text.
    if (validityModel == null)
      result.add(new Flattable.Pair(null, value));
    else
      result.add(new Flattable.Pair(value, validityModel.toString()));
    return result;
  }
}
