package de.soltenix.bimschg.ui.forms.NDS.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

/**
 * The Class Abschnitt12p9 For Sonstiges.
 */
public class Abschnitt12p9 extends FreiformPanel {

    /**
     * Instantiates a new abschnitt12p9.
     *
     * @param boundParent   the bound parent
     * @param boundProperty the bound property
     * @param blatt         the blatt
     */
    public Abschnitt12p9(Object boundParent, String boundProperty, String blatt) {
        // Key "sonstiges" differs from "sonstige" in section 12.7; help ID concatenates to
        // "formular12.9".
        super(boundParent, boundProperty, "sonstiges", blatt);
        CSH.setHelpIDString(this, "formular12" + ".9");
    }
}
