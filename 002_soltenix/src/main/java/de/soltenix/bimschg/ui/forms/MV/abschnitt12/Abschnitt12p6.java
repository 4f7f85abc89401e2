/*
 * Shows the free-form panel "sonstiges" for the given sheet and registers "formular12.6" as its
 * JavaHelp context ID.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt12p6 extends FreiformPanel {

	public Abschnitt12p6(Object boundParent, String boundProperty, String blatt){
		super(boundParent, boundProperty, "sonstiges", blatt);
		CSH.setHelpIDString(this,"formular12.6");
	}   

}
