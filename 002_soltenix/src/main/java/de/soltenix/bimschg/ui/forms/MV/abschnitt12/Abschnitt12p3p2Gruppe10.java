/*
 * Gives group 10 a single rich-text editor bound to "freiforms(sonstiges)" on its sheet, the same
 * property name that Abschnitt12p3p1Gruppe6 uses on its own sheet.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;
import de.soltenix.bimschg.ui.forms.RichTextEditPanel;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class Abschnitt12p3p2Gruppe10 extends GruppePane {

	public Abschnitt12p3p2Gruppe10(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.3.2.gruppe10", boundParent, boundProperty);
	}
	
	@Override
	public void initComponent() {
		// Cuts the path at "gruppen", so "p.blaetter(2).gruppen(Gruppe10)" becomes
		// "p.blaetter(2).".
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

		JPanel part1 = new RichTextEditPanel(getBoundParent(), blattProperty+"freiforms(sonstiges)").setInternalName("abschnitt12.formular12.3.2.gruppe10");
		setLayout(new BorderLayout());
		add(part1, BorderLayout.CENTER);
	}
}
