/*
 * Builds the operating-time group by passing its text key to GruppePane, then adding one bordered
 * panel that stacks its part vertically. The part gets this group's bound parent and property
 * unchanged and derives its Blatt path from them.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3p1Gruppe3 extends GruppePane {

	public Abschnitt12p3p1Gruppe3(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.3.1.gruppe3.6betriebszeit", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		JPanel components = new JPanel();
		
		// Panel mit Rand
		Border border1 = BorderFactory.createEtchedBorder();
		Border border2 = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		// createCompoundBorder takes the outside border first, so the etched line is drawn outside
		// the 5-pixel empty margin.
		Border compoundBorder = BorderFactory.createCompoundBorder(border1, border2);
		components.setBorder(compoundBorder);
		components.setLayout(new BoxLayout(components, BoxLayout.Y_AXIS));
		
		// Abschnitt 12.3.6.1
		JPanel part1 = new Abschnitt12p3p1Gruppe3Part1(getBoundParent(), getBoundProperty());
		components.add(part1);
		
		add(components);

	}

}
