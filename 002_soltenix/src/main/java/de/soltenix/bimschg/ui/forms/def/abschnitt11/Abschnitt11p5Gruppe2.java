/*
 * Fills the second group of form 11.5 with a single panel, an etched border around a 5-pixel empty
 * border and a vertical BoxLayout. The panel holds the group's Part1 form, bound to the same
 * parent and group path.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt11p5Gruppe2 extends GruppePane {
	public Abschnitt11p5Gruppe2(Object boundParent, String boundProperty) {
		super("abschnitt11.formular11.5.gruppe2", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		JPanel panel = new JPanel();
		Border outer = BorderFactory.createEtchedBorder();
		Border inner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		panel.setBorder(BorderFactory.createCompoundBorder(outer, inner));
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		
		JPanel part1 = new Abschnitt11p5Gruppe2Part1(getBoundParent(), getBoundProperty());
		panel.add(part1);

		add(panel);

		add(panel);

	}
}
