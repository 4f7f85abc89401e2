/*
 * Group pane 5 of sheet 12.5 wraps the yes/no table Abschnitt12p5Gruppe5Part1 in an etched,
 * 5-pixel padded frame and hands it this group's property path.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p5Gruppe5 extends GruppePane {

	public Abschnitt12p5Gruppe5(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.5.gruppe5", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		final JPanel border = new JPanel();
		Border etchedBorder = BorderFactory.createEtchedBorder();
		Border emptyBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		border.setBorder(BorderFactory.createCompoundBorder(etchedBorder, emptyBorder));
		border.setLayout(new BoxLayout(border, BoxLayout.Y_AXIS));
		// That table reads its row count from a message key, so adding rows needs no change here.
		final JPanel panel = new Abschnitt12p5Gruppe5Part1(getBoundParent(), getBoundProperty());
		border.add(panel);
		add(border);
	}

}
