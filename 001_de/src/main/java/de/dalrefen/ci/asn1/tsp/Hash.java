/*
 * Wraps an OCTET STRING parsed from the run and leaves all decoding to OCTETSTRING.
 */
package de.dalrefen.ci.asn1.tsp;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.OCTETSTRING;
import de.dalrefen.ci.asn1.ParseException;

/**
 * Hash ::= OCTET STRING
 */
public class Hash extends OCTETSTRING {

    public Hash(Run _run) throws ParseException {
        super(_run);
    }
}
