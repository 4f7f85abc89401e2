/*
 * Supplies the search operators, searchable keys, default search entries and result filter for a
 * user search.
 */
package de.dalrefen.directory_service;

import de.dalrefen.search.SearchOP;

/**
 * MetaDaten fuer die BCSearchableKey
 * 
 */
public interface UserSearchModeController
{
    SearchOP getSearchOP();

    SearchOP getSearchEntryOP();

    BCSearchableKey[] getSearchKeys();

    BCSearchEntry[] getDefaultSearchEntries();

    DSEntryFilter getDSEntryFilter();
}
