package de.soltenix.bimschg.ui.forms.def.abschnitt08;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

/**
 * Betriebseinstellung.
 */
public class Abschnitt08p1 extends FreiformPanel {

	/**
	* Constructor.
	* @param boundParent the bound parent object
	* @param boundProperty the bound property chain
	* @param blatt the blatt
	*/
	public Abschnitt08p1(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, "betriebseinstellung", blatt);
		// Registers JavaHelp context-sensitive help, so help requested on this panel opens the
		// topic with ID formular8.1.
		CSH.setHelpIDString(this, "formular8.1");
	}

}
