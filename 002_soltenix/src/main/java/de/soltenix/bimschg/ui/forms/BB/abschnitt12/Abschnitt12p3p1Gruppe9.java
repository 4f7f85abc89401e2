/*
 * Fills the miscellaneous group with a rich-text editor that takes up the whole pane.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;
import de.soltenix.bimschg.ui.forms.RichTextEditPanel;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class Abschnitt12p3p1Gruppe9 extends GruppePane {

	public Abschnitt12p3p1Gruppe9(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.3.1.gruppe9.12sonstiges", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));
		// The editor binds under freiforms rather than felder, at the sheet-level path
		// "a.blaetter(B).freiforms(sonstiges)" when the property is
		// "a.blaetter(B).gruppen(Gruppe9)".
		JPanel part1 = new RichTextEditPanel(getBoundParent(), blattProperty + "freiforms(sonstiges)").setInternalName(
				"abschnitt12.formular12.3.1.gruppe9.12sonstiges");
		// BorderLayout with CENTER lets the editor grow to the pane's full size.
		this.setLayout(new BorderLayout());
		add(part1, BorderLayout.CENTER);
	}
}
