/*
 * Free-form panel for the "sonstiges" text of the given sheet, with JavaHelp context help ID
 * formular1.3.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt01;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt01p3 extends FreiformPanel {
    public Abschnitt01p3(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, "sonstiges", blatt);
        CSH.setHelpIDString(this, "formular1.3");
    }
}
