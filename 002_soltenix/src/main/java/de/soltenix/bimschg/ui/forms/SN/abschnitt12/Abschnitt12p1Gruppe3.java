/*
 * Fills pane Gruppe3 of form 12.1 with a single etched, 5-pixel-padded panel under a vertical
 * BoxLayout holding Abschnitt12p1Gruppe3Part1, which cuts the group path back to the sheet prefix.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

@SuppressWarnings("serial")
public class Abschnitt12p1Gruppe3 extends GruppePane
{

	public Abschnitt12p1Gruppe3(final Object boundParent, final String boundProperty)
	{
		super("abschnitt12.formular12.1.gruppe3", boundParent, boundProperty);
	}

	@Override
	public void initComponent()
	{
		final JPanel panel = new JPanel();
		final Border outer = BorderFactory.createEtchedBorder();
		final Border inner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		panel.setBorder(BorderFactory.createCompoundBorder(outer, inner));
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		// Zusammengefasste Bestandteile der Gruppe 3

		final JPanel part1 = new Abschnitt12p1Gruppe3Part1(getBoundParent(), getBoundProperty());
		// Any further part added here stacks below this one, in the order it is added.
		panel.add(part1);

		add(panel);
	}
}
