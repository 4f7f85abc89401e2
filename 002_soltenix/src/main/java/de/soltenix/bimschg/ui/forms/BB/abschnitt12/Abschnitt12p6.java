/*
 * Creates the free-form panel of kind "vorlagenberechtigung" for the given sheet and links it to
 * JavaHelp context help under the ID "formular12.6".
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

/**
 * Formular 12
 * -> Abschnitt 6
 * -> Vorlagenberechtigung
 */
public class Abschnitt12p6 extends FreiformPanel {


	public Abschnitt12p6(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "vorlagenberechtigung", blatt);
		CSH.setHelpIDString(this, "formular12.6");
	}

}
