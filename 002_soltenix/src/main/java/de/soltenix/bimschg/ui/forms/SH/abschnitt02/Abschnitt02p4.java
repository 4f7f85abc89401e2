package de.soltenix.bimschg.ui.forms.SH.abschnitt02;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

/**
 * The Class Abschnitt02p4.
 */
public class Abschnitt02p4 extends FreiformPanel {
    
    /**
     * Instantiates a new abschnitt02p4.
     *
     * @param boundParent the bound parent
     * @param boundProperty the bound property
     * @param blatt the blatt
     */
    public Abschnitt02p4(Object boundParent, String boundProperty, String blatt) {
        // Key "lageplan" and help ID "formular2.4" must stay paired with section 2.4.
        super(boundParent, boundProperty, "lageplan", blatt);
        CSH.setHelpIDString(this, "formular2.4");
    }
}
