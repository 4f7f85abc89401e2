/*
 * Lays out section 7 of form 12 as a sheet panel whose task pane container holds one pane, group
 * 1, with JavaHelp context help ID "formular12.7".
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt12;

import de.soltenix.bimschg.ui.components.BlattGroupPanel;

import javax.help.CSH;

import org.jdesktop.swingx.JXTaskPane;

/**
 * Formular 12
 * -> Abschnitt 7
 */
public class Abschnitt12p7 extends BlattGroupPanel {

	public Abschnitt12p7(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, blatt);
		CSH.setHelpIDString(this, "formular12.7");
	}

	@Override
	public void initComponent() {
		// The group path extends the bound property: "p" with sheet "Blatt1" gives
		// "p.blaetter(Blatt1).gruppen(Gruppe1)", which the section 7 parts cut back at "gruppen".
		JXTaskPane gruppe1 = new Abschnitt12p7Gruppe1(getBoundParent(), getBoundProperty() + ".blaetter(" + getBlatt()
				+ ").gruppen(Gruppe1)");
		getTaskPaneContainer().add(gruppe1);
	}
	
}
