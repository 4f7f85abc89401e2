/*
 * Shows the disposer-details part as the only content of this group, centered in a BorderLayout,
 * and passes the bound parent and property on unchanged.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt09;

import de.soltenix.bimschg.ui.components.GruppePane;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Entsorgerangabe.
 */
public class Abschnitt09p2Gruppe3 extends GruppePane {

	/**
	 * Constructor.
	 * @param boundParent the bound parent
	 * @param boundProperty the bound property
	 */
	public Abschnitt09p2Gruppe3(Object boundParent, String boundProperty) {
		super("abschnitt09.formular9.2.gruppe3", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		JPanel part1 = new Abschnitt09p2Gruppe3Part1(getBoundParent(), getBoundProperty());
		setLayout(new BorderLayout());
		add(part1, BorderLayout.CENTER);
	}
	
}
