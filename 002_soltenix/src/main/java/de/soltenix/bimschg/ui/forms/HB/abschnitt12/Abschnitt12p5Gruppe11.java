/*
 * Wraps the Gruppe11 part panel in an etched, 5-pixel padded panel and adds it to this group pane,
 * which is constructed with the key abschnitt12.formular12.5.gruppe11.
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p5Gruppe11 extends GruppePane {
	public Abschnitt12p5Gruppe11(final Object boundParent, final String boundProperty) {
		super("abschnitt12.formular12.5.gruppe11", boundParent, boundProperty);
	}

	@Override
    public void initComponent() {
		final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		final Border border = BorderFactory.createEtchedBorder();
		final Border marginBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		panel.setBorder(BorderFactory.createCompoundBorder(border, marginBorder));

		// The BoxLayout set here supersedes the constructor's FlowLayout, so the part panel is
		// laid out on the Y axis.
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		// The group-level path goes in unchanged, and the part cuts it back to the sheet.
		final JPanel part1 = new Abschnitt12p5Gruppe11Part1(getBoundParent(), getBoundProperty());
		panel.add(part1);

		add(panel);
	}


}
