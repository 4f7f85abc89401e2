package de.soltenix.bimschg.ui.forms.BB.abschnitt07;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

/**
 * Form Page 7.6
 * Where we have a Freiform-Object, so we create a Panel, which represents this
 *
 */
public class Abschnitt07p6 extends FreiformPanel {

    public Abschnitt07p6(Object boundParent, String boundProperty, String pageId) {
        // The literal "sonstiges" is passed to FreiformPanel between the binding and the page id.
        super(boundParent,boundProperty,"sonstiges", pageId);

        //set up help id for swing help system
        CSH.setHelpIDString(this, "formular7.6");
    }

}
