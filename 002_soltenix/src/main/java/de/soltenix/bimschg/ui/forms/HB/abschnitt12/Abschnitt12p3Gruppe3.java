/*
 * Puts the third group's content in an etched box with 5-pixel inner padding and stacks one part
 * panel in it. That panel gets this pane's bound parent and property unchanged, and the group key
 * goes to the GruppePane constructor.
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3Gruppe3 extends GruppePane {

	public Abschnitt12p3Gruppe3(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.3.gruppe3", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		JPanel content = new JPanel(new FlowLayout(FlowLayout.LEFT));
		Border raisedetched = BorderFactory.createEtchedBorder();
		Border outerBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		content.setBorder(BorderFactory.createCompoundBorder(raisedetched, outerBorder));

		// Overrides the FlowLayout passed to the constructor. BoxLayout must get this same panel
		// as its target, or layout fails.
		content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));

		JPanel part1 = new Abschnitt12p3Gruppe3Part1(getBoundParent(), getBoundProperty());
		content.add(part1);

		add(content);
	}
}
