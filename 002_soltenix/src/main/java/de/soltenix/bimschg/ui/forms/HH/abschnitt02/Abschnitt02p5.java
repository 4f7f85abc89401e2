/*
 * Shows a free-form sheet panel, passing the fixed key "bauzeichnungen" to FreiformPanel and
 * registering the help ID "formular2.5".
 */
package de.soltenix.bimschg.ui.forms.HH.abschnitt02;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt02p5 extends FreiformPanel {

	public Abschnitt02p5(final Object boundParent, final String boundProperty, final String blatt) {
		super(boundParent, boundProperty, "bauzeichnungen", blatt);
		CSH.setHelpIDString(this, "formular2.5");
	}
}
