/*
 * Assembles form 14.3b for one sheet by adding the task panes for groups 1, 2 and 3, in that
 * order, to the task pane container. Each pane's property is the bound property plus
 * ".blaetter(blatt).gruppen(GruppeN)", so "p" with blatt "2" gives
 * "p.blaetter(2).gruppen(Gruppe1)". Abschnitt14p3bGruppe1Part1 cuts this back before "gruppen" to
 * reach the sheet-level fields.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt14;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

public class Abschnitt14p3b extends BlattGroupPanel {

	private static final long serialVersionUID = -8279332231831327044L;

	public Abschnitt14p3b(Object parent, String property, String blatt) {
		super(parent, property, blatt);
		CSH.setHelpIDString(this, "formular14.3b");
	}

	@Override
	public void initComponent() {

		JXTaskPane gruppe1 = new Abschnitt14p3bGruppe1(getBoundParent(),
				getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen("
						+ "Gruppe1)");

		getTaskPaneContainer().add(gruppe1);

		JXTaskPane gruppe2 = new Abschnitt14p3bGruppe2(getBoundParent(),
				getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen("
						+ "Gruppe2)");

		getTaskPaneContainer().add(gruppe2);

		JXTaskPane gruppe3 = new Abschnitt14p3bGruppe3(getBoundParent(),
				getBoundProperty() + ".blaetter(" + getBlatt() + ").gruppen("
						+ "Gruppe3)");

		getTaskPaneContainer().add(gruppe3);
	}
}
