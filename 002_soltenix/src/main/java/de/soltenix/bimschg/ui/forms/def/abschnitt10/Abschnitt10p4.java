package de.soltenix.bimschg.ui.forms.def.abschnitt10;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

/**
 * Punkt 4
 */
public class Abschnitt10p4 extends FreiformPanel {

    /**
     * Erzeuge neuen Punkt.
     *
     * @param boundParent
     * @param boundProperty property to bind
     * @param blatt         Nummer des Blatts
     */
    public Abschnitt10p4(Object boundParent, String boundProperty, String blatt) {
        // Free-form point keyed "gehandhabtestoffe". Otherwise it matches the other free-form
        // points of this section.
        super(boundParent, boundProperty, "gehandhabtestoffe", blatt);
        // Help ID for form 10.4. It must match the help-set entry, or context help finds nothing.
        CSH.setHelpIDString(this, "formular10.4");
    }
}
