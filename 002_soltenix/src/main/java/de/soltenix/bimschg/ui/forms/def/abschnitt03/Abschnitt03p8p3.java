/*
 * Form panel that hands FreiformPanel the bound parent, property, sheet and key
 * "rohrleitungsfliessbild", and sets JavaHelp ID "formular3.8.3".
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt03;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt03p8p3 extends FreiformPanel {

	public Abschnitt03p8p3(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "rohrleitungsfliessbild", blatt);

		CSH.setHelpIDString(this, "formular3.8.3");
	}
}
