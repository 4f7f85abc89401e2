/*
 * Hands the bound parent, property and blatt to FreiformPanel with the fixed key "sonstiges", then
 * registers JavaHelp context ID "formular2.7".
 */
package de.soltenix.bimschg.ui.forms.TH.abschnitt02;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt02p7 extends FreiformPanel {
	
    public Abschnitt02p7(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "sonstiges", blatt);  
		CSH.setHelpIDString(this, "formular2.7");
    }
  
}
