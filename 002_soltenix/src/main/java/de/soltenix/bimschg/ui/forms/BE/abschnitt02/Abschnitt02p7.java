/*
 * Builds a FreiformPanel for the "sonstiges" key on the given sheet and registers "formular2.7" as
 * its JavaHelp context-sensitive help ID.
 */
package de.soltenix.bimschg.ui.forms.BE.abschnitt02;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt02p7 extends FreiformPanel {
	
    /** Creates new form Abschnitt02p7 */
    public Abschnitt02p7(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, "sonstiges", blatt);
		CSH.setHelpIDString(this, "formular2.7");
    }
}
