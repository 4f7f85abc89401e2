/*
 * Shows the free-form panel "brandschutz" for the given sheet and registers "formular12.5" as its
 * JavaHelp context ID.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt12p5 extends FreiformPanel {

	public Abschnitt12p5(Object boundParent, String boundProperty, String blatt){
		super(boundParent, boundProperty, "brandschutz", blatt);
		CSH.setHelpIDString(this,"formular12.5");
	}   

}
