/*
 * Test double that acts as address book controller, search mode controller and user at once, and
 * returns itself for the latter two roles. The one given folder serves as both the account and the
 * application folder. Messages are recorded in lastMessage instead of shown, distribution lists
 * are used and always deleted on request, and searches use NAME and CITY combined with AND.
 */
package de.dalrefen.directory_service;

import de.dalrefen.businesscard.BCKey;
import de.dalrefen.directory_service.addressbook.ABController;
import de.dalrefen.directory_service.addressbook.DistList;
import de.dalrefen.search.SearchOP;

import java.io.File;

/**
 * The caller's part in tests: controller, search settings and user of an address book whose
 * files lie in one folder; a sync module is optional.
 */
public class CallerABController implements ABController, UserSearchModeController, DSUser {

	private final File folder;
	private final SyncModule syncModule;
	/**
	 * The last exception passed to showMessage, for tests to inspect; null until one arrives.
	 */
	public DirectoryServiceException lastMessage;

	public CallerABController(File _folder, SyncModule _syncModule) {
		this.folder = _folder;
		this.syncModule = _syncModule;
	}

	public DSUser getDSUser() {
		return this;
	}

	public SyncModule getSyncModule() {
		return this.syncModule;
	}

	public boolean usesDistLists() {
		return true;
	}

	public UserSearchModeController getUserSearchModeController() {
		return this;
	}

	public void showMessage(Object _parent, DirectoryServiceException _ex) {
		this.lastMessage = _ex;
	}

	public boolean shouldDeleteDistList(DistList _dl) {
		return true;
	}

	public File getActiveAccountFolder() {
		return this.folder;
	}

	public File getApplicationFolder() {
		return this.folder;
	}

	public int getMaxFavouriteCount() {
		return 100;
	}

	public SearchOP getSearchOP() {
		return SearchOP.AND;
	}

	public SearchOP getSearchEntryOP() {
		return SearchOP.AND;
	}

	public BCSearchableKey[] getSearchKeys() {
		return new BCSearchableKey[] { new BCSearchableKey(BCKey.NAME), new BCSearchableKey(BCKey.CITY) };
	}

	public BCSearchEntry[] getDefaultSearchEntries() {
		// One default entry per search key, in the same order; each call builds new key objects.
		BCSearchableKey[] keys = getSearchKeys();
		return new BCSearchEntry[] { new BCSearchEntry(keys[0]), new BCSearchEntry(keys[1]) };
	}

	public DSEntryFilter getDSEntryFilter() {
		return null;
	}

	public String getUserID() {
		return "tester";
	}

	public DirectoryService.Cipherer getCipherer() {
		return null;
	}
}
