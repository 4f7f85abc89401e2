/*
 * Creates a FreiformPanel for the given blatt under the fixed key "zeichnungen" and sets JavaHelp
 * ID "formular12.3".
 */
package de.soltenix.bimschg.ui.forms.NDS.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt12p3 extends FreiformPanel {

	public Abschnitt12p3(final Object boundParent, final String boundProperty, final String blatt) {
		super(boundParent, boundProperty, "zeichnungen", blatt);
		CSH.setHelpIDString(this, "formular12.3");
	}

}
