/*
 * Builds sheet 12.0 as two collapsible task panes and registers the JavaHelp ID formular12.0 for
 * this panel. Each pane gets a property path made of the bound property, the sheet name and its
 * group name. The panes later cut that path back to the sheet level.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

public class Abschnitt12p0 extends BlattGroupPanel {

    public Abschnitt12p0(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, blatt);

        CSH.setHelpIDString(this, "formular12.0");
    }

    /**
     * The panes appear in the order they are added, Gruppe1 above Gruppe2.
     */
    public void initComponent() {
        JXTaskPane gruppe1 = new Abschnitt12p0Gruppe1(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe1)");
        getTaskPaneContainer().add(gruppe1);

        JXTaskPane gruppe2 = new Abschnitt12p0Gruppe2(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe2)");
        getTaskPaneContainer().add(gruppe2);
    }
}
