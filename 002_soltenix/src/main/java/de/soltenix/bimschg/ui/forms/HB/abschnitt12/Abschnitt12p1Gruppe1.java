/*
 * Fills one group pane with a single bordered panel holding this group's part.
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p1Gruppe1 extends GruppePane {

	public Abschnitt12p1Gruppe1(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.1.gruppe1", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {

		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		Border outer = BorderFactory.createEtchedBorder();
		Border inner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		// The etched line is outermost, with a 5-pixel gap on every side before the content.
		panel.setBorder(BorderFactory.createCompoundBorder(outer, inner));
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		// The part is bound to exactly this group's parent and property, with no path segment
		// added.
		JPanel part1 = new Abschnitt12p1Gruppe1Part1(getBoundParent(), getBoundProperty());
		panel.add(part1);

		add(panel);
	}
}
