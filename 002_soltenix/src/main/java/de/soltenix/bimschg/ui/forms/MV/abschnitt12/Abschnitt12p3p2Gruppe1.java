/*
 * Wraps two parts reused from the 12.1 group 1 form in a bordered panel, stacking
 * Abschnitt12p1Gruppe1Part3 above Abschnitt12p1Gruppe1Part2 with a vertical BoxLayout.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3p2Gruppe1 extends GruppePane {
	
	public Abschnitt12p3p2Gruppe1(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.3.2.gruppe1", boundParent, boundProperty);
	}
	
	@Override
	public void initComponent() {
		JPanel panelTmp =new JPanel();
		Border etchedBorder = BorderFactory.createEtchedBorder();
		Border emptyBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		// Compound border: an etched line on the outside and 5 px of empty padding between that
		// line and the parts.
		panelTmp.setBorder(BorderFactory.createCompoundBorder(etchedBorder, emptyBorder));

		panelTmp.setLayout(new BoxLayout(panelTmp, BoxLayout.Y_AXIS));

		// Both parts receive the full group property, not a cut sheet prefix.
		JPanel part3 = new Abschnitt12p1Gruppe1Part3(getBoundParent(), getBoundProperty(), "abschnitt12.formular12.1.gruppe1.", "antragsteller");
		panelTmp.add(part3);

		JPanel part2 = new Abschnitt12p1Gruppe1Part2(getBoundParent(), getBoundProperty());
		panelTmp.add(part2);

		this.add(panelTmp);
	}
}
