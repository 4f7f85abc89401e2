/*
 * Group 1 of sheet 1 passes its resource key and binding to GruppePane. Its only content is
 * Abschnitt01p1Gruppe1Part1, placed in the centre of a BorderLayout, which receives the group's
 * property path unchanged.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt01;

import de.soltenix.bimschg.ui.components.GruppePane;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class Abschnitt01p1Gruppe1 extends GruppePane {

	public Abschnitt01p1Gruppe1(Object boundParent, String boundProperty) {
		super("abschnitt01.formular1.1.gruppe1", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		JPanel part1 = new Abschnitt01p1Gruppe1Part1(getBoundParent(), getBoundProperty());

		setLayout(new BorderLayout());
		add(part1, BorderLayout.CENTER);
	}
}
