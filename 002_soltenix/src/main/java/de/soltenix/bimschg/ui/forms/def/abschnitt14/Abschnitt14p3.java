/*
 * Shows section 14.3 as a container of collapsible group panes and rebuilds them each time the
 * sheet becomes visible. Each pane gets the path boundProperty.blaetter(blatt).gruppen(GruppeN),
 * and its own panels derive the sheet's field paths from that path.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt14;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;
import de.soltenix.bimschg.ui.utils.BindingUtils;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

@SuppressWarnings("serial")
public class Abschnitt14p3 extends BlattGroupPanel {

	public Abschnitt14p3(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, blatt);

		CSH.setHelpIDString(this, "formular14.3");

	}

	@Override
	public void setVisible(boolean aFlag) {
		if (aFlag) {
			// Bindings are removed before the panes are discarded, and then the panes are built
			// again. Without these two steps each showing would add a second set of panes and
			// leave the old bindings active. Rebuilding also reruns the group panels'
			// initComponent, for example the applicant-address fill in group 1.
			BindingUtils.removeBindingsFromContainer(getTaskPaneContainer());
			getTaskPaneContainer().removeAll();

			initComponent();

		}
		super.setVisible(aFlag);
	}

	@Override
	public void initComponent() {
		JXTaskPane gruppe1 = new Abschnitt14p3Gruppe1(getBoundParent(),
				getBoundProperty() + ".blaetter(" + getBlatt()
						+ ").gruppen(Gruppe1)");
		getTaskPaneContainer().add(gruppe1);

		JXTaskPane gruppe2 = new Abschnitt14p3Gruppe2(getBoundParent(),
				getBoundProperty() + ".blaetter(" + getBlatt()
						+ ").gruppen(Gruppe2)");
		getTaskPaneContainer().add(gruppe2);

		JXTaskPane gruppe3 = new Abschnitt14p3Gruppe3(getBoundParent(),
				getBoundProperty() + ".blaetter(" + getBlatt()
						+ ").gruppen(Gruppe3)");
		getTaskPaneContainer().add(gruppe3);
	}
}
