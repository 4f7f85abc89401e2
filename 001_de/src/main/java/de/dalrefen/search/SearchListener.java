/*
 * Callbacks for changes to a search: entries added or removed, subset changes and sort-order
 * changes.
 */
package de.dalrefen.search;

import java.util.EventListener;

public interface SearchListener<E> extends EventListener {
	public void entryAdded(SearchEntry<E> _entry);
	public void entryRemoved(SearchEntry<E> _entry);
	public void subSetChanged(Search<E> _search);
	public void searchSubSetChanged(Search<E> _newSearch);
	public void sortOrderChanged(Search<E> _search);
}
