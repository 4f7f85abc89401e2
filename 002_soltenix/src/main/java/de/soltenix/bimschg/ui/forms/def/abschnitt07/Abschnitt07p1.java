package de.soltenix.bimschg.ui.forms.def.abschnitt07;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt07p1 extends FreiformPanel {

	/**
	 * Initialisiert das Formular und setzt den Hilfetext.
	 * @param boundParent Parent
	 * @param boundProperty Formular
	 * @param blatt Blatt
	 */
	public Abschnitt07p1(Object boundParent, String boundProperty, String blatt) {
		// Passes "arbeitsplatzgefaehrdung" as the field key to the freeform panel. The panel's
		// context help is formular7.1.
		super(boundParent, boundProperty, "arbeitsplatzgefaehrdung", blatt);
		CSH.setHelpIDString(this, "formular7.1");
	}		
}
