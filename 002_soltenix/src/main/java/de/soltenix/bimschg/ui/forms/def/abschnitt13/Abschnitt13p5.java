/*
 * Shows a free-form panel for the given sheet, passing the fixed key "sonstiges" to FreiformPanel
 * and registering help ID "formular13.5".
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt13;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt13p5 extends FreiformPanel {

	public Abschnitt13p5(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "sonstiges", blatt);
		CSH.setHelpIDString(this, "formular13.5");
	}


}
