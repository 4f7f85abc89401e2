/*
 * Free-form text page bound under the key "abwasserwirtschaft", which also links its context help
 * to the ID formular10.1.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt10;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

@SuppressWarnings("serial")
public class Abschnitt10p1 extends FreiformPanel {

	public Abschnitt10p1(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "abwasserwirtschaft", blatt);
		CSH.setHelpIDString(this, "formular10.1");
	}

}
