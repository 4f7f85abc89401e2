/*
 * Free-form panel bound to the caller's parent, property and sheet with the fixed argument
 * "sonstiges", and registered under help ID "formular17.1".
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt17;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt17p1 extends FreiformPanel {

	public Abschnitt17p1(Object boundParent, String boundProperty, String blatt) {		
		super(boundParent, boundProperty, "sonstiges", blatt); //$NON-NLS-1$
		CSH.setHelpIDString(this, "formular17.1"); //$NON-NLS-1$
	}
}
