/*
 * Fills the group pane with one rich-text editor bound to freiforms(fragestellungvorbescheid) of
 * the sheet. The sheet path is the bound property cut just before "gruppen".
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;
import de.soltenix.bimschg.ui.forms.RichTextEditPanel;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class Abschnitt12p1Gruppe2 extends GruppePane {

	public Abschnitt12p1Gruppe2(Object boundParent, String boundProperty) {

		super("abschnitt12.formular12.1.gruppe2", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		// If "gruppen" is missing from the bound property, indexOf returns -1 and substring
		// throws.
		String blattProperty = getBoundProperty().substring(0,
				getBoundProperty().indexOf("gruppen"));

		JPanel part1 = new RichTextEditPanel(getBoundParent(), blattProperty
				+ "freiforms(fragestellungvorbescheid)")
				.setInternalName("abschnitt12.formular12.1.gruppe2");
		
		// BorderLayout with CENTER lets the editor take all the space of the pane.
		setLayout(new BorderLayout());
		add(part1, BorderLayout.CENTER);
	}
}
