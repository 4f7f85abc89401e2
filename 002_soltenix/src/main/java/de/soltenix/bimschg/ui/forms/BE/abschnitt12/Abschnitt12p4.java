/*
 * Builds a FreiformPanel for the "brandschutz" key on the given sheet and registers "formular12.4"
 * as its JavaHelp context-sensitive help ID.
 */
package de.soltenix.bimschg.ui.forms.BE.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt12p4 extends FreiformPanel {
	
    /** Creates new form Abschnitt12p4 */
    public Abschnitt12p4(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, "brandschutz", blatt);
		CSH.setHelpIDString(this, "formular12.4");
    }
}
