/*
 * Wraps the single Gruppe2Part1 panel in a bordered, vertically stacked panel and adds it to the
 * group titled formular12.4.gruppe2. The bound parent and property are passed through unchanged.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class Abschnitt12p4Gruppe2 extends GruppePane {

	public Abschnitt12p4Gruppe2(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.4.gruppe2", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		final JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory
				.createEmptyBorder(5, 5, 5, 5)));
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		final Abschnitt12p4Gruppe2Part1 gruppe2Part1 = new Abschnitt12p4Gruppe2Part1(getBoundParent(),
				getBoundProperty());

		panel.add(gruppe2Part1);

		add(panel);

	}

}
