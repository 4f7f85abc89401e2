/*
 * Parses a CRL distribution points extension as a SEQUENCE of DistributionPoint entries, keeping
 * them in encoding order for a getter, an indented dump and a flattened label/value list. The list
 * is created in internalLoad, so that method must run before the getter can return non-null or
 * dump and flatten can work.
 */
package de.dalrefen.ci.asn1.x509.ext;

import de.dalrefen.ci.Flattable;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.x509.DistributionPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

public class CRLDistributionPointsExtension extends AbstractExtension
{
  List<DistributionPoint> distributionPoints;

  public CRLDistributionPointsExtension(Run _run) throws ParseException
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

    distributionPoints = new ArrayList<DistributionPoint>();
    int end = getEnd();
    // Each DistributionPoint consumes its bytes from the shared run, and parsing stops once the
    // position reaches getEnd(). An empty SEQUENCE gives an empty list.
    while (_run.pos() < end)
    {
      DistributionPoint distributionPoint = new DistributionPoint(_run);
      distributionPoints.add(distributionPoint);
    }
  }

  public List<DistributionPoint> getDistributionPoints()
  {
    return distributionPoints;
  }

  @Override
  public void dump(DumpWriter _w) throws IOException
  {
    ANY.writeClassName(this, _w);
    _w.write(' ');
    _w.write('{');
    // For an empty list, the braces are written on separate lines with no indented body.
    if (!distributionPoints.isEmpty())
    {
      _w.indent();
      _w.newLine();
      Iterator<DistributionPoint> iter = distributionPoints.iterator();
      while (iter.hasNext())
      {
        DistributionPoint distributionPoint = iter.next();
        distributionPoint.dump(_w);
        if (iter.hasNext())
          _w.newLine();
      }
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
    // Each point is flattened in long form regardless of _short, after the pairs from the
    // superclass.
    for (DistributionPoint distributionPoint : distributionPoints)
      result.addAll(distributionPoint.flatten(_res, false));
    return result;
  }
}
