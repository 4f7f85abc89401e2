/*
 * Group pane for the "gruppe6" key. It fills its center with one Abschnitt09p2Gruppe6Part1 in a
 * BorderLayout, handing on the bound parent and property as given.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt09;

import de.soltenix.bimschg.ui.components.GruppePane;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class Abschnitt09p2Gruppe6 extends GruppePane {

	private static final long serialVersionUID = 1856735607263576391L;

	public Abschnitt09p2Gruppe6(Object boundParent, String boundProperty) {
		super("abschnitt09.formular9.2.gruppe6", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		final JPanel part1 = new Abschnitt09p2Gruppe6Part1(getBoundParent(), getBoundProperty());
		setLayout(new BorderLayout());
		add(part1, BorderLayout.CENTER);

	}

}
