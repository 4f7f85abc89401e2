/*
 * Checks an address book backed by a mirror database through a sync module, using an in-memory
 * Derby database. The schema from mirror-javadb.sql and fixed rows are created once for the class:
 * one directory service, five accounts and a distribution list of u1 and u5. The tests only read
 * these rows. Each open builds a REG_SERVER address book whose controller carries the Derby sync
 * module, then loads it. Paged sorted searches, distribution list lookups and the home directory
 * lookup then run against those rows.
 */
package de.dalrefen.directory_service.addressbook.storage.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dalrefen.businesscard.BCKey;
import de.dalrefen.directory_service.BCSearch;
import de.dalrefen.directory_service.BCSearchEntry;
import de.dalrefen.directory_service.BCSearchableKey;
import de.dalrefen.directory_service.CallerABController;
import de.dalrefen.directory_service.CallerDirectoryService;
import de.dalrefen.directory_service.DSEntry;
import de.dalrefen.directory_service.DSType;
import de.dalrefen.directory_service.SyncModule;
import de.dalrefen.directory_service.addressbook.AddressBook;
import de.dalrefen.directory_service.addressbook.DistList;
import de.dalrefen.search.SearchOP;
import de.dalrefen.search.StringValue;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.derby.tools.ij;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MirrorDatabaseTest {

	/**
	 * The memory: prefix keeps the database inside the JVM, so it lasts across all tests of the
	 * class.
	 */
	private static final String DB = "memory:mirrortest";

	@TempDir
	File dir;

	/** the caller's sync module: an embedded Java DB */
	static class DerbySyncModule implements SyncModule {
		public String getDBType() { return "JavaDB"; }
		public String getDBName() { return DB; }
		public String getDBUser() { return "app"; }
		public String getDBPassword() { return ""; }
		public String getDBHost() { return ""; }
		public String getDBPort() { return ""; }
		public int getDBMaxConnections() { return 2; }
	}

	@BeforeAll
	static void createMirror() throws Exception {
		// create=true makes the database on the first connect.
		try (Connection c = DriverManager.getConnection("jdbc:derby:" + DB + ";create=true");
				InputStream schema = UserDatabaseStorage.class.getResourceAsStream("mirror-javadb.sql")) {
			// ij runs the SQL script with its output discarded.
			ij.runScript(c, schema, "UTF-8", OutputStream.nullOutputStream(), "UTF-8");
			c.createStatement().executeUpdate("INSERT INTO directoryservice (ID, Url) VALUES ('ds1', 'http://localhost/ds')");
			PreparedStatement ps = c.prepareStatement(
					"INSERT INTO account (UserID, DirectoryServiceID, Name, ChristianName, City) VALUES (?, 'ds1', ?, ?, ?)");
			// Each row gives UserID, Name, ChristianName and City in parameter order.
			String[][] rows = { { "u1", "Mustermann", "Max", "Bonn" }, { "u2", "Musterfrau", "Erika", "Bonn" },
					{ "u3", "Muster", "Otto", "Bonn" }, { "u4", "Muster", "Anna", "Kiel" }, { "u5", "Meier", "Jo", "Bonn" } };
			for (String[] r : rows) {
				for (int i = 0; i < r.length; i++) {
					ps.setString(i + 1, r[i]);
				}
				ps.executeUpdate();
			}
			c.createStatement().executeUpdate(
					"INSERT INTO distributionlist (ID, Name, Description) VALUES ('distid-1', 'Bonner', 'alle in Bonn')");
			c.createStatement().executeUpdate(
					"INSERT INTO distributionlist_account (ID, UserID) VALUES ('distid-1', 'u1'), ('distid-1', 'u5')");
		}
	}

	private AddressBook open() {
		CallerDirectoryService ds = new CallerDirectoryService(DSType.REG_SERVER);
		AddressBook ab = new AddressBook(ds, new CallerABController(this.dir, new DerbySyncModule()));
		ds.addressBook = ab;
		ab.load();
		return ab;
	}

	/**
	 * Two AND-combined criteria on name and city, sorted by name.
	 */
	private static BCSearch search(String _name, String _city) {
		BCSearchableKey name = new BCSearchableKey(BCKey.NAME);
		BCSearchableKey city = new BCSearchableKey(BCKey.CITY);
		BCSearch s = new BCSearch(new BCSearchableKey[] { name, city }, SearchOP.AND, SearchOP.AND);
		BCSearchEntry e1 = s.createEntry(name);
		e1.setValue(new StringValue(_name));
		s.add(e1);
		BCSearchEntry e2 = s.createEntry(city);
		e2.setValue(new StringValue(_city));
		s.add(e2);
		s.setSortOrder(BCKey.NAME.name());
		return s;
	}

	@Test
	void searchTwoCriteriaPaged() throws Exception {
		AddressBook ab = open();
		BCSearch s = search("muster", "bonn");
		List<DSEntry> page1 = new ArrayList<DSEntry>();
		// Mustermann, Musterfrau and Muster of Bonn match; the Kiel Muster and Meier do not, so
		// matching ignores case. The return value is the total, 3, while the page holds only the
		// first 2 by name: Muster, then Musterfrau.
		assertEquals(3, ab.searchEntry(s, 0, 2, page1, null));
		assertEquals(2, page1.size());
		assertEquals("Muster, Otto", page1.get(0).getName());
		assertEquals("Musterfrau", page1.get(1).getBusinessCard().get(BCKey.NAME));
		List<DSEntry> page2 = new ArrayList<DSEntry>();
		// Offset 2 leaves the third match, Mustermann (u1), alone on the page, while the total
		// stays 3.
		assertEquals(3, ab.searchEntry(s, 2, 2, page2, null));
		assertEquals(1, page2.size());
		assertEquals("u1", page2.get(0).getId());
		// Lookup by id ignores any search, so u4 from Kiel is found.
		assertEquals("Kiel", ab.getEntriesForUserIDs(List.of("u4")).get(0).getBusinessCard().get(BCKey.CITY));
		assertTrue(!ab.isEmpty());
	}

	@Test
	void distributionListsFromMirror() throws Exception {
		AddressBook ab = open();
		Set<DistList> lists = ab.getDistLists();
		assertEquals(1, lists.size());
		DistList dl = ab.forID("distid-1");
		assertEquals("Bonner", dl.getName());
		assertEquals("alle in Bonn", dl.getDescription());
		// Members are loaded on request, so loadUserIDs must run before getUserIDs.
		ab.loadUserIDs(dl);
		assertEquals(Set.of("u1", "u5"), dl.getUserIDs());
		assertNull(ab.forID("distid-9"));

		// searching inside the list (sub set) combines the member ids with the criteria
		BCSearch s = search("m", "");
		s.setSubSet(dl);
		s.setSearchSubSet(true);
		List<DSEntry> found = new ArrayList<DSEntry>();
		assertEquals(2, ab.searchEntry(s, 0, 10, found, null));
		assertEquals("Meier", found.get(0).getBusinessCard().get(BCKey.NAME));
	}

	@Test
	void homeDirectoryServiceOfAUser() throws Exception {
		// u2 belongs to ds1, whose Url is returned.
		assertEquals("http://localhost/ds", open().getHomeDirectoryService("u2").toString());
	}
}
