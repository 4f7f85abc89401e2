/*
 * Coordinates one address book across several storages: user entries in a storage picked by
 * createStorages (database, online or file), local distribution lists in files, remote lists only
 * with database storage, and favourites in a file. User storage stays null until load or
 * storageContextChanged creates it, and until then the user-entry methods return false, null, zero
 * or empty results. Successful changes are announced to ABListener, DLListListener and FLListener
 * registrations, all kept in one EventListenerList keyed by listener class. load reads user
 * entries, then distribution lists, then favourites; store writes favourites, then distribution
 * lists, then user entries.
 */
package de.dalrefen.directory_service.addressbook;

import de.dalrefen.bos_dialogs.HelpAccess;
import de.dalrefen.businesscard.BCKey;
import de.dalrefen.ci.asn1.x509.Certificate;
import de.dalrefen.directory_service.BCSearch;
import de.dalrefen.directory_service.BCSearchEntry;
import de.dalrefen.directory_service.BCSearchableKey;
import de.dalrefen.directory_service.DSEntry;
import de.dalrefen.directory_service.DSEntryFilter;
import de.dalrefen.directory_service.DSType;
import de.dalrefen.directory_service.DirectoryService;
import de.dalrefen.directory_service.DirectoryServiceException;
import de.dalrefen.directory_service.GUser;
import de.dalrefen.directory_service.Util;
import de.dalrefen.directory_service.addressbook.storage.UserStorage;
import de.dalrefen.directory_service.addressbook.storage.db.DistListDatabaseStorage;
import de.dalrefen.directory_service.addressbook.storage.db.UserDatabaseStorage;
import de.dalrefen.directory_service.addressbook.storage.file.DistListFileStorage;
import de.dalrefen.directory_service.addressbook.storage.file.FavouriteFileStorage;
import de.dalrefen.directory_service.addressbook.storage.file.UserFileStorage;
import de.dalrefen.directory_service.addressbook.storage.online.UserOnlineStorage;
import de.dalrefen.directory_service.addressbook.view.ABDialog;
import de.dalrefen.search.SearchMode;
import de.dalrefen.search.SearchOP;
import de.dalrefen.search.StringValue;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.prefs.Preferences;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.event.EventListenerList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AddressBook {
    private static final Log LOG = LogFactory.getLog(AddressBook.class);
    /**
     * Null until createStorages runs; every method that uses it checks for null first, except
     * storageContextChanged and load, which create it before use.
     */
    private UserStorage userStorage;
    /**
     * Created in the constructor and never reassigned, so the favourite methods use it without
     * null checks.
     */
    private FavouriteFileStorage favStorage;
    /**
     * Created in the constructor and never reassigned, so it is always available for local
     * distribution lists.
     */
    private DistListFileStorage localDLStorage;
    /**
     * Set only when a sync module exists, and then shares the database user storage; reset to null
     * by the other createStorages branches, so every use checks for null.
     */
    private DistListDatabaseStorage remoteDLStorage;
    /**
     * One list holds ABListener, DLListListener and FLListener registrations; getListeners(Class)
     * returns only those added under that class.
     */
    private final EventListenerList listenerList = new EventListenerList();
    /**
     * True from fireUpdateStarted until fireAddressBookUpdateFinished.
     */
    private boolean updating;
    private ABController controller;
    private DirectoryService directoryService;

    /**
     * Builds only the file-based list and favourite storages; the user storage is left null here
     * and is created later by load or storageContextChanged.
     */
    public AddressBook(DirectoryService _directoryService,
            ABController _controller) {
        this.directoryService = _directoryService;
        this.controller = _controller;
        this.localDLStorage = new DistListFileStorage(controller);
        this.favStorage = new FavouriteFileStorage(controller);
    }

    /**
     * Storage failures are logged and not rethrown, so store() goes on regardless.
     */
    public void storeAB() {
        if (this.userStorage == null)
            return;
        try {
            this.userStorage.store();
        } catch (DirectoryServiceException ex) {
            LOG.error("could'nt save favourite list", ex);
        }
    }

    /**
     * Read failures are logged as a warning without the exception and not rethrown.
     */
    public void loadFavoriteList() {
        try {
            this.favStorage.load(this);
        } catch (DirectoryServiceException e) {
            LOG.warn("could'nt read favourite lists");
        }
    }

    public void storeFavoriteList() {
        try {
            this.favStorage.store();
        } catch (DirectoryServiceException ex) {
            LOG.error("could'nt save favourite list", ex);
        }
    }

    private void loadDistLists() {
        try {
            this.localDLStorage.load();
        } catch (DirectoryServiceException e) {
            LOG.warn("could'nt read dist lists");
        }
    }

    private void storeDistLists() {
        try {
            this.localDLStorage.store();
        } catch (DirectoryServiceException e) {
            LOG.warn("could'nt store dist lists");
        }
    }

    /**
     * Returns false only when no user storage exists; otherwise it checks the federal state of the
     * business card, stores the entry and fires entryAdded to every ABListener.
     */
    public boolean addEntry(DSEntry _ai) {
        if (this.userStorage == null)
            return false;
        BCKey.checkFederalState(_ai.getBusinessCard());
        this.userStorage.addEntry(_ai);
        fireAddressBookAdded(_ai);
        return true;
    }

    public DirectoryService getDirectoryService() {
        return this.directoryService;
    }

    public ABController getController() {
        return this.controller;
    }

    /**
     * Builds a one-key EXACT search of _bckey against the user ID. For a SAFE directory service it
     * searches online as the current DSUser; otherwise it asks user storage for at most one hit
     * (offset 0, limit 1). A null or empty ID, or no user storage, gives null before any search.
     */
    public DSEntry findDSEntry(BCKey _bckey, String _userID)
            throws DirectoryServiceException {
        if (this.userStorage == null || _userID == null
                || "".equals(_userID)) {
            return null;
        }
        BCSearchableKey bcSearchableKey = new BCSearchableKey(_bckey);
        BCSearch s = new BCSearch(new BCSearchableKey[] { bcSearchableKey },
            SearchOP.AND, SearchOP.AND);
        BCSearchEntry e = s.createEntry(bcSearchableKey);
        e.setMode(SearchMode.EXACT);
        e.setValue(new StringValue(_userID));
        s.add(e);
        List<DSEntry> results = new ArrayList<DSEntry>();
        if (getDirectoryService().getType() == DSType.SAFE)
            results = getDirectoryService().searchOnline(
                getController().getDSUser(), s, null);
        else {
            // Results are collected into the list passed in; only the first element is used below.
            this.userStorage.searchEntry(s, 0, 1, results, null);
        }
        if (results.isEmpty())
            return null;
        return results.get(0);
    }

    public Certificate getUserCertificate(DSEntry _ai)
            throws DirectoryServiceException {
        return (this.userStorage == null)
                ? null
                : this.userStorage.getUserCertificate(_ai);
    }

    /**
     * Drops distribution-list IDs and then does exact USER_ID searches, collecting all hits into
     * one list. Returns an empty list for null input, no user storage, or input made only of
     * distribution-list IDs.
     */
    public List<DSEntry> getEntriesForUserIDs(Collection<String> _userIDs)
            throws DirectoryServiceException {
        if (this.userStorage == null || _userIDs == null) {
            return Collections.emptyList();
        }
        List<String> userIDs = new ArrayList<String>();
        for (String id : _userIDs) {
            if (DistList.isDistList(id))
                continue;
            userIDs.add(id);
        }
        if (userIDs.isEmpty()) {
            return Collections.emptyList();
        }
        BCSearchableKey bcSearchableKey = new BCSearchableKey(BCKey.USER_ID);
        BCSearch s = new BCSearch(new BCSearchableKey[] { bcSearchableKey },
            SearchOP.AND, SearchOP.AND);
        // One search entry is reused for every batch; only its value is replaced before each
        // query.
        BCSearchEntry e = s.createEntry(bcSearchableKey);
        e.setMode(SearchMode.EXACT);
        s.add(e);
        List<DSEntry> results = new ArrayList<DSEntry>();
        // search in batches of at most 100 user ids
        for (int i = 0; i < userIDs.size();) {
            StringBuilder sb = new StringBuilder();
            // This inner loop also advances i, which is why the outer loop has no increment. For
            // 250 IDs the queries carry 100, 100 and 50 IDs, each ID followed by a space.
            for (int j = 0; j < 100 && i < userIDs.size(); j++, i++) {
                sb.append(userIDs.get(i));
                sb.append(' ');
            }
            e.setValue(new StringValue(sb.toString()));
            // Offset and limit of -1 are passed for every batch, and hits from each batch are
            // added to the same results list.
            this.userStorage.searchEntry(s, -1, -1, results, null);
        }
        return results;
    }

    /**
     * Exact FINGERPRINT search that returns the first hit or null. Unlike findDSEntry, it always
     * searches user storage, even for a SAFE service.
     */
    public DSEntry getEntryForFingerPrint(String _fingerprint)
            throws DirectoryServiceException {
        if (this.userStorage == null)
            return null;
        BCSearchableKey bcSearchableKey = new BCSearchableKey(
            BCKey.FINGERPRINT);
        BCSearch s = new BCSearch(new BCSearchableKey[] { bcSearchableKey },
            SearchOP.AND, SearchOP.AND);
        BCSearchEntry e = s.createEntry(bcSearchableKey);
        e.setMode(SearchMode.EXACT);
        e.setValue(new StringValue(_fingerprint));
        s.add(e);
        List<DSEntry> results = new ArrayList<DSEntry>();
        this.userStorage.searchEntry(s, 0, 1, results, null);
        if (results.isEmpty())
            return null;
        return results.get(0);
    }

    /**
     * Reports false when no user storage exists, so true means a created storage reports itself
     * empty.
     */
    public boolean isEmpty() {
        return this.userStorage != null && this.userStorage.isEmpty();
    }

    public URL getHomeDirectoryService(String _userId)
            throws DirectoryServiceException {
        return (this.userStorage == null)
                ? null
                : this.userStorage.getHomeDirectoryService(_userId);
    }

    /**
     * Releases the storage but keeps the reference, then fires updateFinished, which also clears
     * the updating flag.
     */
    public void clear() {
        if (this.userStorage == null)
            return;
        this.userStorage.release();
        fireAddressBookUpdateFinished();
    }

    /**
     * Passes all local and remote distribution lists to the storage. A storage exception is logged
     * and treated like an unknown ID: false, and no entryRemoved event.
     */
    public boolean deleteEntryWithUserID(String _userID) {
        if (this.userStorage == null)
            return false;
        DSEntry ai = null;
        try {
            ai = this.userStorage.deleteEntryWithUserID(_userID,
                getDistLists());
        } catch (DirectoryServiceException e) {
            LOG.error("", e);
        }
        if (ai == null)
            return false;
        fireAddressBookRemoved(ai);
        return true;
    }

    /**
     * Delegates unchanged to user storage; with no storage it adds nothing to _visibleEntries and
     * returns 0.
     */
    public int searchEntry(BCSearch _search, int _offset, int _limit,
            Collection<DSEntry> _visibleEntries, DSEntryFilter _filter) {
        if (this.userStorage == null)
            return 0;
        return this.userStorage.searchEntry(_search, _offset, _limit,
            _visibleEntries, _filter);
    }

    public Collection<DSEntry> getAddresses(String _identifier) {
        if (this.userStorage == null)
            return Collections.emptyList();
        return this.userStorage.getAddresses(_identifier);
    }

    public void clearAddresses(String _identifier) {
        if (this.userStorage == null)
            return;
        this.userStorage.clearAddresses(_identifier);
    }

    public boolean isUpdating() {
        return updating;
    }

    public void addABListener(ABListener l) {
        listenerList.add(ABListener.class, l);
    }

    public void removeABListener(ABListener l) {
        listenerList.remove(ABListener.class, l);
    }

    /**
     * Listeners run before the flag is cleared, so isUpdating still returns true inside
     * updateFinished.
     */
    public void fireAddressBookUpdateFinished() {
        LOG.info("");
        for (ABListener listener : listenerList
            .getListeners(ABListener.class)) {
            listener.updateFinished();
        }
        updating = false;
    }

    protected void fireAddressBookAdded(DSEntry _ai) {
        for (ABListener listener : listenerList
            .getListeners(ABListener.class)) {
            listener.entryAdded(this, _ai);
        }
    }

    protected void fireAddressBookRemoved(DSEntry _ai) {
        for (ABListener listener : listenerList
            .getListeners(ABListener.class)) {
            listener.entryRemoved(this, _ai);
        }
    }

    /**
     * The flag is set before listeners run, so isUpdating already returns true inside
     * updateStarted.
     */
    public void fireUpdateStarted() {
        updating = true;
        for (ABListener listener : listenerList
            .getListeners(ABListener.class)) {
            listener.updateStarted();
        }
    }

    public void addDLListListener(DLListListener l) {
        listenerList.add(DLListListener.class, l);
    }

    public void removeDLListListener(DLListListener l) {
        listenerList.remove(DLListListener.class, l);
    }

    protected void fireDistListAdded(DistList _dl) {
        for (DLListListener listener : listenerList
            .getListeners(DLListListener.class)) {
            listener.distListAdded(_dl);
        }
    }

    protected void fireDistListRemoved(DistList _dl) {
        for (DLListListener listener : listenerList
            .getListeners(DLListListener.class)) {
            listener.distListRemoved(_dl);
        }
    }

    public void addFLListener(FLListener _l) {
        listenerList.add(FLListener.class, _l);
    }

    public void removeFLListener(FLListener _l) {
        listenerList.remove(FLListener.class, _l);
    }

    protected void fireFavouriteAdded(GUser<?> _ai) {
        for (FLListener listener : listenerList
            .getListeners(FLListener.class)) {
            listener.favouriteAdded(_ai);
        }
    }

    protected void fireFavouriteRemoved(GUser<?> _ai) {
        for (FLListener listener : listenerList
            .getListeners(FLListener.class)) {
            listener.favouriteRemoved(_ai);
        }
    }

    /**
     * Always stores into the local file storage; distListAdded fires only when that storage
     * accepts the list.
     */
    public boolean addDistList(DistList _dl) {
        if (!localDLStorage.add(_dl))
            return false;
        fireDistListAdded(_dl);
        return true;
    }

    /**
     * No event fires when local storage reports that nothing was removed.
     */
    public void removeDistList(DistList _aidl) {
        if (!localDLStorage.remove(_aidl))
            return;
        fireDistListRemoved(_aidl);
    }

    /**
     * Local IDs go to file storage, all others to the remote storage; without remote storage a
     * remote ID gives null.
     */
    public DistList forID(String _id) throws DirectoryServiceException {
        if (_id == null)
            return null;
        return DistList.isLocal(_id) ? localDLStorage.forID(_id)
                : this.remoteDLStorage == null ? null : this.remoteDLStorage.forID(_id);
    }

    /**
     * Skips IDs that are not distribution lists, then looks up local IDs in file storage and the
     * rest in remote storage. Local results come first in the list. A remote failure is logged at
     * debug level and the local results are still returned.
     */
    public List<DistList> forIDs(Collection<String> _ids) {
        if (_ids == null) {
            return Collections.emptyList();
        }
        List<String> localDLs = new ArrayList<String>();
        List<String> dls = new ArrayList<String>();
        for (String id : _ids) {
            if (!DistList.isDistList(id)) {
                continue;
            }
            if (DistList.isLocal(id)) {
                localDLs.add(id);
                continue;
            }
            dls.add(id);
        }
        if (localDLs.isEmpty() && dls.isEmpty())
            return Collections.emptyList();
        List<DistList> result = new ArrayList<DistList>();
        if (!localDLs.isEmpty())
            localDLStorage.forIds(localDLs, result);
        if (!dls.isEmpty() && this.remoteDLStorage != null) {
            try {
                this.remoteDLStorage.forIds(dls, result);
            } catch (DirectoryServiceException e) {
                LOG.debug(e);
            }
        }
        return result;
    }

    /**
     * Merges local and remote lists into a HashSet, so lists equal under DistList.equals appear
     * once. If remote loading fails, only local lists are returned.
     */
    public Set<DistList> getDistLists() {
        Set<DistList> result = new HashSet<DistList>();
        result.addAll(localDLStorage.getDistLists());
        if (this.remoteDLStorage != null) {
            try {
                result.addAll(this.remoteDLStorage.getDistLists());
            } catch (DirectoryServiceException e) {
                LOG.debug(e);
            }
        }
        return result;
    }

    /**
     * Checks the limit for one more favourite. If the limit is reached or the storage rejects the
     * user, it returns without notice.
     */
    public void addFavourite(GUser<?> _ai) {
        if (!isAddFavouriteAllowed(1))
            return;
        if (!this.favStorage.add(_ai, this))
            return;
        fireFavouriteAdded(_ai);
    }

    /**
     * Removes by ID, so any GUser object with the same ID removes the stored favourite.
     */
    public void removeFavourite(GUser<?> _u) {
        if (!this.favStorage.remove(_u.getId()))
            return;
        fireFavouriteRemoved(_u);
    }

    public void updateFavourite(DSEntry ai) {
        this.favStorage.update(ai);
    }

    public boolean isFavourite(GUser<?> _ai) {
        return this.favStorage.contains(_ai);
    }

    /**
     * Only a SAFE directory service limits favourites. Example: with 48 stored and a maximum of
     * 50, adding 2 gives 50 ≤ 50 and is allowed, while adding 3 is refused.
     */
    public boolean isAddFavouriteAllowed(int _addSize) {
        if (getDirectoryService().getType() != DSType.SAFE)
            return true;
        return getFavouriteCount() + _addSize <= this.controller
            .getMaxFavouriteCount();
    }

    public int getFavouriteCount() {
        return favStorage.getFavouriteCount();
    }

    /**
     * A storage failure is logged and yields an empty collection, so callers cannot tell it apart
     * from having no favourites.
     */
    public Collection<GUser<?>> getFavouriteList() {
        try {
            return favStorage.getUsers(this);
        } catch (DirectoryServiceException e) {
            LOG.error("", e);
            return Collections.emptyList();
        }
    }

    /**
     * Unlike load, this always recreates the storages and reloads only user entries, not
     * distribution lists or favourites. Without a sync module it then asks the directory service
     * to sync accounts for the current user, and shows any error through the controller with no
     * parent.
     */
    public void storageContextChanged() {
        createStorages();
        try {
            LOG.info("loading addressbook");
            userStorage.load();
            LOG.info("addressbook is loaded");
        } catch (DirectoryServiceException e) {
            LOG.error("could'nt read local address book");
        }
        if (controller.getSyncModule() == null)
            try {
                getDirectoryService()
                    .syncAccounts(getController().getDSUser());
            } catch (DirectoryServiceException e) {
                getController().showMessage(null, e);
            }
    }

    /**
     * Only remote lists get their user IDs loaded; local lists, or a missing remote storage, leave
     * the list unchanged. Failures are logged at debug level.
     */
    public void loadUserIDs(DistList _distList) {
        if (DistList.isLocal(_distList.getId()))
            return;
        try {
            if (remoteDLStorage != null) {
                this.remoteDLStorage.loadUserIDs(_distList);
            }
        } catch (DirectoryServiceException e) {
            LOG.debug(e);
        }
    }

    /**
     * Joins user IDs with newlines and skips null users, e.g. [a, null, b] gives "a\nb". A null or
     * empty list gives null, but a list of only nulls gives "".
     */
    public static String buildReceiverID(List<GUser<?>> _users) {
        if (_users == null || _users.isEmpty())
            return null;
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Iterator<GUser<?>> it = _users.iterator(); it.hasNext();) {
            GUser<?> user = it.next();
            if (user == null) {
                continue;
            }
            if (!first) {
                sb.append('\n');
            }
            first = false;
            sb.append(user.getId());
        }
        return sb.toString();
    }

    /**
     * Joins names with "; " and skips null users, e.g. Ann and Bob give "Ann; Bob". A null or
     * empty list gives "" rather than null.
     */
    public static String buildName(List<GUser<?>> _users) {
        if (_users == null || _users.isEmpty())
            return "";
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Iterator<GUser<?>> it = _users.iterator(); it.hasNext();) {
            GUser<?> user = it.next();
            if (user == null) {
                continue;
            }
            if (!first) {
                sb.append("; ");
            }
            first = false;
            sb.append(user.getName());
        }
        return sb.toString();
    }

    /**
     * A plain prefix check that throws NullPointerException for a null ID; it is separate from
     * DistList.isDistList, which the other methods here use.
     */
    public static boolean isDistList(String _id) {
        return (_id.startsWith("local_distid_") || _id.startsWith("distid-"));
    }

    public void setAddresses(String _identifier, List<DSEntry> aiList) {
        if (this.userStorage == null)
            return;
        this.userStorage.setAddresses(_identifier, aiList);
    }

    /**
     * Removes the storage directory tree from disk but keeps the storage object and its reference.
     */
    public void delete() {
        if (this.userStorage == null || this.userStorage.getPath() == null)
            return;
        Util.deleteRecursive(this.userStorage.getPath(), true);
    }

    /**
     * Like forID, returns null for a remote ID when there is no remote storage.
     */
    public DistList getDistList(String _id) throws DirectoryServiceException {
        if (_id == null)
            return null;
        if (DistList.isLocal(_id))
            return localDLStorage.forID(_id);
        else if (this.remoteDLStorage != null)
            return this.remoteDLStorage.forID(_id);
        return null;
    }

    /**
     * A sync module takes priority and selects database storage, with the remote list storage
     * built on that same UserDatabaseStorage instance. Otherwise a SAFE service gets online
     * storage and any other type gets file storage. In both of those cases the remote list storage
     * is cleared.
     */
    private void createStorages() {
        if (controller.getSyncModule() != null) {
            this.userStorage = new UserDatabaseStorage(this);
            this.remoteDLStorage = new DistListDatabaseStorage(
                (UserDatabaseStorage) userStorage);
        } else if (getDirectoryService().getType() == DSType.SAFE) {
            this.userStorage = new UserOnlineStorage(this);
            this.remoteDLStorage = null;
        } else {
            this.userStorage = new UserFileStorage(this);
            this.remoteDLStorage = null;
        }
    }

    /**
     * Creates storages only if none exist yet. Distribution lists and favourites are still loaded
     * when reading user entries fails.
     */
    public void load() {
        if (userStorage == null)
            createStorages();
        try {
            userStorage.load();
        } catch (DirectoryServiceException e) {
            LOG.warn("could'nt read favourite lists");
        }
        loadDistLists();
        loadFavoriteList();
    }

    public void store() {
        storeFavoriteList();
        storeDistLists();
        storeAB();
    }

    /**
     * Any parent that is not a JFrame goes to the JDialog constructor, so another window type
     * throws ClassCastException. The choice and the selected users are read from the dialog as
     * soon as setVisible returns.
     */
    public DirectoryService.DialogResult showABDialog(Object _parentWindow,
            HelpAccess _help, ABMode _mode, Preferences _prefs) {
        ABDialog d;
        if (_parentWindow instanceof JFrame)
            d = new ABDialog((JFrame) _parentWindow, _help, _mode, _prefs,
                this);
        else
            d = new ABDialog((JDialog) _parentWindow, _help, _mode, _prefs,
                this);
        d.setVisible(true);
        DirectoryService.DialogResult r = new DirectoryService.DialogResult();
        r.choice = d.getResult();
        r.resultList = d.getGUser();
        return r;
    }

    /**
     * Ignored when no user storage exists.
     */
    public void setTransactionID(long _id) {
        if (userStorage == null) {
            return;
        }
        userStorage.setTransactionID(_id);
    }

    /**
     * Returns 0 when no user storage exists.
     */
    public long getTransactionID() {
        if (userStorage == null) {
            return 0L;
        }
        return userStorage.getTransactionID();
    }
}
