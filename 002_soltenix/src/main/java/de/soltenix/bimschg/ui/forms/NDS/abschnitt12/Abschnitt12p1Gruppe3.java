/*
 * Places Abschnitt12p1Gruppe3Part1 in a vertical box panel with an etched border and 5-pixel
 * padding, inside a GruppePane titled by key "abschnitt12.formular12.1.gruppe3".
 */
package de.soltenix.bimschg.ui.forms.NDS.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p1Gruppe3 extends GruppePane {

	public Abschnitt12p1Gruppe3(final Object boundParent, final String boundProperty) {
		super("abschnitt12.formular12.1.gruppe3", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		final JPanel panel = new JPanel();
		final Border outer = BorderFactory.createEtchedBorder();
		final Border inner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		panel.setBorder(BorderFactory.createCompoundBorder(outer, inner));
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		// The bound parent and property pass through unchanged, so the part derives its field
		// paths from the group's own path.
		final JPanel part1 = new Abschnitt12p1Gruppe3Part1(getBoundParent(), getBoundProperty());
		panel.add(part1);

		add(panel);
	}
}
