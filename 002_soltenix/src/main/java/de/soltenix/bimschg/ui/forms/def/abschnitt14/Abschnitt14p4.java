/*
 * Free-form panel for form 14.4 that passes the fixed key "sonstiges" and the sheet to
 * FreiformPanel and registers help ID "formular14.4".
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt14;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt14p4 extends FreiformPanel {

    public Abschnitt14p4(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, "sonstiges", blatt);
        CSH.setHelpIDString(this, "formular14.4");
    }
}
