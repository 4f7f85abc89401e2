/*
 * Puts the second group's content in an etched box with 5-pixel inner padding. It holds one part
 * panel that gets this pane's bound parent and property unchanged, so that property must contain
 * "gruppen".
 */
package de.soltenix.bimschg.ui.forms.HB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3Gruppe2 extends GruppePane {

	public Abschnitt12p3Gruppe2(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.3.gruppe2", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		JPanel content = new JPanel(new FlowLayout(FlowLayout.LEFT));
		Border raisedetched = BorderFactory.createEtchedBorder();
		Border outerBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		content.setBorder(BorderFactory.createCompoundBorder(raisedetched, outerBorder));
		// Replaces the FlowLayout given to the constructor, so the parts stack vertically.
		content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));

		JPanel part1 = new Abschnitt12p3Gruppe2Part1(getBoundParent(), getBoundProperty());
		content.add(part1);

		add(content);
	}

}
