/*
 * Searches over File elements using FileSearchKey keys. createEntry makes every new entry a
 * FileSearchEntry, which carries the file-specific matching. Passing a key that is not a
 * FileSearchKey fails the cast with a ClassCastException.
 */
package de.dalrefen.search.file;

import de.dalrefen.search.Search;
import de.dalrefen.search.SearchEntry;
import de.dalrefen.search.SearchKey;
import de.dalrefen.search.SearchOP;

import java.io.File;

public class FileSearch extends Search<File> {

    /**
	 * Generated serial version UID
	 */
	private static final long serialVersionUID = 1L;

	public FileSearch(FileSearchKey[] _searchKeys, SearchOP _searchOP, SearchOP _searchEntryOP)
	{
        super(_searchKeys,_searchOP, _searchEntryOP);
    }
	
	@Override
	public SearchEntry<File> createEntry(SearchKey<File> _key) {
		return new FileSearchEntry((FileSearchKey)_key);
	}
}
