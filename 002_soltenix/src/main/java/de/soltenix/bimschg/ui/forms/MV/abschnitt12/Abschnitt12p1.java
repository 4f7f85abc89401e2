/*
 * Assembles the page for form 12.1 from seven collapsible task-pane groups, Gruppe1 to Gruppe7,
 * stacked in the task pane container in that order. Each group receives the panel's bound parent
 * and a property path that points to its own group inside the current sheet.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

public class Abschnitt12p1 extends BlattGroupPanel {

    /**
     * Absolute path prefix for the first sheet of form 12.1; the trailing dot lets a field path be
     * appended directly.
     */
    public static final String BLATT1 = "currentAntrag.formulare(Formular12-1).blaetter(Blatt1).";

	public Abschnitt12p1(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, blatt);

        CSH.setHelpIDString(this, "formular12.1");
	}

	@Override
	public void initComponent() {
        // With boundProperty P and blatt Blatt1, Gruppe1 binds to
        // "P.blaetter(Blatt1).gruppen(Gruppe1)"; the other groups differ only in the group name.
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

        JXTaskPane gruppe6 = new Abschnitt12p1Gruppe6(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe6)");
        getTaskPaneContainer().add(gruppe6);

        JXTaskPane gruppe7 = new Abschnitt12p1Gruppe7(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe7)");
        getTaskPaneContainer().add(gruppe7);
	}

}
