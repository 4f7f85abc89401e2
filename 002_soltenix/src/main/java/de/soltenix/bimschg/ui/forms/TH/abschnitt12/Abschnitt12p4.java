/*
 * Hands the bound parent, property and blatt to FreiformPanel with the fixed key "lageplan", then
 * registers JavaHelp context ID "formular12.4".
 */
package de.soltenix.bimschg.ui.forms.TH.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt12p4 extends FreiformPanel {
	
    public Abschnitt12p4(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "lageplan", blatt); 
		CSH.setHelpIDString(this, "formular12.4");
    } 
}
