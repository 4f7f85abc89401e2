/*
 * Builds the sheet for form 16.2 as five task panes, Gruppe1 to Gruppe5, stacked in the container
 * in the order they are added. Each pane receives the bound parent and a path ending in its own
 * group under this sheet.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt16;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

public class Abschnitt16p2 extends BlattGroupPanel {

	public Abschnitt16p2(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, blatt);
		CSH.setHelpIDString(this, "formular16.2");
	}

	@Override
	public void initComponent() {
		// Add all panels to this class
		JXTaskPane gruppe1 = new Abschnitt16p2Gruppe1(getBoundParent(), getBoundProperty()
				+ ".blaetter(" + getBlatt() + ").gruppen(Gruppe1)");
		// The path for each pane is bound property + ".blaetter(" + blatt + ").gruppen(GruppeN)",
		// e.g. "antrag.blaetter(2).gruppen(Gruppe1)", and the Part panels later cut it back at
		// "gruppen".
		getTaskPaneContainer().add(gruppe1);
		JXTaskPane gruppe2 = new Abschnitt16p2Gruppe2(getBoundParent(), getBoundProperty()
				+ ".blaetter(" + getBlatt() + ").gruppen(Gruppe2)");
		getTaskPaneContainer().add(gruppe2);
		JXTaskPane gruppe3 = new Abschnitt16p2Gruppe3(getBoundParent(), getBoundProperty()
				+ ".blaetter(" + getBlatt() + ").gruppen(Gruppe3)");
		getTaskPaneContainer().add(gruppe3);
		JXTaskPane gruppe4 = new Abschnitt16p2Gruppe4(getBoundParent(), getBoundProperty()
				+ ".blaetter(" + getBlatt() + ").gruppen(Gruppe4)");
		getTaskPaneContainer().add(gruppe4);
		JXTaskPane gruppe5 = new Abschnitt16p2Gruppe5(getBoundParent(), getBoundProperty()
				+ ".blaetter(" + getBlatt() + ").gruppen(Gruppe5)");
		getTaskPaneContainer().add(gruppe5);
	}

}
