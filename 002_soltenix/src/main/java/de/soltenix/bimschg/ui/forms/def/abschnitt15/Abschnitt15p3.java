/*
 * Sheet panel for section 15.3: a free-form panel on the "sonstiges" property of the given sheet,
 * with help id "formular15.3".
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt15;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt15p3 extends FreiformPanel {

	public Abschnitt15p3(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, "sonstiges", blatt);

        CSH.setHelpIDString(this, "formular15.3");
    }
}
