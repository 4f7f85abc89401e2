/*
 * Form panel that hands FreiformPanel the bound parent, property, sheet and key "grundfliessbild",
 * and sets JavaHelp ID "formular3.8.1".
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt03;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt03p8p1 extends FreiformPanel {

	public Abschnitt03p8p1(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "grundfliessbild", blatt);

		CSH.setHelpIDString(this, "formular3.8.1");
	}
}
