/*
 * Shows the free-form panel "vorlagenberechtigung" for the given sheet and registers
 * "formular12.4" as its JavaHelp context ID.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt12p4 extends FreiformPanel {

	public Abschnitt12p4(Object boundParent, String boundProperty, String blatt){
		super(boundParent, boundProperty, "vorlagenberechtigung", blatt);
		CSH.setHelpIDString(this,"formular12.4");
	}   

}
