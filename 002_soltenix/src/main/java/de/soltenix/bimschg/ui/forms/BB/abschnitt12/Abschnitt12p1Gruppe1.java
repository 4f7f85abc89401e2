/*
 * Builds the content of the first group pane: one bordered panel that stacks six sub-panels
 * vertically. These are Part0, Part1, Part2 and three Part3 instances for the roles antragsteller,
 * vertreter and entwurfsverfasser. All six get the same bound parent and group property path. The
 * panel is added to the pane at the end.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p1Gruppe1 extends GruppePane {

	public Abschnitt12p1Gruppe1(Object boundParent, String boundProperty) {
		// Passes the title key of this group to GruppePane together with the binding.
		super("abschnitt12.formular12.1.gruppe1", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		JPanel p = new JPanel();
		Border border1 = BorderFactory.createEtchedBorder();
		Border border2 = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		// In the compound border the etched line is the outer border and the 5-pixel empty margin
		// is the inner padding.
		Border border = BorderFactory.createCompoundBorder(border1, border2);
		p.setBorder(border);
		p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));

		JPanel c = new Abschnitt12p1Gruppe1Part0(getBoundParent(), getBoundProperty());
		p.add(c);
		
		c = new Abschnitt12p1Gruppe1Part1(getBoundParent(), getBoundProperty());
		p.add(c);

		c = new Abschnitt12p1Gruppe1Part2(getBoundParent(), getBoundProperty());
		p.add(c);

		// The same Part3 class serves three roles; only the last argument differs, with the key
		// prefix "abschnitt12.formular12.1.gruppe1." shared by all three.
		c = new Abschnitt12p1Gruppe1Part3(getBoundParent(), getBoundProperty(), "abschnitt12.formular12.1.gruppe1.", "antragsteller");
		p.add(c);

		c = new Abschnitt12p1Gruppe1Part3(getBoundParent(), getBoundProperty(), "abschnitt12.formular12.1.gruppe1.", "vertreter");
		p.add(c);
		
		c = new Abschnitt12p1Gruppe1Part3(getBoundParent(), getBoundProperty(), "abschnitt12.formular12.1.gruppe1.", "entwurfsverfasser");
		p.add(c);
		
		add(p);
	}

}
