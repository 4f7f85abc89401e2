/*
 * Creates a FreiformPanel for the given blatt under the fixed key "baumassen" and sets JavaHelp ID
 * "formular12.5.2".
 */
package de.soltenix.bimschg.ui.forms.NDS.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt12p5p2 extends FreiformPanel {

	public Abschnitt12p5p2(final Object boundParent, final String boundProperty, final String blatt) {
		super(boundParent, boundProperty, "baumassen", blatt);
		CSH.setHelpIDString(this, "formular12.5.2");
	}

}
