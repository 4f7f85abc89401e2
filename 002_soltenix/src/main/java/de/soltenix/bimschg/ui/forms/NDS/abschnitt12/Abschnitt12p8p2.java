package de.soltenix.bimschg.ui.forms.NDS.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

/**
 * The Class Abschnitt12p8p2 For Vollmacht.
 */
public class Abschnitt12p8p2 extends FreiformPanel {

    /**
     * Instantiates a new abschnitt12p8p2.
     *
     * @param boundParent   the bound parent
     * @param boundProperty the bound property
     * @param blatt         the blatt
     */
    public Abschnitt12p8p2(Object boundParent, String boundProperty, String blatt) {
        // Key "vollmacht" selects this section; help ID concatenates to "formular12.8.2", one
        // level below section 12.8.
        super(boundParent, boundProperty, "vollmacht", blatt);
        CSH.setHelpIDString(this, "formular12" + ".8.2");
    }
}
