/*
 * Task pane for group 1 of form 11.7. It wraps one Abschnitt11p7Gruppe1Part1 in a panel with an
 * etched outer border and 5-pixel inner padding, stacked vertically by BoxLayout. The bound
 * property is passed on unchanged to the part.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

@SuppressWarnings("serial")
public class Abschnitt11p7Gruppe1 extends GruppePane {

	public Abschnitt11p7Gruppe1(Object boundParent, String boundProperty) {
		super("abschnitt11.formular11.7.gruppe1", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		JPanel panel = new JPanel();
		Border outer = BorderFactory.createEtchedBorder();
		Border inner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		panel.setBorder(BorderFactory.createCompoundBorder(outer, inner));
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		JPanel part1 = new Abschnitt11p7Gruppe1Part1(getBoundParent(), getBoundProperty());
		panel.add(part1);
		this.add(panel);
	}
}
