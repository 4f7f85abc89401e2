/*
 * Shows the first group of form 16.3, whose single part fills the pane's centre and receives the
 * same bound parent and property.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt16;

import de.soltenix.bimschg.ui.components.GruppePane;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class Abschnitt16p3Gruppe1 extends GruppePane {
	public Abschnitt16p3Gruppe1(Object boundParent, String boundProperty) {
		super("abschnitt16.formular16.3.gruppe1", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		JPanel part1 = new Abschnitt16p3Gruppe1Part1(getBoundParent(), getBoundProperty());
		setLayout(new BorderLayout());
		add(part1, BorderLayout.CENTER);
	}
}
