/*
 * Group pane for the "gruppe5" key. It puts a single Abschnitt09p2Gruppe5Part1 in the center of a
 * BorderLayout and passes the bound parent and property through unchanged.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt09;

import de.soltenix.bimschg.ui.components.GruppePane;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class Abschnitt09p2Gruppe5 extends GruppePane {

	public Abschnitt09p2Gruppe5(Object boundParent, String boundProperty) {
		super("abschnitt09.formular9.2.gruppe5", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {

		final JPanel part1 = new Abschnitt09p2Gruppe5Part1(getBoundParent(), getBoundProperty());

		setLayout(new BorderLayout());
		add(part1, BorderLayout.CENTER);

	}

}
