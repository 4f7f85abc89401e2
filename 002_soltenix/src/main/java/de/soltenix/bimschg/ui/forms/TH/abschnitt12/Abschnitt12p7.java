/*
 * Hands the bound parent, property and blatt to FreiformPanel with the fixed key "sonstiges", then
 * registers JavaHelp context ID "formular12.7".
 */
package de.soltenix.bimschg.ui.forms.TH.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt12p7 extends FreiformPanel {
	
    public Abschnitt12p7(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "sonstiges", blatt); 
		CSH.setHelpIDString(this, "formular12.7");
    }
 
}
