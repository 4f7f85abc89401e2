/*
 * Group pane for group 2 of section 14.3, built like group 1: initComponent places a single part
 * panel, given the same bound parent and property, in the center of a BorderLayout, with help ID
 * nohelp.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt14;

import de.soltenix.bimschg.ui.components.GruppePane;

import java.awt.BorderLayout;

import javax.help.CSH;
import javax.swing.JPanel;

/**
 * Abschnitt 14.3 Gruppe 2
 * 
 * 
 */
public class Abschnitt14p3Gruppe2 extends GruppePane {

	private static final String HELP_ID = "nohelp";
	
	public Abschnitt14p3Gruppe2(Object boundParent, String boundProperty) {
		super("abschnitt14.formular14.3.gruppe2", boundParent, boundProperty);
        CSH.setHelpIDString(this, HELP_ID);
	}

	@Override
	public void initComponent() {
		
		JPanel part1 = new Abschnitt14p3Gruppe2Part1(getBoundParent(),
				getBoundProperty());

		setLayout(new BorderLayout());
		add(part1, BorderLayout.CENTER);

	}

}
