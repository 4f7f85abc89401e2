package de.soltenix.bimschg.ui.forms.SH.abschnitt02;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

/**
 * The Class Abschnitt02p3.
 */
public class Abschnitt02p3 extends FreiformPanel {
    
    /**
     * Instantiates a new abschnitt02p3.
     *
     * @param boundParent the bound parent
     * @param boundProperty the bound property
     * @param blatt the blatt
     */
    public Abschnitt02p3(Object boundParent, String boundProperty, String blatt) {
        // Key "uebersichtsplan" and help ID "formular2.3" must stay paired with section 2.3 of
        // this form.
        super(boundParent, boundProperty, "uebersichtsplan", blatt);
        CSH.setHelpIDString(this, "formular2.3");
    }
}
