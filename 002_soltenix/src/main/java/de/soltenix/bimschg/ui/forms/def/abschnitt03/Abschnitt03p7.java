/*
 * Form panel that hands FreiformPanel the bound parent, property, sheet and key
 * "maschinenzeichnungen", and sets JavaHelp ID "formular3.7".
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt03;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt03p7 extends FreiformPanel {

	public Abschnitt03p7(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "maschinenzeichnungen", blatt);

		CSH.setHelpIDString(this, "formular3.7");
	}
}
