/*
 * Panel for one sheet of form 11.7. It registers help ID "formular11.7" and adds task panes for
 * groups 1 and 2. Each group gets bound property + ".blaetter(<blatt>).gruppen(GruppeN)"; for
 * example "p" with sheet "Blatt1" gives "p.blaetter(Blatt1).gruppen(Gruppe1)".
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

@SuppressWarnings("serial")
public class Abschnitt11p7 extends BlattGroupPanel {

	/**
	 * Create the panel.
	 */
	public Abschnitt11p7(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, blatt);
		CSH.setHelpIDString(this, "formular11.7");
	}

	@Override
	public void initComponent() {
		JXTaskPane gruppe1 = new Abschnitt11p7Gruppe1(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe1)");
		this.getTaskPaneContainer().add(gruppe1);

		// Added after group 1, so it appears below it in the container.
		JXTaskPane gruppe2 = new Abschnitt11p7Gruppe2(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe2)");
		this.getTaskPaneContainer().add(gruppe2);
	}
}
