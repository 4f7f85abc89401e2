/*
 * Algorithm identifier without a dedicated subclass, built from a parse run or from an OID plus
 * parameters.
 */
package de.dalrefen.ci.asn1;

import de.dalrefen.ci.Run;

class UnknownAlgorithmIdentifier extends AlgorithmIdentifier {

  UnknownAlgorithmIdentifier(Run _run) throws ParseException {
    super(_run);
  }

  UnknownAlgorithmIdentifier(OBJECTIDENTIFIER _oid, ANY _parameters) throws ParseException {
    super(_oid, _parameters);
  }
}
