/*
 * Shows a free-form sheet panel, passing the fixed key "werkslage" to FreiformPanel and
 * registering the help ID "formular2.6".
 */
package de.soltenix.bimschg.ui.forms.HH.abschnitt02;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt02p6 extends FreiformPanel {

	public Abschnitt02p6(final Object boundParent, final String boundProperty, final String blatt) {
		super(boundParent, boundProperty, "werkslage", blatt);
		CSH.setHelpIDString(this, "formular2.6");
	}
}
