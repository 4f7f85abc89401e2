/*
 * Builds one blatt of form 12.3.1 as a stack of six group panes, each given a path of the form
 * boundProperty + ".blaetter(" + blatt + ").gruppen(GruppeN)". For boundProperty "p" and blatt
 * "Blatt1", Gruppe3 gets "p.blaetter(Blatt1).gruppen(Gruppe3)". The parts inside the groups later
 * cut this back to "p.blaetter(Blatt1)." to reach the blatt's own fields.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

public class Abschnitt12p3p1 extends BlattGroupPanel {

    public Abschnitt12p3p1(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, blatt);
        // Registers the JavaHelp ID so that context-sensitive help for this panel opens the
        // "formular12.3.1" topic.
        CSH.setHelpIDString(this, "formular12.3.1");
    }

    @Override
    public void initComponent() {

        // The groups appear in the container in the order they are added here.
        JXTaskPane gruppe = new Abschnitt12p3p1Gruppe1(getBoundParent(), getBoundProperty()+".blaetter("+getBlatt()+").gruppen(Gruppe1)");
        getTaskPaneContainer().add(gruppe);

        gruppe = new Abschnitt12p3p1Gruppe2(getBoundParent(), getBoundProperty()+".blaetter("+getBlatt()+").gruppen(Gruppe2)");
        getTaskPaneContainer().add(gruppe);

        gruppe = new Abschnitt12p3p1Gruppe3(getBoundParent(), getBoundProperty()+".blaetter("+getBlatt()+").gruppen(Gruppe3)");
        getTaskPaneContainer().add(gruppe);

        gruppe = new Abschnitt12p3p1Gruppe4(getBoundParent(), getBoundProperty()+".blaetter("+getBlatt()+").gruppen(Gruppe4)");
        getTaskPaneContainer().add(gruppe);

        gruppe = new Abschnitt12p3p1Gruppe5(getBoundParent(), getBoundProperty()+".blaetter("+getBlatt()+").gruppen(Gruppe5)");
        getTaskPaneContainer().add(gruppe);

        gruppe = new Abschnitt12p3p1Gruppe6(getBoundParent(), getBoundProperty()+".blaetter("+getBlatt()+").gruppen(Gruppe6)");
        getTaskPaneContainer().add(gruppe);

    }
}
