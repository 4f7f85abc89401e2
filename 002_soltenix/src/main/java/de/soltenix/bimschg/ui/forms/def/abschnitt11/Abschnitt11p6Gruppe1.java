/*
 * Fills the first group of form 11.6, created with the "abschnitt11.formular11.6.gruppe1" key,
 * with one padded, etched panel in a vertical BoxLayout. That panel holds the Part1 form, bound to
 * the same parent and group path.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt11p6Gruppe1 extends GruppePane {
	public Abschnitt11p6Gruppe1(Object boundParent, String boundProperty) {
		super("abschnitt11.formular11.6.gruppe1", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		JPanel panel = new JPanel();
		Border outer = BorderFactory.createEtchedBorder();
		Border inner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		panel.setBorder(BorderFactory.createCompoundBorder(outer, inner));
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		
		JPanel part1 = new Abschnitt11p6Gruppe1Part1(getBoundParent(), getBoundProperty());
		panel.add(part1);
		
		add(panel);

	}
}
