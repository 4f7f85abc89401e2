/*
 * Shows the fifth group of form 16.2 as one panel with an etched frame and an inner margin of 5
 * pixels. The only content is the Gruppe 5 part, which receives this group's bound parent and
 * property unchanged.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt16;

import de.soltenix.bimschg.ui.components.GruppePane;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt16p2Gruppe5 extends GruppePane {
	public Abschnitt16p2Gruppe5(Object boundParent, String boundProperty) {
		super("abschnitt16.formular16.2.gruppe5", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		JPanel panel = new JPanel();
		Border b1 = BorderFactory.createEtchedBorder();
		Border b2 = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		// The etched line forms the outer border; the empty 5-pixel margin lies inside it.
		panel.setBorder(BorderFactory.createCompoundBorder(b1, b2));
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		JPanel  part1 = new Abschnitt16p2Gruppe5Part1(getBoundParent(), getBoundProperty());
		panel.add(part1, BorderLayout.CENTER);
		add(panel);
	}
}
