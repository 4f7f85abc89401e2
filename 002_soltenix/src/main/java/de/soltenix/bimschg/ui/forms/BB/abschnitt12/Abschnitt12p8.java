/*
 * Creates the free-form panel of kind "brandschutz" for the given sheet and links it to JavaHelp
 * context help under "formular12.8".
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

/**
 * Formular 12
 * -> Abschnitt 8
 * -> Brandschutz
 */
public class Abschnitt12p8 extends FreiformPanel {

	public Abschnitt12p8(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "brandschutz", blatt);
		CSH.setHelpIDString(this, "formular12.8");
	}

}
