/*
 * Free-form panel under the "sonstige" key for the given sheet, registered with help ID
 * "formular12.7".
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt12p7 extends FreiformPanel {

	public Abschnitt12p7(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "sonstige", blatt);
		CSH.setHelpIDString(this, "formular12.7");
	}

}
