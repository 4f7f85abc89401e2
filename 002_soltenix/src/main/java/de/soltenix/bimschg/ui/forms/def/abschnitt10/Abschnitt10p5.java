package de.soltenix.bimschg.ui.forms.def.abschnitt10;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

/**
 * Punkt 5
 */
public class Abschnitt10p5 extends FreiformPanel {

    /**
     * Erzeuge neuen Punkt.
     *
     * @param boundParent
     * @param boundProperty property to bind
     * @param blatt         Nummer des Blatts
     */
    public Abschnitt10p5(Object boundParent, String boundProperty, String blatt) {
        // Free-form point keyed "vermeidungvonabwasser". Otherwise it matches the other free-form
        // points of this section.
        super(boundParent, boundProperty, "vermeidungvonabwasser", blatt);
        // Help ID for form 10.5. It must match the help-set entry, or context help finds nothing.
        CSH.setHelpIDString(this, "formular10.5");

    }
}
