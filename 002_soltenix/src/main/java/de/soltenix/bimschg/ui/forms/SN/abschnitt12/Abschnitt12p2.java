/*
 * Assembles the sheet content of form 12.2. The constructor registers a help ID for the panel, and
 * initComponent adds ten group panes to the container returned by getTaskPaneContainer(). Each
 * group's bound property is built from this panel's bound property, the sheet name and the group
 * name. That string is what the group's part panels later cut back to a sheet prefix.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

public class Abschnitt12p2 extends BlattGroupPanel {

    /**
     * This matches the prefix that the part panels derive. For example, bound property
     * "currentAntrag.formulare(Formular12-2)" with sheet "Blatt1" gives the group path
     * "...blaetter(Blatt1).gruppen(Gruppe1)", which, cut before "gruppen", is exactly this string.
     */
    public static final String BLATT1 = "currentAntrag.formulare(Formular12-2).blaetter(Blatt1).";

    public Abschnitt12p2(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, blatt);

        // This JavaHelp call links this component to the help ID "formular12.2" for
        // context-sensitive help.
        CSH.setHelpIDString(this, "formular12.2");
    }

    @Override
    public void initComponent() {

        // The groups are added in order from Gruppe1 to Gruppe10. The ".gruppen(" segment must
        // stay in each path, because the part panels search for "gruppen" to find the sheet
        // prefix.
        JXTaskPane gruppe1 = new Abschnitt12p2Gruppe1(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe1)");
        getTaskPaneContainer().add(gruppe1);
        JXTaskPane gruppe2 = new Abschnitt12p2Gruppe2(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe2)");
        getTaskPaneContainer().add(gruppe2);
        JXTaskPane gruppe3 = new Abschnitt12p2Gruppe3(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe3)");
        getTaskPaneContainer().add(gruppe3);
        JXTaskPane gruppe4 = new Abschnitt12p2Gruppe4(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe4)");
        getTaskPaneContainer().add(gruppe4);
        JXTaskPane gruppe5 = new Abschnitt12p2Gruppe5(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe5)");
        getTaskPaneContainer().add(gruppe5);
        JXTaskPane gruppe6 = new Abschnitt12p2Gruppe6(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe6)");
        getTaskPaneContainer().add(gruppe6);
        JXTaskPane gruppe7 = new Abschnitt12p2Gruppe7(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe7)");
        getTaskPaneContainer().add(gruppe7);
        JXTaskPane gruppe8 = new Abschnitt12p2Gruppe8(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe8)");
        getTaskPaneContainer().add(gruppe8);
        JXTaskPane gruppe9 = new Abschnitt12p2Gruppe9(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe9)");
        getTaskPaneContainer().add(gruppe9);
        JXTaskPane gruppe10 = new Abschnitt12p2Gruppe10(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe10)");
        getTaskPaneContainer().add(gruppe10);
    }
}
