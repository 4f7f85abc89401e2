/*
 * Passes feuerwiderstand and the sheet to the free-form base panel and registers formular12.8.4 as
 * its context help ID.
 */
package de.soltenix.bimschg.ui.forms.NDS.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt12p8p4 extends FreiformPanel {

    public Abschnitt12p8p4(Object boundParent, String boundProperty,
            String blatt) {
        super(boundParent, boundProperty, "feuerwiderstand", blatt);
        CSH.setHelpIDString(this, "formular12.8.4");
    }

}
