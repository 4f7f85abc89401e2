/*
 * Free-form text page bound under the key "gewaesserauswirkungen", which also links its context
 * help to the ID formular10.11.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt10;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

@SuppressWarnings("serial")
public class Abschnitt10p11 extends FreiformPanel {

	public Abschnitt10p11(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "gewaesserauswirkungen", blatt);
		CSH.setHelpIDString(this, "formular10.11");
	}

}
