package de.soltenix.bimschg.ui.forms.def.abschnitt09;

import de.soltenix.bimschg.ui.components.GruppePane;
import de.soltenix.bimschg.ui.components.TableFeldSelectBox;

import java.awt.BorderLayout;

/**
 * Laufende Nummer und Erzeugernummer.
 */
public class Abschnitt09p2Gruppe1 extends GruppePane {

	/** The ordnungsnummer (eintrag 9_1). */
	TableFeldSelectBox eintrag9_1;	
	
	/**
	 * Constructor.
	 * @param boundParent the bound parent
	 * @param boundProperty the bound property
	 */
	public Abschnitt09p2Gruppe1(Object boundParent, String boundProperty) {
		super("abschnitt09.formular9.2.gruppe1", boundParent, boundProperty);
	}

	@Override
	public void initComponent() {
		// The part gets this group's bound property unchanged and cuts it back to the sheet path
		// itself.
		Abschnitt09p2Gruppe1Part1 part1 = new Abschnitt09p2Gruppe1Part1(getBoundParent(), getBoundProperty());
		// Exposed so Abschnitt09p2 can listen to the box. It stays null until this method has run.
		eintrag9_1 = part1.eintrag9_1;
		setLayout(new BorderLayout());
		add(part1, BorderLayout.CENTER);
	}
}
