/*
 * Shows a tree as a flat list of rows, with each expanded node's descendants placed directly after
 * it. expandRow splices descendants in after their parent and collapseRow removes them, each
 * firing one table event. Sorting rebuilds the list from the level-0 rows: it sorts them, lets
 * each one sort its children, and flattens only the expanded branches. The Right and Left arrow
 * actions expand or collapse all selected rows, then restore the selection by row object, because
 * the indexes shift.
 */
package de.dalrefen.stable.tree;

import de.dalrefen.stable.renderer.HierarchicalTableCellEditor;
import de.dalrefen.stable.table.AbstractSortableTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;

public class HierarchicalSortableTableModel<T> extends AbstractSortableTableModel<HierarchicalSortableRow<T>, T> {
	@Override
	public JScrollPane initForTable(final JTable _table, final Preferences _prefs, final String _resetText, final Icon _resetIcon) {
		JScrollPane scroller = super.initForTable(_table, _prefs, _resetText, _resetIcon);
		// The arrow keys act while the table, or a component inside it, has focus.
		_table.registerKeyboardAction(new ExpandNode(), KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,0,false),JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		_table.registerKeyboardAction(new CollapseNode(), KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,0,false),JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		// Cells whose column class is HierarchicalSortableRow get the tree editor.
		_table.setDefaultEditor(HierarchicalSortableRow.class, new HierarchicalTableCellEditor<>());
		return scroller;
	}
	private void addRows(final Collection<HierarchicalSortableRow<T>> _rows, final HierarchicalSortableRow<T> _row) {
		if (_rows == null) return;
		// Descendants go directly after the parent. A parent at index 3 with 2 descendants inserts
		// rows 4 and 5 and fires INSERT for 4..5. An empty collection fires UPDATE for row 3
		// alone.
		final int minIndex = getRowIndex(_row);
		final int maxIndex = minIndex + _rows.size();
		rows.addAll(minIndex + 1, _rows);
		fireTableChanged(new TableModelEvent(this, minIndex + (_rows.isEmpty() ? 0 : 1), maxIndex, -1, minIndex == maxIndex ? TableModelEvent.UPDATE : TableModelEvent.INSERT));
	}
	public void removeRows(Collection<HierarchicalSortableRow<T>> _rows) {
		if (_rows == null) return;
		if (_rows.isEmpty()) return;
		// Only rows found in the list widen the range. The event type -1 is
		// TableModelEvent.DELETE, and the event covers min..max even when the removed rows are not
		// contiguous.
		int minIndex = Integer.MAX_VALUE;
		int maxIndex = Integer.MIN_VALUE;
		int index = 0;
		for (HierarchicalSortableRow<T> row : _rows) {
			if (!rows.contains(row)) continue;
			index = rows.indexOf(row);
			minIndex = Math.min(minIndex, index);
			maxIndex = Math.max(maxIndex, index);
		}
		final boolean removed = rows.removeAll(_rows);
		// No event is fired when nothing was removed.
		if (!removed) return;
		fireTableChanged(new TableModelEvent(this, minIndex, maxIndex, -1, -1));
	}
	public void expandRow(HierarchicalSortableRow<T> _row) {
		expandRow(_row, false);
	}
	public void expandRow(HierarchicalSortableRow<T> _row, boolean _all) {
		// Skips null rows, leaves, already expanded nodes and nodes not in the list. The node is
		// marked expanded before its descendants are read, and they are inserted in the order
		// getAllChilds returns them.
		if ((_row == null) || _row.isLeaf() || _row.isExpanded()) return;
		final int index = super.getRowIndex(_row); 
		if (index == -1) return;
		_row.expand(_all);
		addRows(_row.getAllChilds(), _row);
	}
	public void collapseRow(HierarchicalSortableRow<T> _row) {
		if ((_row == null) || _row.isLeaf() || !_row.isExpanded()) return;
		final int index = getRowIndex(_row);
		if (index == -1) return;
		// The descendants are read before collapse(false) changes the node's state.
		final Collection<HierarchicalSortableRow<T>> rawChilds = _row.getAllChilds();
		_row.collapse(false);
		removeRows(rawChilds);
	}
	/**
	 * Depth-first pre-order walk that descends only into expanded nodes. For example, A expanded,
	 * with children B (collapsed, holding C) and D, yields A, B, D.
	 */
	public void flatten(Collection<HierarchicalSortableRow<T>> _list, Collection<HierarchicalSortableRow<T>> _result) {
		for (HierarchicalSortableRow<T> child : _list) {
			_result.add(child);
			if (child.isExpanded()) flatten(child.getChilds(), _result);
		}
	}
	@Override
	protected void actuallySortRows() {
		synchronized (rows) {
			final List<HierarchicalSortableRow<T>> v = new ArrayList<HierarchicalSortableRow<T>>(rows);
			rows.clear();
			{
				Iterator<HierarchicalSortableRow<T>> iter = v.iterator();
				HierarchicalSortableRow<T> child = null;
				while (iter.hasNext()) {
					child = iter.next(); 
					// Only roots are sorted here. Deeper rows come back through sortRows and
					// flatten, so any row under a collapsed ancestor stays out.
					if (child.getLevel() != 0) {
						iter.remove();
					}
				}
			}
			Collections.sort(v, rowComparator);
			{
				Iterator<HierarchicalSortableRow<T>> iter = v.iterator();
				HierarchicalSortableRow<T> child = null;
				while (iter.hasNext()) {
					child = iter.next(); 
					// Each root orders its children with the same comparator.
					child.sortRows(rowComparator);
				}
			}
			{
				Collection<HierarchicalSortableRow<T>> flattened = new ArrayList<HierarchicalSortableRow<T>>();
				flatten(v, flattened);
				rows.addAll(flattened);
			}
		}
	}
	/**
	 * Does the same rebuild on a collection passed in by the caller, without taking a lock. That
	 * collection must be mutable, because it is cleared and refilled.
	 */
	protected void actuallySortRows(final Collection<HierarchicalSortableRow<T>> _rows) {
		final List<HierarchicalSortableRow<T>> v = new ArrayList<HierarchicalSortableRow<T>>(_rows);
		_rows.clear();
		{
			Iterator<HierarchicalSortableRow<T>> iter = v.iterator();
			HierarchicalSortableRow<T> child = null;
			while (iter.hasNext()) {
				child = iter.next(); 
				if (child.getLevel() != 0) {
					iter.remove();
				}
			}
		}
		Collections.sort(v, rowComparator);
		{
			Iterator<HierarchicalSortableRow<T>> iter = v.iterator();
			HierarchicalSortableRow<T> child = null;
			while (iter.hasNext()) {
				child = iter.next(); 
				child.sortRows(rowComparator);
			}
		}
		{
			Collection<HierarchicalSortableRow<T>> flattened = new ArrayList<HierarchicalSortableRow<T>>();
			flatten(v, flattened);
			_rows.addAll(flattened);
		}
	}
	public class ExpandNode implements ActionListener {
		public void actionPerformed(final ActionEvent _e) {
			// The selected rows are captured as objects first, because expanding inserts rows and
			// shifts indexes.
			final int[] rowIndexes = table.getSelectedRows();
			final ListSelectionModel slm = table.getSelectionModel();
			final HierarchicalSortableRow<T> leadSelectionRow = getRow(slm.getLeadSelectionIndex());
			// Adjusting mode groups the selection changes below into one final notification.
			slm.setValueIsAdjusting(true);
			{
				final Collection<HierarchicalSortableRow<T>> rows = new ArrayList<HierarchicalSortableRow<T>>();
				for (int i = rowIndexes.length; --i >= 0; ) {
					HierarchicalSortableRow<T> row = getRow(rowIndexes[i]);
					rows.add(row);
				}
				// Works from the highest selected index down, so rows inserted below a processed
				// row never shift the indexes still to visit.
				for (int i = rowIndexes.length; --i >= 0; ) {
					final HierarchicalSortableRow<T> row = getRow(rowIndexes[i]);
					if (row.isLeaf()) continue;
					if (row.isExpanded()) continue;
					expandRow(row);
				}
				// Reselects each captured row at its new index.
				slm.clearSelection();
				for (HierarchicalSortableRow<T> row : rows) {
					int index = getRowIndex(row);
					slm.addSelectionInterval(index, index);
				}
			}
			if (leadSelectionRow != null) {
				int index = getRowIndex(leadSelectionRow);
				slm.setLeadSelectionIndex(index);
			}
			slm.setValueIsAdjusting(false);		}
	}
	public class CollapseNode implements ActionListener {
		public void actionPerformed(final ActionEvent _e) {
			// Follows the same flow as ExpandNode but collapses. Going from the bottom up works
			// because the removed rows always lie below the indexes still to visit.
			final int[] rowIndexes = table.getSelectedRows();
			final ListSelectionModel slm = table.getSelectionModel();
			final HierarchicalSortableRow<T> leadSelectionRow = getRow(slm.getLeadSelectionIndex());
			slm.setValueIsAdjusting(true);
			{
				final Collection<HierarchicalSortableRow<T>> rows = new ArrayList<HierarchicalSortableRow<T>>();
				for (int i = rowIndexes.length; --i >= 0; ) {
					HierarchicalSortableRow<T> row = getRow(rowIndexes[i]);
					rows.add(row);
				}
				for (int i = rowIndexes.length; --i >= 0; ) {
					final HierarchicalSortableRow<T> row = getRow(rowIndexes[i]);
					if (row.isLeaf()) continue;
					if (!row.isExpanded()) continue;
					collapseRow(row);
				}
				slm.clearSelection();
				for (HierarchicalSortableRow<T> row : rows) {
					int index = getRowIndex(row);
					slm.addSelectionInterval(index, index);
				}
			}
			if (leadSelectionRow != null) {
				int index = getRowIndex(leadSelectionRow);
				slm.setLeadSelectionIndex(index);
			}
			slm.setValueIsAdjusting(false);
		}
	}
}
