/*
 * A free-form sheet panel bound under the key "sicherheitstechnischeeinrichtungen", with context
 * help ID "formular16.1.3".
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt16;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

/**
 * @see FreiformPanel
 */
public class Abschnitt16p1p3 extends FreiformPanel {

	public Abschnitt16p1p3(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "sicherheitstechnischeeinrichtungen", blatt);
		CSH.setHelpIDString(this, "formular16.1.3");
	}

}
