/*
 * Group pane 6 of sheet 12.5 stacks two panels in one etched, 5-pixel padded frame: the
 * Tragwerksplaner contact details (Abschnitt12p5Gruppe6Part1) and, below them, the qualification
 * choice (Abschnitt12p5Gruppe6Part2).
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p5Gruppe6 extends GruppePane {

	public Abschnitt12p5Gruppe6(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.5.gruppe6", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		final JPanel border1 = new JPanel();
		Border etchedBorder = BorderFactory.createEtchedBorder();
		Border emptyBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		border1.setBorder(BorderFactory.createCompoundBorder(etchedBorder, emptyBorder));
		border1.setLayout(new BoxLayout(border1, BoxLayout.Y_AXIS));
        {// TRAGWERKSPLANER
			// The vertical BoxLayout shows the panels top to bottom in the order they are added,
			// so the order of these two blocks sets the order on screen.
			final JPanel panel = new Abschnitt12p5Gruppe6Part1(getBoundParent(), getBoundProperty());
			border1.add(panel);
		}
        {// TRAGWERKSPLANER AUSBILDUNG
			final JPanel panel = new Abschnitt12p5Gruppe6Part2(getBoundParent(), getBoundProperty());
			border1.add(panel);
		}
		add(border1);
	}
}
