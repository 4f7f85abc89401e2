/*
 * Wraps Abschnitt12p2Gruppe5Part1 in an etched, 5-pixel-padded panel with a vertical BoxLayout.
 * That panel is added as group pane 5 of form 12.2.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p2Gruppe5 extends GruppePane {

	public Abschnitt12p2Gruppe5(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.2.gruppe5", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		// Parent Panel;
		JPanel panel = new JPanel();

		// Setze das Layout
        Border border = BorderFactory.createEtchedBorder();
        Border borderEmpty = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        panel.setBorder(BorderFactory.createCompoundBorder(border, borderEmpty));
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		// FÃ¼ge die Teile zusammen
		JPanel part1 = new Abschnitt12p2Gruppe5Part1(getBoundParent(), getBoundProperty());
		// The part receives this pane's path ending in gruppen(Gruppe5) and derives the sheet path
		// from it.
		panel.add(part1);

		this.add(panel);
	}
}
