/*
 * Builds group 1 of form 11.4 as one etched, 5-pixel padded panel that stacks Part1 above Part2,
 * both bound to the same group path.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt11p4Gruppe1 extends GruppePane {
	public Abschnitt11p4Gruppe1(Object boundParent, String boundProperty) {
		super("abschnitt11.formular11.4.gruppe1", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		JPanel panel = new JPanel();
		Border outer = BorderFactory.createEtchedBorder();
	    Border inner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
	    panel.setBorder(BorderFactory.createCompoundBorder(outer, inner));
		
		// Y_AXIS stacks the parts from top to bottom in the order they are added.
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		
		JPanel part1 = new Abschnitt11p4Gruppe1Part1(getBoundParent(), getBoundProperty());
		panel.add(part1);

		JPanel part2 = new Abschnitt11p4Gruppe1Part2(getBoundParent(), getBoundProperty());
		panel.add(part2);

		add(panel);
	}
}
