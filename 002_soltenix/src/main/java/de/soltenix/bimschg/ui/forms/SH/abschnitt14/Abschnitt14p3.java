/*
 * Sheet panel for section 14.3 that adds two group panes to the task pane container, group 1
 * first, then group 2, and registers formular14.3 as its context help ID.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt14;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

/**
 * Abschnitt 14.3
 *
 */
public class Abschnitt14p3 extends BlattGroupPanel {

    public Abschnitt14p3(Object boundParent, String boundProperty,
            String blatt) {
        super(boundParent, boundProperty, blatt);
        CSH.setHelpIDString(this, "formular14.3");
    }

    /**
     * Initialisiere die Gruppen 1 und 2 des Blatts
     */
    @Override
    public void initComponent() {
        // The path passed on must contain "gruppen", because the group parts cut the sheet path at
        // that word.
        JXTaskPane gruppe1 = new Abschnitt14p3Gruppe1(getBoundParent(),
                getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe1)");
        getTaskPaneContainer().add(gruppe1);

        JXTaskPane gruppe2 = new Abschnitt14p3Gruppe2(getBoundParent(),
                getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe2)");
        getTaskPaneContainer().add(gruppe2);
    }
}
