/*
 * Builds a FreiformPanel for the "flaechennutzungsplan" key on the given sheet and registers
 * "formular2.6" as its JavaHelp context-sensitive help ID.
 */
package de.soltenix.bimschg.ui.forms.BE.abschnitt02;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt02p6 extends FreiformPanel {
	
    /** Creates new form Abschnitt02p6 */
    public Abschnitt02p6(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, "flaechennutzungsplan", blatt);
		CSH.setHelpIDString(this, "formular2.6");
    }
}
