/*
 * Wraps the group's single part in a framed panel and adds that panel to the pane. The frame is an
 * etched border with 5-wide empty padding around a vertical BoxLayout, and the part is an
 * Abschnitt12p1Gruppe5Part1 given the same bound parent and property.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

@SuppressWarnings("serial")
public class Abschnitt12p1Gruppe5 extends GruppePane {

	public Abschnitt12p1Gruppe5(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.1.gruppe5", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		JPanel panel = new JPanel();
		Border border = BorderFactory.createEtchedBorder();
		panel.setBorder(BorderFactory.createCompoundBorder(border, BorderFactory.createEmptyBorder(5, 5, 5, 5) ));
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));


		JPanel part1 = new Abschnitt12p1Gruppe5Part1(getBoundParent(), getBoundProperty());
		panel.add(part1);

		add(panel);
	}


}
