/*
 * Passes bauvorlagen and the sheet to the free-form base panel and registers formular12.1.1a as
 * its context help ID.
 */
package de.soltenix.bimschg.ui.forms.NDS.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt12p1p1p1 extends FreiformPanel {

    public Abschnitt12p1p1p1(Object boundParent, String boundProperty,
            String blatt) {
        super(boundParent, boundProperty, "bauvorlagen", blatt);
        CSH.setHelpIDString(this, "formular12.1.1a");
    }

}
