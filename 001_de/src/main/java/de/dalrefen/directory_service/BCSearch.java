/*
 * Specializes the generic Search over DSEntry so that its keys are BCSearchableKey objects and its
 * conditions BCSearchEntry objects, and adds a free identifier string that copy carries over.
 */
package de.dalrefen.directory_service;

import de.dalrefen.search.Search;
import de.dalrefen.search.SearchKey;
import de.dalrefen.search.SearchOP;

public class BCSearch extends Search<DSEntry>
{

    private static final long serialVersionUID = 1L;

    private String identifier;

    public BCSearch(BCSearchableKey[] _searchKeys, SearchOP _searchOP,
            SearchOP _searchEntryOP)
    {
        super(_searchKeys, _searchOP, _searchEntryOP);
    }

    @Override
    public BCSearchEntry createEntry(SearchKey<DSEntry> _key)
    {
        return new BCSearchEntry(_key);
    }

    public void setIdentifier(String _identifier)
    {
        identifier = _identifier;
    }

    public String getIdentifier()
    {
        return identifier;
    }

    /**
     * Builds a new search from the same key array, both operators, identifier, subset settings,
     * user object and sort order; the cast only holds while getSearchKeys returns a
     * BCSearchableKey array.
     */
    public BCSearch copy()
    {
        BCSearch s = new BCSearch((BCSearchableKey[]) getSearchKeys(),
                getSearchOP(), getSearchEntryOP());
        s.setIdentifier(getIdentifier());
        s.setSearchSubSet((doesSearchSubSet()));
        s.setSubSet(getSubSet());
        s.setUserObject(getUserObject());
        s.setSortOrder(getSortOrder());
        return s;
    }

}
