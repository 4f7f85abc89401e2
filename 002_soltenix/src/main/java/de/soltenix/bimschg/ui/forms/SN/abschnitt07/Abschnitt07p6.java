/*
 * Shows the free-form text stored under "sonstiges" for the given sheet, and registers JavaHelp ID
 * "formular7.6" for context help.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt07;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt07p6  extends FreiformPanel
{
	public Abschnitt07p6( final Object boundParent, final String boundProperty, final String blatt )
	{
		super( boundParent, boundProperty, "sonstiges", blatt );
		CSH.setHelpIDString( this, "formular7.6" );
	}
}
