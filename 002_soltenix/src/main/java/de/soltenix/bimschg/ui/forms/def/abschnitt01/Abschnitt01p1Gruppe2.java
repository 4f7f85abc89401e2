/*
 * Group 2 of sheet 1 stacks five part panels, Part1 and Part2a to Part2d, inside one bordered
 * panel. All of them are bound to the unchanged group property path.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt01;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt01p1Gruppe2 extends GruppePane {
	public Abschnitt01p1Gruppe2(Object boundParent, String boundProperty) {
		super("abschnitt01.formular1.1.gruppe2", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		JPanel panel = new JPanel();
		Border outer = BorderFactory.createEtchedBorder();
		Border inner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		// The compound border draws an etched line outside, with 5 pixels of empty padding inside
		// it on every side.
		panel.setBorder(BorderFactory.createCompoundBorder(outer, inner));

		// Teile untereinander anordnen
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		// BoxLayout on Y_AXIS stacks children in insertion order, so the order of these add calls
		// fixes the top-to-bottom order of the parts.
		JPanel part1 = new Abschnitt01p1Gruppe2Part1(getBoundParent(), getBoundProperty());
		panel.add(part1);

		JPanel part2a = new Abschnitt01p1Gruppe2Part2a(getBoundParent(), getBoundProperty());
		panel.add(part2a);

		JPanel part2b = new Abschnitt01p1Gruppe2Part2b(getBoundParent(), getBoundProperty());
		panel.add(part2b);

		JPanel part2c = new Abschnitt01p1Gruppe2Part2c(getBoundParent(), getBoundProperty());
		panel.add(part2c);

		JPanel part2d = new Abschnitt01p1Gruppe2Part2d(getBoundParent(), getBoundProperty());
		panel.add(part2d);

		add(panel);
	}
}
