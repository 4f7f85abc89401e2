/*
 * Holds the sheet of form 16.3 and fills its task-pane container with three groups, each bound
 * under "P.blaetter(B).gruppen(GruppeN)". The groups are rebuilt every time the panel becomes
 * visible, so they reflect the current bound data.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt16;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;
import de.soltenix.bimschg.ui.utils.BindingUtils;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

public class Abschnitt16p3 extends BlattGroupPanel {

	public Abschnitt16p3(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, blatt);

		CSH.setHelpIDString(this, "formular16.3");
	}

	@Override
	public void setVisible(boolean aFlag) {
		if (aFlag) {
			// Removes the old bindings before the components are dropped and recreated, so the old
			// ones do not keep bindings.
			BindingUtils.removeBindingsFromContainer(getTaskPaneContainer());
			getTaskPaneContainer().removeAll();
			initComponent();
		}
		// Hiding the panel skips the rebuild and only passes the flag on.
		super.setVisible(aFlag);
	}

	@Override
	public void initComponent() {
		JXTaskPane gruppe1 = new Abschnitt16p3Gruppe1(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe1)");
		getTaskPaneContainer().add(gruppe1);
		JXTaskPane gruppe2 = new Abschnitt16p3Gruppe2(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe2)");
		getTaskPaneContainer().add(gruppe2);
		JXTaskPane gruppe3 = new Abschnitt16p3Gruppe3(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen(Gruppe3)");
		getTaskPaneContainer().add(gruppe3);
	}
}
