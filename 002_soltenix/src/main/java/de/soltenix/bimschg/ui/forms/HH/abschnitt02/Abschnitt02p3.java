/*
 * Shows a free-form sheet panel, passing the fixed key "uebersichtsplan" to FreiformPanel and
 * registering the help ID "formular2.3".
 */
package de.soltenix.bimschg.ui.forms.HH.abschnitt02;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt02p3 extends FreiformPanel {

	public Abschnitt02p3(final Object boundParent, final String boundProperty, final String blatt) {
		super(boundParent, boundProperty, "uebersichtsplan", blatt);
		CSH.setHelpIDString(this, "formular2.3");
	}
}
