/*
 * Builds a FreiformPanel for the "vorlagenberechtigung" key on the given sheet and registers
 * "formular12.3" as its JavaHelp context-sensitive help ID.
 */
package de.soltenix.bimschg.ui.forms.BE.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt12p3 extends FreiformPanel {
	
    /** Creates new form Abschnitt12p3 */
    public Abschnitt12p3(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, "vorlagenberechtigung", blatt);
		CSH.setHelpIDString(this, "formular12.3");
    }
}
