/*
 * Tests the search model behind address book and file searches: in-memory matching of entries, SQL
 * built from the same search objects, serialization, negated modes, file content search and the
 * editor shown for a value list. A search combines its entries with one operator and the words
 * inside a single value with another. The SQL strings are compared literally, so their exact form
 * is part of what is checked.
 */
package de.dalrefen.search;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dalrefen.businesscard.BCKey;
import de.dalrefen.businesscard.BusinessCard;
import de.dalrefen.dbm.DBType;
import de.dalrefen.directory_service.BCSearch;
import de.dalrefen.directory_service.BCSearchEntry;
import de.dalrefen.directory_service.BCSearchableKey;
import de.dalrefen.directory_service.DSEntry;
import de.dalrefen.directory_service.addressbook.storage.db.UserDatabaseStorage;
import de.dalrefen.search.file.FileSearch;
import de.dalrefen.search.file.FileSearchKey;
import de.dalrefen.search.view.SearchView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SearchTest {

	private static DSEntry entry(String _name, String _city, String _state) {
		BusinessCard bc = new BusinessCard();
		bc.set(BCKey.NAME, _name);
		bc.set(BCKey.CITY, _city);
		bc.set(BCKey.FEDERAL_STATE, _state);
		return new DSEntry(bc, null);
	}

	/**
	 * Builds a search over name and city: _op joins the two entries and _entryOp joins the words
	 * within one value, as the SQL in the first test shows.
	 */
	private static BCSearch search(SearchOP _op, SearchOP _entryOp, String _name, String _city) {
		BCSearchableKey name = new BCSearchableKey(BCKey.NAME);
		BCSearchableKey city = new BCSearchableKey(BCKey.CITY);
		BCSearch s = new BCSearch(new BCSearchableKey[] { name, city }, _op, _entryOp);
		BCSearchEntry e = s.createEntry(name);
		e.setValue(new StringValue(_name));
		s.add(e);
		e = s.createEntry(city);
		e.setValue(new StringValue(_city));
		s.add(e);
		return s;
	}

	@Test
	void regexMatchingAndWhereClause() {
		// The name must contain "muster" or "meier" and the city must contain "bonn", ignoring
		// case, so Kiel fails even though the name matches.
		BCSearch s = search(SearchOP.AND, SearchOP.OR, "Muster Meier", "bonn");
		assertTrue(s.matches(entry("Mustermann", "Bonn", null)));
		assertTrue(s.matches(entry("Obermeier", "BONN", null)));
		assertFalse(s.matches(entry("Mustermann", "Kiel", null)));

		// Each word is lower-cased and wrapped in % on both sides, and the words are joined with
		// the value operator OR.
		assertEquals("(lower(Name) LIKE '%muster%' OR lower(Name) LIKE '%meier%')",
				SearchEntry.getSQL(s.entries().get(0), true));
		String where = UserDatabaseStorage.getWhereClause(s, DBType.JavaDB);
		assertTrue(where.startsWith("WHERE ("), where);
		assertTrue(where.contains(" AND "), where);
		assertTrue(where.contains("lower(City) LIKE '%bonn%'"), where);
		// Blank values add no condition, so the whole where clause is the empty string rather than
		// "WHERE".
		assertEquals("", UserDatabaseStorage.getWhereClause(search(SearchOP.AND, SearchOP.AND, " ", ""), DBType.JavaDB));
	}

	@Test
	void regexCharactersInValueMatchLiterally() {
		// Regex metacharacters in a value are matched literally; "ab x" lacks the "(" and "[" and
		// so fails.
		BCSearch s = search(SearchOP.AND, SearchOP.AND, "a(b [x", "");
		assertTrue(s.matches(entry("A(B [X", "Bonn", null)));
		assertFalse(s.matches(entry("ab x", "Bonn", null)));
	}

	@Test
	void exactModeGivesOneLikeOverTheWholeValue() {
		// EXACT gives a single LIKE over the whole value, with no lower() and no % wildcards.
		BCSearch s = search(SearchOP.AND, SearchOP.AND, "Max Muster", "");
		s.entries().get(0).setMode(SearchMode.EXACT);
		assertEquals("Name LIKE 'Max Muster'", SearchEntry.getSQL(s.entries().get(0), true));
	}

	@Test
	void deserializedSearchAcceptsNewEntriesAndValues() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(search(SearchOP.AND, SearchOP.AND, "muster", ""));
		}
		BCSearch s = (BCSearch) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		// After deserialization, the city entry gets a value and a third, empty name entry is
		// added; the empty entry does not restrict, so "Mustermann" in Kiel still matches.
		s.entries().get(1).setValue(new StringValue("kiel"));
		s.add(s.createEntry(new BCSearchableKey(BCKey.NAME)));
		assertEquals(3, s.size());
		assertTrue(s.matches(entry("Mustermann", "Kiel", null)));
	}

	@Test
	void orSearchAndValueListGroups() {
		// With OR between entries, the city alone is enough: "Meier" in Kiel matches and "Meier"
		// in Bonn does not.
		BCSearch s = search(SearchOP.OR, SearchOP.AND, "muster", "kiel");
		assertTrue(s.matches(entry("Meier", "Kiel", null)));
		assertFalse(s.matches(entry("Meier", "Bonn", null)));

		// entries of a value-list key are ORed among themselves and must match as a group
		BCSearchableKey state = new BCSearchableKey(BCKey.FEDERAL_STATE);
		// Blank name and city entries leave the state entries as the only condition; "Hessen" hits
		// one of the two ORed values and "Bremen" neither.
		BCSearch g = search(SearchOP.AND, SearchOP.AND, "", "");
		for (String st : new String[] { "Bayern", "Hessen" }) {
			BCSearchEntry e = g.createEntry(state);
			e.setMode(SearchMode.EXACT);
			e.setValue(new Pair(st, st));
			g.add(e);
		}
		assertTrue(g.matches(entry("X", "Y", "Hessen")));
		assertFalse(g.matches(entry("X", "Y", "Bremen")));
	}

	@Test
	void negatedModesMatchTheComplement() {
		// The files are never opened; only their names are matched, so they need not exist.
		File hit = new File("antrag_biogas.txt");
		File other = new File("antrag_wind.txt");
		for (SearchMode mode : new SearchMode[] { SearchMode.CONTAINS_NOT, SearchMode.EXACT_NOT }) {
			FileSearch s = new FileSearch(new FileSearchKey[] { FileSearchKey.NAME }, SearchOP.AND, SearchOP.AND);
			SearchEntry<File> e = s.createEntry(FileSearchKey.NAME);
			e.setMode(mode);
			e.setValue(new StringValue(mode == SearchMode.EXACT_NOT ? "antrag_biogas.txt" : "biogas"));
			s.add(e);
			assertFalse(s.matches(hit), mode.name());
			assertTrue(s.matches(other), mode.name());
		}
		BCSearch s = search(SearchOP.AND, SearchOP.AND, "Bonn", "");
		s.entries().get(0).setMode(SearchMode.EXACT_NOT);
		// A negated exact entry puts NOT in front of the plain LIKE.
		assertEquals("NOT Name LIKE 'Bonn'", SearchEntry.getSQL(s.entries().get(0), true));
	}

	@Test
	void contentSearchFindsNonAsciiTextInUtf8File(@TempDir Path dir) throws Exception {
		// The file is written as UTF-8, so the umlaut and ß must be decoded correctly for the
		// phrase to match; "Größe die" does not occur in it.
		File file = Files.writeString(dir.resolve("antrag.txt"), "Größe der Feuerungsanlage", StandardCharsets.UTF_8).toFile();
		FileSearch s = new FileSearch(new FileSearchKey[] { FileSearchKey.CONTENT }, SearchOP.AND, SearchOP.AND);
		SearchEntry<File> e = s.createEntry(FileSearchKey.CONTENT);
		e.setValue(new StringValue("Größe der"));
		s.add(e);
		assertTrue(s.matches(file));
		e.setValue(new StringValue("Größe die"));
		assertFalse(s.matches(file));
	}

	@Test
	void listEditorShowsTheEntrysValue() {
		BCSearchableKey state = new BCSearchableKey(BCKey.FEDERAL_STATE);
		BCSearch s = new BCSearch(new BCSearchableKey[] { state }, SearchOP.AND, SearchOP.AND);
		BCSearchEntry e = s.createEntry(state);
		e.setMode(SearchMode.EXACT);
		// Index 1 of the key's value list is picked so that the check does not rely on the first
		// item, which a combo box may select by default.
		Pair chosen = state.getValueList().get(1);
		e.setValue(chosen);
		s.add(e);
		JComboBox<?> box = (JComboBox<?>) Arrays.stream(new SearchView<DSEntry>(s).getComponents())
				.filter(c -> c instanceof JComboBox).findFirst().get();
		// Building the view must select the entry's value and must leave the entry's value
		// unchanged.
		assertEquals(chosen, box.getSelectedItem());
		assertEquals(chosen, e.getValue());
	}

	@Test
	void quotesAndStarsAreStrippedFromSql() {
		BCSearch s = search(SearchOP.AND, SearchOP.AND, "O'Neil*", "");
		// Quote and star are removed and the word lower-cased; with false as the second argument
		// the column is prefixed with "account.", unlike the calls with true.
		assertEquals("lower(account.Name) LIKE '%oneil%'", SearchEntry.getSQL(s.entries().get(0), false));
	}
}
