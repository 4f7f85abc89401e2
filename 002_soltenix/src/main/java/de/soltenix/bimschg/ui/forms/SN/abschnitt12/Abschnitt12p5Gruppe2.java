/*
 * Group pane 2 of sheet 12.5 shows the single Abschnitt12pBauherr panel inside an etched frame
 * with 5-pixel inner padding and passes it this group's property path unchanged.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p5Gruppe2 extends GruppePane {

	public Abschnitt12p5Gruppe2(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.5.gruppe2", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		//BAUHERR
		// ----------
		final JPanel border1 = new JPanel();
		Border etchedBorder = BorderFactory.createEtchedBorder();
		Border emptyBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		border1.setBorder(BorderFactory.createCompoundBorder(etchedBorder, emptyBorder));
		border1.setLayout(new BoxLayout(border1, BoxLayout.Y_AXIS));
        // Any panel added after this one would be stacked below it by the vertical BoxLayout, as
        // in group 1.
        final JPanel panel = new Abschnitt12pBauherr(getBoundParent(), getBoundProperty());
        border1.add(panel);
		add(border1);
	}

}
