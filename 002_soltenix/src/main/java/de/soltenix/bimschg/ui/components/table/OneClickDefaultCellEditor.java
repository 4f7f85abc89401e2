/*
 * Cell editors for check boxes, combo boxes and text fields that all start editing on a single
 * click; for text fields this replaces Swing's default of two. The plain JTextField version also
 * installs the CharacterSetFilterDocument filter on the field, and the JFormattedTextField version
 * does not.
 */
package de.soltenix.bimschg.ui.components.table;

import de.soltenix.bimschg.character.set.CharacterSetFilterDocument;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JTextField;

public class OneClickDefaultCellEditor extends DefaultCellEditor
{
	public OneClickDefaultCellEditor( final JCheckBox comp )
	{
		super( comp );
		setClickCountToStart( 1 );
	}

	public OneClickDefaultCellEditor( final JComboBox comp )
	{
		super( comp );
		setClickCountToStart( 1 );
	}

	public OneClickDefaultCellEditor( final JTextField comp )
	{
		super( comp );
		CharacterSetFilterDocument.setFilterDocument( comp );
		setClickCountToStart(1);
	}

	public OneClickDefaultCellEditor( final JFormattedTextField comp )
	{
		super( comp );
		setClickCountToStart(1);
	}
}
