package de.soltenix.bimschg.ui.forms.NDS.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

/**
 * The Class Abschnitt12p8 For Wichtige Dokumente.
 */
public class Abschnitt12p8 extends FreiformPanel {

    /**
     * Instantiates a new abschnitt12p8.
     *
     * @param boundParent   the bound parent
     * @param boundProperty the bound property
     * @param blatt         the blatt
     */
    public Abschnitt12p8(Object boundParent, String boundProperty, String blatt) {
        // Key "wichtigedokumente" selects this section; help ID concatenates to "formular12.8",
        // matching the section number.
        super(boundParent, boundProperty, "wichtigedokumente", blatt);
        CSH.setHelpIDString(this, "formular12" + ".8");
    }
}
