/*
 * Group 1 of form 12.4, titled by the key "abschnitt12.formular12.4.gruppe1". Its only content is
 * Abschnitt12p4Gruppe1Part1 inside a panel with an etched border and 5-unit padding. The part
 * receives the same bound parent and property, so it binds to this group's path.
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

@SuppressWarnings("serial")
public class Abschnitt12p4Gruppe1 extends GruppePane {

	public Abschnitt12p4Gruppe1(Object boundParent,
			String boundProperty) {
		super("abschnitt12.formular12.4.gruppe1", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		Border outer = BorderFactory.createEtchedBorder();
		Border inner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		panel.setBorder(BorderFactory.createCompoundBorder(outer, inner));
		// This replaces the FlowLayout given at construction, so parts added to the panel stack
		// top to bottom.
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		
		JPanel part1 = new Abschnitt12p4Gruppe1Part1(getBoundParent(), getBoundProperty());
		panel.add(part1);

		add(panel);
	}
}
