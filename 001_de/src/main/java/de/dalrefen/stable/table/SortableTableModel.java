package de.dalrefen.stable.table;

import java.beans.PropertyChangeListener;

import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A single object serves as both the table's data model and its column model.
 */
public interface SortableTableModel<R extends SortableRow<T>, T> extends TableModel, TableColumnModel {
	/**
	 * Name of property that is changed if the lead sort column is changed.
	 */
	public static final String LEAD_SORTING_COLUMN = "LEAD_SORTING_COLUMN";
	/**
	 * Name of the property that it changed if the sort order is reversed.
	 */
	public static final String SORT_ORDER = "SORT_ORDER";

	public void addPropertyChangeListener(PropertyChangeListener listener);

	public void removePropertyChangeListener(PropertyChangeListener listener);

	/**
	 * Callers such as SortIcon handle a null result.
	 */
	public SortableColumn<R, T> getLeadSortingColumn();

	public SortableColumn<R, T> getSortableColumn(int index);
}
