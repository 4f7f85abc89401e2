/*
 * Builds the sheet panel for form 12.2 by creating fourteen group task panes and appending them to
 * the inherited task pane container in a fixed sequence. Every pane gets the same bound parent and
 * a property path made from the bound property, the sheet identifier and a group segment. Each
 * pane then derives its own field paths from that string. The panes are created in initComponent,
 * not in the constructor.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

public class Abschnitt12p2 extends BlattGroupPanel {
    public Abschnitt12p2(Object boundParent, String boundProperty, String blatt)
    {
        super(boundParent, boundProperty, blatt);
        // Attaches the JavaHelp context-sensitive help ID, so help requests on this panel resolve
        // to the formular12.2 topic.
        CSH.setHelpIDString(this, "formular12.2");
    }
    
    /**
     * Panes are added in this sequence, which is the order they take in the container. Example:
     * with bound property p and sheet x, Gruppe1 receives p.blaetter(x).gruppen(Gruppe1).
     */
    public void initComponent() {
        JXTaskPane Gruppe1 = new Abschnitt12p2Gruppe1(getBoundParent(), getBoundProperty()+".blaetter("+ getBlatt()+").gruppen(Gruppe1)");
        getTaskPaneContainer().add(Gruppe1);
        JXTaskPane Gruppe2 = new Abschnitt12p2Gruppe2(getBoundParent(), getBoundProperty()+".blaetter("+ getBlatt()+").gruppen(Gruppe2)");
        getTaskPaneContainer().add(Gruppe2);
        JXTaskPane Gruppe3 = new Abschnitt12p2Gruppe3(getBoundParent(), getBoundProperty()+".blaetter("+ getBlatt()+").gruppen(Gruppe3)");
        getTaskPaneContainer().add(Gruppe3);
        JXTaskPane Gruppe4 = new Abschnitt12p2Gruppe4(getBoundParent(), getBoundProperty()+".blaetter("+ getBlatt()+").gruppen(Gruppe4)");
        getTaskPaneContainer().add(Gruppe4);
        JXTaskPane Gruppe5 = new Abschnitt12p2Gruppe5(getBoundParent(), getBoundProperty()+".blaetter("+ getBlatt()+").gruppen(Gruppe5)");
        getTaskPaneContainer().add(Gruppe5);
        JXTaskPane Gruppe6 = new Abschnitt12p2Gruppe6(getBoundParent(), getBoundProperty()+".blaetter("+ getBlatt()+").gruppen(Gruppe6)");
        getTaskPaneContainer().add(Gruppe6);
        JXTaskPane Gruppe7 = new Abschnitt12p2Gruppe7(getBoundParent(), getBoundProperty()+".blaetter("+ getBlatt()+").gruppen(Gruppe7)");
        getTaskPaneContainer().add(Gruppe7);
        JXTaskPane Gruppe8 = new Abschnitt12p2Gruppe8(getBoundParent(), getBoundProperty()+".blaetter("+ getBlatt()+").gruppen(Gruppe8)");
        getTaskPaneContainer().add(Gruppe8);
        JXTaskPane Gruppe9 = new Abschnitt12p2Gruppe9(getBoundParent(), getBoundProperty()+".blaetter("+ getBlatt()+").gruppen(Gruppe9)");
        getTaskPaneContainer().add(Gruppe9);
        JXTaskPane Gruppe10 = new Abschnitt12p2Gruppe10(getBoundParent(), getBoundProperty()+".blaetter("+ getBlatt()+").gruppen(Gruppe10)");
        getTaskPaneContainer().add(Gruppe10);
        // Gruppe10b and Gruppe10c get the same Gruppe10 path as Gruppe10. Those classes keep only
        // the part before gruppen and are told apart by their own freiforms keys: nutzflaechen1, 2
        // and 3.
        JXTaskPane Gruppe10b = new Abschnitt12p2Gruppe10b(getBoundParent(), getBoundProperty()+".blaetter("+ getBlatt()+").gruppen(Gruppe10)");
        getTaskPaneContainer().add(Gruppe10b);
        JXTaskPane Gruppe10c = new Abschnitt12p2Gruppe10c(getBoundParent(), getBoundProperty()+".blaetter("+ getBlatt()+").gruppen(Gruppe10)");
        getTaskPaneContainer().add(Gruppe10c);
        JXTaskPane Gruppe11 = new Abschnitt12p2Gruppe11(getBoundParent(), getBoundProperty()+".blaetter("+ getBlatt()+").gruppen(Gruppe11)");
        getTaskPaneContainer().add(Gruppe11);
        JXTaskPane Gruppe12 = new Abschnitt12p2Gruppe12(getBoundParent(), getBoundProperty()+".blaetter("+ getBlatt()+").gruppen(Gruppe12)");
        getTaskPaneContainer().add(Gruppe12);
    }
}
