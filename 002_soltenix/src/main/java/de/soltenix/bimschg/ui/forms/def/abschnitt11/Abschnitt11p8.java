/*
 * Sets up the free-form sonstiges panel for one sheet and registers formular11.8 as its JavaHelp
 * context-sensitive help ID.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt11p8 extends FreiformPanel {

    public Abschnitt11p8(final Object boundParent, final String boundProperty, String blatt) {
        super(boundParent, boundProperty, "sonstiges", blatt);
        CSH.setHelpIDString(this, "formular11.8");
    }
}
