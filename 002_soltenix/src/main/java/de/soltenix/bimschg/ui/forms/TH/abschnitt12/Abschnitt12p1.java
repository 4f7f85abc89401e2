/*
 * Hands the bound parent, property and blatt to FreiformPanel with the fixed key "bauantrag", then
 * registers JavaHelp context ID "formular12.1".
 */
package de.soltenix.bimschg.ui.forms.TH.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt12p1 extends FreiformPanel {
	
    public Abschnitt12p1(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "bauantrag", blatt);  
		CSH.setHelpIDString(this, "formular12.1");
    } 
}
