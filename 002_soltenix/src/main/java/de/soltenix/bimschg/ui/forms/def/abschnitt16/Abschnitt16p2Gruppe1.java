/*
 * Builds the first group pane of form 16.2: one frame holding Part1 above Part2. Both parts
 * receive this pane's group path unchanged.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt16;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt16p2Gruppe1 extends GruppePane {

	public Abschnitt16p2Gruppe1(Object boundParent, String boundProperty) {
		super("abschnitt16.formular16.2.gruppe1", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {

		// Add the two main panels for this part
		JPanel panel = new JPanel();
		Border outer = BorderFactory.createEtchedBorder();
		// Five pixels of padding inside the etched frame keep the parts off the border line.
		Border inner = BorderFactory.createEmptyBorder(5, 5, 5, 5);

		panel.setBorder(BorderFactory.createCompoundBorder(outer, inner));
		// Y_AXIS stacks the parts top to bottom in the order they are added, so Part1 appears
		// above Part2.
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		JPanel part1 = new Abschnitt16p2Gruppe1Part1(getBoundParent(), getBoundProperty());
		panel.add(part1);

		JPanel part2 = new Abschnitt16p2Gruppe1Part2(getBoundParent(), getBoundProperty());
		panel.add(part2);

		add(panel);
	}
}
