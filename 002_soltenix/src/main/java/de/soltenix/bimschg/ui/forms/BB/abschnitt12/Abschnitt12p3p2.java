/*
 * Assembles one sheet of form 12.3.2 from thirteen collapsible group panes, Gruppe1 through
 * Gruppe13. Each group is created with the same bound parent and a property path that points at
 * its own group inside the given sheet, then added to the task pane container. The groups cut that
 * path back to the sheet prefix to bind their fields.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

public class Abschnitt12p3p2 extends BlattGroupPanel {

	public Abschnitt12p3p2(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, blatt);
		// Registers "formular12.3.2" as the JavaHelp context-sensitive help ID for this panel.
		CSH.setHelpIDString(this, "formular12.3.2");
	}

	@Override
	public void initComponent() {
		// With bound property "a" and blatt "B", this path is "a.blaetter(B).gruppen(Gruppe1)".
		// The subforms strip it back to "a.blaetter(B)." before adding their field names.
		JXTaskPane gruppe1 = new Abschnitt12p3p2Gruppe1(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt()
				+ ").gruppen(Gruppe1)");
		// The groups show in the container in the order they are added, so inserting a group means
		// placing its add call at the right point in this sequence.
		getTaskPaneContainer().add(gruppe1);
		JXTaskPane gruppe2 = new Abschnitt12p3p2Gruppe2(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt()
				+ ").gruppen(Gruppe2)");
		getTaskPaneContainer().add(gruppe2);
		JXTaskPane gruppe3 = new Abschnitt12p3p2Gruppe3(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt()
				+ ").gruppen(Gruppe3)");
		getTaskPaneContainer().add(gruppe3);
		JXTaskPane gruppe4 = new Abschnitt12p3p2Gruppe4(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt()
				+ ").gruppen(Gruppe4)");
		getTaskPaneContainer().add(gruppe4);
		JXTaskPane gruppe5 = new Abschnitt12p3p2Gruppe5(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt()
				+ ").gruppen(Gruppe5)");
		getTaskPaneContainer().add(gruppe5);
		JXTaskPane gruppe6 = new Abschnitt12p3p2Gruppe6(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt()
				+ ").gruppen(Gruppe6)");
		getTaskPaneContainer().add(gruppe6);
		JXTaskPane gruppe7 = new Abschnitt12p3p2Gruppe7(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt()
				+ ").gruppen(Gruppe7)");
		getTaskPaneContainer().add(gruppe7);
		JXTaskPane gruppe8 = new Abschnitt12p3p2Gruppe8(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt()
				+ ").gruppen(Gruppe8)");
		getTaskPaneContainer().add(gruppe8);
		JXTaskPane gruppe9 = new Abschnitt12p3p2Gruppe9(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt()
				+ ").gruppen(Gruppe9)");
		getTaskPaneContainer().add(gruppe9);
		JXTaskPane gruppe10 = new Abschnitt12p3p2Gruppe10(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt()
				+ ").gruppen(Gruppe10)");
		getTaskPaneContainer().add(gruppe10);
		JXTaskPane gruppe11 = new Abschnitt12p3p2Gruppe11(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt()
				+ ").gruppen(Gruppe11)");
		getTaskPaneContainer().add(gruppe11);
		JXTaskPane gruppe12 = new Abschnitt12p3p2Gruppe12(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt()
				+ ").gruppen(Gruppe12)");
		getTaskPaneContainer().add(gruppe12);
		JXTaskPane gruppe13 = new Abschnitt12p3p2Gruppe13(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt()
				+ ").gruppen(Gruppe13)");
		getTaskPaneContainer().add(gruppe13);

	}

}
