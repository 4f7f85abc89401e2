/*
 * Shows a free-form sheet panel, passing the fixed key "sonstiges" to FreiformPanel and
 * registering the help ID "formular12.8".
 */
package de.soltenix.bimschg.ui.forms.HH.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt12p8 extends FreiformPanel {

	public Abschnitt12p8(final Object boundParent, final String boundProperty, final String blatt) {
		super(boundParent, boundProperty, "sonstiges", blatt);
		CSH.setHelpIDString(this, "formular12.8");
	}
}
