/*
 * Lays out one sheet of form 12.4 as three JXTaskPane groups added to the task pane container, and
 * registers the context-help ID "formular12.4". Each group binds to the parent property plus
 * ".blaetter(<blatt>).gruppen(GruppeN)". For example, property "p" and blatt "B" give
 * "p.blaetter(B).gruppen(Gruppe2)".
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

@SuppressWarnings("serial")
public class Abschnitt12p4 extends BlattGroupPanel {

	public Abschnitt12p4(Object boundParent, String boundProperty,
			String blatt) {
		super(boundParent, boundProperty, blatt);
		CSH.setHelpIDString(this, "formular12.4");
	}

	/**
	 * Groups are added in the order 1, 2, 3, which is also the order they appear on screen.
	 */
	@Override
	public void initComponent() {
		JXTaskPane gruppe1 = new Abschnitt12p4Gruppe1(getBoundParent(),
				getBoundProperty() + ".blaetter(" + getBlatt()
						+ ").gruppen(Gruppe1)");
		getTaskPaneContainer().add(gruppe1);
		JXTaskPane gruppe2 = new Abschnitt12p4Gruppe2(getBoundParent(),
				getBoundProperty() + ".blaetter(" + getBlatt()
						+ ").gruppen(Gruppe2)");
		getTaskPaneContainer().add(gruppe2);
		
		JXTaskPane gruppe3 = new Abschnitt12p4Gruppe3(getBoundParent(),
				getBoundProperty() + ".blaetter(" + getBlatt()
						+ ").gruppen(Gruppe3)");
		getTaskPaneContainer().add(gruppe3);
	}
}
