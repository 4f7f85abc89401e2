/*
 * Shows a free-form sheet panel, passing the fixed key "sonstiges" to FreiformPanel and
 * registering the help ID "formular2.8".
 */
package de.soltenix.bimschg.ui.forms.HH.abschnitt02;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt02p8 extends FreiformPanel {

	public Abschnitt02p8(final Object boundParent, final String boundProperty, final String blatt) {
		super(boundParent, boundProperty, "sonstiges", blatt);
		CSH.setHelpIDString(this, "formular2.8");
	}
}
