/*
 * Parses an authority information access extension value as a SEQUENCE of AccessDescription
 * entries and renders it either as an indented dump or as label/value pairs. internalLoad must run
 * before size, dump or flatten, because the list they all read is created there.
 */
package de.dalrefen.ci.asn1.x509.ext;

import de.dalrefen.ci.Flattable;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.x509.AccessDescription;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

public class AuthorityInfoAccessExtension extends AbstractExtension
{
  /**
   * Holds the parsed entries in encoding order and stays null until internalLoad runs.
   */
  List<AccessDescription>       accessDescriptions;

  public AuthorityInfoAccessExtension(Run _run) throws ParseException
  {
    super(_run);
  }

  @Override
  public void internalLoad(Run _run) throws ParseException
  {
    // Any tag other than SEQUENCE aborts parsing and reports the current position.
    byte tag = _run.next();
    if (tag != ASN1.SEQUENCE)
    {
      throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE)
          + " expected at index " + _run.pos(), _run.pos());
    }
    _run.readLength();

    accessDescriptions = new ArrayList<AccessDescription>();
    int end = getEnd();
    // Each AccessDescription constructor parses from the shared run position, so the loop stops
    // once that position reaches getEnd(). A SEQUENCE with no content leaves the list empty.
    while (_run.pos() < end)
    {
      AccessDescription ad = new AccessDescription(_run);
      accessDescriptions.add(ad);
    }
  }

  public int size()
  {
    return accessDescriptions.size();
  }

  public List<AccessDescription> getAccessDescriptions()
  {
    return accessDescriptions;
  }

  @Override
  public void dump(DumpWriter _w) throws IOException
  {
    ANY.writeClassName(this, _w);
    _w.write(' ');
    _w.write('{');
    if (!accessDescriptions.isEmpty())
    {
      _w.indent();
      _w.newLine();
      Iterator<AccessDescription> iter = accessDescriptions.iterator();
      while (iter.hasNext())
      {
        AccessDescription ad = iter.next();
        ad.dump(_w);
        // Line breaks go only between entries, because the newLine before the closing brace ends
        // the last one.
        if (iter.hasNext())
          _w.newLine();
      }
      _w.outdent();
    }
    _w.newLine();
    _w.write('}');
  }

  @Override
  public List<Flattable.Pair> flatten(ResourceBundle res,
                                      boolean _short)
  {
    List<Flattable.Pair> result = super.flatten(res, _short);
    // Entries are flattened in long form whatever _short was passed, after the pairs from the
    // superclass.
    for (AccessDescription ad : accessDescriptions)
      result.addAll(ad.flatten(res, false));
    return result;
  }
}
