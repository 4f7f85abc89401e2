/*
 * Serves as the sheet panel for form 12.4: it registers the context-help ID "formular12.4" for
 * JavaHelp and fills its task-pane container with four group panes in order. Each group receives
 * the bound property extended with ".blaetter(<blatt>).gruppen(GruppeN)". The group panels later
 * cut this path before "gruppen" to reach the sheet-level prefix.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

public class Abschnitt12p4 extends BlattGroupPanel {

    public Abschnitt12p4(Object boundParent, String boundProperty, final String blatt) {
        super(boundParent, boundProperty, blatt);
        CSH.setHelpIDString(this, "formular12.4");
    }

    @Override
    public void initComponent() {

        // Example: bound property "antrag" with blatt "1" yields
        // "antrag.blaetter(1).gruppen(Gruppe1)". The groups appear in the container in the order
        // they are added.
        JXTaskPane gruppe1 = new Abschnitt12p4Gruppe1(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe1)");
        getTaskPaneContainer().add(gruppe1);

        JXTaskPane gruppe2 = new Abschnitt12p4Gruppe2(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe2)");
        getTaskPaneContainer().add(gruppe2);

        JXTaskPane gruppe3 = new Abschnitt12p4Gruppe3(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe3)");
        getTaskPaneContainer().add(gruppe3);

        JXTaskPane gruppe4 = new Abschnitt12p4Gruppe4(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe4)");
        getTaskPaneContainer().add(gruppe4);

    }
}
