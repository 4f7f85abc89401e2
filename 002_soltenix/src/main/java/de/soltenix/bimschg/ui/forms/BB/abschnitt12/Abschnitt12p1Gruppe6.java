/*
 * Wraps the fixed text panel Abschnitt12p1Gruppe6Part1 in an inner panel and adds it to the group
 * pane. The inner panel has an etched outline, 5-pixel padding and a vertical BoxLayout.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p1Gruppe6 extends GruppePane {

	public Abschnitt12p1Gruppe6(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.1.gruppe6", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		JPanel out = new JPanel();
		Border loweredEtched = BorderFactory.createEtchedBorder();
		Border cEmpty = BorderFactory.createEmptyBorder(5, 5, 5, 5);

		// The etched line forms the outer edge, and the 5-pixel empty border sits inside it.
		out.setBorder(BorderFactory.createCompoundBorder(loweredEtched, cEmpty));
		out.setLayout(new BoxLayout(out, BoxLayout.Y_AXIS));

		// The bound property is passed on as is. The child builds only fixed text.
		JPanel part1 = new Abschnitt12p1Gruppe6Part1(getBoundParent(), getBoundProperty());

		out.add(part1);

		add(out);
	}
}
