/*
 * Parses a SET OF digest algorithm identifiers and dumps them. The constructor requires a SET tag
 * and computes the absolute end from the length. It then reads identifiers into a HashSet until
 * the run reaches that end. dump prints them inside braces, one per line.
 */
package de.dalrefen.ci.asn1.cms;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ANY;
import de.dalrefen.ci.asn1.ASN1;
import de.dalrefen.ci.asn1.DigestAlgorithmIdentifier;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.ParseException;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * @formatter:off
 * DigestAlgorithmIdentifiers ::= SET OF DigestAlgorithmIdentifier
 * DigestAlgorithmIdentifier ::= AlgorithmIdentifier
 * @formatter:on
 */
public class DigestAlgorithmIdentifiers extends ANY {

  /**
   * Identifiers that are equal by DigestAlgorithmIdentifier's equals are stored once. Iteration,
   * and so dump output, follows hashing rather than encoding order.
   */
  Set<DigestAlgorithmIdentifier> digestAlgorithmIdentifier;

  public DigestAlgorithmIdentifiers(Run _run) throws ParseException {
    super(_run, false);

    byte tag = _run.next();
    if (tag != ASN1.SET) {
      throw new ParseException(this, ASN1.Factory.toString(ASN1.SET) + " expected at index " + _run.pos(), _run.pos());
    }

    // The length is relative. Adding the position after the length octets gives the absolute end,
    // so length 15 read ending at position 20 gives end 35.
    int end = _run.readLength();
    end += _run.pos();
    setEnd(end);

    digestAlgorithmIdentifier = new HashSet<>();

    // Each identifier advances the run. A zero length leaves the set empty.
    while (_run.pos() < end) {
      DigestAlgorithmIdentifier ai = new DigestAlgorithmIdentifier(_run);
      digestAlgorithmIdentifier.add(ai);
    }
  }

  public void dump(DumpWriter w) throws IOException {
    writeClassName(this, w);
    w.write(' ');
    w.write('{');

    if (!digestAlgorithmIdentifier.isEmpty()) {
      w.indent();
      w.newLine();
      for (Iterator<DigestAlgorithmIdentifier> iter = digestAlgorithmIdentifier.iterator(); iter.hasNext();) {
        DigestAlgorithmIdentifier ai = iter.next();

        ai.dump(w);

        if (iter.hasNext()) {
          w.newLine();
        }
      }
      w.outdent();
    }
    w.newLine();
    w.write('}');
  }
}
