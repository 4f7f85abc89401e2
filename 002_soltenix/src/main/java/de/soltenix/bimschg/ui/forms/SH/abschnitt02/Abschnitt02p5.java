package de.soltenix.bimschg.ui.forms.SH.abschnitt02;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

/**
 * The Class Abschnitt02p5.
 */
public class Abschnitt02p5 extends FreiformPanel {
    
    /**
     * Instantiates a new abschnitt02p5.
     *
     * @param boundParent the bound parent
     * @param boundProperty the bound property
     * @param blatt the blatt
     */
    public Abschnitt02p5(Object boundParent, String boundProperty, String blatt) {
        // Key "bauzeichnungen" and help ID "formular2.5" must stay paired with section 2.5 of this
        // form.
        super(boundParent, boundProperty, "bauzeichnungen", blatt);
        CSH.setHelpIDString(this, "formular2.5");
    }
}
