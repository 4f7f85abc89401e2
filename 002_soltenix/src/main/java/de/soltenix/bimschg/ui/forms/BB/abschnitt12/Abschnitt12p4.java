/*
 * Fills the task-pane container with two groups for one sheet. Each group gets a property path
 * made of the bound property plus .blaetter(sheet).gruppen(GruppeN); with property a and sheet B1,
 * Gruppe1 receives a.blaetter(B1).gruppen(Gruppe1). The constructor registers formular12.4 as the
 * JavaHelp help ID.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

public class Abschnitt12p4 extends BlattGroupPanel {

	public Abschnitt12p4(Object boundParent, String boundProperty,
			String blatt) {
		super(boundParent, boundProperty, blatt);
		CSH
				.setHelpIDString(this,
						"formular12.4");
	}

	@Override
	public void initComponent() {
		final JXTaskPane abschnitt12p4gruppe1 = new Abschnitt12p4Gruppe1(
				getBoundParent(), getBoundProperty() + ".blaetter("
						+ getBlatt() + ").gruppen(Gruppe1)");
		getTaskPaneContainer().add(abschnitt12p4gruppe1);

		final JXTaskPane abschnitt12p4gruppe2 = new Abschnitt12p4Gruppe2(
				getBoundParent(), getBoundProperty() + ".blaetter("
						+ getBlatt() + ").gruppen(Gruppe2)");
		getTaskPaneContainer().add(abschnitt12p4gruppe2);

	}

}
