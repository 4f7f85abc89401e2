/*
 * Sets up sheet 6.3.1 as a free-form panel, passing the fixed key
 * "weitergehendeinformationoeffentlichkeit" with parent, property and sheet, and registering
 * context help ID formular6.3.1.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt06;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt06p3p1 extends FreiformPanel {

	private static final long serialVersionUID = -8562505912472845377L;

	public Abschnitt06p3p1(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "weitergehendeinformationoeffentlichkeit", blatt);
		CSH.setHelpIDString(this, "formular6.3.1");
	}
}
