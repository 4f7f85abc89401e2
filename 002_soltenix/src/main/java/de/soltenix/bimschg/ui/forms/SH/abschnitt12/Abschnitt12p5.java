/*
 * Shows the free-form text stored under "brandschutz" for the given sheet, and registers JavaHelp
 * ID "formular12.5" for context help.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.components.FreiformPanel;

import javax.help.CSH;

public class Abschnitt12p5 extends FreiformPanel
{
	public Abschnitt12p5( final Object boundParent, final String boundProperty, final String blatt )
	{
		super( boundParent, boundProperty, "brandschutz", blatt );
		CSH.setHelpIDString( this, "formular12.5" );
	}
}
