package de.soltenix.bimschg.ui.forms.NDS.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

/**
 * The Class Abschnitt12p8p1 For Bauvorlageberechtigung.
 */
public class Abschnitt12p8p1 extends FreiformPanel {

    /**
     * Instantiates a new abschnitt12p8p1.
     *
     * @param boundParent   the bound parent
     * @param boundProperty the bound property
     * @param blatt         the blatt
     */
    public Abschnitt12p8p1(Object boundParent, String boundProperty, String blatt) {
        // Key "bauvorlageberechtigung" selects this section; help ID concatenates to
        // "formular12.8.1", one level below section 12.8.
        super(boundParent, boundProperty, "bauvorlageberechtigung", blatt);
        CSH.setHelpIDString(this, "formular12" + ".8.1");
    }
}
