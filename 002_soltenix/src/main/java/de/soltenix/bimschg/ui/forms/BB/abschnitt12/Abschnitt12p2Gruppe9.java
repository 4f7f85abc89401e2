/*
 * Wraps a single sub-panel for Gruppe 9 in a bordered, vertically stacked container inside the
 * group pane. The pane's title key is given to the super constructor, and the pane's bound parent
 * and property pass unchanged to the sub-panel.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p2Gruppe9 extends GruppePane {

	public Abschnitt12p2Gruppe9(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.2.gruppe9", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		JPanel panel = new JPanel();
		Border outside = BorderFactory.createEtchedBorder();
		// The etched outer border plus the empty 5-pixel inner border give the content a frame
		// with padding.
		Border inside = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		panel.setBorder(BorderFactory.createCompoundBorder(outside, inside));
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		// The child receives the same bound property, so it derives its own sheet prefix from it.
		JPanel part1 = new Abschnitt12p2Gruppe9Part1(getBoundParent(), getBoundProperty());
		panel.add(part1);
		this.add(panel);
	}

}
