/*
 * Frames the input panel for group 8 of form 12.3.2. The constructor passes a group key and the
 * bound parent and property to GruppePane. initComponent then creates one panel with an etched
 * border and 5 pixels of inner padding, puts the Part1 panel inside it, and adds the framed panel
 * to this pane.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3p2Gruppe8 extends GruppePane {
	public Abschnitt12p3p2Gruppe8(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.3.2.gruppe8", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		JPanel panel;
		Border etchedBorder;
		Border emptyBorder;
		Border compoundBorder;

		panel = new JPanel();
		etchedBorder = BorderFactory.createEtchedBorder();
		emptyBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		compoundBorder = BorderFactory.createCompoundBorder(etchedBorder, emptyBorder);
		panel.setBorder(compoundBorder);
		// The vertical BoxLayout stacks children top to bottom, though only one child is added
		// here.
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		
		// The bound parent and property are passed on unchanged, so the inner panel builds its
		// field keys from the same property path.
		JPanel panel1 = new Abschnitt12p3p2Gruppe8Part1(getBoundParent(), getBoundProperty());
		panel.add(panel1);
		
		add(panel);
	}
}
