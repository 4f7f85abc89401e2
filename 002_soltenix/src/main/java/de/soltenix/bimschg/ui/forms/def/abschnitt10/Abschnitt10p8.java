package de.soltenix.bimschg.ui.forms.def.abschnitt10;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

/**
 * Punkt 8
 */
public class Abschnitt10p8 extends FreiformPanel {

    /**
     * Erzeuge neuen Punkt.
     *
     * @param boundParent
     * @param boundProperty property to bind
     * @param blatt         Nummer des Blatts
     */
    public Abschnitt10p8(Object boundParent, String boundProperty, String blatt) {
        // Free-form point keyed "fliessbild". Otherwise it matches the other free-form points of
        // this section.
        super(boundParent, boundProperty, "fliessbild", blatt);
        // Help ID for form 10.8. It must match the help-set entry, or context help finds nothing.
        CSH.setHelpIDString(this, "formular10.8");
    }
}
