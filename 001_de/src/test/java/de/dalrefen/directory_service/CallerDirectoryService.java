/*
 * In-memory directory service for tests. Accounts live in the entries map keyed by user id, and
 * searches run over that map. Create, update and certificate update all store the card's entry
 * under its USER_ID, replacing any earlier one. The caller must set addressBook before
 * syncAccounts, which copies every entry into that book.
 */
package de.dalrefen.directory_service;

import de.dalrefen.bos_dialogs.HelpAccess;
import de.dalrefen.businesscard.BusinessCard;
import de.dalrefen.directory_service.addressbook.AddressBook;
import de.dalrefen.observable_server.ServiceData;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.prefs.Preferences;

import javax.swing.JFrame;

/**
 * The caller's part in tests: an in-memory directory service of the given type.
 */
public class CallerDirectoryService implements DirectoryService {

	/**
	 * Keeps insertion order, so searchOnline returns matches in the order the entries were put.
	 */
	public final Map<String, DSEntry> entries = new LinkedHashMap<String, DSEntry>();
	private final DSType type;
	public AddressBook addressBook;

	public CallerDirectoryService(DSType _type) {
		this.type = _type;
	}

	public DSType getType() {
		return this.type;
	}

	public AddressBook getAddressBook() {
		return this.addressBook;
	}

	public List<ServiceData> getServices() {
		return Collections.singletonList(new ServiceData(URI.create("http://localhost/directory")));
	}

	public List<DSEntry> searchOnline(DSUser _user, BCSearch _search, DSEntryFilter _filter) {
		List<DSEntry> result = new ArrayList<DSEntry>();
		for (DSEntry e : this.entries.values()) {
			// A null filter accepts every entry the search matches.
			if (_search.matches(e) && (_filter == null || _filter.accept(e))) {
				result.add(e);
			}
		}
		return result;
	}

	public void showInfoDialog(JFrame _frame, HelpAccess _help, String _title, String _text, Preferences _prefs) {
	}

	public String getVersion() {
		return "test";
	}

	public void syncAccounts(DSUser _user) {
		for (DSEntry e : this.entries.values()) {
			this.addressBook.addEntry(e);
		}
	}

	public boolean isBlocked(DSUser _user, String _userid) {
		return false;
	}

	public DSEntry getDSEntry(DSUser _user, String _id) {
		return this.entries.get(_id);
	}

	public boolean createAccount(DSUser _user, BusinessCard _bc, ServiceData _data) {
		// Builds a new DSEntry with null as the second argument; an entry already under the same
		// id is replaced.
		this.entries.put(_bc.get(de.dalrefen.businesscard.BCKey.USER_ID), new DSEntry(_bc, null));
		return true;
	}

	public boolean updateBusinessCard(DSUser _user, BusinessCard _bc, ServiceData _data) {
		return createAccount(_user, _bc, _data);
	}

	public boolean updateCertificate(DSUser _user, Cipherer _old, BusinessCard _bc, ServiceData _data) {
		return createAccount(_user, _bc, _data);
	}

	public boolean deleteAccount(DSUser _user) {
		// True only when an entry for the user's id was present.
		return this.entries.remove(_user.getUserID()) != null;
	}
}
