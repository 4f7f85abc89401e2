/*
 * Lays out an EnhancedJTable without a scroll pane, optionally with its header above it, and puts
 * add and delete row buttons on the next UIBuilder line. The shorter constructors show the header
 * and use no indent. A positive indentLeft adds that many pixels of empty space on the left. The
 * buttons get the TableInterface present at construction, so it must be set on the table
 * beforehand.
 */
package de.soltenix.bimschg.ui.components.table;

import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.TableAddRowButton;
import de.soltenix.bimschg.ui.components.TableDeleteRowButton;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class InlineEnhancedJTableWithRowButtonPanel extends JPanel
{
	private final TableAddRowButton addButton;
	private final TableDeleteRowButton deleteButton;

	public InlineEnhancedJTableWithRowButtonPanel( EnhancedJTable enhancedJTable )
	{
		this( enhancedJTable, true, 0 );
	}

	public InlineEnhancedJTableWithRowButtonPanel( EnhancedJTable enhancedJTable, boolean isHeader )
	{
		this( enhancedJTable, isHeader, 0 );
	}

	public InlineEnhancedJTableWithRowButtonPanel( EnhancedJTable enhancedJTable, boolean isHeader, int indentLeft )
	{
		UIBuilder builder = new UIBuilder( this, 1, 1, 1 );

		JPanel panel = new JPanel();
		panel.setLayout( new BorderLayout() );
		// Without a scroll pane JTable does not place its header anywhere, so it has to be added
		// here to be visible.
		if (isHeader)
			panel.add( enhancedJTable.getTableHeader(), BorderLayout.PAGE_START );
		panel.add( enhancedJTable, BorderLayout.CENTER );
		panel.add( enhancedJTable );

		builder.addComponent( 0, panel, 2, 1 );

		if (indentLeft > 0)
		{
			Border padding = BorderFactory.createEmptyBorder( 0, indentLeft, 0, 0 );
			setBorder( padding );
		}

		builder.nextLine();

		JPanel buttonPanel = new JPanel();
		addButton = new TableAddRowButton( "Add_button", enhancedJTable.getTableInterface(), enhancedJTable );
		buttonPanel.add( addButton );

		deleteButton = new TableDeleteRowButton( "Delete_button", enhancedJTable.getTableInterface(), enhancedJTable );
		buttonPanel.add( deleteButton );

		builder.addComponent( 15, buttonPanel );

		builder.nextLine();

	}

	public TableAddRowButton getAddButton()
	{
		return addButton;
	}

	public TableDeleteRowButton getDeleteButton()
	{
		return deleteButton;
	}
}
