/*
 * Shows a free-form sheet panel, passing the fixed key "lageplan" to FreiformPanel and registering
 * the help ID "formular2.4".
 */
package de.soltenix.bimschg.ui.forms.HH.abschnitt02;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt02p4 extends FreiformPanel {

	public Abschnitt02p4(final Object boundParent, final String boundProperty, final String blatt) {
		super(boundParent, boundProperty, "lageplan", blatt);
		CSH.setHelpIDString(this, "formular2.4");
	}
}
