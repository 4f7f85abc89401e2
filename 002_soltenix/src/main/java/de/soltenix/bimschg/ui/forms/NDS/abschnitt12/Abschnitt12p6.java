/*
 * Creates a FreiformPanel for the given blatt under the fixed key "bautechnischenachweise" and
 * sets JavaHelp ID "formular12.6".
 */
package de.soltenix.bimschg.ui.forms.NDS.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt12p6 extends FreiformPanel {

	public Abschnitt12p6(final Object boundParent, final String boundProperty, final String blatt) {
		super(boundParent, boundProperty, "bautechnischenachweise", blatt);
		CSH.setHelpIDString(this, "formular12.6");
	}

}
