/*
 * Free-form panel for the "kurzbeschreibung" text of the given sheet, with JavaHelp context help
 * ID formular1.2.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt01;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt01p2 extends FreiformPanel {
    public Abschnitt01p2(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, "kurzbeschreibung", blatt);
        CSH.setHelpIDString(this, "formular1.2");
    }
}
