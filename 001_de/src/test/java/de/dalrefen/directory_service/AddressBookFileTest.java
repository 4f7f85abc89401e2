/*
 * Checks an address book stored in files without a sync module. Entries, favourites and
 * distribution lists must survive store and reload, and so must an entry whose card is of the
 * older package-local BusinessCard class. A book with no stored preferences must start at
 * transaction id 0. Each open builds a fresh AddressBook on the same temporary folder, links it
 * into the in-memory service and loads it, so a second open reads what the first stored.
 */
package de.dalrefen.directory_service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dalrefen.businesscard.BCKey;
import de.dalrefen.directory_service.addressbook.AddressBook;
import de.dalrefen.directory_service.addressbook.DistList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AddressBookFileTest {

	@TempDir
	File dir;

	/**
	 * An entry whose card holds user id, name and city, with null as the second DSEntry argument.
	 */
	private static DSEntry entry(String _id, String _name, String _city) {
		de.dalrefen.businesscard.BusinessCard bc = new de.dalrefen.businesscard.BusinessCard();
		bc.set(BCKey.USER_ID, _id);
		bc.set(BCKey.NAME, _name);
		bc.set(BCKey.CITY, _city);
		return new DSEntry(bc, null);
	}

	/** the directory that knows the users (favourites without certificate are fetched again) */
	private final CallerDirectoryService ds = new CallerDirectoryService(DSType.DVDV);

	private AddressBook open() {
		AddressBook ab = new AddressBook(ds, new CallerABController(this.dir, null));
		// The service keeps this back reference because its syncAccounts adds entries into this
		// book.
		ds.addressBook = ab;
		ab.load();
		return ab;
	}

	/** writes the entry into the map with the older, package-local BusinessCard class */
	private static class OldCardStream extends ObjectOutputStream {
		private final DSEntry old;

		OldCardStream(OutputStream _out, DSEntry _old) throws IOException {
			super(_out);
			this.old = _old;
			// Without this call ObjectOutputStream never invokes replaceObject.
			enableReplaceObject(true);
		}

		@Override
		protected Object replaceObject(Object _o) {
			// Compared by identity, so only the given entry's card is swapped, for one built from
			// its properties.
			if (_o == this.old.getBusinessCard()) {
				return new BusinessCard(this.old.getBusinessCard().asProperties());
			}
			return _o;
		}
	}

	@Test
	void writeReadFindWithFavouritesAndDistList() throws Exception {
		AddressBook ab = open();
		DSEntry muster = entry("u1", "Muster", "Bonn");
		// The service gets the entry too, so the favourite can be fetched from it again.
		this.ds.entries.put("u1", muster);
		assertTrue(ab.addEntry(muster));
		ab.addFavourite(muster);
		DistList dl = new DistList(1);
		dl.setName("Team");
		dl.add("u1");
		assertTrue(ab.addDistList(dl));
		ab.store();

		// add an entry of the older BusinessCard class to the stored map
		File file = new File(new File(this.dir, "adressbuch_addressbook"), "addressbook");
		Map<String, DSEntry> map;
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			@SuppressWarnings("unchecked")
			Map<String, DSEntry> m = (Map<String, DSEntry>) in.readObject();
			map = m;
		}
		DSEntry meier = entry("u2", "Meier", "Kiel");
		map.put("u2", meier);
		try (ObjectOutputStream out = new OldCardStream(new FileOutputStream(file), meier)) {
			out.writeObject(map);
		}
		// ISO-8859-1 maps each byte to one char, so the ASCII class name can be found in the
		// serialized bytes.
		String raw = new String(java.nio.file.Files.readAllBytes(file.toPath()), "ISO-8859-1");
		assertTrue(raw.contains("de.dalrefen.directory_service.BusinessCard"));

		AddressBook ab2 = open();
		// The reloaded book must still find the entry written with the older card class and read
		// its city.
		DSEntry found = ab2.findDSEntry(BCKey.NAME, "Meier");
		assertNotNull(found);
		assertEquals("u2", found.getId());
		assertEquals("Kiel", found.getBusinessCard().get(BCKey.CITY));
		assertEquals("Muster", ab2.findDSEntry(BCKey.USER_ID, "u1").getName());
		assertNull(ab2.findDSEntry(BCKey.NAME, "Nobody"));

		assertTrue(ab2.isFavourite(muster));
		assertEquals(1, ab2.getFavouriteList().size());
		assertEquals(1, ab2.getDistLists().size());
		DistList dl2 = ab2.getDistLists().iterator().next();
		assertEquals("Team", dl2.getName());
		assertTrue(dl2.contains("u1"));
		assertEquals("Muster", ab2.getEntriesForUserIDs(dl2.getUserIDs()).get(0).getName());
		// a server list without a mirror database: not found, as with getDistList
		assertNull(ab2.forID("distid-1"));
	}

	@Test
	void reopenWithoutPreferencesGivesTransactionIdZero() {
		open().store();
		// No preferences were stored, so the reopened book reports transaction id 0.
		assertEquals(0, open().getTransactionID());
	}

	@Test
	void distListWithoutNameSurvivesStoreAndReload() {
		AddressBook ab = open();
		assertTrue(ab.addDistList(new DistList(2)));
		ab.store();
		// A list that was never named comes back with an empty name, not null.
		assertEquals("", open().getDistLists().iterator().next().getName());
	}
}
