/*
 * Places an EnhancedJTable in a scroll pane that takes all spare space, with add and delete row
 * buttons left-aligned beneath it. Both buttons get the table's TableInterface as it is when the
 * panel is built, so setTableInterface has to be called first. Subclasses can supply a different
 * delete button through getDeleteRowButton. A null size leaves the preferred size to the layout.
 */
package de.soltenix.bimschg.ui.components.table;

import de.soltenix.bimschg.ui.components.TableAddRowButton;
import de.soltenix.bimschg.ui.components.TableDeleteRowButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class EnhancedJTableWithRowButtonPanel extends JPanel
{
	public EnhancedJTableWithRowButtonPanel( EnhancedJTable enhancedJTable )
	{
		this( enhancedJTable, null );
	}

	public EnhancedJTableWithRowButtonPanel( EnhancedJTable enhancedJTable, Dimension size )
	{
		setLayout( new GridBagLayout() );
		GridBagConstraints gridBagConstraints;

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		JScrollPane tableScrollPane = new JScrollPane();
		tableScrollPane.setViewportView( enhancedJTable );
		add( tableScrollPane, gridBagConstraints );

		// The same constraints object is reused. gridy 1 puts the button row below the table, and
		// zero weights keep that row at its natural height.
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		// ROW BUTTON
		JPanel buttonPanel = new JPanel();

		buttonPanel.add( new TableAddRowButton( "Add_button", enhancedJTable.getTableInterface(), enhancedJTable ) );
		buttonPanel.add( getDeleteRowButton( "Delete_button", enhancedJTable ) );

		add( buttonPanel, gridBagConstraints );

		if (size != null)
		{
			setPreferredSize( size );
		}
	}

	protected TableDeleteRowButton getDeleteRowButton(String buttonName, EnhancedJTable enhancedJTable)
	{
		return new TableDeleteRowButton(buttonName, enhancedJTable.getTableInterface(), enhancedJTable);
	}
}
