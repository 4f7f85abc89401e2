package de.dalrefen.search;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.event.EventListenerList;

/**
 * This class is used to manage a whole search.
 * This consists of a list of search entries.
 * <br><br>
 * This class should not be used directly, but this
 * should be a base class for any concrete implementation
 * of a search.
 *
 * The semantics of the search are as follows:<br>
 * - all non-empty <code>SearchEntry</code>s whose keys use value lists are
 * grouped by key; the entries of one group are combined using <code>OR</code>
 * and all groups must match
 * - all other non-empty <code>SearchEntry</code>s are matched using the
 * <code>SearchOP</code> returned by <code>getSearchOP()</code> and the
 * <code>SearchOP</code> returned by <code>getSearchEntryOP()</code>.
 * <br>
 * To implement a concrete search, the method <code>createEntry(...)</code>
 * must be implemented to create subclasses of <code>SearchEntry</code>.
 * <br>
 * Search is Serializable.
 */

public abstract class Search<E>
        implements Serializable
{
    public static final String CVS_VERSION = "$Name: BOS_SEARCH_1_2_0_0 $";
    
    private static final long serialVersionUID = 1L;
    private final List<SearchEntry<E>> entries;
    protected transient EventListenerList listenerList
            = new EventListenerList();
    private SubSet subset;
    private boolean searchSubSet;
    
    //String that's used for sorting of the search output
    private String sortOrder;
    
    private final SearchKey<E>[] searchKeys;
    
    private transient Object userObject;

    /**
     * Combination operation for all search entries.
     */
    private final SearchOP searchEntryOP;
    
    /**
     * Combination operation for all <code>searchEntry</code> groups.
     */
    private final SearchOP searchOP;
    
    public Search(final SearchKey<E>[] _searchKeys, final SearchOP _searchOP, final SearchOP _searchEntryOP) {
        entries = new ArrayList<>();
        searchKeys = _searchKeys;
        searchEntryOP = _searchEntryOP;
        searchOP = _searchOP;
    }

    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        listenerList = new EventListenerList();
    }

    /**
     * Returns the search keys that are used by any search entry.
     * @return the search keys that are used by any search entry.
     */ 
    public SearchKey<E>[] getSearchKeys() {
        return searchKeys;
    }
    
    public SearchOP getSearchEntryOP() {
        return searchEntryOP;
    }
    
    public SearchOP getSearchOP() {
        return searchOP;
    }
    
    /**
     * Returns a <code>List</code> containing all entries.
     * @return the entry <code>List</code>.
     */
    public List<SearchEntry<E>> entries() {
        return entries;
    }
    
    /**
     * Gets the size of the entries list.
     */
    public int size() {
        return entries.size();
    }

    /**
     * Adds an entry to the search.
     * @see #add(SearchEntry, int)
     */
    public void add(final SearchEntry<E> _entry) {
        add(_entry, entries.size());
    }

    /**
     * Adds an entry to the search.
     * @param _entry the entry to add.
     * @param _index the index to add the entry to.
     */
    public void add(final SearchEntry<E> _entry, int _index) {
        // A null entry is ignored. The index is clamped, e.g. -3 becomes 0 and 10 with four
        // entries becomes 4.
        if ( _entry == null ) {
            return;
        }
        if ( _index < 0 ) {
            _index = 0;
        } else if ( _index > entries.size() ) {
            _index = entries.size();
        }
        entries.add(_index, _entry);
        // Set before firing, so listeners already see the entry attached to this search.
        _entry.search = this;
        fireEntryAdded(_entry);
    }

    
    public int indexOf(final SearchEntry<E> _entry) {
        return entries.indexOf(_entry);
    }

    /**
     * Removes one entry from the search.
     * @param _entry the entry to remove.
     */
    public void remove(final SearchEntry<E> _entry) {
        if ( _entry == null ) {
            return;
        }
        if ( !entries.remove(_entry) ) {
            return;
        }
        // Fired before the back-reference is cleared, so listeners can still reach this search
        // through the entry. Entries not in the list fire nothing.
        fireEntryRemoved(_entry);
        _entry.search = null;
    }

    
    public void removeAll() {
        while (!entries.isEmpty()) {
            // Removes from the end, so every entry goes through remove and fires entryRemoved.
            remove(entries.get(entries.size()-1));
        }
    }

    /**
     * Removes all entries except the first one and resets the first one.
     * This method shall be used instead of removeAll() in cases when the
     * user shall return to the initial state of the search.
     */
    public void reset() {
        // Keeps the first entry and resets it instead of removing it; an empty search stays empty.
        while (entries.size() > 1) {
            remove(entries.get(entries.size()-1));
        }
        if (entries.size() > 0) {
            entries.get(0).reset();
        }
    }
    
    public void setSubSet(final SubSet _dl) {
        subset = _dl;
        fireSubSetChanged();
    }
    
    /**
     * Returns the subset as set by setSubSet(...).
     * @see #setSubSet
     */
    public SubSet getSubSet() {
        return subset;
    }
    
    /**
     * Checks if <code>getSubSet()</code> returns an empty subset.
     * @return true if <code>getSubSet()</code> is an empty subset.
     */
    public boolean isEmptySubSet() {
        // A null subset is not an empty subset.
        return subset != null && subset.size() == 0;
    }
    
    public void setSearchSubSet(final boolean flag) {
        // Fires only on an actual change, unlike setSubSet, which always fires.
        if(searchSubSet == flag) {
            return;
        }
        searchSubSet = flag;
        fireSearchSubSetChanged();
    }
    
    /**
     * Query if this search should use the subset given by <code>getSubSet</code>.
     * @return true if the search shall search in the subset.
     */
    public boolean doesSearchSubSet() {
        return searchSubSet;
    }

    /**
     * Sets a object provided by the user of this query.
     * @param _userObject an user object.
     */
    public void setUserObject(final Object _userObject) {
        userObject = _userObject;
    }

    /**
     * Returns a for the user created object.
     * @return a for the user created object.
     */
    public Object getUserObject() {
        return userObject;
    }
    
    /**
     * Sets a string used for sorting of the search output.
     */
    public void setSortOrder(final String _sortOrder) {
        boolean changed = false;
        // Null-safe comparison; setting the same value, including null twice, fires nothing.
        if(sortOrder != null) {
            changed = !sortOrder.equals(_sortOrder);
        }
        else {
            changed = _sortOrder != null;
        }
        if(!changed) {
            return;
        }
        sortOrder = _sortOrder;
        fireSortOrderChanged();
    }

    /**
     * Gets the string used for sorting of the search output.
     */
    public String getSortOrder() {
        return sortOrder;
    }

    /**
     * Adds a listener on this search.
     * @param l the listener.
     */
    public void addABSearchListener(final SearchListener<E> l) {
        listenerList.add(SearchListener.class, l);
    }

    /**
     * Removes a listener on this search.
     * @param l the listener.
     */
    public void removeABSearchListener(final SearchListener<E> l) {
        listenerList.remove(SearchListener.class, l);
    }

    /**
     * Fires the <code>entryAdded(...)</code> event on all listeners of this search.
     * @param _e the added entry.
     */
    public void fireEntryAdded(final SearchEntry<E> _e) {
        SearchListener<E>[] listeners = listenerList.getListeners(SearchListener.class);
        for (SearchListener<E> l : listeners) {
            l.entryAdded(_e);
        }
    }

    /**
     * Fires the <code>entryRemoved(...)</code> event on all listeners of this search.
     * @param _e the removed entry.
     */
    public void fireEntryRemoved(final SearchEntry<E> _e) {
        SearchListener<E>[] listeners = listenerList.getListeners(SearchListener.class);
        for (SearchListener<E> l : listeners) {
            l.entryRemoved(_e);
        }
    }

    /**
     * Fires the <code>subSetChanged(...)</code> event on all listener of this search.
     */
    public void fireSubSetChanged() {
        SearchListener<E>[] listeners = listenerList.getListeners(SearchListener.class);
        for (SearchListener<E> l : listeners) {
            l.subSetChanged(this);
        }
    }

    /**
     * Fires the <code>searchSubSetChanged(...)</code> event on all listeners of this search.
     */
    public void fireSearchSubSetChanged() {
        SearchListener<E>[] listeners = listenerList.getListeners(SearchListener.class);
        for (SearchListener<E> l : listeners) {
            l.searchSubSetChanged(this);
        }
    }
    
    /**
     * Fires the <code>sortOrderChanged(...)</code> event on all listeners of this search.
     */
    public void fireSortOrderChanged() {
        SearchListener<E>[] listeners = listenerList.getListeners(SearchListener.class);
        for (SearchListener<E> l : listeners) {
            l.sortOrderChanged(this);
        }
    }

    /**
     * This method returns a string of the form
     * Search[(e1 || e2) && ... (en && em) sortOrder] where
     * <code>ei</code> are the non-empty <code>SearchEntry</code> objects,
     * grouped as by <code>getOrderedEntries()</code>.
     * @return the above described string.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Search[");
        if (doesSearchSubSet()) { 
            sb.append("uses subset ");
        }
        List<List<SearchEntry<E>>> orderedEntries = getOrderedEntries();
        // getOrderedEntries always appends the remaining-entries list last, so this removal never
        // hits an empty list.
        List<SearchEntry<E>> last = orderedEntries.remove(orderedEntries.size()-1);
        for (Iterator<List<SearchEntry<E>>> it = orderedEntries.iterator(); it.hasNext(); ) {
            List<SearchEntry<E>> list = it.next();
            for (Iterator<SearchEntry<E>> it2 = list.iterator(); it2.hasNext(); ) {
                SearchEntry<E> entry = it2.next();
                if (!(entry.getValue() == null) && !entry.getValue().isEmpty()) {
                    continue;
                }
                it2.remove();
            }
            if (list.isEmpty()) {
                it.remove();
            }
        }
        for (Iterator<SearchEntry<E>> it2 = last.iterator(); it2.hasNext(); ) {
            SearchEntry<E> entry = it2.next();
            if (!(entry.getValue() == null) && !entry.getValue().isEmpty()) {
                continue;
            }
            it2.remove();
        }
        boolean i = true;
        for (List<SearchEntry<E>> list : orderedEntries) {
            if (i) {
                i = false;
            }
            else {
                // Groups are joined with the search operator, entries within a value-list group
                // always with OR, and the remaining entries with the search operator. For example,
                // two entries of one value-list key plus one other entry under AND print as
                // "Search[(a || b) && (c)]".
                sb.append(getSearchOP() == SearchOP.AND ? " && " : " || ");
            }
            sb.append('(');
            boolean j = true;
            for (SearchEntry<E> entry : list) {
                if (j) {
                    j = false;
                }
                else {
                    sb.append(" || ");
                }
                sb.append(entry);
            }
            sb.append(')');
        }
        
        if (!last.isEmpty()) {
            if (!i) {
                sb.append(getSearchOP() == SearchOP.AND ? " && " : " || ");
            }
            sb.append('(');
            boolean j = true;
            for (SearchEntry<E> entry : last) {
                if (j) {
                    j = false;
                }
                else {
                    sb.append(getSearchOP() == SearchOP.AND ? " && " : " || ");
                }
                sb.append(entry);
            }
            sb.append(')');
        }
        if ( sortOrder != null) {
            sb.append(' ');
            sb.append(sortOrder);
        }
        sb.append(']');
        return sb.toString();
    }

    
    public boolean isEmpty() {
        for (SearchEntry<E> entry : entries) {
            // An entry with a null value counts as empty.
            if (!(entry.getValue() == null) && !entry.getValue().isEmpty()) {
                return false;
            }
        }
        return true;
    }
    
    
    /**
     * Groups the non-empty entries of this search.
     * Entries whose <code>SearchKey</code> uses a value list are grouped by
     * their key (in key order); all other entries are collected in one list
     * which is always the last element of the result.
     * @return the entry groups, the last one holding the remaining entries.
     */
    public List<List<SearchEntry<E>>> getOrderedEntries() {
        List<SearchEntry<E>> remainingEntries = new ArrayList<>();
        // TreeMap orders the groups by key, so SearchKey must be comparable.
        SortedMap<SearchKey<E>, List<SearchEntry<E>>> entryMap = new TreeMap<>();
        for (SearchEntry<E> se : entries) {
            // Entries with a null or empty value are left out of every group.
            if (se.getValue() == null || se.getValue().isEmpty()) {
                continue;
            }
            if (se.getKey().usesValueList()) {
                List<SearchEntry<E>> value = entryMap.get(se.getKey());
                if (value == null) {
                    value = new ArrayList<>();
                    entryMap.put(se.getKey(), value);
                }
                value.add(se);
            } else {
                remainingEntries.add(se);
            }
        }
        List<List<SearchEntry<E>>> values = new ArrayList<>(entryMap.values());
        // Always appended, even when empty, so callers can rely on the last element being the
        // remaining entries.
        values.add(remainingEntries);
        return values;
    }
    
    /**
     * Creates a new <code>SearchEntry</code> object which can be added to this search.
     * @param _key the search key used for created search entries.
     * @return the newly created search entry.
     */
    public abstract SearchEntry<E> createEntry(SearchKey<E> _key);
    

    /**
     * Checks if the <code>SearchEntry</code> objects match the given element.
     * @param _element the element to match.
     * @return <code>true</code> if the entries match the given element.
     */
    public boolean matches(final E _element) {
        List<List<SearchEntry<E>>> entryOrderList = getOrderedEntries();
        int i;
        // Every value-list group must match, with its entries combined by OR; the final list uses
        // the configured operators.
        for (i = 0; i < entryOrderList.size() - 1; i++) {
            List<SearchEntry<E>> orBindedEntries = entryOrderList.get(i);
            if (!entryMatches(orBindedEntries, SearchOP.OR, SearchOP.OR, _element)) {
                return false;
            }
        }
        return entryMatches(entryOrderList.get(i), getSearchOP(),
            getSearchEntryOP(), _element);
    }

    /**
     * Checks if the <code>SearchEntry</code> objects match the given element.
     * @param entryOrderList the entry order list.
     * @param _element the element to match.
     * @return <code>true</code> if the entries match the given element.
     */
    public boolean matches(final List<List<SearchEntry<E>>> entryOrderList, final E _element) {
        // entryOrderList must be non-empty with the remaining entries last, as built by
        // getOrderedEntries; an empty list throws on get(0).
        int i;
        for (i = 0; i < entryOrderList.size() - 1; i++) {
            List<SearchEntry<E>> orBindedEntries = entryOrderList.get(i);
            if (!entryMatches(orBindedEntries, SearchOP.OR, SearchOP.OR, _element)) {
                return false;
            }
        }
        return entryMatches(entryOrderList.get(i), getSearchOP(),
            getSearchEntryOP(), _element);
    }

    /**
     * Combines the match results of the given entries.
     * This is either a boolean "and" combination where true is the seed
     * or a boolean "or" combination with false for its seed.
     * @param _entries the entries to match.
     * @param _searchOP the operator combining the entries of the list.
     * @param _entryOP the operator passed to each entry.
     * @param _element the element.
     * @return the combined match result.
     */
    private static <E> boolean entryMatches(final List<SearchEntry<E>> _entries,
            final SearchOP _searchOP, final SearchOP _entryOP, final E _element) {
        // An empty list yields false for OR and true for AND.
        boolean b = _searchOP == SearchOP.OR;
        for (SearchEntry<E> se : _entries) {
            if (b) { // boolean OR => seed is false => match if any true
                if (se.matches(_element, _entryOP)) { 
                    return b;
                }
            } else { // boolean AND => seed is true => return if any false
                if (!se.matches(_element, _entryOP)) {
                        return b;
                }
            }
        }
        return !b;
    }
 
    /**
     * Returns a version string of the search component.
     * @return the version string.
     */
    public static String getComponentVersion(){
        // Strips the 7-character "$Name: " prefix and the 2-character " $" suffix; an untagged
        // keyword "$Name:  $" has exactly 9 characters.
        return CVS_VERSION.length() <= 9?"Untagged Version":CVS_VERSION.substring(7, CVS_VERSION.length()-2);
    }
    
    /**
     * Returns the name of the search component.
     * @return the name of the search component.
     */
    public static String getComponentName(){
        return "BOSSearch";
    }
}
