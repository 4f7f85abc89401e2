/*
 * Group pane 3 of sheet 12.5 frames Abschnitt12p5Gruppe3Part1 in an etched border with 5-pixel
 * padding and passes it this group's property path.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p5Gruppe3 extends GruppePane {

	public Abschnitt12p5Gruppe3(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.5.gruppe3", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		final JPanel border = new JPanel();
		Border etchedBorder = BorderFactory.createEtchedBorder();
		Border emptyBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		border.setBorder(BorderFactory.createCompoundBorder(etchedBorder, emptyBorder));
		border.setLayout(new BoxLayout(border, BoxLayout.Y_AXIS));
		// The part cuts its own sheet-level path from this value, so the path passed here must
		// still contain "gruppen".
		final JPanel panel = new Abschnitt12p5Gruppe3Part1(getBoundParent(), getBoundProperty());
		border.add(panel);
		add(border);
	}

}
