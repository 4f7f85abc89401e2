/*
 * Builds one sheet of form 12.3 as a column of sixteen task panes, Gruppe1 through Gruppe16, each
 * given the same bound parent. Each group gets a property path made from this panel's bound
 * property, the sheet name from getBlatt() and its own group name. Groups appear in the order they
 * are added to the task pane container. The constructor also tags the panel with a JavaHelp
 * context-sensitive help ID.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

@SuppressWarnings("serial")
public class Abschnitt12p3 extends BlattGroupPanel
{
    public Abschnitt12p3(final Object boundParent, final String boundProperty, final String blatt)
    {
        super(boundParent, boundProperty, blatt);
        // CSH.setHelpIDString links this component to the help ID "formular12.3", so
        // context-sensitive help opened on this panel resolves to that entry.
        CSH.setHelpIDString(this, "formular12.3");
    }

    @Override
    public void initComponent()
    {
        // With bound property "P" and sheet "B" this yields "P.blaetter(B).gruppen(Gruppe1)". Part
        // panels in this package cut such paths at the first "gruppen" to get "P.blaetter(B).".
        final JXTaskPane gruppe1 = new Abschnitt12p3Gruppe1(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe1)");
        // Each group is added directly after it is built, so the container order matches the
        // numbering; reordering these add calls reorders the panes on screen.
        getTaskPaneContainer().add(gruppe1);

        final JXTaskPane gruppe2 = new Abschnitt12p3Gruppe2(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe2)");
        getTaskPaneContainer().add(gruppe2);

        final JXTaskPane gruppe3 = new Abschnitt12p3Gruppe3(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe3)");
        getTaskPaneContainer().add(gruppe3);

        final JXTaskPane gruppe4 = new Abschnitt12p3Gruppe4(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe4)");
        getTaskPaneContainer().add(gruppe4);

        final JXTaskPane gruppe5 = new Abschnitt12p3Gruppe5(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe5)");
        getTaskPaneContainer().add(gruppe5);

        final JXTaskPane gruppe6 = new Abschnitt12p3Gruppe6(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe6)");
        getTaskPaneContainer().add(gruppe6);

        final JXTaskPane gruppe7 = new Abschnitt12p3Gruppe7(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe7)");
        getTaskPaneContainer().add(gruppe7);

        final JXTaskPane gruppe8 = new Abschnitt12p3Gruppe8(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe8)");
        getTaskPaneContainer().add(gruppe8);
        
        final JXTaskPane gruppe9 = new Abschnitt12p3Gruppe9(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe9)");
        getTaskPaneContainer().add(gruppe9);
        
        // Group names in the path follow the class number, so Gruppe10 binds under
        // "gruppen(Gruppe10)". Renaming a class without changing its string would bind it to
        // another group's data.
        final JXTaskPane gruppe10 = new Abschnitt12p3Gruppe10(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe10)");
        getTaskPaneContainer().add(gruppe10);
        
        final JXTaskPane gruppe11 = new Abschnitt12p3Gruppe11(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe11)");
        getTaskPaneContainer().add(gruppe11);

        final JXTaskPane gruppe12 = new Abschnitt12p3Gruppe12(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe12)");
        getTaskPaneContainer().add(gruppe12);
        
        final JXTaskPane gruppe13 = new Abschnitt12p3Gruppe13(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe13)");
        getTaskPaneContainer().add(gruppe13);
       
        final JXTaskPane gruppe14 = new Abschnitt12p3Gruppe14(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe14)");
        getTaskPaneContainer().add(gruppe14);
        
        final JXTaskPane gruppe15 = new Abschnitt12p3Gruppe15(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe15)");
        getTaskPaneContainer().add(gruppe15);

        // The last group added here ends up at the bottom of the task pane container.
        final JXTaskPane gruppe16 = new Abschnitt12p3Gruppe16(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe16)");
        getTaskPaneContainer().add(gruppe16);

    }
}
