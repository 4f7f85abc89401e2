/*
 * Builds a FreiformPanel for the "bauantrag" key on the given sheet and registers "formular12.1"
 * as its JavaHelp context-sensitive help ID.
 */
package de.soltenix.bimschg.ui.forms.BE.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt12p1 extends FreiformPanel {
	
    /** Creates new form Abschnitt12p1 */
    public Abschnitt12p1(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, "bauantrag", blatt);
		CSH.setHelpIDString(this, "formular12.1");
    }
}
