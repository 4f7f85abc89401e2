/*
 * Builds a key-type-specific display object for a SubjectPublicKeyInfo, choosing the subclass from
 * the runtime type of the JCA PublicKey that the info returns. Each subclass reports a key size in
 * bits and a table of resource-key and value strings for the shared base class. Any other key type
 * yields null.
 */
package de.dalrefen.ci.asn1.x509;

import de.dalrefen.ci.Hex;

import java.security.PublicKey;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;

/**
 * Creates the key-specific view of a SubjectPublicKeyInfo for RSA, EC and DSA keys.
 */
public class FlattableDumpablePublicKeyFactory {

    /** null if the key cannot be decoded by the JCA or is of another type */
    public static AbstractFlattableDumpablePublicKey createKey(SubjectPublicKeyInfo _info) {
        // instanceof is false for null, so a key the info cannot produce falls through every test
        // to the final null.
        PublicKey key = _info.getPublicKey();
        if (key instanceof RSAPublicKey) {
            return new RSAKey(_info, (RSAPublicKey) key);
        }
        if (key instanceof ECPublicKey) {
            return new ECKey(_info, (ECPublicKey) key);
        }
        if (key instanceof DSAPublicKey) {
            return new DSAKey(_info, (DSAPublicKey) key);
        }
        return null;
    }

    static class RSAKey extends AbstractFlattableDumpablePublicKey {
        private final RSAPublicKey key;

        RSAKey(SubjectPublicKeyInfo _info, RSAPublicKey _key) {
            super(_info);
            key = _key;
        }

        @Override
        public int getKeySize() {
            // The size is the modulus bit length, so a 2048-bit modulus reports 2048.
            return key.getModulus().bitLength();
        }

        @Override
        protected String[][] getComponents() {
            // The exponent is shown in decimal and the modulus in lowercase hex without leading
            // zeros.
            return new String[][] {
                {"general.publickey.exponent", key.getPublicExponent().toString()},
                {"general.publickey.modulus", key.getModulus().toString(16)}};
        }
    }

    static class ECKey extends AbstractFlattableDumpablePublicKey {
        private final ECPublicKey key;

        ECKey(SubjectPublicKeyInfo _info, ECPublicKey _key) {
            super(_info);
            key = _key;
        }

        @Override
        public int getKeySize() {
            // The size is the curve's field size, so a 256-bit prime field reports 256.
            return key.getParams().getCurve().getField().getFieldSize();
        }

        @Override
        protected String[][] getComponents() {
            // The curve label comes from the algorithm parameters in the info, not from the JCA
            // key, and is empty when there are none. The point is the raw subjectPublicKey content
            // in hex.
            String curve = info.algorithm.getParameters() == null ? "" : info.algorithm.getParameters().toString();
            return new String[][] {
                {"general.publickey.curve", curve},
                {"general.publickey.point", Hex.hexify(info.subjectPublicKey.getValueAsByteArray())}};
        }
    }

    static class DSAKey extends AbstractFlattableDumpablePublicKey {
        private final DSAPublicKey key;

        DSAKey(SubjectPublicKeyInfo _info, DSAPublicKey _key) {
            super(_info);
            key = _key;
        }

        @Override
        public int getKeySize() {
            // The size is the bit length of the domain prime P.
            return key.getParams().getP().bitLength();
        }

        @Override
        protected String[][] getComponents() {
            // Only Y is listed; the domain parameters are not shown.
            return new String[][] {{"general.publickey.y", key.getY().toString(16)}};
        }
    }
}
