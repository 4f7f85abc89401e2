/*
 * Builds group 1 of section 7 as a bordered, padded panel that stacks four parts top to bottom:
 * Abschnitt12p7Gruppe1Part0, Abschnitt12p1Gruppe1Part1, Abschnitt12p7Gruppe1Part2 and
 * Abschnitt12p7Gruppe1Part3. Every part receives the same bound parent and group property. The
 * section 7 parts derive their sheet field paths from that property themselves.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Formular 12
 * -> Abschnitt 7
 * -> Gruppe 1
 */
public class Abschnitt12p7Gruppe1 extends GruppePane {

	public Abschnitt12p7Gruppe1(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.7.gruppe1", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		JPanel pane = new JPanel();
		// border with internal padding
		Border innerBorder = BorderFactory.createEtchedBorder();
		Border outerBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		pane.setBorder(BorderFactory.createCompoundBorder(innerBorder, outerBorder));
		pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));

		// BoxLayout.Y_AXIS stacks children in the order they are added, so the order of these add
		// calls is the on-screen order.
		JPanel part = new Abschnitt12p7Gruppe1Part0(getBoundParent(), getBoundProperty());
		pane.add(part);
		part = new Abschnitt12p1Gruppe1Part1(getBoundParent(), getBoundProperty());
		pane.add(part);
		part = new Abschnitt12p7Gruppe1Part2(getBoundParent(), getBoundProperty());
		pane.add(part);
		part = new Abschnitt12p7Gruppe1Part3(getBoundParent(), getBoundProperty());
		pane.add(part);

		add(pane);
	}

}
