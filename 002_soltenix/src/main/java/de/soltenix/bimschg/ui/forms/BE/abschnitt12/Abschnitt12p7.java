/*
 * Builds a FreiformPanel for the "gesicherteErschliessung" key on the given sheet and registers
 * "formular12.7" as its JavaHelp context-sensitive help ID.
 */
package de.soltenix.bimschg.ui.forms.BE.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt12p7 extends FreiformPanel {
	
    /** Creates new form Abschnitt12p7 */
    public Abschnitt12p7(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, "gesicherteErschliessung", blatt);
		CSH.setHelpIDString(this, "formular12.7");
    }
}
