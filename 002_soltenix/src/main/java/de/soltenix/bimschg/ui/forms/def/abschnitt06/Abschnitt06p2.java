/*
 * Sets up sheet 6.2 as a free-form panel, passing the fixed key "sicherheitsrelevantebeschreibung"
 * with parent, property and sheet, and registering help ID formular6.2.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt06;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt06p2 extends FreiformPanel {

	private static final long serialVersionUID = 8168283874301401855L;

	public Abschnitt06p2(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "sicherheitsrelevantebeschreibung",
				blatt);
		CSH.setHelpIDString(this, "formular6.2");
	}
}
