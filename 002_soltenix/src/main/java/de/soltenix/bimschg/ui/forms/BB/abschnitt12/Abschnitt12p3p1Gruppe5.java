/*
 * Builds the workroom group: the text key goes to GruppePane, and a bordered panel stacking
 * content vertically holds the single part. The part receives this group's bound parent and
 * property unchanged and derives its Blatt path from them.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3p1Gruppe5 extends GruppePane {

	public Abschnitt12p3p1Gruppe5(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.3.1.gruppe5.8arbeitsraeume", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		JPanel components = new JPanel();
		
		// Panel mit Rand
		Border border1 = BorderFactory.createEtchedBorder();
		Border border2 = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		Border compoundBorder = BorderFactory.createCompoundBorder(border1, border2);
		components.setBorder(compoundBorder);
		components.setLayout(new BoxLayout(components, BoxLayout.Y_AXIS));
		
		// Abschnitt 12.3.8.1
		JPanel part1 = new Abschnitt12p3p1Gruppe5Part1(getBoundParent(), getBoundProperty());
		components.add(part1);
		
		// The bordered panel, not the part itself, is what gets added to the group pane.
		add(components);

	}

}
