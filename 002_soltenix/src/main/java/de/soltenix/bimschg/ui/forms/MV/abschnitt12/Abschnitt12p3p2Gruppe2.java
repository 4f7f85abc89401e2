/*
 * Puts the single Abschnitt12p3p2Gruppe2Part1 panel inside a wrapper with an etched, 5 px padded
 * border and a vertical BoxLayout, then adds that wrapper to the group pane.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3p2Gruppe2 extends GruppePane {

	public Abschnitt12p3p2Gruppe2(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.3.2.gruppe2", boundParent, boundProperty);
	}
	
	@Override
	public void initComponent() {
		JPanel panelTmp =new JPanel();
		Border etchedBorder = BorderFactory.createEtchedBorder();
		Border emptyBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		panelTmp.setBorder(BorderFactory.createCompoundBorder(etchedBorder, emptyBorder));

		panelTmp.setLayout(new BoxLayout(panelTmp, BoxLayout.Y_AXIS));
		
		// The part gets the full group path and cuts its own sheet prefix out of it.
		JPanel part1 = new Abschnitt12p3p2Gruppe2Part1(getBoundParent(), getBoundProperty());
		panelTmp.add(part1);

		this.add(panelTmp);
	}
}
