/*
 * Shows one sheet of form 12.3.3 as six collapsible task panes, one for each group. The
 * constructor registers the JavaHelp context id, and initComponent then creates each group pane
 * with a property path that extends the bound property with the sheet and group name. The panes
 * are added in sequence, Gruppe1 to Gruppe6, to the container supplied by the superclass.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

/**
 * This component shows its groups as taskpanes.
 */
public class Abschnitt12p3p3 extends BlattGroupPanel {

	public Abschnitt12p3p3(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, blatt);
		// Associates this component with the help id "formular12.3.3" through JavaHelp's
		// context-sensitive help.
		CSH.setHelpIDString(this, "formular12.3.3");
	}

	@Override
	public void initComponent() {
		// With bound property "antrag" and sheet "B1", the path built here is
		// "antrag.blaetter(B1).gruppen(Gruppe1)". The group panels trim this path back to
		// "antrag.blaetter(B1)." to address sheet-level fields.
		JXTaskPane gruppe1 = new Abschnitt12p3p3Gruppe1(getBoundParent(), getBoundProperty() + ".blaetter("
				+ getBlatt() + ").gruppen(Gruppe1)");
		getTaskPaneContainer().add(gruppe1);
		JXTaskPane gruppe2 = new Abschnitt12p3p3Gruppe2(getBoundParent(), getBoundProperty() + ".blaetter("
				+ getBlatt() + ").gruppen(Gruppe2)");
		getTaskPaneContainer().add(gruppe2);
		JXTaskPane gruppe3 = new Abschnitt12p3p3Gruppe3(getBoundParent(), getBoundProperty() + ".blaetter("
				+ getBlatt() + ").gruppen(Gruppe3)");
		getTaskPaneContainer().add(gruppe3);
		JXTaskPane gruppe4 = new Abschnitt12p3p3Gruppe4(getBoundParent(), getBoundProperty() + ".blaetter("
				+ getBlatt() + ").gruppen(Gruppe4)");
		getTaskPaneContainer().add(gruppe4);
		JXTaskPane gruppe5 = new Abschnitt12p3p3Gruppe5(getBoundParent(), getBoundProperty() + ".blaetter("
				+ getBlatt() + ").gruppen(Gruppe5)");
		getTaskPaneContainer().add(gruppe5);
		JXTaskPane gruppe6 = new Abschnitt12p3p3Gruppe6(getBoundParent(), getBoundProperty() + ".blaetter("
				+ getBlatt() + ").gruppen(Gruppe6)");
		getTaskPaneContainer().add(gruppe6);
	}

}
