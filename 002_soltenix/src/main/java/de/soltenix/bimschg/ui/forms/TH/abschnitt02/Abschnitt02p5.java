/*
 * Hands the bound parent, property and blatt to FreiformPanel with the fixed key "werkslage", then
 * registers JavaHelp context ID "formular2.5".
 */
package de.soltenix.bimschg.ui.forms.TH.abschnitt02;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt02p5 extends FreiformPanel {
	
    public Abschnitt02p5(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "werkslage", blatt); 
		CSH.setHelpIDString(this, "formular2.5");
    } 
 
}
