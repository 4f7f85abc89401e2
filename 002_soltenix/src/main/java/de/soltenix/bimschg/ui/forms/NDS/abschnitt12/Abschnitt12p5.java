/*
 * Creates a FreiformPanel for the given blatt under the fixed key "berechnungen" and sets JavaHelp
 * ID "formular12.5".
 */
package de.soltenix.bimschg.ui.forms.NDS.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt12p5 extends FreiformPanel {

	public Abschnitt12p5(final Object boundParent, final String boundProperty, final String blatt) {
		super(boundParent, boundProperty, "berechnungen", blatt);
		CSH.setHelpIDString(this, "formular12.5");
	}

}
