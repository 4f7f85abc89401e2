package de.soltenix.bimschg.ui.tree.components;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer for cells that have no displayable value: an empty cell in the row's colours.
 */
public class EmptyTableCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = -5129733880925380386L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		Component component = super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, column);
		setText("");
		return component;
	}
}
