/*
 * Shows a free-form sheet panel, passing the fixed key "sonstiges" to FreiformPanel and
 * registering the help ID "formular7.6".
 */
package de.soltenix.bimschg.ui.forms.HH.abschnitt07;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt07p6 extends FreiformPanel {

	public Abschnitt07p6(final Object boundParent, final String boundProperty, final String blatt) {
		super(boundParent, boundProperty, "sonstiges", blatt);
		CSH.setHelpIDString(this, "formular7.6");
	}
}
