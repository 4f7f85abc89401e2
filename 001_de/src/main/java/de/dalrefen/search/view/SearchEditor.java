package de.dalrefen.search.view;

import de.dalrefen.search.SearchEntry;

import javax.swing.JComponent;

/**
 * Editor for the value of one search entry. A {@link SearchView} keeps one prototype per editor
 * type and makes a new instance for every entry.
 */
public interface SearchEditor<E> {

	/** binds the editor to the entry; changes are written into the entry */
	void init(SearchEntry<E> _entry);

	/** unbinds the editor from its entry */
	void cleanup();

	SearchEntry<E> getEntry();

	JComponent getView();

	/** a new, unbound editor of the same kind */
	SearchEditor<E> newInstance();

	/** clears the editor */
	void reset();
}
