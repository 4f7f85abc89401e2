/*
 * Builds the second group pane of form 16.2 as an etched, padded frame containing only Part1 of
 * that group, which receives this pane's group path unchanged.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt16;

import de.soltenix.bimschg.ui.components.GruppePane;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt16p2Gruppe2 extends GruppePane {

	public Abschnitt16p2Gruppe2(Object boundParent, String boundProperty) {
		super("abschnitt16.formular16.2.gruppe2", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {

		// Add the main panel for this part
		JPanel panel = new JPanel();
		Border outer = BorderFactory.createEtchedBorder();
		Border inner = BorderFactory.createEmptyBorder(5, 5, 5, 5);

		panel.setBorder(BorderFactory.createCompoundBorder(outer, inner));
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		JPanel part1 = new Abschnitt16p2Gruppe2Part1(getBoundParent(), getBoundProperty());
		// BoxLayout ignores the BorderLayout.CENTER constraint, so the part is simply stacked in
		// the Y_AXIS box like any other child.
		panel.add(part1, BorderLayout.CENTER);
		add(panel);
	}

}
