/*
 * Keeps a user's address book in memory as a map from entry id to DSEntry, saves that map as one
 * Java-serialized file in a folder under the application folder, and keeps settings such as a
 * transaction id in a separate properties file. load reads the preferences and then the entry map.
 * If the entry file cannot be read, load empties the map, resets the transaction id to 0 and asks
 * the directory service to resync the current user's accounts. store writes the whole map back.
 * searchEntry filters, sorts and pages entries into a caller's collection. Settings changed
 * through set are written to disk at once.
 */
package de.dalrefen.directory_service.addressbook.storage.file;

import de.dalrefen.businesscard.BCKey;
import de.dalrefen.ci.asn1.x509.Certificate;
import de.dalrefen.directory_service.BCSearch;
import de.dalrefen.directory_service.BCSearchableKey;
import de.dalrefen.directory_service.DSEntry;
import de.dalrefen.directory_service.DSEntryFilter;
import de.dalrefen.directory_service.DirectoryServiceError;
import de.dalrefen.directory_service.DirectoryServiceException;
import de.dalrefen.directory_service.addressbook.AddressBook;
import de.dalrefen.directory_service.addressbook.AddressbookKey;
import de.dalrefen.directory_service.addressbook.CheckableAI;
import de.dalrefen.directory_service.addressbook.DistList;
import de.dalrefen.directory_service.addressbook.storage.SearchUtils;
import de.dalrefen.directory_service.addressbook.storage.UserStorage;
import de.dalrefen.directory_service.addressbook.view.ABTableModel;
import de.dalrefen.directory_service.addressbook.view.DLManageTableModel;
import de.dalrefen.search.SearchEntry;
import de.dalrefen.search.SearchMode;
import de.dalrefen.stable.table.AbstractSortableTableModel;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UserFileStorage implements UserStorage {

	private static final String ADDRESSBOOK_FOLDER = "adressbuch_addressbook";
	private final static Log LOG = LogFactory.getLog(UserFileStorage.class);
	private static final String ADDRESSBOOK_FILE = "addressbook";
	
	private static final String PREFERENCE_FILENAME = "addressbook.preferences";

	/**
	 * Supplies the application folder, the directory service and the current user that load uses
	 * for a resync.
	 */
	protected AddressBook ab;
	
	/**
	 * Maps DSEntry.getId() to its entry. Single calls on the Hashtable are synchronized, and
	 * multi-step work also locks on the map itself.
	 */
	private final Map<String, DSEntry> addresses;
	
	/**
	 * Settings keyed by AddressbookKey names. The whole set is rewritten to the preferences file
	 * on every change made through set.
	 */
	private final Properties  properties;
	
	public UserFileStorage(AddressBook _ab) {
		LOG.info("");
		ab = _ab;
		properties = new Properties();
		addresses = new Hashtable<String, DSEntry>();
	}

	/**
	 * The folder is rebuilt from the controller on each call, so load, store and the property
	 * methods always use the controller's current application folder.
	 */
	public File getPath() {
		return new File(ab.getController().getApplicationFolder(),
		        ADDRESSBOOK_FOLDER);
	}
	
	/**
	 * Only a failure to create the folder throws DirectoryServiceException; every read problem is
	 * handled inside the method. When no entry file exists, the preferences file is not read at
	 * all and the transaction id is set to 0.
	 */
	@SuppressWarnings("unchecked")
	public void load() throws DirectoryServiceException {
		File f = getPath();
		if (!f.exists()) {
			if (!f.mkdirs())
				throw new DirectoryServiceException(
					DirectoryServiceError.COULDNT_CREATE_DIRECTORY, f.getAbsolutePath());
		}
		File ff = new File(f, ADDRESSBOOK_FILE);
		if (!ff.exists()) {
			LOG.debug("no addressbook file present");
			properties.setProperty(AddressbookKey.TRANSACTION_ID.name(), Integer.toString(0));
			return;
		}
		long t = System.currentTimeMillis();
		try {
			// Properties are cleared and reloaded only once the entry file exists. loadPreferences
			// logs its own I/O errors and does not rethrow them.
			properties.clear();
    		loadPreferences(properties);
        	InputStream fis = new FileInputStream(ff);
        	fis = new BufferedInputStream(fis, 8192);
    		try {
    			addresses.clear();
    			// The file holds the single Map written by store. A null or non-Map object makes
    			// the next lines throw, and the Throwable handler then takes over.
    			ObjectInputStream oin = new ObjectInputStream(fis);
    			Map<?,?> m = null;
    			try {
    				// InvalidClassException triggers a resync here. Any other read failure falls
    				// through to the Throwable handler below, which logs it, clears the entries
    				// and also resyncs.
    				m = (Map<?,?>) oin.readObject();
    			} catch (InvalidClassException ex) {
    				// if invalid class try to sync with directory service
    				LOG.error("could'nt read addressbook", ex);
    				// The map was already cleared above, so the book stays empty while
    				// syncAccounts runs. If syncAccounts throws, the outer Throwable handler logs
    				// the error and calls it a second time. This return still runs both finally
    				// blocks.
    				properties.setProperty(AddressbookKey.TRANSACTION_ID.name(), Integer.toString(0));
    				ab.getDirectoryService().syncAccounts(ab.getController().getDSUser());
    				return;
    			}
                // An empty stored map leaves the book empty and keeps the transaction id read from
                // the preferences.
                if (m.isEmpty()) {
                    return;
                }
    			Iterator<?> it = m.entrySet().iterator();
    			while (it.hasNext()) {
    				Map.Entry<?, ?> e = (Map.Entry<?, ?>) it.next();
    				// Values are checked one at a time. At the first value that is not a DSEntry,
    				// the entries added so far are dropped and a resync is requested. A non-String
    				// key throws ClassCastException at the cast below, and the Throwable branch
    				// handles it.
    				if (!(e.getValue() instanceof DSEntry)) {
    					// if invalid class try to sync with directory service
    					addresses.clear();
    					properties.setProperty(AddressbookKey.TRANSACTION_ID.name(), Integer.toString(0));
    					ab.getDirectoryService().syncAccounts(ab.getController().getDSUser());
    					return;
    				}
    				addresses.put((String) e.getKey(), (DSEntry) e.getValue());
    			}
    		} finally {
    			// Runs on every exit from the inner block. Close errors are ignored.
    			try { fis.close(); } catch (IOException ex) {}
            }
		} catch (Throwable th) {
			// Catches failures to open or parse the file, bad casts and a failed first sync. A
			// failure of this second sync is only logged, so load returns normally.
			LOG.error("could'nt read addressbook", th);
			addresses.clear();
			properties.setProperty(AddressbookKey.TRANSACTION_ID.name(), Integer.toString(0));
			try {
				ab.getDirectoryService().syncAccounts(ab.getController().getDSUser());
			} catch (Throwable th2) {
				LOG.error("could'nt sync addressbook", th2);
			}
			return;
		} finally {
			// Integer division by 1000, so a read that takes 1999 ms is logged as 1 sec.
			t = (System.currentTimeMillis() - t) / 1000;
			LOG.info("reading addressbook: " + t + " sec");
		}
	}

	/**
	 * Opening the FileOutputStream replaces the existing file. An IOException is only logged, so
	 * the caller is not told that the write failed. Holding the map's lock keeps addEntry and the
	 * delete methods out while the map is serialized.
	 */
	public void store() throws DirectoryServiceException {
		File f = getPath();
		if (!f.exists()) {
			if (!f.mkdirs())
				throw new DirectoryServiceException(
					DirectoryServiceError.COULDNT_CREATE_DIRECTORY, f.getAbsolutePath());
		}
		File ff = new File(f, ADDRESSBOOK_FILE);
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(ff), 8192));
			synchronized (addresses) {
				out.writeObject(addresses);
			}
		} catch (IOException ex) {
			LOG.error("", ex);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ex) {
					LOG.error("can't close the addressbook", ex);
				}
			}
		}
	}
	
	/**
	 * A later entry with the same id replaces the earlier one.
	 */
	public void addEntry(DSEntry _ai) {
		synchronized (addresses) {
			addresses.put(_ai.getId(), _ai);
		}
	}
	
	/**
	 * Removes the user id from every list in _distLists that DistList.isLocal accepts, then
	 * removes it from the map. The lists are changed even when the id has no entry. Returns the
	 * removed entry, or null when the id was absent or null; a null id returns before any list is
	 * touched.
	 */
	public DSEntry deleteEntryWithUserID(String _userID, 
	        Set<DistList> _distLists) {
		if (_userID == null)
			return null;
		
	    // remove userID from all local distribution lists
	    for (DistList distlist : _distLists) {
            if (!DistList.isLocal(distlist.getId())) {
                continue;
            }
            if (distlist.contains(_userID)) {
                distlist.remove(_userID);
            }
        }
	    
		DSEntry entry;
		synchronized (addresses) {
			entry = addresses.remove(_userID);
		}
		return entry;
	}
	
	public boolean isEmpty() {
		boolean empty;
		synchronized (addresses) {
			empty = addresses.isEmpty();
		}
		return empty;
	}

	public int searchEntry(BCSearch _search, int _offset, int _limit, 
	        Collection<DSEntry> _visibleEntries, DSEntryFilter _filter) {
		
		// An empty book returns 0 and leaves _visibleEntries untouched.
		if (addresses == null || addresses.isEmpty()) {
			return 0;
		}
		
		synchronized (addresses) {

		    if (_search.doesSearchSubSet()) {
		        // if search with empty subset return empty results
		        if (_search.isEmptySubSet()) {
		            return 0;
		        }
		    }
		    
			Iterator<Map.Entry<String, DSEntry>> it = null;
			
			// check for fast finger print search
			if (_search.entries().size() == 1) {
				SearchEntry<DSEntry> e = _search.entries().get(0);
				BCSearchableKey key = (BCSearchableKey) e.getKey();
				// Scans all entries for the exact fingerprint. The first match that passes the
				// filter is added and 1 is returned, and offset and limit are ignored. A match
				// that the filter rejects is skipped and the scan continues.
				if (key.key == BCKey.FINGERPRINT 
						&& e.getMode() == SearchMode.EXACT) {
					// do fast finger print search
					
					if (e.getValue() == null || e.getValue().isEmpty())
						return 0;
					
					it = addresses.entrySet().iterator();
					while (it.hasNext()) {
						Map.Entry<String, DSEntry> entry = it.next();
						DSEntry ai = entry.getValue();
						if (e.getValue().asString().equals(
								ai.getBusinessCard().get(BCKey.FINGERPRINT))) {
							if (_filter == null || _filter.accept(ai)) {
								_visibleEntries.add(ai);
								return 1; // fingerprint is unique
							}
						}
					}
					return 0;
				}
				// The value is split on single spaces and each id is looked up directly. For "a b
				// a", entry a is added twice; a double space yields an empty id, which finds
				// nothing.
				if (key.key == BCKey.USER_ID 
				        && e.getMode() == SearchMode.EXACT) {
                    // do fast id search
				    
				    if (e.getValue() == null || e.getValue().isEmpty()) {
				        return 0;
				    }
				    
				    List<DSEntry> allResults = new ArrayList<DSEntry>();
				    
				    String[] userIDs = e.getValue().asString().split(" ");
				    for (String userID : userIDs) {
				        DSEntry ai = addresses.get(userID);
				        if (ai != null && (_filter == null || _filter.accept(ai))) {
		                    allResults.add(ai);
		                }
				    }
				    
				    // sort and page unless no limit (= -1) is given
				    if (_limit != -1) {
				        ABTableModel tm = (ABTableModel) _search.getUserObject();
				        if (tm != null && tm.getRowComparator() != null) {
				            Collections.sort(allResults, 
				                    tm.getRowComparator());
				        }
				        allResults = allResults.subList(
                                _offset, Math.min(_offset + _limit, allResults.size()));
				    }
				    
				    _visibleEntries.addAll(allResults);
				    return allResults.size();
                }
			}
			
			// Candidates are the subset ids or every entry. An empty search accepts every
			// candidate; otherwise SearchUtils.entryMatches must match. The filter is checked
			// last.
			List<DSEntry> allResults = new ArrayList<DSEntry>();
			boolean empty = _search.isEmpty();
			// if no subset is provided, search through all entries
	        if (_search.doesSearchSubSet()) {
	            for (String id : _search.getSubSet().list()) {
	                DSEntry ai = addresses.get(id);
	                if (ai != null 
	                        && (empty || SearchUtils.entryMatches(ai, _search)) 
	                        && (_filter == null || _filter.accept(ai))) {
	                    allResults.add(ai);
	                }
	            }
	        } else {
    			// search through all entries
	            // do normal linear search
                for (Map.Entry<String, DSEntry> entry : addresses.entrySet()) {
                    DSEntry ai = entry.getValue();
                    if (!empty && !SearchUtils.entryMatches(ai, _search)) {
                        continue;
                    }
                    if (_filter == null || _filter.accept(ai)) {
                        allResults.add(ai);
                    }
                }
	        }
			
			LOG.debug("allResults.size : " + allResults.size());
			
			// find tablemodel to sort
			LOG.debug(" offset : " + _offset);
			LOG.debug(" offset + limit : " + 
			        Math.min(_offset + _limit, allResults.size()));
				
			// if no limit (= -1) then return all sorted
			// else return only sorted until offset + limit
			AbstractSortableTableModel<?,?> tm = 
			        (AbstractSortableTableModel<?,?>) _search.getUserObject();
			// Results are sorted only when the user object has a row comparator. For
			// DLManageTableModel, each result is wrapped in a CheckableAI tied to the subset cast
			// to DistList, and the wrappers replace the plain entries. Any other model type leaves
			// the list unsorted.
			if (tm != null && tm.getRowComparator() != null) {
                // TODO for performance reasons, sort only 
                // entries before (offset + limit) ??
			    // only implemented for dl from addressbook model
			    if (DLManageTableModel.class.isInstance(tm)) {
			        List<CheckableAI> ll = new ArrayList<CheckableAI>();
                    for (DSEntry ai : allResults) {
			            ll.add(new CheckableAI(ai, (DistList) _search.getSubSet()));
			        }
                    Collections.sort(ll, DLManageTableModel.class.cast(tm).getRowComparator());
                    allResults.clear();
                    allResults.addAll(ll);
			    } else if (ABTableModel.class.isInstance(tm)) {
			        Collections.sort(allResults, 
			                ABTableModel.class.cast(tm).getRowComparator());
			    }
			}

			// For example, with 7 results, offset 5 and limit 10, end is 7 and entries 5 and 6 are
			// added. The total of 7 is returned, not the page size.
			int end = _limit == -1 ? allResults.size()
			        : Math.min(_offset + _limit, allResults.size());
			_visibleEntries.addAll(
			        allResults.subList(
			                _offset, end));
			
			return allResults.size();
		}
	}

	/**
	 * Returns a new list of all entries whatever the identifier, so changes to the list do not
	 * reach the map.
	 */
	public Collection<DSEntry> getAddresses(String _identifier) {
		List<DSEntry> result = new ArrayList<DSEntry>();
		result.addAll(addresses.values());
		return result;
	}

	public void clearAddresses(String _identifier) {
		// do nothing
	}
	
	/**
	 * Always null; this storage keeps no home service or certificates.
	 */
	public URL getHomeDirectoryService(String _userid) throws DirectoryServiceException {
		return null;
	}

	public Certificate getUserCertificate(DSEntry _ai) throws DirectoryServiceException {
		return null;
	}

	public void setAddresses(String _identifier, List<DSEntry> aiList) {
		// do nothing
	}

	/**
	 * Empties memory only. The file keeps its entries until the next store.
	 */
	public void release() {
		synchronized (addresses) {
			addresses.clear();
		}
	}
	
	////////////////////////////////////////////////////////////////////
	// properties
	////////////////////////////////////////////////////////////////////
	
	public void setProperty(AddressbookKey _key, String _value) {
		set(_key, _value);
	}
	
	/**
	 * Returns true only when the value differs from the stored one, and only then rewrites the
	 * file. Setting "5" over a stored "5" returns false and writes nothing. A null value removes
	 * the key.
	 */
	private boolean set(AddressbookKey _key, String _value) {
		if (_key == null || properties == null) {
			return false;
		}
        String oldValue = properties.getProperty(_key.name());
		boolean changed = false;
		if (_value != null) {
			changed = !_value.equals(oldValue);
		} else { // value == null
			changed = oldValue != null;
		}
		if (changed) {
			if (_value != null) {
				properties.setProperty(_key.name(), _value);
			} else {
				properties.remove(_key.name());
			}
			storeProperties();
		}
		return changed;
	}
	
	public String getProperty(AddressbookKey _key) {
		if (_key == null || properties == null) {
			return null;
		}
		return properties.getProperty(_key.name());
	}
	
	/**
	 * A failure to create the folder is only warned about. The write that follows then fails, and
	 * its IOException is logged as a warning too.
	 */
	private void storeProperties() {
		File f = getPath();
		if (!f.exists()) {
			if (!f.mkdirs()) LOG.warn("couldn't create directories : " + f.getAbsolutePath());
		}
		f = new File(f, PREFERENCE_FILENAME);
		OutputStream os = null;
		try {
			os = new FileOutputStream(f);
			properties.store(os, null);
		} catch (IOException ex) {
			LOG.warn(ex.getMessage());
		} finally {
			if (os != null) {
				try { os.close(); } catch (IOException ex) {}
			}
		}
	}
	
	/**
	 * Adds the file's entries to the given Properties. A missing folder or file leaves it
	 * unchanged.
	 */
	private void loadPreferences(Properties _preferences) {
		File f = getPath();
		if (!f.exists()) {
			return;
		}
		f = new File(f, PREFERENCE_FILENAME);
		if (!f.exists()) {
			return;
		}
		InputStream is = null;
		try {
			is = new FileInputStream(f);
			_preferences.load(is);
		} catch (IOException ex) {
			LOG.warn(ex.getMessage());
		} finally {
			if (is != null) {
				try { is.close(); } catch (IOException ex) {}
			}
		}
	}
	
	/**
	 * The id is stored as a decimal string through set, so saving an unchanged id does not rewrite
	 * the file.
	 */
	public void setTransactionID(long _id) {
		set(AddressbookKey.TRANSACTION_ID, Long.toString(_id));
	}
	
	public long getTransactionID() {
		String id = getProperty(AddressbookKey.TRANSACTION_ID);
		// A missing id reads as 0. A stored value that is not a number makes Long.valueOf throw
		// NumberFormatException.
		return id == null ? 0 : Long.valueOf(id);
	}
	
}
