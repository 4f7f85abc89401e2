/*
 * Hands the bound parent, property and blatt to FreiformPanel with the fixed key
 * "baubeschreibung", then registers JavaHelp context ID "formular12.3" for it.
 */
package de.soltenix.bimschg.ui.forms.TH.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt12p3 extends FreiformPanel {
	
    public Abschnitt12p3(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "baubeschreibung", blatt); 
		CSH.setHelpIDString(this, "formular12.3");
    } 
}
