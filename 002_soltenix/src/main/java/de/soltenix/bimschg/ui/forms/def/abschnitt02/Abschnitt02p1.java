/*
 * Builds a FreiformPanel for the "topographischekarte" property of the given blatt, passing
 * "formular2.1" as an extra argument, and registers "formular2.1" as its JavaHelp help ID.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt02;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt02p1 extends FreiformPanel {

	public Abschnitt02p1(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "topographischekarte", blatt, "formular2.1");
		CSH.setHelpIDString(Abschnitt02p1.this, "formular2.1");
	}

}
