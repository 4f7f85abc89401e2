package de.dalrefen.stable.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ListSelectionModel;

/**
 * Re-sorts or changes the sort column, then restores the selection by row object rather than by
 * index, because indices move during sorting.
 */
final class SortAction<R extends SortableRow<T>,T> implements ActionListener {
	private AbstractSortableTableModel<R,T> astm;
	
	protected static final String ROW_CHANGED = "row changed";
	protected static final String REVERSE = "reverse";
	protected static final String COLUMN_CHANGED = "column changed";

	/**
	 * Create a new instance.
	 * @param _abstractSortableTableModel The table model.
	 */
	public SortAction(final AbstractSortableTableModel<R,T> _abstractSortableTableModel) {
		this.astm = _abstractSortableTableModel;
	}
	
	/**
	 * Extract the current selected rows from the given selection model.
	 * Make sure that the lead selection index is the last row.
	 * @param lsm The current list selection model.
	 * @return The list of selected {@link SortableRow}.
	 */
	private List<R> extractSelectedRows(ListSelectionModel lsm) {
		List<R> result = new ArrayList<R>();
		// With an empty selection, min and max are -1, so the loop does nothing.
		for (int i = lsm.getMinSelectionIndex(); i <= lsm.getMaxSelectionIndex(); i++) {
			if (lsm.isSelectedIndex(i) && i != lsm.getLeadSelectionIndex()) {
				result.add(astm.rows.get(i));
			}
		}
		// The lead row is added last so that it is reselected last and becomes the lead again.
		// Example: rows 1, 3 and 5 selected with lead 3 gives [row1, row5, row3].
		if (lsm.isSelectedIndex(lsm.getLeadSelectionIndex())) {
			result.add(astm.rows.get(lsm.getLeadSelectionIndex()));
		}
		return result;
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(final ActionEvent e) {
		ListSelectionModel lsm = astm.table.getSelectionModel();
		List<R> oldSelection = extractSelectedRows(lsm);
		// Listeners see one final selection change instead of the cleared intermediate state.
		lsm.setValueIsAdjusting(true);
		lsm.clearSelection();
		if (REVERSE.equals(e.getActionCommand())) {
			astm.setAscending(!astm.getLeadSortingColumn().isAscending());
		} else if (ROW_CHANGED.equals(e.getActionCommand())) {
			astm.sortRows();
		} else if (COLUMN_CHANGED.equals(e.getActionCommand())) {
			// The event ID carries the mouse x position, not an event type.
			astm.setLeadSortingColumn(astm.getColumnIndexAtX(e.getID()));
		}
		if (!oldSelection.isEmpty()) {
			for (R row : oldSelection) {
				int index = astm.getRowIndex(row);
				// Rows no longer in the model are skipped.
				if (index != -1) {
					lsm.addSelectionInterval(index, index); 
				}
			}
		}
		lsm.setValueIsAdjusting(false);
	}
}
