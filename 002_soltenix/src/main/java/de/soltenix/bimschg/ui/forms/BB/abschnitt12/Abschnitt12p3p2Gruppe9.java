/*
 * Builds one bordered, vertically stacked panel holding the Gruppe9Part1 field grid and adds it to
 * the titled group. The same bound parent and property are passed through unchanged, so the grid
 * can derive its sheet path.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class Abschnitt12p3p2Gruppe9 extends GruppePane {

	public Abschnitt12p3p2Gruppe9(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.3.2.gruppe9.12gefsehrlichestoffe", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		final JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory
				.createEmptyBorder(5, 5, 5, 5)));
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		final JPanel abschnitt12p3p2gruppe9part1 = new Abschnitt12p3p2Gruppe9Part1(getBoundParent(), getBoundProperty());
		panel.add(abschnitt12p3p2gruppe9part1);

		add(panel);

	}

}
