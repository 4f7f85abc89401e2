package de.soltenix.bimschg.ui.forms.def.abschnitt10;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

/**
 * Punkt 6
 */
public class Abschnitt10p6 extends FreiformPanel {

    /**
     * Erzeuge neuen Punkt.
     *
     * @param boundParent
     * @param boundProperty property to bind
     * @param blatt         Nummer des Blatts
     */
    public Abschnitt10p6(Object boundParent, String boundProperty, String blatt) {
        // Free-form point keyed "abwasserstroemeueberwachung". Otherwise it matches the other
        // free-form points of this section.
        super(boundParent, boundProperty, "abwasserstroemeueberwachung", blatt);
        // Help ID for form 10.6. It must match the help-set entry, or context help finds nothing.
        CSH.setHelpIDString(this, "formular10.6");
    }
}
