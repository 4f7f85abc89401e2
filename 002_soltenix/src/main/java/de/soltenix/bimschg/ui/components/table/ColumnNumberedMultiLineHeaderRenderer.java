/*
 * Renders each table header cell as a stack: the header value split into lines in a centered list
 * on top, and a column number below. The number is the column's identifier when that is an
 * Integer, otherwise the view index plus one. So column 0 without such an identifier shows "1",
 * and an identifier of 7 shows "7". Colors, font and border come from the table header and
 * UIManager, and on macOS the whole cell gets an Aqua-style border from ETable. New panels are
 * built on every call.
 */
package de.soltenix.bimschg.ui.components.table;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ColumnNumberedMultiLineHeaderRenderer implements TableCellRenderer
{
	private static final Logger logger = LogManager.getLogger(ColumnNumberedMultiLineHeaderRenderer.class);

	public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
	{
		JPanel panel = new JPanel();
		panel.setLayout( new GridLayout( 1, 1 ) );
		// The header value is cast to String, so columns must use String or null header values.
		final JList list = getMultiLineComponent(table, (String)value, table.getTableHeader().getFont());
		panel.add( list );
		
		JPanel panelMit123 = new JPanel();
		panelMit123.setLayout(new GridLayout( 1, 1 ) );
		panelMit123.setForeground(table.getTableHeader().getForeground());
		panelMit123.setBackground(table.getTableHeader().getBackground());
		panelMit123.setBorder(UIManager.getBorder("TableHeader.cellBorder"));		
		TableColumn tableColumn = table.getColumnModel().getColumn(column);
		Object ID = tableColumn.getIdentifier();
		String number = String.valueOf(column+1);
		if(ID != null && ID instanceof Integer)
		{
			number = String.valueOf(ID);
		}
		JLabel label = new JLabel(number);
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setFont(table.getTableHeader().getFont());
		panelMit123.add(label);
		
		JPanel componentsERG = new JPanel();
		componentsERG.setLayout(new BorderLayout());
		componentsERG.add(panel,BorderLayout.CENTER);
		componentsERG.add(panelMit123,BorderLayout.SOUTH);

		if (GuiUtilities.isMacOs())
		{
			componentsERG.setBorder(new ETable.AquaTableCellBorder(false, false, true));
		}

		return componentsERG;
	}

	/**
	 * Splits the text at line breaks into list rows, so "Menge\nin t" gives two rows, and null or
	 * empty text gives an empty list. The default list renderer is a JLabel, which is why it can
	 * be centered and given the header font directly.
	 */
	private static JList getMultiLineComponent( JTable table, String text, Font font )
	{
		JList list = new JList();
		list.setOpaque( true );
		list.setForeground(table.getTableHeader().getForeground());
		list.setBackground(table.getTableHeader().getBackground());
		list.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		ListCellRenderer renderer = list.getCellRenderer();
		((JLabel) renderer).setHorizontalAlignment( SwingConstants.CENTER );
		((JLabel) renderer).setFont( font );
		list.setFont( font );
		list.setCellRenderer( renderer );
		String value = ( text == null ) ? "" : text.toString();
		BufferedReader bufferedReader = new BufferedReader( new StringReader( value ) );
		Vector<String> vector = new Vector<String>();
		String str;
		try
		{
			while ( ( str = bufferedReader.readLine() ) != null )
				vector.addElement( str );
		}
		catch ( IOException ex )
		{
			logger.error(ex, ex);
		}
		list.setListData( vector );
		return list;
	}
}
