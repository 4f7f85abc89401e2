/*
 * Fills the group for specially treated waste water. A single subform is placed inside an etched
 * border with 5 pixels of padding, and that container is added to the pane.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3p2Gruppe10 extends GruppePane {

	public Abschnitt12p3p2Gruppe10(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.3.2.gruppe10.13besondersabwaesser", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		JPanel part1Container = new JPanel();
		Border border1 = BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
				BorderFactory.createEmptyBorder(5, 5, 5, 5));
		part1Container.setBorder(border1);
		part1Container.setLayout(new BoxLayout(part1Container, BoxLayout.Y_AXIS));
		// The bound property is passed on as is, and the subform derives its sheet-level field
		// paths from it.
		JPanel part1 = new Abschnitt12p3p2Gruppe10Part1(getBoundParent(), getBoundProperty());
		part1Container.add(part1);
		add(part1Container);

	}
}
