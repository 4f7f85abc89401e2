/*
 * Hands the bound parent, property and blatt to FreiformPanel with the fixed key
 * "antragaufabweichung", then registers JavaHelp context ID "formular12.2" for it.
 */
package de.soltenix.bimschg.ui.forms.TH.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt12p2 extends FreiformPanel {
	
    public Abschnitt12p2(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "antragaufabweichung", blatt); 
		CSH.setHelpIDString(this, "formular12.2");
    } 
}
