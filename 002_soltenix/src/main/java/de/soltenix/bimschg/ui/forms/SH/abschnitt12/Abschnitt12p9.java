/*
 * Shows the free-form text stored under "sonstiges" for the given sheet, and registers JavaHelp ID
 * "formular12.9" for context help.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt12p9 extends FreiformPanel
{
	public Abschnitt12p9( final Object boundParent, final String boundProperty, final String blatt )
	{
		super( boundParent, boundProperty, "sonstiges", blatt );
		CSH.setHelpIDString( this, "formular12.9" );
	}
}
