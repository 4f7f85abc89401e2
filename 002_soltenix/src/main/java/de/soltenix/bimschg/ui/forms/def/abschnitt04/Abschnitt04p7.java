/*
 * Shows a free-form sheet panel bound to "sonstigeemissionen" under the given property, with help
 * id "formular4.7".
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt04;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt04p7 extends FreiformPanel {

	public Abschnitt04p7(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "sonstigeemissionen", blatt);
		CSH.setHelpIDString(this, "formular4.7");
	}

}
