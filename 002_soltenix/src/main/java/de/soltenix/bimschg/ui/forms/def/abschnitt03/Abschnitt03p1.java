/*
 * Builds a FreiformPanel for the "technischeeinrichtungen" property of the given blatt and
 * registers "formular3.1" as its JavaHelp help ID.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt03;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt03p1 extends FreiformPanel {

	public Abschnitt03p1(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "technischeeinrichtungen", blatt);
		CSH.setHelpIDString(Abschnitt03p1.this, "formular3.1");
	}
}
