/*
 * Stacks the parts of group 1 of form 12.3.1 vertically in a bordered panel. Its own header part
 * comes first, followed by parts that belong to group 1 of form 12.1. All parts share the pane's
 * bound parent and property, so their fields bind under the same sheet.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3p1Gruppe1 extends GruppePane {

	public Abschnitt12p3p1Gruppe1(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.3.1.gruppe1", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		JPanel panel = new JPanel();
		Border outside = BorderFactory.createEtchedBorder();
		Border inside = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		panel.setBorder(BorderFactory.createCompoundBorder(outside, inside));
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		JPanel part0 = new Abschnitt12p3p1Gruppe1Part0(getBoundParent(), getBoundProperty());
		panel.add(part0);
		// Parts 1 and 2 reuse the 12.1 group panels unchanged, so the same fields appear on this
		// form.
		JPanel part1 = new Abschnitt12p1Gruppe1Part1(getBoundParent(), getBoundProperty());
		panel.add(part1);
		JPanel part2 = new Abschnitt12p1Gruppe1Part2(getBoundParent(), getBoundProperty());
		panel.add(part2);
		// The same Part3 class is used twice. Its last two arguments select the label-key prefix
		// and the person type (Antragsteller, then Entwurfsverfasser), so one layout serves both
		// blocks.
		JPanel part3 = new Abschnitt12p1Gruppe1Part3(getBoundParent(), getBoundProperty(), "abschnitt12.formular12.1.gruppe1.","antragsteller");
		panel.add(part3);
		JPanel part4 = new Abschnitt12p1Gruppe1Part3(getBoundParent(), getBoundProperty(), "abschnitt12.formular12.3.1.gruppe1.","entwurfsverfasser");
		panel.add(part4);
		this.add(panel);
	}

}
