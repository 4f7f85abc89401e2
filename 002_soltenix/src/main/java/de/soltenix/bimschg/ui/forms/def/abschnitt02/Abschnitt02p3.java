/*
 * Builds a FreiformPanel whose property name is read from the Messages key for form 2.3 rather
 * than written inline, and registers help ID "formular2.3".
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt02;

import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt02p3 extends FreiformPanel {

	public Abschnitt02p3(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, Messages.getString("abschnitt02.formular2.3.freiformProperty"), blatt);
		CSH.setHelpIDString(Abschnitt02p3.this, "formular2.3");
	}
}
