/*
 * Form panel for section 3, point 5.1, using a FreiformPanel on the "sicherheitsdatenblaetter"
 * area, with help ID formular3.5.1.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt03;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

/**
 * ABSCHNITT 03, Punkt 5.1, Sicherheitsdatenblaetter
 */
@SuppressWarnings("serial")
public class Abschnitt03p5p1 extends FreiformPanel {

	public Abschnitt03p5p1(final Object boundParent, final String boundProperty, final String blatt) {
		super(boundParent, boundProperty, "sicherheitsdatenblaetter", blatt);
		CSH.setHelpIDString(this, "formular3.5.1");
	}

}
