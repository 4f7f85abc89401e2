/*
 * Sets up sheet 6.4 as a free-form panel, passing the fixed key "sonstiges" together with parent,
 * property and sheet, and registering context help ID formular6.4.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt06;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt06p4 extends FreiformPanel {

	private static final long serialVersionUID = 5545669012208241542L;

	public Abschnitt06p4(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "sonstiges", blatt);
		CSH.setHelpIDString(this, "formular6.4");
	}
}
