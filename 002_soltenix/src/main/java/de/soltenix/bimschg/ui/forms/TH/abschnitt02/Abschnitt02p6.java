/*
 * Hands the bound parent, property and blatt to FreiformPanel with the fixed key
 * "flaechennutzungsplan", then registers JavaHelp context ID "formular2.6" for this panel.
 */
package de.soltenix.bimschg.ui.forms.TH.abschnitt02;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt02p6 extends FreiformPanel {
	
    public Abschnitt02p6(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "flaechennutzungsplan", blatt); 
		CSH.setHelpIDString(this, "formular2.6");
    } 
 
}
