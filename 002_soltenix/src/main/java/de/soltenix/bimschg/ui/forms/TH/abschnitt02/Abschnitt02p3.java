/*
 * Hands the bound parent, property and blatt to FreiformPanel with the fixed key
 * "flurkartenauszug", then registers JavaHelp context ID "formular2.3" for this panel.
 */
package de.soltenix.bimschg.ui.forms.TH.abschnitt02;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt02p3 extends FreiformPanel {
	
    public Abschnitt02p3(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "flurkartenauszug", blatt); 
		CSH.setHelpIDString(this, "formular2.3");
    } 
}
