/*
 * Holds one algorithm entry's settings (OID, name, linked cipher and digest OIDs, signature
 * identifier and a name-lookup flag), and toString prints them on one line.
 */
package de.dalrefen.ci.asn1;

class AIConfig {

    String oid;
    String name;
    String cipherOID;
    String digestOID;
    String xmlDSigIdentifier;
    AIConfig cipherAIConfig;
    AIConfig digestAIConfig;
    boolean useForName;

    @Override
    public String toString() {
        return "/oid:" + oid + " /name:" + name + " /xmlDSigIdentifier: " + xmlDSigIdentifier + " /useForName: " + useForName + " /cipher:" + cipherOID + " /digest:" + digestOID;
    }
}
