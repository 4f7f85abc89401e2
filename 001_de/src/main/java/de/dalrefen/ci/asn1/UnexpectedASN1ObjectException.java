/*
 * Parse error naming the expected ASN.1 type and the index where it was missing.
 */
package de.dalrefen.ci.asn1;

public class UnexpectedASN1ObjectException extends ParseException {

  public UnexpectedASN1ObjectException(ANY source, byte expectedType, int position) {
    super(source, ASN1.Factory.toString(expectedType) + " expected at index " + position, position);
  }
}
