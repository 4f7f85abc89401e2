/*
 * Creates a FreiformPanel for the given blatt under the fixed key "baubeschreibung" and sets
 * JavaHelp ID "formular12.4".
 */
package de.soltenix.bimschg.ui.forms.NDS.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt12p4 extends FreiformPanel {

	public Abschnitt12p4(final Object boundParent, final String boundProperty, final String blatt) {
		super(boundParent, boundProperty, "baubeschreibung", blatt);
		CSH.setHelpIDString(this, "formular12.4");
	}

}
