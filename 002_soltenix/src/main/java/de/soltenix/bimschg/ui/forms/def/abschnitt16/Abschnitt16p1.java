package de.soltenix.bimschg.ui.forms.def.abschnitt16;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt16p1 extends FreiformPanel
{
	/**
	 * Konstruktor.
	 * 
	 * @param boundParent
	 * @param boundProperty
	 * @param blatt
	 */
	public Abschnitt16p1(Object boundParent, String boundProperty, String blatt)
	{
		// Container aufrufen
		super(boundParent, boundProperty, "sonstiges", blatt);
		// Registers the JavaHelp context-sensitive help ID, so help requested on this panel opens
		// the "formular16.1" topic.
		CSH.setHelpIDString(this, "formular16.1");
	}
}
