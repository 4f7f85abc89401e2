package de.soltenix.bimschg.ui.forms.NDS.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

/**
 * Help ID "formular12.6.4" needs a matching entry in the help set, or context help finds no topic
 * for this panel.
 */
public class Abschnitt12p6p4 extends FreiformPanel {

    /**
     * Instantiates a new abschnitt12p6p4.
     *
     * @param boundParent   the bound parent
     * @param boundProperty the bound property
     * @param blatt         the blatt
     */
    public Abschnitt12p6p4(Object boundParent, String boundProperty, String blatt) {
        // Key "brandschutz" ties this panel to its free-form section; renaming it detaches the
        // panel from that section.
        super(boundParent, boundProperty, "brandschutz", blatt);
        CSH.setHelpIDString(this, "formular12.6.4");
    }
}
