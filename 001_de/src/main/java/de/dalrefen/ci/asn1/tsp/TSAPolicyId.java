/*
 * Holds the TSA policy object identifier; OBJECTIDENTIFIER parses it entirely from the current run
 * position.
 */
package de.dalrefen.ci.asn1.tsp;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.OBJECTIDENTIFIER;
import de.dalrefen.ci.asn1.ParseException;

/**
 * TSAPolicyId ::= OBJECT IDENTIFIER
 */
public class TSAPolicyId extends OBJECTIDENTIFIER {

    public TSAPolicyId(Run _run) throws ParseException {
        super(_run);
    }
}
