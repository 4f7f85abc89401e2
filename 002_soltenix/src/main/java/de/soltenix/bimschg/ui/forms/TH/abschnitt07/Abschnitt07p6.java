package de.soltenix.bimschg.ui.forms.TH.abschnitt07;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

/**
 * Hands the bound parent, property and blatt to FreiformPanel with the fixed key "sonstiges", then
 * registers JavaHelp context ID "formular7.6".
 */
public class Abschnitt07p6 extends FreiformPanel {
	
    public Abschnitt07p6(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "sonstiges", blatt); 
		CSH.setHelpIDString(this, "formular7.6");
    } 
 
}
