/*
 * Builds a FreiformPanel for the "flurstuecknachweis" property of the given blatt and registers
 * "formular2.3.1" as its JavaHelp help ID.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt02;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt02p3p1 extends FreiformPanel {

	public Abschnitt02p3p1(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "flurstuecknachweis", blatt);
		CSH.setHelpIDString(Abschnitt02p3p1.this, "formular2.3.1");
	}
}
