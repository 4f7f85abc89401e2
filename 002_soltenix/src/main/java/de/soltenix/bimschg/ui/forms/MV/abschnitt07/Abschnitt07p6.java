/*
 * A free-form panel for the "sonstiges" entry of a sheet, with its own JavaHelp ID for
 * context-sensitive help.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt07;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt07p6 extends FreiformPanel {

    public Abschnitt07p6(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, "sonstiges", blatt);
        
        CSH.setHelpIDString(this, "formular7.6");
    }
}
