/*
 * Builds a FreiformPanel for the "baubeschreibung" key on the given sheet and registers
 * "formular12.2" as its JavaHelp context-sensitive help ID.
 */
package de.soltenix.bimschg.ui.forms.BE.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt12p2 extends FreiformPanel {
	
    /** Creates new form Abschnitt12p2 */
    public Abschnitt12p2(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, "baubeschreibung", blatt);
		CSH.setHelpIDString(this, "formular12.2");
    }
}
