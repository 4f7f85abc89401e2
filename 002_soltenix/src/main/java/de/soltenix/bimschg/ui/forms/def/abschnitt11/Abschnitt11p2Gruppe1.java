/*
 * Builds the first group pane of form 11.2 as one panel with an etched border and 5-pixel inner
 * padding. The panel stacks three part panels top to bottom, and all three are bound to the same
 * parent and property as this pane.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt11p2Gruppe1 extends GruppePane {

	public Abschnitt11p2Gruppe1(Object boundParent, String boundProperty) {
		super("abschnitt11.formular11.2.gruppe1", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {

		JPanel panel = new JPanel();
		Border outer = BorderFactory.createEtchedBorder();
		Border inner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		panel.setBorder(BorderFactory.createCompoundBorder(outer, inner));
		// The vertical BoxLayout shows the parts in the order they are added, so part 1 appears on
		// top.
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		
		JPanel part1 = new Abschnitt11p2Gruppe1Part1(getBoundParent(), getBoundProperty());
		panel.add(part1);

		JPanel part2 = new Abschnitt11p2Gruppe1Part2(getBoundParent(), getBoundProperty());
		panel.add(part2);

		JPanel part3 = new Abschnitt11p2Gruppe1Part3(getBoundParent(), getBoundProperty());
		panel.add(part3);

		add(panel);

	}

}
