/*
 * Stacks reused panels from other sections vertically inside one bordered panel:
 * Abschnitt12p7Gruppe1Part0, then Abschnitt12p1Gruppe1Part1 and Part2, then
 * Abschnitt12p1Gruppe1Part3 twice. Every panel receives the same bound parent and property. The
 * two Part3 instances differ only in their label-key prefix and their second string.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class Abschnitt12p4Gruppe1 extends GruppePane {

	public Abschnitt12p4Gruppe1(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.4.gruppe1", boundParent, boundProperty);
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

		// The first Part3 takes its keys from formular12.1.gruppe1 with antragsteller, and the
		// second takes them from formular12.4.gruppe1 with entwurfsverfasser. Because of the
		// Y_AXIS BoxLayout, the order of the add calls sets their order on screen.
		final Abschnitt12p1Gruppe1Part3 temp = new Abschnitt12p1Gruppe1Part3(getBoundParent(), getBoundProperty(),
				"abschnitt12.formular12.1.gruppe1.", "antragsteller");

		panel.add(temp);

		final Abschnitt12p1Gruppe1Part3 temp2 = new Abschnitt12p1Gruppe1Part3(getBoundParent(), getBoundProperty(),
				"abschnitt12.formular12.4.gruppe1.", "entwurfsverfasser");

		panel.add(temp2);

		add(panel);

	}

}
