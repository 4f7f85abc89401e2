/*
 * Shows a free-form sheet panel bound to "ueberwachung" under the given property, with help id
 * "formular4.8".
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt04;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt04p8 extends FreiformPanel {

	public Abschnitt04p8(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "ueberwachung", blatt);
		CSH.setHelpIDString(this, "formular4.8");
	}

}
