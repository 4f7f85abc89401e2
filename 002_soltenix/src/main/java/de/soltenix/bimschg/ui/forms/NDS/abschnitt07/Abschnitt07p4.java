/*
 * Shows the free-form panel "sonstiges" for the given sheet and registers "formular7.4" as its
 * JavaHelp context ID.
 */
package de.soltenix.bimschg.ui.forms.NDS.abschnitt07;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt07p4 extends FreiformPanel {

	public Abschnitt07p4(Object boundParent, String boundProperty, String blatt){
		super(boundParent, boundProperty, "sonstiges", blatt);
		CSH.setHelpIDString(this,"formular7.4");
	}
}
