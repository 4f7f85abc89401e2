/*
 * Lays out one labelled multi-line text area for the structural engineer's address on its form
 * sheet, in a two-step builder setup. The entry is stored under the sheet's
 * "felder(anschrifttragwerksplaners)" entry, beside the group's other fields.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;

import java.awt.Dimension;

public class Abschnitt12p3p3Gruppe4Part1 extends AbschnittPanel
{

	private static final int DEFAULT_TEXT_SIZE = 60;

	public Abschnitt12p3p3Gruppe4Part1( final Object boundParent, final String boundProperty )
	{
		super( boundParent, boundProperty );
	}

	@Override
	protected void initComponentInternal()
	{
	}

	@Override
	public void initComponent()
	{
		// The sheet prefix is everything before "gruppen", so "a.gruppen(b)" gives "a.". If
		// "gruppen" is absent, indexOf returns -1 and substring throws
		// StringIndexOutOfBoundsException.
		final String blattProperty = getBoundProperty( ).substring( 0, getBoundProperty( ).indexOf( "gruppen" ) );
		final UIBuilder builder = new UIBuilder( this, 10, 5 );

		builder.addLabel( "abschnitt12.formular12.3.3.anschrifttragwerksplaners" );
		// The internal name reuses the label's message key.
		builder.addComponent( new FeldTextArea( getBoundParent( ), blattProperty + "felder(anschrifttragwerksplaners)", 5, 58, new Dimension(400, 42)).setInternalName( "abschnitt12.formular12.3.3.anschrifttragwerksplaners" ) );
		builder.nextLine( );
	}
}
