/*
 * Holds directory entries in memory under a search identifier, so that entries fetched online can
 * be searched and paged without storage on disk. setAddresses fills the map for one identifier,
 * searchEntry and getAddresses read it, and clearAddresses and release empty it. The outer map is
 * a Hashtable, and each inner HashMap is locked on its own monitor whenever it is filled, cleared
 * or searched. Loading, storing, adding entries and the transaction ID are no-ops here, and the
 * lookups of path, home service, certificate and deleted entry return null.
 */
package de.dalrefen.directory_service.addressbook.storage.online;

import de.dalrefen.businesscard.BCKey;
import de.dalrefen.ci.asn1.x509.Certificate;
import de.dalrefen.directory_service.BCSearch;
import de.dalrefen.directory_service.BCSearchableKey;
import de.dalrefen.directory_service.DSEntry;
import de.dalrefen.directory_service.DSEntryFilter;
import de.dalrefen.directory_service.DirectoryServiceException;
import de.dalrefen.directory_service.addressbook.AddressBook;
import de.dalrefen.directory_service.addressbook.CheckableAI;
import de.dalrefen.directory_service.addressbook.DistList;
import de.dalrefen.directory_service.addressbook.storage.SearchUtils;
import de.dalrefen.directory_service.addressbook.storage.UserStorage;
import de.dalrefen.directory_service.addressbook.view.ABTableModel;
import de.dalrefen.directory_service.addressbook.view.DLManageTableModel;
import de.dalrefen.search.SearchEntry;
import de.dalrefen.search.SearchMode;
import de.dalrefen.stable.table.AbstractSortableTableModel;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UserOnlineStorage implements UserStorage {
    private static final Log LOG = LogFactory.getLog(UserOnlineStorage.class);

    protected AddressBook ab;
	/**
	 * The inner maps are created in setAddresses and are only changed inside a synchronized block
	 * on the map itself.
	 */
	private Map<String, Map<String, DSEntry>> addresses; // <identifier ,
														 // <userid,address>>

	public UserOnlineStorage(AddressBook _ab) {
        LOG.info("");
        this.ab = _ab;
        this.addresses = new Hashtable<String, Map<String, DSEntry>>();
	}
	
	@Override
	public File getPath() {
		return null;
	}
	
	/**
	 * Restore the address book
	 * 
	 * @throws DirectoryServiceException
	 */
	@Override
	public void load() throws DirectoryServiceException {
		// only necessary for local
	}
	
	/**
	 * Save the address book
	 * 
	 * @throws DirectoryServiceException
	 */
	@Override
	public void store() throws DirectoryServiceException {
		// only necessary for local
	}
	
	/**
	 * Add an AI to the address book
	 * 
	 * @param _ai
	 */
	@Override
	public void addEntry(DSEntry _ai) {
	    // only necessary for local
	}
	
	/**
	 * delete an entry using the UserID
	 * 
	 * @param _userID
	 * @return always null for the online storage
	 */
	@Override
	public DSEntry deleteEntryWithUserID(String _userID, Set<DistList> _distLists) {
		return null;
	}
	
	@Override
	public boolean isEmpty() {
		// This checks each inner map rather than the key set, because release and setAddresses
		// with a null list leave identifiers mapped to empty maps.
		Iterator<String> iter = addresses.keySet().iterator(); 
		while(iter.hasNext()) {
			Map<String, DSEntry> map = addresses.get(iter.next());
			if(map != null && !map.isEmpty()) {
				return false;
			}
		}
		return true;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public int searchEntry(BCSearch _search, int _offset, int _limit, Collection<DSEntry> _visibleEntries, DSEntryFilter _filter) {
		// check local search:
		Map<String, DSEntry> map = addresses.get(_search.getIdentifier());
		if (map == null)
    		return 0;

		// The lock keeps setAddresses, clearAddresses and release from changing this identifier's
		// entries while they are being matched and paged.
		synchronized (map)
        {
            // A subset search whose subset is empty can match nothing, so it returns 0 without
            // scanning.
            if (_search.doesSearchSubSet() && _search.isEmptySubSet())
                return 0;
            
            // A search with a single criterion on the fingerprint or user ID takes a shortcut
            // below; every other search falls through to the general scan.
            if (_search.entries().size() == 1)
            {
                SearchEntry<DSEntry> e = (SearchEntry) _search.entries().get(0);
                BCSearchableKey key = (BCSearchableKey) e.getKey();
                if (key.key == BCKey.FINGERPRINT
                        && e.getMode() == SearchMode.EXACT)
                {
                    // An empty fingerprint counts as no match, not as a wildcard.
                    if (e.getValue() == null || e.getValue().isEmpty())
                        return 0;
                    Set<Map.Entry<String, DSEntry>> set = map.entrySet();
                    for (Iterator<Map.Entry<String, DSEntry>> iterator = set
                            .iterator(); iterator.hasNext();)
                    {
                        Map.Entry<String, DSEntry> entry = iterator.next();
                        DSEntry ai = entry.getValue();
                        // The first entry whose business card fingerprint equals the value and
                        // passes the filter is returned alone, so offset, limit and sorting do not
                        // apply.
                        if (e.getValue().asString().equals(
                                ai.getBusinessCard().get(BCKey.FINGERPRINT)))
                            if (_filter == null || _filter.accept(ai)) {
                                _visibleEntries.add(ai);
                                return 1;                                
                            }
                    }
                    return 0;
                } else if (key.key == BCKey.USER_ID
                        && e.getMode() == SearchMode.EXACT)
                {
                    if (e.getValue() == null || e.getValue().isEmpty())
                        return 0;

                    List<DSEntry> allResults = new ArrayList<DSEntry>();
                    // The value holds user IDs separated by single spaces, and each one is looked
                    // up directly as a map key; for "u1 u2", two lookups are made and unknown IDs
                    // are skipped.
                    String[] userIDs = e.getValue().asString().split(" ");
                    for (String userID : userIDs)
                    {
                        DSEntry ai = map.get(userID);
                        if (ai != null)
                        {
                            if (_filter == null || _filter.accept(ai))
                                allResults.add(ai);
                        }
                    }

                    // A limit of -1 means no paging, and the results keep the order of the IDs in
                    // the search value.
                    if (_limit != -1)
                    {
                        ABTableModel tm = (ABTableModel) _search
                                .getUserObject();
                        if (tm != null && tm.getRowComparator() != null)
                            Collections.sort(allResults,
                                    tm.getRowComparator());

                        // Unlike the general path below, this branch returns the size of the page;
                        // for 7 hits with offset 5 and limit 10 it returns 2. The offset must not
                        // exceed the hit count, or subList throws.
                        allResults = allResults.subList(_offset,
                                Math.min(_offset + _limit,
                                        allResults.size()));
                    }

                    _visibleEntries.addAll(allResults);
                    return allResults.size();
                }
            }
            
            // Search arbitrary entries without selectable table or
            // subSet of all entries

            List<DSEntry> allResults = new ArrayList<DSEntry>();
            // An empty search matches every entry in scope, so the call to entryMatches is
            // skipped.
            boolean empty = _search.isEmpty();
            if (_search.doesSearchSubSet())
            {
                // A subset search looks up only the listed IDs and skips IDs that have no stored
                // entry.
                for (String id : _search.getSubSet().list())
                {
                    DSEntry ai = map.get(id);
                    if (ai != null && (empty || SearchUtils.entryMatches(ai, _search)))
                        if (_filter == null || _filter.accept(ai))
                            allResults.add(ai);
                }
            } else
            {
                Set<Map.Entry<String, DSEntry>> set = map.entrySet();
                for (Iterator<Map.Entry<String, DSEntry>> iterator = set.iterator(); iterator.hasNext();)
                {
                    Map.Entry<String, DSEntry> entry = iterator.next();
                    DSEntry ai = entry.getValue();
                    if (empty || SearchUtils.entryMatches(ai, _search))
                        if (_filter == null || _filter.accept(ai))
                            allResults.add(ai);
                }
            }
    
            LOG.debug("allResults.size : " + allResults.size());
    		LOG.debug(" offset : " + _offset);
    		LOG.debug(" offset + limit : " + Math.min(_offset+_limit, allResults.size()) );
    
    		// The search carries its table model as the user object, and sorting happens only when
    		// that model supplies a row comparator.
    		AbstractSortableTableModel tm = (AbstractSortableTableModel) _search.getUserObject();			
    		
    		if (tm != null && tm.getRowComparator() != null)
    		{
    			// The distribution list manage model compares CheckableAI wrappers tied to the
    			// searched list, so each hit is wrapped before sorting and the wrapped objects
    			// replace the plain entries.
    			if (DLManageTableModel.class.isInstance(tm))
    			{
    				List<CheckableAI> ll = new ArrayList<CheckableAI>();
    				for (DSEntry ai : allResults)
    				{
    					ll.add(new CheckableAI(ai, (DistList) _search.getSubSet()));
    				}
    				Collections.sort(ll, DLManageTableModel.class.cast(tm).getRowComparator());
    				allResults.clear();
    				allResults.addAll(ll);
    			}
    			else if (ABTableModel.class.isInstance(tm))
    			{
    				Collections.sort(allResults, ABTableModel.class.cast(tm).getRowComparator());
    			}
    		}
    		
            // With 25 hits, offset 20 and limit 10, end is min(30, 25) = 25, so 5 entries are
            // added; a limit of -1 adds everything from the offset on.
            int end = _limit == -1 ? allResults.size() : Math.min(_offset + _limit, allResults.size());
            _visibleEntries.addAll(allResults.subList(_offset, end));
            // This returns the total hit count, not the page size, so the caller can work out how
            // many pages exist.
            return allResults.size();
        }
	}
	
	/**
	 * @param _identifier
	 * @return a copy of the addresses stored for the identifier
	 */
	@Override
	public Collection<DSEntry> getAddresses(String _identifier) {
		// Building a new list means a caller's changes to the result do not reach the stored map.
		List<DSEntry> result = new ArrayList<DSEntry>();
		Map<String, DSEntry> map = addresses.get(_identifier);
		if(map != null) {
			result.addAll(map.values());
		}
		return result;
	}
	
	@Override
	public void clearAddresses(String _identifier) {
		if(_identifier == null)
			return;
		// The map is unmapped first so new lookups miss it, then cleared under its lock, which
		// waits for any search already running on it.
		Map<String, DSEntry> map = addresses.remove(_identifier);
		if(map == null)
			return;
		synchronized (map) {
			map.clear();
		}
	}
	
	@Override
	public URL getHomeDirectoryService(String _userid)
			throws DirectoryServiceException {
		return null;
	}
	
	/**
	 * @param _ai
	 * @return always null for the online storage
	 * @throws DirectoryServiceException 
	 */
	@Override
	public Certificate getUserCertificate(DSEntry _ai)
			throws DirectoryServiceException {
		return null;
	}
	
	@Override
	public void setTransactionID(long _id) {
	    
	}
	
	@Override
	public long getTransactionID() {
	    // The transaction ID is not kept, and setTransactionID ignores its argument.
	    return 0;
	}
	
	
	@Override
	public void setAddresses(String _identifier, List<DSEntry> aiList) {
		// An existing inner map is reused, so searches keep locking the same object; a null list
		// leaves the identifier mapped to an empty map.
		Map<String, DSEntry> map = addresses.get(_identifier);
		if(map == null) {
			map = new HashMap<String, DSEntry>();
			addresses.put(_identifier, map);
		}
		synchronized (map) {
			map.clear();
			if(aiList == null)
				return;
			for (DSEntry entry : aiList) {
				// Entries are keyed by getId, and a later entry with the same ID replaces the
				// earlier one.
				map.put(entry.getId(), entry);
			}
		}
	}
	
	@Override
	public void release() {
		// Locking the Hashtable's own monitor blocks its put and remove calls during iteration;
		// the inner maps are cleared but the identifiers stay as keys.
		synchronized(addresses) {
			Iterator<String> iter = addresses.keySet().iterator(); 
			while(iter.hasNext()) {
				Map<String, DSEntry> map = addresses.get(iter.next());
				if(map != null) {
					synchronized (map) {
						map.clear();
					}
				}
			}
		}
	}
}
