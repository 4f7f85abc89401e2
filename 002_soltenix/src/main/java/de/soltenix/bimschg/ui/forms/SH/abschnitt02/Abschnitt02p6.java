package de.soltenix.bimschg.ui.forms.SH.abschnitt02;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

/**
 * The Class Abschnitt02p6.
 */
public class Abschnitt02p6 extends FreiformPanel {
    
    /**
     * Instantiates a new abschnitt02p6.
     *
     * @param boundParent the bound parent
     * @param boundProperty the bound property
     * @param blatt the blatt
     */
    public Abschnitt02p6(Object boundParent, String boundProperty, String blatt) {
        // Key "werkslage" and help ID "formular2.6" must stay paired with section 2.6 of this
        // form.
        super(boundParent, boundProperty, "werkslage", blatt);
        CSH.setHelpIDString(this, "formular2.6");
    }
}
