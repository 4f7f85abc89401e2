/*
 * Reads a certificate-generation-date extension whose value is one GeneralizedTime. internalLoad
 * parses it while the AbstractExtension constructor runs, and dump and flatten then show it.
 */
package de.dalrefen.ci.asn1.x509.ext;

import de.dalrefen.ci.Flattable;
import de.dalrefen.ci.FlattableUtil;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.GeneralizedTime;
import de.dalrefen.ci.asn1.ParseException;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Date of certificate generation (1.3.36.8.3.1): the value is a GeneralizedTime.
 */
public class CertGenerationDateExtension extends AbstractExtension
{
  /**
   * Set from internalLoad, inside the super constructor. It must stay without an initialiser,
   * because one would run afterwards and reset it to null.
   */
  GeneralizedTime date;

  public CertGenerationDateExtension(Run _run) throws ParseException
  {
    super(_run);
  }

  @Override
  public void internalLoad(Run _run) throws ParseException
  {
    date = new GeneralizedTime(_run);
  }

  public Date getDate()
  {
    return date.getDate();
  }

  @Override
  public void dump(DumpWriter _w) throws IOException
  {
    ANY.writeClassName(this, _w);
    _w.write(' ');
    _w.write(date.toString());
  }

  @Override
  public List<Flattable.Pair> flatten(ResourceBundle _res, boolean _short)
  {
    List<Flattable.Pair> result = super.flatten(_res, _short);
    Date d = getDate();
    // When getDate gives null, the raw time text is shown instead. Otherwise the bundle's date
    // format, short or long, formats the Date.
    result.add(new Flattable.Pair(null, d == null ? date.getValue()
        : FlattableUtil.newDateFormat(_res, _short).format(d)));
    return result;
  }
}
