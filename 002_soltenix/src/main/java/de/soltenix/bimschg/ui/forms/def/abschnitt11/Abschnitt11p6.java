/*
 * Adds the two groups of form 11.6 for one sheet to the task-pane container, Gruppe1 first and
 * then Gruppe2, and sets "formular11.6" as the JavaHelp context help id in the constructor.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

public class Abschnitt11p6 extends BlattGroupPanel {
	public Abschnitt11p6(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, blatt);
		CSH.setHelpIDString(this, "formular11.6");
	}
	
	@Override
	public void initComponent() {
		// Group paths follow the pattern property + ".blaetter(" + sheet + ").gruppen(GruppeN)",
		// e.g. "p.blaetter(Blatt1).gruppen(Gruppe1)".
		JXTaskPane gruppe1 = new Abschnitt11p6Gruppe1(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe1)");
		getTaskPaneContainer().add(gruppe1);
		
		JXTaskPane gruppe2 = new Abschnitt11p6Gruppe2(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe2)");
		getTaskPaneContainer().add(gruppe2);
	}
}
