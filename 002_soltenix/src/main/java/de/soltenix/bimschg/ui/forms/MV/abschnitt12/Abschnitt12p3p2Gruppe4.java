/*
 * Wraps a single Abschnitt12p3p2Gruppe4Part1, bound to this group's own parent and property, in an
 * etched and padded box, and adds it to a group pane created with the gruppe4 key.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt12;

import de.soltenix.bimschg.ui.components.GruppePane;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class Abschnitt12p3p2Gruppe4 extends GruppePane {

	public Abschnitt12p3p2Gruppe4( final Object boundParent, final String boundProperty ) {
		super( "abschnitt12.formular12.3.2.gruppe4", boundParent, boundProperty );
	}

	public void initComponent() {
		JPanel panel = new JPanel();
		Border loweredEtched = BorderFactory.createEtchedBorder();
		Border spacingBuffer = BorderFactory.createEmptyBorder( 5, 5, 5, 5 );
		panel.setBorder( BorderFactory.createCompoundBorder( loweredEtched, spacingBuffer ) );
		// Y_AXIS stacks children top to bottom; p1 is its only child here.
		panel.setLayout( new BoxLayout( panel, BoxLayout.Y_AXIS ) );

		JPanel p1 = new Abschnitt12p3p2Gruppe4Part1( this.getBoundParent(), getBoundProperty() );
		panel.add( p1 );
		add( panel );
	}
}
