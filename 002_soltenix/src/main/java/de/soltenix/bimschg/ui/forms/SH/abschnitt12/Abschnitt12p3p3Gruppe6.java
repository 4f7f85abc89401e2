/*
 * Fills the group box with a rich-text editor bound to the sheet's "freiforms(sonstiges)" entry.
 * The sheet prefix is cut from the bound property before "gruppen".
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;
import de.soltenix.bimschg.ui.forms.RichTextEditPanel;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class Abschnitt12p3p3Gruppe6 extends GruppePane
{

	public Abschnitt12p3p3Gruppe6( final Object boundParent, final String boundProperty )
	{
		super( "abschnitt12.formular12.3.3.gruppe6", boundParent, boundProperty );
	}

	@Override
	public void initComponent()
	{
		final String blattProperty = getBoundProperty( ).substring( 0, getBoundProperty( ).indexOf( "gruppen" ) );
		// This throws StringIndexOutOfBoundsException if the bound property lacks "gruppen".
		final JPanel gruppe6Panel1 = new RichTextEditPanel( getBoundParent( ), blattProperty + "freiforms(sonstiges)" ).setInternalName( "abschnitt12.formular12.3.3.gruppe6" );

		// Set the layout
		setLayout( new BorderLayout( ) );

		// add Panels to the outer Panel
		add( gruppe6Panel1, BorderLayout.CENTER );
	}
}
