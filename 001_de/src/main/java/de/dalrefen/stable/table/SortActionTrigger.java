/*
 * A left click on a header column that is not on a border either reverses the sort order, when
 * that column already leads the sort, or makes it the lead sorting column. The work is deferred to
 * a later event-queue pass, after which the header is resized and repainted.
 */
package de.dalrefen.stable.table;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

class SortActionTrigger<R extends SortableRow<T>,T> extends MouseAdapter {
	private final AbstractSortableTableModel<R,T> astm;
	
	public SortActionTrigger(AbstractSortableTableModel<R,T> _astm) {
		astm = _astm;
	}
	
	@Override
	public void mouseClicked(final MouseEvent me) {
		if (!SwingUtilities.isLeftMouseButton(me)) {
			return;
		}
		int viewColumn = astm.getColumnIndexAtX(me.getX());
		TableColumn column = astm.getColumn(viewColumn);
		if (column == null) {
			return;
		}
		JComponent source = ((JComponent)me.getSource());
		// Clicks showing the resize cursor belong to column resizing and auto-sizing, not sorting.
		if (source.getCursor().equals(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR))) {
			return;
		}
		// Decided now, before the deferred run, so it reflects the lead column at the time of the
		// click.
		final boolean reverseColumns = astm.getLeadSortingColumn() == column;
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				if (reverseColumns) {
					// Simulates a 100 ms press of the sort toggle button, so reversing goes
					// through the same path as clicking that button.
					astm.sortToggler.doClick(100);
				} else {
					// the x position is passed as event id and resolved to the column by SortAction
					astm.sortAction.actionPerformed(new ActionEvent(me.getSource(), me.getX(), SortAction.COLUMN_CHANGED, me.getWhen(), me.getModifiers()));
				}
				astm.table.getTableHeader().resizeAndRepaint();
			}
		});
	}
}
