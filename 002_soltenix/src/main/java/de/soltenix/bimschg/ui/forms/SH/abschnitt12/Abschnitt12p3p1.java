/*
 * Fills the task pane container of this BlattGroupPanel with the nine group panes
 * Abschnitt12p3p1Gruppe1 to Gruppe9, and registers the help ID "formular12.3.1" for this panel
 * with CSH. Each group gets the bound property extended by ".blaetter(blatt).gruppen(GruppeN)".
 * Panels inside the groups that cut this path before "gruppen" get back the per-blatt prefix, so
 * all groups of one blatt share one field namespace.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

public class Abschnitt12p3p1 extends BlattGroupPanel {

    public Abschnitt12p3p1(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, blatt);
        // This runs in the constructor, so the help ID is set as soon as the panel exists,
        // independent of initComponent.
        CSH.setHelpIDString(this, "formular12.3.1");
    }

    @Override
    public void initComponent() {
        // With bound property "a" and blatt "B1", this gives "a.blaetter(B1).gruppen(Gruppe1)";
        // each class below gets its own number in that string.
        JXTaskPane taskPane = new Abschnitt12p3p1Gruppe1(getBoundParent(), getBoundProperty() +
                ".blaetter(" + getBlatt() + ").gruppen(Gruppe1" +
                ")");
        // Panes join the container in the order they are added, starting with Gruppe1.
        getTaskPaneContainer().add(taskPane);
        taskPane = new Abschnitt12p3p1Gruppe2(getBoundParent(), getBoundProperty() +
                ".blaetter(" + getBlatt() + ").gruppen(Gruppe2" +
                ")");
        getTaskPaneContainer().add(taskPane);
        taskPane = new Abschnitt12p3p1Gruppe3(getBoundParent(), getBoundProperty() +
                ".blaetter(" + getBlatt() + ").gruppen(Gruppe3" +
                ")");
        getTaskPaneContainer().add(taskPane);
        taskPane = new Abschnitt12p3p1Gruppe4(getBoundParent(), getBoundProperty() +
                ".blaetter(" + getBlatt() + ").gruppen(Gruppe4" +
                ")");
        getTaskPaneContainer().add(taskPane);
        taskPane = new Abschnitt12p3p1Gruppe5(getBoundParent(), getBoundProperty() +
                ".blaetter(" + getBlatt() + ").gruppen(Gruppe5" +
                ")");
        getTaskPaneContainer().add(taskPane);
        taskPane = new Abschnitt12p3p1Gruppe6(getBoundParent(), getBoundProperty() +
                ".blaetter(" + getBlatt() + ").gruppen(Gruppe6" +
                ")");
        getTaskPaneContainer().add(taskPane);
        taskPane = new Abschnitt12p3p1Gruppe7(getBoundParent(), getBoundProperty() +
                ".blaetter(" + getBlatt() + ").gruppen(Gruppe7" +
                ")");
        getTaskPaneContainer().add(taskPane);
        taskPane = new Abschnitt12p3p1Gruppe8(getBoundParent(), getBoundProperty() +
                ".blaetter(" + getBlatt() + ").gruppen(Gruppe8" +
                ")");
        getTaskPaneContainer().add(taskPane);
        taskPane = new Abschnitt12p3p1Gruppe9(getBoundParent(), getBoundProperty() +
                ".blaetter(" + getBlatt() + ").gruppen(Gruppe9" +
                ")");
        getTaskPaneContainer().add(taskPane);

    }
}
