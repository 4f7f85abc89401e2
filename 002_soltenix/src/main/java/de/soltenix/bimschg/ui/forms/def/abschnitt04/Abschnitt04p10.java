/*
 * Form panel that hands FreiformPanel the bound parent, property, sheet and key "sonstiges", and
 * sets JavaHelp ID "formular4.10".
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt04;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt04p10 extends FreiformPanel {

	public Abschnitt04p10(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "sonstiges", blatt);

		CSH.setHelpIDString(this, "formular4.10");
	}
}
