/*
 * Builds a FreiformPanel for the "sonstiges" key on the given sheet and registers "formular12.8"
 * as its JavaHelp context-sensitive help ID.
 */
package de.soltenix.bimschg.ui.forms.BE.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt12p8 extends FreiformPanel {
	
    /** Creates new form Abschnitt12p8 */
    public Abschnitt12p8(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, "sonstiges", blatt);
		CSH.setHelpIDString(this, "formular12.8");
    }
}
