/*
 * Builds a FreiformPanel for the "werkslage" key on the given sheet and registers "formular2.5" as
 * its JavaHelp context-sensitive help ID.
 */
package de.soltenix.bimschg.ui.forms.BE.abschnitt02;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt02p5 extends FreiformPanel {
	
    /** Creates new form Abschnitt02p5 */
    public Abschnitt02p5(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, "werkslage", blatt);
		CSH.setHelpIDString(this, "formular2.5");
    }
}
