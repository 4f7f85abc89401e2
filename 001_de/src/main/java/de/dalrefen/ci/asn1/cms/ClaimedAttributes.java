/*
 * Parses a SEQUENCE OF Attribute into a list, reading one Attribute at a time while the run
 * position is below the element's end.
 */
package de.dalrefen.ci.asn1.cms;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.ParseException;
import de.dalrefen.ci.asn1.x509.Attribute;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * @formatter:off
 * ClaimedAttributes ::= SEQUENCE OF Attribute
 *
 * Attribute ::= SEQUENCE {
 *   attrType OBJECT IDENTIFIER,
 *   attrValues SET OF AttributeValue }
 *
 * AttributeValue ::= ANY
 *
 * @formatter:on
 * </pre>
 *
 */
public class ClaimedAttributes extends ANY {

  private List<Attribute> attributes = new ArrayList<>();

  public ClaimedAttributes(Run run) throws ParseException {
    super(run, false);

    if (run.next() != ASN1.SEQUENCE) {
      throw new ParseException(this, ASN1.Factory.toString(ASN1.SEQUENCE) + " expected at index " + run.pos(), run.pos());
    }

    // The declared content length is recorded before the loop, whose bound is getEnd. A zero
    // length reads no attributes.
    setLength(run.readLength());

    while (run.pos() < getEnd()) {
      attributes.add(new Attribute(run));
    }
  }

  public List<Attribute> getAttributes() {
    return attributes;
  }
}
