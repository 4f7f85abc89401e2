/*
 * Reads an IA5String as the URI form of a GeneralName. toString wraps the value as "URI[...]",
 * flatten returns one pair with no label, and the display name is the bare string.
 */
package de.dalrefen.ci.asn1.x509;

import de.dalrefen.ci.Flattable;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.IA5String;
import de.dalrefen.ci.asn1.ParseException;

import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

public class UniformResourceIdentifier extends IA5String implements GeneralName {

    public UniformResourceIdentifier(final Run _run) throws ParseException {
        super(_run);
    }

    public String toString() {
        return "URI[" + getValue() + "]";
    }

    public List<Flattable.Pair> flatten(ResourceBundle res, boolean _short) {
        return Arrays.asList(new Flattable.Pair(null, getValue()));
    }

    public String getDisplayName() {
        return getValue();
    }

}
