/*
 * Fills a sheet's task pane container with eleven group panes, Gruppe1 through Gruppe11, in that
 * order. Each pane gets the same bound parent and a property path built as boundProperty +
 * ".blaetter(" + blatt + ").gruppen(GruppeN)". With boundProperty "abschnitt" and blatt "1", the
 * first pane is bound to "abschnitt.blaetter(1).gruppen(Gruppe1)". The panes' Part1 panels later
 * cut that path back before "gruppen" to reach the sheet-level truth values and fields.
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

public class Abschnitt12p5 extends BlattGroupPanel {
    public Abschnitt12p5(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, blatt);

        // Registers the JavaHelp ID so that context-sensitive help for this panel resolves to the
        // formular12.5 topic.
        CSH.setHelpIDString(this, "formular12.5");
    }

    @Override
    public void initComponent() {
        // The single tp variable is reused: each pane is added to the container before tp is
        // reassigned, and the add order sets the order of the groups in the container.
        JXTaskPane tp = new Abschnitt12p5Gruppe1(getBoundParent(), getBoundProperty() +
                ".blaetter(" + getBlatt() + ").gruppen(Gruppe1)");
        getTaskPaneContainer().add(tp);

        tp = new Abschnitt12p5Gruppe2(getBoundParent(), getBoundProperty() +
                ".blaetter(" + getBlatt() + ").gruppen(Gruppe2)");
        getTaskPaneContainer().add(tp);

        tp = new Abschnitt12p5Gruppe3(getBoundParent(), getBoundProperty() +
                ".blaetter(" + getBlatt() + ").gruppen(Gruppe3)");
        getTaskPaneContainer().add(tp);

        tp = new Abschnitt12p5Gruppe4(getBoundParent(), getBoundProperty() +
                ".blaetter(" + getBlatt() + ").gruppen(Gruppe4)");
        getTaskPaneContainer().add(tp);

        tp = new Abschnitt12p5Gruppe5(getBoundParent(), getBoundProperty() +
                ".blaetter(" + getBlatt() + ").gruppen(Gruppe5)");
        getTaskPaneContainer().add(tp);

        tp = new Abschnitt12p5Gruppe6(getBoundParent(), getBoundProperty() +
                ".blaetter(" + getBlatt() + ").gruppen(Gruppe6)");
        getTaskPaneContainer().add(tp);

        tp = new Abschnitt12p5Gruppe7(getBoundParent(), getBoundProperty() +
                ".blaetter(" + getBlatt() + ").gruppen(Gruppe7)");
        getTaskPaneContainer().add(tp);

        tp = new Abschnitt12p5Gruppe8(getBoundParent(), getBoundProperty() +
                ".blaetter(" + getBlatt() + ").gruppen(Gruppe8)");
        getTaskPaneContainer().add(tp);

        tp = new Abschnitt12p5Gruppe9(getBoundParent(), getBoundProperty() +
                ".blaetter(" + getBlatt() + ").gruppen(Gruppe9)");
        getTaskPaneContainer().add(tp);


        tp = new Abschnitt12p5Gruppe10(getBoundParent(), getBoundProperty() +
                ".blaetter(" + getBlatt() + ").gruppen(Gruppe10)");
        getTaskPaneContainer().add(tp);

        tp = new Abschnitt12p5Gruppe11(getBoundParent(), getBoundProperty() +
                ".blaetter(" + getBlatt() + ").gruppen(Gruppe11)");
        getTaskPaneContainer().add(tp);

    }
}
