package de.dalrefen.ci.asn1;

/**
 * A character string value of any of the ASN.1 string types.
 */
public interface CharString extends Dumpable {

	String getValueAsString();
}
