/*
 * Assembles form 12.3.1 as a sheet panel holding nine collapsible group panes, Gruppe1 through
 * Gruppe9, added to the inherited task-pane container in order. Each pane gets the shared bound
 * parent and a property path naming its sheet and group.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

@SuppressWarnings("serial")
public class Abschnitt12p3p1 extends BlattGroupPanel {
	public Abschnitt12p3p1(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, blatt);
		// Registers the context-sensitive JavaHelp ID for this panel, so help requests inside it
		// resolve to the "formular12.3.1" topic.
		CSH.setHelpIDString(this, "formular12.3.1");
	}

	@Override
	public void initComponent() {
		// With bound property "p" and sheet "A" the path becomes "p.blaetter(A).gruppen(Gruppe1)".
		// The group panels later cut this path at "gruppen" to get their sheet prefix.
		JXTaskPane gruppe1 = new Abschnitt12p3p1Gruppe1(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe1)");
		// Panes appear in the order they are added, so this sequence fixes Gruppe1 to Gruppe9 top
		// to bottom.
		getTaskPaneContainer().add(gruppe1);
		JXTaskPane gruppe2 = new Abschnitt12p3p1Gruppe2(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe2)");
		getTaskPaneContainer().add(gruppe2);
		JXTaskPane gruppe3 = new Abschnitt12p3p1Gruppe3(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe3)");
		getTaskPaneContainer().add(gruppe3);
		JXTaskPane gruppe4 = new Abschnitt12p3p1Gruppe4(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe4)");
		getTaskPaneContainer().add(gruppe4);
		JXTaskPane gruppe5 = new Abschnitt12p3p1Gruppe5(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe5)");
		getTaskPaneContainer().add(gruppe5);
		JXTaskPane gruppe6 = new Abschnitt12p3p1Gruppe6(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe6)");
		getTaskPaneContainer().add(gruppe6);
		JXTaskPane gruppe7 = new Abschnitt12p3p1Gruppe7(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe7)");
		getTaskPaneContainer().add(gruppe7);
		JXTaskPane gruppe8 = new Abschnitt12p3p1Gruppe8(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe8)");
		getTaskPaneContainer().add(gruppe8);
		JXTaskPane gruppe9 = new Abschnitt12p3p1Gruppe9(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe9)");
		getTaskPaneContainer().add(gruppe9);
	}
}
