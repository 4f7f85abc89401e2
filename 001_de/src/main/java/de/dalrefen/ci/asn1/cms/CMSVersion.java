package de.dalrefen.ci.asn1.cms;

import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.INTEGER;
import de.dalrefen.ci.asn1.ParseException;

/**
 * CMSVersion ::= INTEGER { v0(0), v1(1), v2(2), v3(3), v4(4), v5(5) }
 */
public class CMSVersion extends INTEGER {

	public CMSVersion(Run _run) throws ParseException {
		super(_run);
	}

	@Override
	public String toString() {
		return "CMSVersion[v" + getValue() + "]";
	}
}
