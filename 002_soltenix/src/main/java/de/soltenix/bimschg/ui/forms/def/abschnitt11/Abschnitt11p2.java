/*
 * Fills the task-pane container of form 11.2 for one sheet with four group panes, added in order
 * Gruppe1 to Gruppe4. Each pane is bound to boundProperty.blaetter(blatt).gruppen(GruppeN).
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;
import de.soltenix.bimschg.ui.utils.BindingUtils;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

public class Abschnitt11p2 extends BlattGroupPanel {

	public Abschnitt11p2(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, blatt);
		CSH.setHelpIDString(this, "formular11.2");
	}

	@Override
	public void setVisible(boolean aFlag) {
		// The panes are rebuilt only when the panel is shown: old bindings and panes are cleared
		// first so that showing it again does not stack a second set. Hiding only passes the flag
		// on to the superclass.
		if (aFlag) {
			BindingUtils.removeBindingsFromContainer(getTaskPaneContainer());
			getTaskPaneContainer().removeAll();
			initComponent();
		}
		super.setVisible(aFlag);
	}

	@Override
	public void initComponent() {

		JXTaskPane gruppe1 = new Abschnitt11p2Gruppe1(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe1)");
		getTaskPaneContainer().add(gruppe1);

		JXTaskPane gruppe2 = new Abschnitt11p2Gruppe2(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe2)");
		getTaskPaneContainer().add(gruppe2);

		JXTaskPane gruppe3 = new Abschnitt11p2Gruppe3(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe3)");
		getTaskPaneContainer().add(gruppe3);

		JXTaskPane gruppe4 = new Abschnitt11p2Gruppe4(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe4)");
		getTaskPaneContainer().add(gruppe4);

	}

}
