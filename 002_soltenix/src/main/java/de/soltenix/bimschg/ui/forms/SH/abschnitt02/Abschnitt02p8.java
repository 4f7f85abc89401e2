package de.soltenix.bimschg.ui.forms.SH.abschnitt02;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

/**
 * The Class Abschnitt02p8.
 */
public class Abschnitt02p8 extends FreiformPanel {

    /**
     * Instantiates a new abschnitt02p8.
     *
     * @param boundParent the bound parent
     * @param boundProperty the bound property
     * @param blatt the blatt
     */
    public Abschnitt02p8(Object boundParent, String boundProperty, String blatt) {
        // Key "sonstiges" also appears in other forms; here it pairs with help ID "formular2.8".
        super(boundParent, boundProperty, "sonstiges", blatt);
        CSH.setHelpIDString(this, "formular2.8");
    }
}
