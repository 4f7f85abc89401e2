/*
 * Builds sheet 1 of form 1 as ten group task panes, Gruppe1 to Gruppe10, and adds them to the task
 * pane container inherited from BlattGroupPanel. Each pane is bound to a sub-path of this sheet's
 * property path. The constructor hands parent, property and sheet name to BlattGroupPanel and then
 * sets the help ID "formular1.1".
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt01;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

/**
 * Diese Klasse stellt Blatt 1 des Antragsform 1 dar.
 */
public class Abschnitt01p1 extends BlattGroupPanel {

	/**
	 * Absolute property path prefix for this sheet; it ends with a dot, so appending a member name
	 * gives a full path.
	 */
	public static final String BLATT1 = "currentAntrag.formulare(Formular1-1).blaetter(Blatt1).";

	public Abschnitt01p1(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, blatt);
		CSH.setHelpIDString(this, "formular1.1");
	}

	/**
	 * Each group path is the bound property plus ".blaetter(<sheet>).gruppen(GruppeN)". With
	 * boundProperty "currentAntrag.formulare(Formular1-1)" and sheet "Blatt1", group 3 gets
	 * "currentAntrag.formulare(Formular1-1).blaetter(Blatt1).gruppen(Gruppe3)". The part panels of
	 * groups 1 and 10 cut this path back at "gruppen" to reach sheet fields, so that segment must
	 * keep its name.
	 */
	@Override
	public void initComponent() {
		// Gruppe1
		JXTaskPane gruppe1 = new Abschnitt01p1Gruppe1(getBoundParent(), getBoundProperty()
				+ ".blaetter(" + getBlatt() + ").gruppen(Gruppe1)");
		// Panes are added one after another, so the order of these calls sets the order of the
		// groups in the container.
		getTaskPaneContainer().add(gruppe1);
		// Gruppe2
		JXTaskPane gruppe2 = new Abschnitt01p1Gruppe2(getBoundParent(), getBoundProperty()
				+ ".blaetter(" + getBlatt() + ").gruppen(Gruppe2)");
		getTaskPaneContainer().add(gruppe2);
		// Gruppe3
		JXTaskPane gruppe3 = new Abschnitt01p1Gruppe3(getBoundParent(), getBoundProperty()
				+ ".blaetter(" + getBlatt() + ").gruppen(Gruppe3)");
		getTaskPaneContainer().add(gruppe3);
		// Gruppe4
		JXTaskPane gruppe4 = new Abschnitt01p1Gruppe4(getBoundParent(), getBoundProperty()
				+ ".blaetter(" + getBlatt() + ").gruppen(Gruppe4)");
		getTaskPaneContainer().add(gruppe4);
		// Gruppe5
		JXTaskPane gruppe5 = new Abschnitt01p1Gruppe5(getBoundParent(), getBoundProperty()
				+ ".blaetter(" + getBlatt() + ").gruppen(Gruppe5)");
		getTaskPaneContainer().add(gruppe5);
		// Gruppe6
		JXTaskPane gruppe6 = new Abschnitt01p1Gruppe6(getBoundParent(), getBoundProperty()
				+ ".blaetter(" + getBlatt() + ").gruppen(Gruppe6)");
		getTaskPaneContainer().add(gruppe6);
		// Gruppe7
		JXTaskPane gruppe7 = new Abschnitt01p1Gruppe7(getBoundParent(), getBoundProperty()
				+ ".blaetter(" + getBlatt() + ").gruppen(Gruppe7)");
		getTaskPaneContainer().add(gruppe7);
		// Gruppe8
		JXTaskPane gruppe8 = new Abschnitt01p1Gruppe8(getBoundParent(), getBoundProperty()
				+ ".blaetter(" + getBlatt() + ").gruppen(Gruppe8)");
		getTaskPaneContainer().add(gruppe8);
		// Gruppe9
		JXTaskPane gruppe9 = new Abschnitt01p1Gruppe9(getBoundParent(), getBoundProperty()
				+ ".blaetter(" + getBlatt() + ").gruppen(Gruppe9)");
		getTaskPaneContainer().add(gruppe9);
		// Gruppe10
		JXTaskPane gruppe10 = new Abschnitt01p1Gruppe10(getBoundParent(), getBoundProperty()
				+ ".blaetter(" + getBlatt() + ").gruppen(Gruppe10)");
		getTaskPaneContainer().add(gruppe10);
	}
}
