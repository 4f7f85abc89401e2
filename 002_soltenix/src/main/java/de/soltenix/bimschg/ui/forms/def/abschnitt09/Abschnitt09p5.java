/*
 * Free-form text page bound under the key "abfallvermeidung", which also links its context help to
 * the ID formular9.5.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt09;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

@SuppressWarnings("serial")
public class Abschnitt09p5 extends FreiformPanel {

	public Abschnitt09p5(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "abfallvermeidung", blatt);
		CSH.setHelpIDString(this, "formular9.5");
	}

}
