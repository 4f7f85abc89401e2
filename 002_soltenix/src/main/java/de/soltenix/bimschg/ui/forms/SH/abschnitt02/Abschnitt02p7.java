package de.soltenix.bimschg.ui.forms.SH.abschnitt02;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

/**
 * The Class Abschnitt02p7.
 */
public class Abschnitt02p7 extends FreiformPanel {
    
    /**
     * Instantiates a new abschnitt02p7.
     *
     * @param boundParent the bound parent
     * @param boundProperty the bound property
     * @param blatt the blatt
     */
    public Abschnitt02p7(Object boundParent, String boundProperty, String blatt) {
        // Key "flaechennutzungsplan" and help ID "formular2.7" must stay paired with section 2.7
        // here.
        super(boundParent, boundProperty, "flaechennutzungsplan", blatt);
        CSH.setHelpIDString(this, "formular2.7");
    }
}
