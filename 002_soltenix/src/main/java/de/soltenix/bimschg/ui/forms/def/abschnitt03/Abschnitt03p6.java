/*
 * Form panel for section 3, point 6, using a FreiformPanel on the "maschinenaufstellungsplaene"
 * area, with help ID formular3.6.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt03;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

@SuppressWarnings("serial")
public class Abschnitt03p6 extends FreiformPanel {

	public Abschnitt03p6(final Object boundParent, final String boundProperty, final String blatt) {
		super(boundParent, boundProperty, "maschinenaufstellungsplaene", blatt);
		CSH.setHelpIDString(this, "formular3.6");
	}

}
