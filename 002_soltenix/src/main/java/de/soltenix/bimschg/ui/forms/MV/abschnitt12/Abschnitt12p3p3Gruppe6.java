/*
 * Fills the group with one rich-text editor bound to "freiforms(sonstiges)" under the sheet
 * prefix. BorderLayout's center region stretches the editor over the whole pane.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;
import de.soltenix.bimschg.ui.forms.RichTextEditPanel;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class Abschnitt12p3p3Gruppe6 extends GruppePane {

	public Abschnitt12p3p3Gruppe6(Object boundParent, String boundProperty){
		super("abschnitt12.formular12.3.3.gruppe6", boundParent, boundProperty);
	}

	public void initComponent(){
		// Everything before the first "gruppen" is the sheet prefix. Without "gruppen" in the
		// property, substring throws.
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

		JPanel gruppe = new RichTextEditPanel(getBoundParent(), blattProperty + "freiforms(sonstiges)").setInternalName("abschnitt12.formular12.3.3.gruppe6");

		this.setLayout(new BorderLayout());
		this.add(gruppe, BorderLayout.CENTER);
	}

}
