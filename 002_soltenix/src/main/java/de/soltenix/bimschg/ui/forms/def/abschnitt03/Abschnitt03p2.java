/*
 * Builds a FreiformPanel for the "anfallendeenergien" property of the given blatt and registers
 * "formular3.2" as its JavaHelp help ID.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt03;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt03p2 extends FreiformPanel {

	public Abschnitt03p2(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "anfallendeenergien", blatt);
		CSH.setHelpIDString(Abschnitt03p2.this, "formular3.2");
	}
}
