/*
 * Shows a free-form sheet panel, passing the fixed key "bauantrag" to FreiformPanel and
 * registering the help ID "formular12.1".
 */
package de.soltenix.bimschg.ui.forms.HH.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt12p1 extends FreiformPanel {

	public Abschnitt12p1(final Object boundParent, final String boundProperty, final String blatt) {
		super(boundParent, boundProperty, "bauantrag", blatt);
		CSH.setHelpIDString(this, "formular12.1");
	}
}
