/*
 * Fills a sheet panel with three collapsible task panes, Gruppe1 to Gruppe3, added to the
 * container in that order. Each pane gets a property path that names the sheet and its own group,
 * and the panes bind their fields through that path.
 */
package de.soltenix.bimschg.ui.forms.NDS.abschnitt12;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

public class Abschnitt12p1 extends BlattGroupPanel {

    public Abschnitt12p1(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, blatt);
        CSH.setHelpIDString(this, "formular12.1");
    }

    public void initComponent() {
        // With the bound property "antrag" and the sheet "B", the path becomes
        // "antrag.blaetter(B).gruppen(Gruppe1)".
        JXTaskPane gruppe1 = new Abschnitt12p1Gruppe1(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe1)");
        getTaskPaneContainer().add(gruppe1);
        JXTaskPane gruppe2 = new Abschnitt12p1Gruppe2(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe2)");
        getTaskPaneContainer().add(gruppe2);
        JXTaskPane gruppe3 = new Abschnitt12p1Gruppe3(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe3)");
        getTaskPaneContainer().add(gruppe3);
    }

}
