/*
 * Builds sheet 12.1 from five task panes, added in order from Gruppe1 to Gruppe5, and sets the
 * JavaHelp ID formular12.1. For example, with boundProperty currentAntrag.formulare(Formular12-1)
 * and blatt Blatt1, group 1 receives
 * currentAntrag.formulare(Formular12-1).blaetter(Blatt1).gruppen(Gruppe1).
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

public class Abschnitt12p1 extends BlattGroupPanel {

    /**
     * Has the same form as the sheet prefix the group panels cut from such a path, trailing dot
     * included. Field names can therefore be appended directly, as in BLATT1 + "felder(behoerde)".
     */
    public static final String BLATT1 = "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).";

    public Abschnitt12p1(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, blatt);

        CSH.setHelpIDString(this, "formular12.1");
    }

    public void initComponent() {
        JXTaskPane gruppe1 = new Abschnitt12p1Gruppe1(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe1)");
        getTaskPaneContainer().add(gruppe1);

        JXTaskPane gruppe2 = new Abschnitt12p1Gruppe2(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe2)");
        getTaskPaneContainer().add(gruppe2);

        JXTaskPane gruppe3 = new Abschnitt12p1Gruppe3(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe3)");
        getTaskPaneContainer().add(gruppe3);
        
        JXTaskPane gruppe4 = new Abschnitt12p1Gruppe4(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe4)");
        getTaskPaneContainer().add(gruppe4);
        
        JXTaskPane gruppe5 = new Abschnitt12p1Gruppe5(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe5)");
        getTaskPaneContainer().add(gruppe5);
    }
}
