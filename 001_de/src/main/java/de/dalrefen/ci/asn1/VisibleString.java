/*
 * ASN.1 VisibleString read by the shared string base class, shown as Vis[value].
 */
package de.dalrefen.ci.asn1;

import de.dalrefen.ci.Run;

public class VisibleString extends AbstractString {

  public VisibleString(Run _run) throws ParseException {
    super(_run, ASN1.VISIBLE_STRING);
  }

  @Override
  public String toString() {
    return "Vis[" + getValue() + "]";
  }
}
