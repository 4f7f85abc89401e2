/*
 * Hands the bound parent, property and blatt to FreiformPanel with the fixed key
 * "erklaerungtragwerkplaner", then registers JavaHelp context ID "formular12.5" for it.
 */
package de.soltenix.bimschg.ui.forms.TH.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt12p5 extends FreiformPanel {
	
    public Abschnitt12p5(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "erklaerungtragwerkplaner", blatt);  
		CSH.setHelpIDString(this, "formular12.5");
    }
 
}
