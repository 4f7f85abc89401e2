/*
 * Form panel that hands FreiformPanel the bound parent, property, sheet and key "sonstiges", and
 * sets JavaHelp ID "formular3.9".
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt03;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt03p9 extends FreiformPanel {

	public Abschnitt03p9(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "sonstiges", blatt);

		CSH.setHelpIDString(this, "formular3.9");
	}
}
