/*
 * Form panel that hands FreiformPanel the bound parent, property, sheet and key
 * "luftverunreinigendeemissionen", and sets JavaHelp ID "formular4.1".
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt04;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt04p1 extends FreiformPanel {

	public Abschnitt04p1(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "luftverunreinigendeemissionen", blatt);

		CSH.setHelpIDString(this, "formular4.1");
	}
}
