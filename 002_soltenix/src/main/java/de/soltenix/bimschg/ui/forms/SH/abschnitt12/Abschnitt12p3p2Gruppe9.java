/*
 * Hands the group-9 resource key to GruppePane and, in initComponent, stacks the group's first
 * part inside a bordered panel.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3p2Gruppe9 extends GruppePane {

	public Abschnitt12p3p2Gruppe9(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.3.2.gruppe9", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		// Etched outline with 5-pixel inner padding; Y_AXIS stacks children top to bottom.
		JPanel panel = new JPanel();

		Border outer = BorderFactory.createEtchedBorder();
		Border inner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		panel.setBorder(BorderFactory.createCompoundBorder(outer, inner));
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		// Receives this group's bound parent and property unchanged.
		JPanel part1 = new Abschnitt12p3p2Gruppe9Part1(getBoundParent(), getBoundProperty());
		panel.add(part1);

		add(panel);
	}
}
