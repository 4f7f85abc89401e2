/*
 * Shows the sheet as seven JXTaskPane groups, Gruppe1 through Gruppe7, stacked in the task-pane
 * container in the order they are added. Each group receives the shared bound parent and its own
 * path "<boundProperty>.blaetter(<blatt>).gruppen(GruppeN)".
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

public class Abschnitt12p1 extends BlattGroupPanel {
	
	 /**
	  * Absolute path to Blatt1 of Formular12-1, ending in a dot so that property names can be
	  * appended directly.
	  */
	 public static final String BLATT1 = "currentAntrag.formulare(Formular12-1)." +
	 		"blaetter(Blatt1).";



	public Abschnitt12p1(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, blatt);
		CSH.setHelpIDString(this, "formular12.1");
	}

	@Override
	public void initComponent() {
		// Keep the ".gruppen(" part of this path: the first group's Part0 cuts the path at
		// "gruppen" to get back to the sheet prefix for its fields.
		JXTaskPane c = new Abschnitt12p1Gruppe1(getBoundParent(),
				getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe1)");
		// Order of add() calls is the display order; c is reused only as a local handle.
		getTaskPaneContainer().add(c);

		c = new Abschnitt12p1Gruppe2(getBoundParent(),
				getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe2)");
		getTaskPaneContainer().add(c);

		c = new Abschnitt12p1Gruppe3(getBoundParent(),
				getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe3)");
		getTaskPaneContainer().add(c);

		c = new Abschnitt12p1Gruppe4(getBoundParent(),
				getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe4)");
		getTaskPaneContainer().add(c);

		c = new Abschnitt12p1Gruppe5(getBoundParent(),
				getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe5)");
		getTaskPaneContainer().add(c);

		c = new Abschnitt12p1Gruppe6(getBoundParent(),
				getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe6)");
		getTaskPaneContainer().add(c);

		c = new Abschnitt12p1Gruppe7(getBoundParent(),
				getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe7)");
		getTaskPaneContainer().add(c);
	}

	

}
