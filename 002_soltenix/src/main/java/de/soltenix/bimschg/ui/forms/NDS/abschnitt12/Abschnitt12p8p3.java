package de.soltenix.bimschg.ui.forms.NDS.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

/**
 * The Class Abschnitt12p8p3 For Anerkennung.
 */
public class Abschnitt12p8p3 extends FreiformPanel {

    /**
     * Instantiates a new abschnitt12p8p3.
     *
     * @param boundParent   the bound parent
     * @param boundProperty the bound property
     * @param blatt         the blatt
     */
    public Abschnitt12p8p3(Object boundParent, String boundProperty, String blatt) {
        // Key "anerkennung" selects this section; help ID concatenates to "formular12.8.3", one
        // level below section 12.8.
        super(boundParent, boundProperty, "anerkennung", blatt);
        CSH.setHelpIDString(this, "formular12" + ".8.3");
    }
}
