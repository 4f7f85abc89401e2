/*
 * Fills a group pane with one rich-text editor bound to the sheet-level property
 * "freiforms(sonstiges)", found by cutting the group path at "gruppen".
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;
import de.soltenix.bimschg.ui.forms.RichTextEditPanel;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class Abschnitt12p3p1Gruppe6 extends GruppePane {

	

	public Abschnitt12p3p1Gruppe6(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.3.1.gruppe6", boundParent, boundProperty);
	}
	
	@Override
	public void initComponent() {
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

		JPanel part1 = new RichTextEditPanel(getBoundParent(), blattProperty +"freiforms(sonstiges)").setInternalName("abschnitt12.formular12.3.1.gruppe6");
		// BorderLayout with the editor in CENTER lets it take all of the pane's space.
		setLayout(new BorderLayout());
		add(part1, BorderLayout.CENTER);
	}
}
