/*
 * Creates the group-2 pane of form 12.3.1 with its title key and places a single sub-panel in a
 * bordered, vertical container. The pane's bound parent and property are passed unchanged to that
 * sub-panel.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3p1Gruppe2 extends GruppePane {

	public Abschnitt12p3p1Gruppe2(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.3.1.gruppe2.5bezeichnungvorhabens", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		JPanel panel = new JPanel();
		Border outside = BorderFactory.createEtchedBorder();
		Border inside = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		panel.setBorder(BorderFactory.createCompoundBorder(outside, inside));
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		// The sub-panel receives the group's full property path and derives its sheet prefix from
		// it.
		JPanel part1 = new Abschnitt12p3p1Gruppe2Part1(getBoundParent(), getBoundProperty());
		panel.add(part1);
		this.add(panel);
	}

}
