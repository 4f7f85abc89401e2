/*
 * Builds a FreiformPanel for the "sonstiges" key on the given sheet and registers "formular7.6" as
 * its JavaHelp context-sensitive help ID.
 */
package de.soltenix.bimschg.ui.forms.BE.abschnitt07;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt07p6 extends FreiformPanel {
	
    /** Creates new form Abschnitt07p6 */
    public Abschnitt07p6(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, "sonstiges", blatt);
		CSH.setHelpIDString(this, "formular7.6");
    }
}
