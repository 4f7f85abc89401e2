/*
 * Fills pane Gruppe1 of form 12.1 with one panel that has an etched outline, a 5-pixel inner
 * margin and a vertical BoxLayout, stacking Abschnitt12pBehoerde above Abschnitt12p1Gruppe1Part1
 * in the order they are added.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

@SuppressWarnings("serial")
public class Abschnitt12p1Gruppe1 extends GruppePane
{

	public Abschnitt12p1Gruppe1(final Object boundParent, final String boundProperty)
	{
		super("abschnitt12.formular12.1.gruppe1", boundParent, boundProperty);
	}

	@Override
	public void initComponent()
	{
		final JPanel panel = new JPanel();
		final Border outer = BorderFactory.createEtchedBorder();
		final Border inner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		panel.setBorder(BorderFactory.createCompoundBorder(outer, inner));
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		// Zusammengefasste Bestandteile der Gruppe 1
		final JPanel part0 = new Abschnitt12pBehoerde(getBoundParent(), getBoundProperty());
		// Both parts receive the unchanged group property path; Part1 cuts it back to the sheet
		// prefix itself.
		panel.add(part0);

		final JPanel part1 = new Abschnitt12p1Gruppe1Part1(getBoundParent(), getBoundProperty());
		panel.add(part1);

		add(panel);
	}
}
