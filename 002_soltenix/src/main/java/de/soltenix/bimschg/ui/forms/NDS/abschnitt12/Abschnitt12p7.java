package de.soltenix.bimschg.ui.forms.NDS.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

/**
 * The Class Abschnitt12p7 For Sonstige.
 */
public class Abschnitt12p7 extends FreiformPanel {

    /**
     * Instantiates a new abschnitt12p7.
     *
     * @param boundParent   the bound parent
     * @param boundProperty the bound property
     * @param blatt         the blatt
     */
    public Abschnitt12p7(Object boundParent, String boundProperty, String blatt) {
        // Key is "sonstige", not "sonstiges" as in section 12.9; the two keys name separate
        // sections.
        super(boundParent, boundProperty, "sonstige", blatt);
        // The concatenation yields "formular12.7", the same as writing the literal in one piece.
        CSH.setHelpIDString(this, "formular12" + ".7");
    }
}
