/*
 * Builds the pane for group 14. GruppePane receives the group key plus the bound parent and
 * property. initComponent nests one Abschnitt12p3Gruppe14Part1 inside a vertically stacked panel
 * with an etched outline and a 5-pixel empty margin.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3Gruppe14 extends GruppePane {

	public Abschnitt12p3Gruppe14(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.3.gruppe14", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		final JPanel part1Panel = new JPanel();
		final Border etchedBorder = BorderFactory.createEtchedBorder();
		final Border emptyBorder = BorderFactory.createEmptyBorder(5,5,5,5);
		part1Panel.setBorder(BorderFactory.createCompoundBorder(etchedBorder, emptyBorder));
		part1Panel.setLayout(new BoxLayout(part1Panel, BoxLayout.Y_AXIS));
		// Part1 is built from the unchanged bound values and cuts off the group segment itself.
		final JPanel add = new Abschnitt12p3Gruppe14Part1(getBoundParent(), getBoundProperty());
		part1Panel.add(add);
		add(part1Panel);
	}

}
