package de.dalrefen.stable.table;

/**
 * Row type shown in a sortable table. getId is meant to be unique per row.
 */
public interface SortableRow<T> {
	/** A unique id of the row. */ 
	public String getId();
	
	/** Implementations can choose what the "data row" is going to be. */ 
	public T getRowObject();
}
