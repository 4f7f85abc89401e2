package de.soltenix.bimschg.ui.forms.SH.abschnitt07;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

/**
 * The Class Abschnitt07p6.
 */
public class Abschnitt07p6 extends FreiformPanel {
    
    /**
     * Instantiates a new abschnitt07p6.
     *
     * @param boundParent the bound parent
     * @param boundProperty the bound property
     * @param blatt the blatt
     */
    public Abschnitt07p6(Object boundParent, String boundProperty, String blatt) {
        // Key "sonstiges" and help ID "formular7.6" must stay paired with section 7.6.
        super(boundParent, boundProperty, "sonstiges", blatt);
        CSH.setHelpIDString(this, "formular7.6");
    }
}
