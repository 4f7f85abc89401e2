/*
 * Parses an extended key usage extension as a SEQUENCE of KeyPurposeId values. They are presented
 * either as one OID per dump line or as a single comma-separated pair. internalLoad creates the
 * list, so it has to run before the getter, dump or flatten.
 */
package de.dalrefen.ci.asn1.x509.ext;

import de.dalrefen.ci.Flattable;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.x509.KeyPurposeId;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

public class ExtendedKeyUsageExtension extends AbstractExtension
{
  List<KeyPurposeId>    keyPurposeIDs;

  public ExtendedKeyUsageExtension(Run _run) throws ParseException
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
    keyPurposeIDs = new ArrayList<KeyPurposeId>();
    _run.readLength();
    int end = getEnd();
    // Entries are read until the run position reaches getEnd(). An empty SEQUENCE leaves the list
    // empty.
    while (_run.pos() < end)
    {
      KeyPurposeId oid = new KeyPurposeId(_run);
      keyPurposeIDs.add(oid);
    }
  }

  public List<KeyPurposeId> getKeyPurposeIDs()
  {
    return keyPurposeIDs;
  }

  @Override
  public void dump(DumpWriter _w) throws IOException
  {
    ANY.writeClassName(this, _w);
    _w.write(' ');
    _w.write('{');
    if (!keyPurposeIDs.isEmpty())
    {
      _w.indent();
      _w.newLine();
      Iterator<KeyPurposeId> iter = keyPurposeIDs.iterator();
      while (iter.hasNext())
      {
        KeyPurposeId oid = iter.next();
        // The dump uses each KeyPurposeId's own toString, not the bundle labels that flatten uses.
        _w.write(oid.toString());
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
    StringBuilder sb = new StringBuilder();
    Iterator<KeyPurposeId> iter = keyPurposeIDs.iterator();
    while (iter.hasNext())
    {
      KeyPurposeId oid = iter.next();
      String value = oid.getOID();
      // getString signals a missing key with MissingResourceException, which is a
      // RuntimeException, so the raw OID is kept. For OIDs A and B where only B has a label L, the
      // value becomes "A, L".
      try
      {
        value = _res.getString(value);
      }
      catch (RuntimeException ex)
      {
        // no label for this OID, keep the raw OID
      }
      sb.append(value);
      if (iter.hasNext())
      {
        sb.append(',');
        sb.append(' ');
      }
    }
    // All purposes go into one pair with a null label. An empty list yields an empty value string.
    result.add(new Flattable.Pair(null, sb.toString()));
    return result;
  }
}
