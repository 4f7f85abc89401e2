/*
 * Stacks three sub-panels, Abschnitt16p2Gruppe4Part1, Part2 and Part3, inside one etched, padded
 * panel, each bound to the same parent and property as this group.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt16;

import de.soltenix.bimschg.ui.components.GruppePane;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt16p2Gruppe4 extends GruppePane {

	public Abschnitt16p2Gruppe4(Object boundParent, String boundProperty) {
		super("abschnitt16.formular16.2.gruppe4", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		JPanel panel = new JPanel();
		// An etched outline with 5 pixels of empty padding inside it on every side.
		Border outer = BorderFactory.createEtchedBorder();
		Border inner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		panel.setBorder(BorderFactory.createCompoundBorder(outer, inner));
		// With BoxLayout the BorderLayout.CENTER arguments have no effect, so the order of the add
		// calls alone sets the top-to-bottom order.
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		JPanel p = new Abschnitt16p2Gruppe4Part1(getBoundParent(), getBoundProperty());
		panel.add(p, BorderLayout.CENTER);
		p = new Abschnitt16p2Gruppe4Part2(getBoundParent(), getBoundProperty());
		panel.add(p, BorderLayout.CENTER);
		p = new Abschnitt16p2Gruppe4Part3(getBoundParent(), getBoundProperty());
		panel.add(p, BorderLayout.CENTER);
		add(panel);
	}
}
