/*
 * Builds a titled group box whose body is an etched, padded panel holding one
 * Abschnitt12p3p3Gruppe5Part1. The group key goes to GruppePane, and the bound parent and property
 * pass through unchanged.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3p3Gruppe5 extends GruppePane
{

	public Abschnitt12p3p3Gruppe5( final Object boundParent, final String boundProperty )
	{
		super( "abschnitt12.formular12.3.3.gruppe5", boundParent, boundProperty );
	}

	@Override
	public void initComponent()
	{
		//Create a content panel.
		final JPanel contentPanel = new JPanel( );
		// The etched line is the visible frame, and the empty inner border adds 5 pixels of
		// padding inside it on every side.
		final Border outer = BorderFactory.createEtchedBorder( );
		final Border inner = BorderFactory.createEmptyBorder( 5, 5, 5, 5 );
		contentPanel.setBorder(BorderFactory.createCompoundBorder( outer, inner ));
		contentPanel.setLayout( new BoxLayout( contentPanel, BoxLayout.Y_AXIS ) );

		// The full bound property is handed on, and Part1 cuts it back to the sheet prefix itself.
		final JPanel gruppe5Panel1 = new Abschnitt12p3p3Gruppe5Part1( getBoundParent( ), getBoundProperty( ) );
		contentPanel.add( gruppe5Panel1 );

		add( contentPanel );
	}
}
