/*
 * Hands the bound parent, property and blatt to FreiformPanel with the fixed key "brandschutz",
 * then registers JavaHelp context ID "formular12.6".
 */
package de.soltenix.bimschg.ui.forms.TH.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt12p6 extends FreiformPanel {
	
    public Abschnitt12p6(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "brandschutz", blatt);
		
		CSH.setHelpIDString(this, "formular12.6");
    } 
}
