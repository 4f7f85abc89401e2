/*
 * Double-clicking the left mouse button on a header column border, while the header shows the
 * resize cursor, sets that column's preferred width so its widest content fits. The width is the
 * largest preferred width among the header renderer's component and the column's cell renderer
 * applied to every row of the model.
 */
package de.dalrefen.stable.table;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

class AutoSizeActionTrigger<R extends SortableRow<T>, T> extends MouseAdapter {
	private final AbstractSortableTableModel<R,T> astm;
	
	public AutoSizeActionTrigger(AbstractSortableTableModel<R,T> _astm) {
		astm = _astm;
	}
	
	@Override
	public void mouseClicked(final MouseEvent me) {
		if (!SwingUtilities.isLeftMouseButton(me)) {
			return;
		}
		if (me.getClickCount() != 2) {
			return;
		}
		int viewColumn = astm.getColumnIndexAtX(me.getX());
		if (viewColumn > 0) {
			// Near the left edge of a column the border belongs to the column before it.
			Rectangle r = astm.table.getTableHeader().getHeaderRect(viewColumn);
			// The click is compared with the distance to the column's right edge: for a header
			// rect at x=100, width 80 and a click at x=103, 3 < 77, so the column to the left is
			// sized.
			if (me.getX() - r.x < r.x + r.width - me.getX()) {
				viewColumn--;
			}
		}
		TableColumn column = astm.getColumn(viewColumn);
		if (column == null) {
			return;
		}
		JComponent source = ((JComponent)me.getSource());
		// Double-clicks away from a border show the normal cursor and are ignored, leaving them to
		// other header listeners.
		if (!source.getCursor().equals(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR))) {
			return;
		}
		ListSelectionModel sm = astm.getSelectionModel();
		TableCellRenderer renderer = column.getCellRenderer();
		// The header value is measured first, so the column never ends narrower than its title or
		// icon.
		JComponent c = (JComponent)astm.table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(null, column.getHeaderValue(), false, false, 0, 0);
		int width = c.getPreferredSize().width;
		for (R row : astm.rows) {
			int rowIndex = astm.getRowIndex(row);
			// Each row object itself is passed as the cell value, with its current selection
			// state, so the measured size matches what the renderer draws.
			c = (JComponent)renderer.getTableCellRendererComponent(astm.table, row, sm.isSelectedIndex(rowIndex), astm.table.hasFocus(), rowIndex, viewColumn);
			c.doLayout();
			width = Math.max(width, c.getPreferredSize().width);
		}
		column.setPreferredWidth(width);
	}
}
