/*
 * Hands the bound parent, property and blatt to FreiformPanel with the fixed key "bauzeichnungen",
 * then registers JavaHelp context ID "formular2.4".
 */
package de.soltenix.bimschg.ui.forms.TH.abschnitt02;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt02p4 extends FreiformPanel {
	
    public Abschnitt02p4(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "bauzeichnungen", blatt); 
		CSH.setHelpIDString(this, "formular2.4");
	}
 
}
