/*
 * Builds a FreiformPanel for the "grundkarte" property of the given blatt and registers
 * "formular2.2" as its JavaHelp help ID.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt02;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt02p2 extends FreiformPanel {

	public Abschnitt02p2(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "grundkarte", blatt);
		CSH.setHelpIDString(Abschnitt02p2.this, "formular2.2");
	}
}
