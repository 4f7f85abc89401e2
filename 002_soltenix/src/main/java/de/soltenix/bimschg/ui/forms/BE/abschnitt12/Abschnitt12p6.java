/*
 * Builds a FreiformPanel for the "bautechnischeNachweise" key on the given sheet and registers
 * "formular12.6" as its JavaHelp context-sensitive help ID.
 */
package de.soltenix.bimschg.ui.forms.BE.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt12p6 extends FreiformPanel {
	
    /** Creates new form Abschnitt12p6 */
    public Abschnitt12p6(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, "bautechnischeNachweise", blatt);
		CSH.setHelpIDString(this, "formular12.6");
    }
}
