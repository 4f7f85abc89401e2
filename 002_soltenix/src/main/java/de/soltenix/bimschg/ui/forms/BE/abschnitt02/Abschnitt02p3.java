/*
 * Builds a FreiformPanel for the "lageplan" key on the given sheet and registers "formular2.3" as
 * its JavaHelp context-sensitive help ID.
 */
package de.soltenix.bimschg.ui.forms.BE.abschnitt02;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt02p3 extends FreiformPanel {
	
    /** Creates new form Abschnitt02p3 */
    public Abschnitt02p3(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, "lageplan", blatt);
		CSH.setHelpIDString(this, "formular2.3");
    }
}
