/*
 * Renders each String[] combo item as a one-row table. A single JTable is reused, and each call
 * gives it a new RowTableModel. The item at index 0 also carries the table header, so the header
 * appears once at the top of the popup. The closed display (index -1) shows only the first element
 * as plain text. Column widths are measured once in the constructor, reapplied on every render and
 * exposed to TableComboBox for sizing.
 */
package de.soltenix.bimschg.ui.components;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class TableComboBoxRenderer extends DefaultListCellRenderer {

	private final static long serialVersionUID = -8118818983944716740L;

	/**
	 * One table is stamped for every row, so the component returned for a row reflects only the
	 * most recent call.
	 */
	private final JTable table = new JTable();

	private final String[] header;

	/**
	 * Per-column widths, each clamped to 50..220 by autoResizeColWidth.
	 */
	private final int[] columnWidths;

	private final boolean minSize;

	public int[] getColumnWidths() {
		return columnWidths;
	}

	public TableComboBoxRenderer(String[] header, String[][] data, boolean minSize) {
		this.header = header;
		this.minSize = minSize;
		columnWidths = autoResizeColWidth(header, data, 220);
	}

	@Override
	/**
	 * Preferred size of the table; with minSize only the width of the first column is used.
	 */
	public Dimension getPreferredSize() {
		if(minSize){
			// With minSize the popup cell is only as wide as the first column, but it keeps the
			// table's height.
			return new Dimension(columnWidths[0], table.getPreferredSize().height);
		}
		return table.getPreferredSize();
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		JComponent result = null;
		
		// A plain String, such as typed text, is wrapped into a one-element array so that later
		// code handles every value as a row.
		if(value instanceof String){
			String[] val = new String[1];
			val[0] = (String) value;
			value = val;
		}
		if (value == null) {
			result = new JLabel();
		} else {
			// Index -1 is Swing's closed-box display; it shows the first column, or toString()
			// when the value is not an array.
			if (index == -1) {
				String stringValue = "";
				try{ 
					String[] vArr = (String[]) value;
					if(vArr.length > 0){
						stringValue = vArr[0];
					}
				}catch(ClassCastException e){
					stringValue = value.toString();
				}
				result = (JComponent) super.getListCellRendererComponent(list,
						stringValue, index, isSelected, cellHasFocus);
			} else {
				RowTableModel rowTableModel = new RowTableModel((String[]) value);
				table.setModel(rowTableModel);
				// Only the first list row gets a panel with the header above the table, so the
				// header is drawn once.
				if (index == 0) {
					JPanel panel = new JPanel();
					panel.setLayout(new BorderLayout());
					panel.add(table.getTableHeader(), BorderLayout.NORTH);
					panel.add(table, BorderLayout.CENTER);
					panel.setMinimumSize(new Dimension(300, 50));
					result = panel;
				} else {
					result = table;
				}
				// The tooltip uses the second column if there is one, else the first; the HTML div
				// with width 300 makes long text wrap.
				if(isSelected){
					table.getSelectionModel().setSelectionInterval(0, 0);
					//show tooltip for selected value
					if (((String[]) value).length > 1){
						result.setToolTipText(((String[]) value)[1]);
					}else if(((String[]) value).length == 1){
						result.setToolTipText(((String[]) value)[0]);
					}
					//show tooltip
					result.setToolTipText("<html><div style=\"width: 300px;\">" + result.getToolTipText() + "</div></html>");
				}
				
				// Stored widths are reapplied each render because the table's columns are rebuilt
				// with each new model; columns beyond the stored widths keep their default width.
				for (int i = 0; i < table.getColumnCount(); i++) {
					if(columnWidths.length - 1 >= i){
						int width = columnWidths[i];
						if(width <= 50){
							width = 50;
						}
						table.getColumnModel().getColumn(i).setPreferredWidth(width);
					}
				}
			}
		}
		return result;
	}

	/**
	 * Exposes exactly one row whose column count is the array length; names come from the outer
	 * header, and any column beyond it gets "".
	 */
	private class RowTableModel extends AbstractTableModel {
		private final static long serialVersionUID = 8632496655677498813L;

		private final String[] data;

		public RowTableModel(String[] data) {
			this.data = data;
		}

		public int getRowCount() {
			return 1;
		}

		public int getColumnCount() {
			return data.length;
		}

		public Object getValueAt(int rowIndex, int columnIndex) {
			return data[columnIndex];
		}

		@Override
		public String getColumnName(int column) {
			if (header.length - 1 < column) {
				return "";
			}
			return header[column];
		}

	}

	/**
	 * Measures with a throwaway JTable: the width is the header's preferred width or the widest
	 * cell plus 10, then clamped. For example, header 60 and longest cell 90 give 100; a 300-wide
	 * cell gives 220; all narrow content gives 50.
	 */
	private int[] autoResizeColWidth(String[] header, String[][] data,
			int maxColWidth) {
		int minColWidth = 50;
		DefaultTableModel model = new DefaultTableModel(data, header);
		JTable jTable = new JTable(model);
		int[] result = new int[jTable.getColumnCount()];

		for (int i = 0; i < jTable.getColumnCount(); i++) {
			int vColIndex = i;
			DefaultTableColumnModel colModel = (DefaultTableColumnModel) jTable
					.getColumnModel();
			TableColumn col = colModel.getColumn(vColIndex);
			int width = 0;
			TableCellRenderer renderer = col.getHeaderRenderer();
			if (renderer == null) {
				renderer = jTable.getTableHeader().getDefaultRenderer();
			}
			Component comp = renderer.getTableCellRendererComponent(jTable,
					col.getHeaderValue(), false, false, 0, 0);
			width = comp.getPreferredSize().width;
			for (int r = 0; r < jTable.getRowCount(); r++) {
				renderer = jTable.getCellRenderer(r, vColIndex);
				comp = renderer.getTableCellRendererComponent(jTable,
						jTable.getValueAt(r, vColIndex), false, false, r,
						vColIndex);
				width = Math.max(width, comp.getPreferredSize().width + 10);
			}
			if (width > maxColWidth)
				width = maxColWidth;
			if (width < minColWidth)
				width = minColWidth;
			result[vColIndex] = width;
		}
		return result;
	}
}
