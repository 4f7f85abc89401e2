/*
 * Group pane 1 of sheet 12.5 frames the Abschnitt12pBehoerde panel and the declaration panel in
 * one padded, etched box, stacked top to bottom.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p5Gruppe1 extends GruppePane {

	public Abschnitt12p5Gruppe1(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.5.gruppe1", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		// BEHÖRDE
		// ----------
		final JPanel border1 = new JPanel();
		Border etchedBorder = BorderFactory.createEtchedBorder();
		Border emptyBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		// The etched line is drawn on the outside and the 5-pixel empty border inside it, which
		// leaves padding between the frame and its content.
		border1.setBorder(BorderFactory.createCompoundBorder(etchedBorder, emptyBorder));
		border1.setLayout(new BoxLayout(border1, BoxLayout.Y_AXIS));
		{
			// Both inner panels receive this group's property path unchanged and derive their own
			// data paths from it.
			final JPanel panel = new Abschnitt12pBehoerde(getBoundParent(), getBoundProperty());
			border1.add(panel);
		}
		{
			final JPanel panel = new Abschnitt12p5Gruppe1Part1(getBoundParent(), getBoundProperty());
			border1.add(panel);
		}
		add(border1);
	}

}
