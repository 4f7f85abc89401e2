/*
 * Creates a FreiformPanel for the given blatt under the fixed key "lageplan" and sets JavaHelp ID
 * "formular12.2".
 */
package de.soltenix.bimschg.ui.forms.NDS.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt12p2 extends FreiformPanel {

	public Abschnitt12p2(final Object boundParent, final String boundProperty, final String blatt) {
		super(boundParent, boundProperty, "lageplan", blatt);
		CSH.setHelpIDString(this, "formular12.2");
	}

}
