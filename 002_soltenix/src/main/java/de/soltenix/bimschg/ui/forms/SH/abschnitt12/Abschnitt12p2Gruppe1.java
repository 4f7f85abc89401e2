/*
 * Lays out group 1 of form 12.2 by reusing two part panels from form 12.1. Both are stacked inside
 * one bordered panel, which is then added to this group pane.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p2Gruppe1 extends GruppePane {
	public Abschnitt12p2Gruppe1(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.2.gruppe1", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		// Parent Panel;
		JPanel panel = new JPanel();

		// Setze das Layout
        Border border = BorderFactory.createEtchedBorder();
        Border borderEmpty = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        // The etched line is the outer border and the 5-pixel empty padding is the inner one, on
        // all four sides.
        panel.setBorder(BorderFactory.createCompoundBorder(border, borderEmpty));
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		// FÃ¼ge die Teile zusammen
		JPanel part3 = new Abschnitt12p1Gruppe1Part3(getBoundParent(), getBoundProperty(),
				"abschnitt12.formular12.1.gruppe1." ,"antragsteller",false);
		// Part3 is added before Part2, so the Y_AXIS BoxLayout shows it above Part2. Both receive
		// the form 12.1 group 1 prefix string, not a 12.2 one.
		panel.add(part3);
		JPanel part2 = new Abschnitt12p1Gruppe1Part2(getBoundParent(), getBoundProperty(),
				"abschnitt12.formular12.1.gruppe1." ,null ,false);
		panel.add(part2);

		this.add(panel);
	}
}
