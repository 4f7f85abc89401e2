/*
 * Builds five row blocks, numbered 1 to 5, each made of a label, a yes/no checkbox and a nested
 * panel describing that item. Rows 3 and 4 show a fixed single-count caption. The other rows show
 * an editable count field followed by a caption. Every input is bound under the sheet prefix taken
 * from the bound property.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextFormattedField;
import de.soltenix.bimschg.ui.components.WahrheitswertCheckbox;

import javax.swing.JPanel;

public class Abschnitt12p3p3Gruppe5Part1 extends AbschnittPanel
{
	public Abschnitt12p3p3Gruppe5Part1( final Object boundParent, final String boundProperty )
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
		final UIBuilder builder = new UIBuilder( this, 5 );

		// With i from 1 to 5, blocks 3 and 4 take the fixed layout (einfach true), and blocks 1, 2
		// and 5 take the count-field layout.
		for( int i = 1; i <= 5; i++ )
		{
			if( i == 3 || i == 4 )
			{
				createComponents( builder, String.valueOf( i ), true );
			}
			else
			{
				createComponents( builder, String.valueOf( i ), false);
			}
		}
	}

	/*
	 * Generate components for one block
	 */
	private void createComponents( final UIBuilder builder, final String anlagenNr, final boolean einfach )
	{
		// This is recomputed per block. It throws StringIndexOutOfBoundsException if "gruppen" is
		// missing from the bound property.
		final String blattProperty = getBoundProperty( ).substring( 0, getBoundProperty( ).indexOf( "gruppen" ) );

		builder.addLabel( "abschnitt12.formular12.3.3.punkt" + anlagenNr );

		// For block 2, the checkbox binds to prefix + "wahrheitswerte(anlage2)".
		builder.addComponent( new WahrheitswertCheckbox( getBoundParent( ), blattProperty + "wahrheitswerte(anlage" + anlagenNr + ")" ) );

		// An anonymous JPanel builds its contents in an instance initializer with its own
		// UIBuilder, so each block's description sits in one cell of the outer row.
		builder.addComponent( new JPanel( )
				{
					{
						final UIBuilder b = new UIBuilder( this, 5 );
						if( einfach )
						{
							b.nextColumn( );
							b.addLabel( "abschnitt12.formular12.3.3.1fach", 45 );

							b.addLabel( "abschnitt12.formular12.3.3.anlage" + anlagenNr + "txt", 20 );
						}
						else
						{

							// For block 5, the count field binds to prefix +
							// "felder(anlage5xfach)".
							b.addComponent( new FeldTextFormattedField( getBoundParent( ), blattProperty + "felder(anlage" + anlagenNr + "xfach)", 3 ) );
							b.addLabel( "abschnitt12.formular12.3.3.xfach" );

							b.addLabel( "abschnitt12.formular12.3.3.anlage" + anlagenNr + "txt", 30 );
						}

					}
				} );

		builder.nextLine( );

		// A 20-pixel gap separates consecutive blocks.
		builder.addRowGap( 20 );
	}
}
