package de.dalrefen.ci.asn1.x509.ext;

import de.dalrefen.ci.Flattable;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.BOOLEAN;
import de.dalrefen.ci.asn1.Dumpable;
import de.dalrefen.ci.asn1.OBJECTIDENTIFIER;
import de.dalrefen.ci.asn1.ParseException;

import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * <pre>
 * Extension ::= SEQUENCE {
 *      extnID      OBJECT IDENTIFIER,
 *      critical    BOOLEAN DEFAULT FALSE,
 *      extnValue   OCTET STRING }
 * </pre>
 * The constructor reads the frame and hands the run, placed at the first octet of the value, to
 * internalLoad. The value is the last element of the SEQUENCE, so getEnd() is also the end of the
 * value. Whatever internalLoad leaves unread is skipped.
 * <p>
 * internalLoad runs inside this constructor, before field initialisers of subclasses: subclass
 * fields set there must not have initialisers.
 */
public abstract class AbstractExtension extends ANY implements Dumpable, Flattable
{
  private OBJECTIDENTIFIER extnID;
  private boolean critical;
  private int valueOffset;
  private int valueLength;

  public AbstractExtension(Run _run) throws ParseException
  {
    super(_run, false);
    byte tag = _run.next();
    if (tag != ASN1.SEQUENCE)
    {
      throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE)
          + " expected at index " + _run.pos(), _run.pos());
    }
    int end = _run.readLength();
    end += _run.pos();
    setEnd(end);
    extnID = new OBJECTIDENTIFIER(_run);
    if (_run.get() == ASN1.BOOLEAN)
      critical = new BOOLEAN(_run).getValue();
    tag = _run.next();
    if (tag != ASN1.OCTETSTRING)
    {
      throw new ParseException(this, ASN1.Factory.toString(ASN1.OCTETSTRING)
          + " expected at index " + _run.pos(), _run.pos());
    }
    valueLength = _run.readLength();
    valueOffset = _run.pos();
    internalLoad(_run);
    if (_run.pos() < end)
      _run.skip(end - _run.pos());
  }

  /** parses the extension value; the run stands at its first octet */
  public abstract void internalLoad(Run _run) throws ParseException;

  public OBJECTIDENTIFIER getExtnID()
  {
    return extnID;
  }

  public boolean isCritical()
  {
    return critical;
  }

  /** the value octets (the DER encoding inside the OCTET STRING) */
  public byte[] getExtnValue()
  {
    return getSource().getAbs(valueOffset, valueLength);
  }

  /**
   * A heading with the bundle label of the OID (or the OID itself), marked when critical.
   * Subclasses add their values to the returned (modifiable) list.
   */
  public List<Flattable.Pair> flatten(ResourceBundle _res, boolean _short)
  {
    String name = extnID.getOID();
    try
    {
      name = _res.getString(name);
    }
    catch (MissingResourceException ex)
    {
      // no label, keep the OID
    }
    if (critical)
      name = name + " (" + _res.getString("extension.critical") + ")";
    List<Flattable.Pair> result = new ArrayList<Flattable.Pair>();
    result.add(new Flattable.Pair(name, null));
    return result;
  }
}
