/*
 * Builds the employee-count group the same way as the other groups: it passes its text key to
 * GruppePane and adds one bordered, vertically stacked panel. That panel holds the part, which
 * receives this group's bound parent and property unchanged.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3p1Gruppe4 extends GruppePane {

	public Abschnitt12p3p1Gruppe4(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.3.1.gruppe4.7zahlbeschaeftigten", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		JPanel components = new JPanel();
		
		// Panel mit Rand
		Border border1 = BorderFactory.createEtchedBorder();
		Border border2 = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		Border compoundBorder = BorderFactory.createCompoundBorder(border1, border2);
		components.setBorder(compoundBorder);
		// Y_AXIS stacks added parts top to bottom, and only one part is added here.
		components.setLayout(new BoxLayout(components, BoxLayout.Y_AXIS));
		
		// Abschnitt 12.3.7.1
		JPanel part1 = new Abschnitt12p3p1Gruppe4Part1(getBoundParent(), getBoundProperty());
		components.add(part1);
		
		add(components);

	}

}
