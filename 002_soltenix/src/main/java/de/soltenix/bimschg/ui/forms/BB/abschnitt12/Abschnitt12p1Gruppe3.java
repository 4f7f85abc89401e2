/*
 * Fills the group pane with one rich-text editor bound to freiforms(begruendungabweichung) of the
 * sheet. The sheet path is the bound property cut just before "gruppen".
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;
import de.soltenix.bimschg.ui.forms.RichTextEditPanel;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class Abschnitt12p1Gruppe3 extends GruppePane {

	public Abschnitt12p1Gruppe3(Object boundParent, String boundProperty) {
		super("abschnitt12.formular12.1.gruppe3", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		// The bound property must contain "gruppen", otherwise substring(0, -1) throws
		// StringIndexOutOfBoundsException.
		String blattProperty = getBoundProperty().substring(0,
				getBoundProperty().indexOf("gruppen"));

		JPanel part1 = new RichTextEditPanel(getBoundParent(), blattProperty
				+ "freiforms(begruendungabweichung)")
				.setInternalName("abschnitt12.formular12.1.gruppe3");
		
		setLayout(new BorderLayout());
		add(part1, BorderLayout.CENTER);
	}
}
