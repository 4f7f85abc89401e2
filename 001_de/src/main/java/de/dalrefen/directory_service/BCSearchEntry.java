/*
 * Search condition over DSEntry for business card keys; it only hands its key to the generic
 * SearchEntry.
 */
package de.dalrefen.directory_service;

import de.dalrefen.search.SearchEntry;
import de.dalrefen.search.SearchKey;

/**
 * Eine Suchbedingung fuer die BusinssCard
 * 
 */
public class BCSearchEntry extends SearchEntry<DSEntry>
{
    private static final long serialVersionUID = 1L;

    public BCSearchEntry(SearchKey<DSEntry> _key)
    {
        super(_key);
    }
}
