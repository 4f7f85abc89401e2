/*
 * Creates the free-form panel of kind "sonstiges" for the given sheet and links it to JavaHelp
 * context help under "formular12.9".
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

/**
 * Formular 12
 * -> Abschnitt 9
 * -> Sonstiges
 */
public class Abschnitt12p9 extends FreiformPanel {

	public Abschnitt12p9(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "sonstiges", blatt);
		CSH.setHelpIDString(this, "formular12.9");
	}

}
