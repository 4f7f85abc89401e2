/*
 * Builds a FreiformPanel for the "standsicherheitsnachweis" key on the given sheet and registers
 * "formular12.5" as its JavaHelp context-sensitive help ID.
 */
package de.soltenix.bimschg.ui.forms.BE.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt12p5 extends FreiformPanel {
	
    /** Creates new form Abschnitt12p5 */
    public Abschnitt12p5(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, "standsicherheitsnachweis", blatt);
		CSH.setHelpIDString(this, "formular12.5");
    }
}
