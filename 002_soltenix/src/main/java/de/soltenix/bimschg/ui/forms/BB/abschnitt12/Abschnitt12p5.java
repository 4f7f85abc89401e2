/*
 * Fills the task-pane container with two groups for one sheet. Each group gets the bound property
 * plus .blaetter(sheet).gruppen(GruppeN); with property a and sheet B1, Gruppe2 receives
 * a.blaetter(B1).gruppen(Gruppe2). The constructor registers formular12.5 as the JavaHelp help ID.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

public class Abschnitt12p5 extends BlattGroupPanel {

	public Abschnitt12p5(Object boundParent, String boundProperty,
			String blatt) {
		super(boundParent, boundProperty, blatt);
		CSH
				.setHelpIDString(this,
						"formular12.5");
	}

	@Override
	public void initComponent() {
		final JXTaskPane abschnitt12p5gruppe1 = new Abschnitt12p5Gruppe1(
				getBoundParent(), getBoundProperty() + ".blaetter("
						+ getBlatt() + ").gruppen(Gruppe1)");
		getTaskPaneContainer().add(abschnitt12p5gruppe1);

		final JXTaskPane abschnitt12p5gruppe2 = new Abschnitt12p5Gruppe2(
				getBoundParent(), getBoundProperty() + ".blaetter("
						+ getBlatt() + ").gruppen(Gruppe2)");
		getTaskPaneContainer().add(abschnitt12p5gruppe2);

	}

}
