/*
 * Puts two sub-panels, Abschnitt16p2Gruppe3Part1 and Part2, into one bordered panel and passes
 * both the same bound parent and property.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt16;

import de.soltenix.bimschg.ui.components.GruppePane;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt16p2Gruppe3 extends GruppePane {

	public Abschnitt16p2Gruppe3(Object boundParent, String boundProperty) {
		super("abschnitt16.formular16.2.gruppe3", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		JPanel panel = new JPanel();
		Border outer = BorderFactory.createEtchedBorder();
		Border inner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		panel.setBorder(BorderFactory.createCompoundBorder(outer, inner));
		// BoxLayout ignores the BorderLayout.CENTER constraints below, so the parts stack top to
		// bottom in the order they are added.
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		JPanel p = new Abschnitt16p2Gruppe3Part1(getBoundParent(), getBoundProperty());
		panel.add(p, BorderLayout.CENTER);
		p = new Abschnitt16p2Gruppe3Part2(getBoundParent(), getBoundProperty());
		panel.add(p, BorderLayout.CENTER);

		add(panel);
	}

}
