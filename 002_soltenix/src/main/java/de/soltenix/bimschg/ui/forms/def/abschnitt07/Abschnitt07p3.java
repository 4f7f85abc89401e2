package de.soltenix.bimschg.ui.forms.def.abschnitt07;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

/**
 * AB7.3 - Explosionsschutz
 *
 */
public class Abschnitt07p3 extends FreiformPanel {

	/**
	 * Initialisiert das Formular und setzt den Hilfetext.
	 * @param boundParent Parent
	 * @param boundProperty Formular
	 * @param blatt Blatt
	 */
	public Abschnitt07p3(Object boundParent, String boundProperty, String blatt) {
		// Passes "explosionsschutz" as the field key to the freeform panel. The panel's context
		// help is formular7.3.
		super(boundParent, boundProperty, "explosionsschutz", blatt);
		CSH.setHelpIDString(this, "formular7.3");
	}		
}
