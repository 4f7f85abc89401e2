/*
 * Stacks the three parts of the disposal-method group inside one bordered panel, and each part
 * receives the same bound parent and property.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt09;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Entsorgungsverfahren.
 */
public class Abschnitt09p2Gruppe4 extends GruppePane {

	/**
	 * Constructor.
	 * @param boundParent the bound parent
	 * @param boundProperty the bound property
	 */
	public Abschnitt09p2Gruppe4(Object boundParent, String boundProperty) {
		super("abschnitt09.formular9.2.gruppe4", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		JPanel panel = new JPanel();
		Border outer = BorderFactory.createEtchedBorder();
		// The etched outer border frames the panel, and the empty inner border keeps a 5-pixel gap
		// on each side between that frame and the parts.
		Border inner = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		
		panel.setBorder(BorderFactory.createCompoundBorder(outer, inner));
		// Y_AXIS stacking places parts 1, 2 and 3 top to bottom in the order they are added.
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		JPanel part1 = new Abschnitt09p2Gruppe4Part1(getBoundParent(), getBoundProperty());
		panel.add(part1);
		JPanel part2 = new Abschnitt09p2Gruppe4Part2(getBoundParent(), getBoundProperty());
		panel.add(part2);
		JPanel part3 = new Abschnitt09p2Gruppe4Part3(getBoundParent(), getBoundProperty());
		panel.add(part3);
		add(panel);
	}
	
}
