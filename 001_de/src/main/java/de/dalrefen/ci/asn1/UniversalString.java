/*
 * ASN.1 UniversalString read by the shared string base class, shown as Uni[value].
 */
package de.dalrefen.ci.asn1;

import de.dalrefen.ci.Run;

public class UniversalString extends AbstractString {

  public UniversalString(Run _run) throws ParseException {
    super(_run, ASN1.UNIVERSAL_STRING);
  }

  @Override
  public String toString() {
    return "Uni[" + getValue() + "]";
  }
}
