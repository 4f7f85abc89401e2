/*
 * Shows form 11.4 as two task panes, Gruppe1 and Gruppe2, each bound to its own gruppen(...) path
 * under the sheet. Every setVisible(true) strips the bindings and children from the task pane
 * container and builds both panes again.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;
import de.soltenix.bimschg.ui.utils.BindingUtils;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

public class Abschnitt11p4 extends BlattGroupPanel {
	public Abschnitt11p4(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, blatt);

		CSH.setHelpIDString(this, "formular11.4");
	}

	@Override
	public void setVisible(boolean aFlag) {
		if (aFlag) {
			// Bindings are removed while the panes are still in the container, since removeAll
			// would detach them first.
			BindingUtils.removeBindingsFromContainer(getTaskPaneContainer());
			getTaskPaneContainer().removeAll();
			initComponent();
		}
		super.setVisible(aFlag);
	}

	@Override
	public void initComponent() {
		// With boundProperty "P" and blatt "B" the path is "P.blaetter(B).gruppen(Gruppe1)", with
		// no trailing dot.
		JXTaskPane gruppe1 = new Abschnitt11p4Gruppe1(getBoundParent(), getBoundProperty()
				+ ".blaetter(" + getBlatt() + ").gruppen(Gruppe1)");
		getTaskPaneContainer().add(gruppe1);

		JXTaskPane gruppe2 = new Abschnitt11p4Gruppe2(getBoundParent(), getBoundProperty()
				+ ".blaetter(" + getBlatt() + ").gruppen(Gruppe2)");
		getTaskPaneContainer().add(gruppe2);
	}
}
