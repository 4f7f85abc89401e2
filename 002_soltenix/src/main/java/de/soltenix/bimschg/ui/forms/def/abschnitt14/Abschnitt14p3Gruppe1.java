/*
 * Pane for group 1 of section 14.3 that fills its whole area with one Abschnitt14p3Gruppe1Part1,
 * passing on the same bound parent and group path, and registers help ID formular14.3.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt14;

import de.soltenix.bimschg.ui.components.GruppePane;

import java.awt.BorderLayout;

import javax.help.CSH;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class Abschnitt14p3Gruppe1 extends GruppePane {

	private static final String HELP_ID = "formular14.3";

	public Abschnitt14p3Gruppe1(Object boundParent, String boundProperty) {
		super("abschnitt14.formular14.3.gruppe1", boundParent, boundProperty);
		CSH.setHelpIDString(this, HELP_ID);
	}

	@Override
	public void initComponent() {
		JPanel part1 = new Abschnitt14p3Gruppe1Part1(getBoundParent(),
				getBoundProperty());

		setLayout(new BorderLayout());

		add(part1, BorderLayout.CENTER);
	}
}
