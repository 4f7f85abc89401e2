/*
 * Reads an ORAddress as the X.400 address form of a GeneralName. Its string value is used for
 * toString, for a single unlabelled flatten pair and for the display name.
 */
package de.dalrefen.ci.asn1.x509;

import de.dalrefen.ci.Flattable;
import de.dalrefen.ci.Run;
import de.dalrefen.ci.asn1.ParseException;

import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

public class X400Address extends ORAddress implements GeneralName {

    public X400Address(final Run _run) throws ParseException {
        super(_run);
    }

    public String toString() {
        return "X400Address[" + getValueAsString() + "]";
    }

    public List<Flattable.Pair> flatten(ResourceBundle res, boolean _short) {
        return Arrays.asList(new Flattable.Pair(null, getValueAsString()));
    }

    public String getDisplayName() {
        return getValueAsString();
    }
}
