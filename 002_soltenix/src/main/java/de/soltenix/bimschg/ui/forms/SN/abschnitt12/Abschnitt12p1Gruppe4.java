/*
 * Fills pane Gruppe4 of form 12.1 with one etched, 5-pixel-padded panel under a vertical BoxLayout
 * that stacks Abschnitt12pGrundstueck above Abschnitt12p1Gruppe4Part2.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

@SuppressWarnings("serial")
public class Abschnitt12p1Gruppe4 extends GruppePane
{

	public Abschnitt12p1Gruppe4(final Object boundParent, final String boundProperty)
	{
		super("abschnitt12.formular12.1.gruppe4", boundParent, boundProperty);
	}

	@Override
	public void initComponent()
	{
		final JPanel panel = new JPanel();
		final Border outer = BorderFactory.createEtchedBorder();
		final Border inner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		panel.setBorder(BorderFactory.createCompoundBorder(outer, inner));
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		// Zusammengefasste Bestandteile der Gruppe 4
		final JPanel part1 = new Abschnitt12pGrundstueck(getBoundParent(), getBoundProperty());
		// Both parts get the same bound parent and group path; Part2 cuts the path back to the
		// sheet prefix.
		panel.add(part1);

		final JPanel part2 = new Abschnitt12p1Gruppe4Part2(getBoundParent(), getBoundProperty());
		panel.add(part2);

		add(panel);
	}
}
