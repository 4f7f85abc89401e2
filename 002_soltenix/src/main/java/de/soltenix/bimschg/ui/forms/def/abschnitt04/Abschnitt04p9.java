/*
 * Shows a free-form sheet panel bound to "betrieblichesmonitoring" under the given property, with
 * help id "formular4.9".
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt04;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt04p9 extends FreiformPanel {

	public Abschnitt04p9(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "betrieblichesmonitoring", blatt);
		CSH.setHelpIDString(this, "formular4.9");
	}

}
