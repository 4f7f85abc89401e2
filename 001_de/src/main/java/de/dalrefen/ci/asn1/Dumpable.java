package de.dalrefen.ci.asn1;

import java.io.IOException;

/**
 * An ASN.1 object that can write its structure as an indented text tree.
 */
public interface Dumpable {

	void dump(DumpWriter w) throws IOException;
}
