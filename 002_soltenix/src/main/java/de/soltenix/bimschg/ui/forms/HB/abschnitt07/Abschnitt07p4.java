/*
 * Free-form panel that forwards its binding, blatt and the fixed "sonstiges" argument to its base
 * and sets JavaHelp ID "formular7.4".
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt07;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt07p4 extends FreiformPanel {
	public Abschnitt07p4(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "sonstiges", blatt);
		CSH.setHelpIDString(this, "formular7.4");
	}
}
