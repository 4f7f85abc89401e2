/*
 * Fills pane Gruppe2 of form 12.1 with a single etched, 5-pixel-padded panel under a vertical
 * BoxLayout holding Abschnitt12pBauherr, which gets the group's bound parent and its unchanged
 * property path.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

@SuppressWarnings("serial")
public class Abschnitt12p1Gruppe2 extends GruppePane
{

	public Abschnitt12p1Gruppe2(final Object boundParent, final String boundProperty)
	{
		super("abschnitt12.formular12.1.gruppe2", boundParent, boundProperty);
	}

	@Override
	public void initComponent()
	{
		final JPanel panel = new JPanel();
		final Border outer = BorderFactory.createEtchedBorder();
		final Border inner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		panel.setBorder(BorderFactory.createCompoundBorder(outer, inner));
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		// Zusammengefasste Bestandteile der Gruppe 2
		final JPanel part1 = new Abschnitt12pBauherr(getBoundParent(), getBoundProperty());
		// A part added after this one would appear below it under the Y_AXIS layout.
		panel.add(part1);

		add(panel);
	}
}
