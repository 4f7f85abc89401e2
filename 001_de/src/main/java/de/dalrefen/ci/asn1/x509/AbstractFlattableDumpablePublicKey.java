/*
 * Base for key-type views of a SubjectPublicKeyInfo. Subclasses supply the key size and the
 * component list, and the shared dump and flatten methods render them. dump prints the class name,
 * the bit size and each component, labelled by the last segment of its bundle key. flatten emits
 * the algorithm and key size, and adds the components only in the long form.
 */
package de.dalrefen.ci.asn1.x509;

import de.dalrefen.ci.Flattable;
import de.dalrefen.ci.asn1.DumpWriter;
import de.dalrefen.ci.asn1.Dumpable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * A key-specific view of a SubjectPublicKeyInfo: the algorithm, the key size and the values
 * named by the subclass.
 */
public abstract class AbstractFlattableDumpablePublicKey implements Dumpable, Flattable {

    protected final SubjectPublicKeyInfo info;

    protected AbstractFlattableDumpablePublicKey(SubjectPublicKeyInfo _info) {
        info = _info;
    }

    /** key size in bits */
    public abstract int getKeySize();

    /** bundle key and value of each key component, in display order */
    protected abstract String[][] getComponents();

    public void dump(DumpWriter w) throws IOException {
        w.write(getClass().getSimpleName());
        w.write(" (" + getKeySize() + " bit) {");
        w.indent();
        for (String[] component : getComponents()) {
            w.newLine();
            // The label is the part after the last dot of the bundle key, so "rsa.modulus" prints
            // as "modulus". A key without a dot prints whole, because lastIndexOf returns -1 and
            // the substring starts at 0.
            w.write(component[0].substring(component[0].lastIndexOf('.') + 1) + ": " + component[1]);
        }
        w.outdent();
        w.newLine();
        w.write('}');
    }

    public List<Flattable.Pair> flatten(ResourceBundle res, boolean _short) {
        List<Flattable.Pair> result = new ArrayList<Flattable.Pair>();
        result.add(new Flattable.Pair(res.getString("general.publickey.algorithm.name"), info.getAlgorithm()));
        result.add(new Flattable.Pair(res.getString("general.publickey.keysize"), getKeySize() + " bit"));
        // The short form stops after the algorithm and the size, so getComponents is not called
        // for it.
        if (!_short) {
            for (String[] component : getComponents()) {
                result.add(new Flattable.Pair(res.getString(component[0]), component[1]));
            }
        }
        return result;
    }
}
