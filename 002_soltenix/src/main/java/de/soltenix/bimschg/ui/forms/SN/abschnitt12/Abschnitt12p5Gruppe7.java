/*
 * Wraps the single Part1 form part in an etched frame with 5-pixel inner padding and adds it to
 * this group pane. The part is built with this group's own bound parent and property, so it reads
 * and writes the same model location.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p5Gruppe7 extends GruppePane {

	public Abschnitt12p5Gruppe7(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.5.gruppe7", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		JPanel panel = new JPanel();
		Border outer = BorderFactory.createEtchedBorder();
		Border inner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		panel.setBorder(BorderFactory.createCompoundBorder(outer, inner));
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		JPanel part = new Abschnitt12p5Gruppe7Part1(getBoundParent(), getBoundProperty());
		panel.add(part);
		add(panel);
	}

}
