/*
 * Builds a FreiformPanel for the "bauzeichnungen" key on the given sheet and registers
 * "formular2.4" as its JavaHelp context-sensitive help ID.
 */
package de.soltenix.bimschg.ui.forms.BE.abschnitt02;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt02p4 extends FreiformPanel {
	
    /** Creates new form Abschnitt02p4 */
    public Abschnitt02p4(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, "bauzeichnungen", blatt);
		CSH.setHelpIDString(this, "formular2.4");
    }
}
