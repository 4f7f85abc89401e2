/*
 * Builds the body of group 2 of section 5: a panel framed by an etched line with 5 pixels of inner
 * padding, holding its single part, Abschnitt12p5Gruppe2Part1, which receives the same bound
 * parent and property as this group.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Formular 12
 * -> Abschnitt 5
 * -> Gruppe 2
 */
public class Abschnitt12p5Gruppe2 extends GruppePane {

	public Abschnitt12p5Gruppe2(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.5.gruppe2", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		JPanel pane = new JPanel();
		// border with internal padding
		Border innerBorder = BorderFactory.createEtchedBorder();
		Border outerBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		// createCompoundBorder takes the outside border first, so the etched line is drawn
		// outermost and the empty border pads inside it.
		pane.setBorder(BorderFactory.createCompoundBorder(innerBorder, outerBorder));
		pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));

		JPanel part = new Abschnitt12p5Gruppe2Part1(getBoundParent(), getBoundProperty());
		pane.add(part);

		add(pane);
	}

}
