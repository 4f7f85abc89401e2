/*
 * Wraps an Abschnitt12p3p2Gruppe5Part1 form in an etched frame with a 5-pixel inner margin and
 * adds it to this group pane. It passes on the same bound parent and property, while the label key
 * goes to the GruppePane constructor.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3p2Gruppe5 extends GruppePane {

	public Abschnitt12p3p2Gruppe5(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.3.2.gruppe5", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		JPanel p = new JPanel();
		Border b1 = BorderFactory.createEtchedBorder();
		Border b2 = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		p.setBorder(BorderFactory.createCompoundBorder(b1, b2));
		p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));

		JPanel p1 = new Abschnitt12p3p2Gruppe5Part1(getBoundParent(), getBoundProperty());
		p.add(p1);

		add(p);
	}

}
