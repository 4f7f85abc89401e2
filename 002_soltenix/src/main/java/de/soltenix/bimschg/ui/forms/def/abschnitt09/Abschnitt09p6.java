/*
 * Free-form text page bound under the key "sonstiges", which also links its context help to the ID
 * formular9.6.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt09;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

@SuppressWarnings("serial")
public class Abschnitt09p6 extends FreiformPanel {

	public Abschnitt09p6(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "sonstiges", blatt);
		CSH.setHelpIDString(this, "formular9.6");
	}
}
