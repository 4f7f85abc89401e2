/*
 * Wraps group 1 of form 14.3b in a GruppePane titled by "abschnitt14.formular14.3b.gruppe1", with
 * help ID "nohelp". initComponent puts an Abschnitt14p3bGruppe1Part1, given the unchanged parent
 * and property, in the centre of a BorderLayout.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt14;

import de.soltenix.bimschg.ui.components.GruppePane;

import java.awt.BorderLayout;

import javax.help.CSH;
import javax.swing.JPanel;

public class Abschnitt14p3bGruppe1 extends GruppePane {

	private static final String HELP_ID = "nohelp";

	public Abschnitt14p3bGruppe1(Object parent, String property) {
		super("abschnitt14.formular14.3b.gruppe1", parent, property);
		CSH.setHelpIDString(this, HELP_ID);
	}

	@Override
	public void initComponent() {
		JPanel part1 = new Abschnitt14p3bGruppe1Part1(getBoundParent(),
				getBoundProperty());
		setLayout(new BorderLayout());
		add(part1, BorderLayout.CENTER);
	}
}
