/*
 * Builds group 2 of form 12.2 from a single part panel taken from form 12.1. The part is wrapped
 * in a bordered vertical panel.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p2Gruppe2 extends GruppePane {
	public Abschnitt12p2Gruppe2(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.2.gruppe2", boundParent, boundProperty);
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
		JPanel part1 = new Abschnitt12p1Gruppe2Part1(getBoundParent(), getBoundProperty());
		// The 12.1 part is given this pane's own bound property, the path ending in
		// gruppen(Gruppe2) that Abschnitt12p2 builds.
		panel.add(part1);

		this.add(panel);
	}
}
