/*
 * Stacks Abschnitt12p7Gruppe1Part0, Abschnitt12p1Gruppe1Part1, Part2 and two
 * Abschnitt12p1Gruppe1Part3 panels vertically in one bordered panel. All of them share the group's
 * bound parent and property. The order of the add calls fixes their order on screen.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class Abschnitt12p5Gruppe1 extends GruppePane {

	public Abschnitt12p5Gruppe1(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.5.gruppe1", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		final JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory
				.createEmptyBorder(5, 5, 5, 5)));
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		final Abschnitt12p7Gruppe1Part0 gruppe1Part0 = new Abschnitt12p7Gruppe1Part0(getBoundParent(),
				getBoundProperty());

		panel.add(gruppe1Part0);

		final Abschnitt12p1Gruppe1Part1 gruppe1Part1 = new Abschnitt12p1Gruppe1Part1(getBoundParent(),
				getBoundProperty());

		panel.add(gruppe1Part1);

		final Abschnitt12p1Gruppe1Part2 gruppe1Part2 = new Abschnitt12p1Gruppe1Part2(getBoundParent(),
				getBoundProperty());

		panel.add(gruppe1Part2);

		final Abschnitt12p1Gruppe1Part3 temp = new Abschnitt12p1Gruppe1Part3(getBoundParent(), getBoundProperty(),
				"abschnitt12.formular12.5.gruppe1.", "antragsteller");

		panel.add(temp);

		// Both Part3 instances here take their keys from the formular12.5.gruppe1 prefix: the
		// first with antragsteller, this one with vertreter.
		final Abschnitt12p1Gruppe1Part3 temp2 = new Abschnitt12p1Gruppe1Part3(getBoundParent(), getBoundProperty(),
				"abschnitt12.formular12.5.gruppe1.", "vertreter");

		panel.add(temp2);

		add(panel);

	}

}
