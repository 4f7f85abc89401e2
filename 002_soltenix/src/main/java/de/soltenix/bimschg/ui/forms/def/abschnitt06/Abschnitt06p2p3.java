/*
 * Sets up sheet 6.2.3 as a free-form panel, passing the fixed key "informationderoeffentlichkeit"
 * with parent, property and sheet, and registering help ID formular6.2.3.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt06;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt06p2p3 extends FreiformPanel {

	private static final long serialVersionUID = -7214585352191372848L;

	public Abschnitt06p2p3(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "informationderoeffentlichkeit", blatt);
		CSH.setHelpIDString(this, "formular6.2.3");
	}
}
