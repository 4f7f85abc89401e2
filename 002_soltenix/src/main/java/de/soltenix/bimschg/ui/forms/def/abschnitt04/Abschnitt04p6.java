/*
 * Shows a free-form sheet panel bound to "quellenplan" under the given property, with help id
 * "formular4.6".
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt04;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt04p6 extends FreiformPanel {

	public Abschnitt04p6(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "quellenplan", blatt);
		CSH.setHelpIDString(this, "formular4.6");
	}

}
