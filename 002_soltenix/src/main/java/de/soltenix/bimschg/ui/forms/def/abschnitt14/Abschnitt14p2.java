/*
 * Free-form sheet for section 14.2 that passes the fixed key "umweltvertraeglichkeit" to
 * FreiformPanel and registers help ID formular14.2.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt14;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

@SuppressWarnings("serial")
public class Abschnitt14p2 extends FreiformPanel {

	public Abschnitt14p2(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "umweltvertraeglichkeit", blatt);
		CSH.setHelpIDString(this, "formular14.2");
	}

}
