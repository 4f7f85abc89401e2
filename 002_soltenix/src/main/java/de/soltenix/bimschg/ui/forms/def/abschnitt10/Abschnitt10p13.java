package de.soltenix.bimschg.ui.forms.def.abschnitt10;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

/**
 * Punkt 13
 */
public class Abschnitt10p13 extends FreiformPanel {

    /**
     * Erzeuge neuen Panelpunkt.
     *
     * @param boundParent
     * @param boundProperty property to bind
     * @param blatt         Nummer des Blatts
     */
    public Abschnitt10p13(Object boundParent, String boundProperty, String blatt) {
        // The third argument, "sonstiges", is the only one that differs from the other free-form
        // points of this section.
        super(boundParent, boundProperty, "sonstiges", blatt);
        // This help ID follows the form number 10.13, like the other points of section 10.
        CSH.setHelpIDString(this, "formular10.13");

    }
}
