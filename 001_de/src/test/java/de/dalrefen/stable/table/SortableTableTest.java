/*
 * Tests that a file table model sorts its rows by the chosen lead column in both directions and
 * that the JTable shows rows in that order. It also checks that a row for a file that does not
 * exist survives sorting by type. Preferences come from an in-memory store, so no sort state
 * persists between runs.
 */
package de.dalrefen.stable.table;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.dalrefen.stable.table.file.FileNameColumn;
import de.dalrefen.stable.table.file.FileRow;
import de.dalrefen.stable.table.file.FileSizeColumn;
import de.dalrefen.stable.table.file.FileTableModel;
import de.dalrefen.stable.table.file.FileTypeColumn;
import de.dalrefen.stable.table.file.StandardFileRow;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SortableTableTest {

	@TempDir
	File dir;

	/**
	 * Reads the row order from the model itself, which reflects the current sorting.
	 */
	private static List<String> names(FileTableModel _m) {
		List<String> result = new ArrayList<String>();
		for (int i = 0; i < _m.getRowCount(); i++) {
			result.add(_m.getRow(i).getRowObject().getName());
		}
		return result;
	}

	@Test
	void sortsByChosenColumnBothWays() throws Exception {
		List<FileRow> rows = new ArrayList<FileRow>();
		// The contents give sizes of 3, 1 and 2 bytes, an order that differs from the name order.
		String[][] files = { { "b.txt", "xxx" }, { "a.txt", "x" }, { "c.txt", "xx" } };
		for (String[] f : files) {
			File file = new File(this.dir, f[0]);
			Files.writeString(file.toPath(), f[1]);
			rows.add(new StandardFileRow(file));
		}
		FileTableModel m = new FileTableModel();
		// The model serves as both the table's data model and its column model.
		JTable table = new JTable(m, m);
		m.initForTable(table, new MemoryPreferences(), "reset", null);
		m.addColumn(new FileNameColumn("Name"));
		m.addColumn(new FileSizeColumn("Größe"));
		m.addRows(rows);
		assertEquals(List.of("a.txt", "b.txt", "c.txt"), names(m));

		// Column 1 is the size column: a.txt (1 byte), c.txt (2), b.txt (3).
		m.setLeadSortingColumn(1);
		assertEquals(List.of("a.txt", "c.txt", "b.txt"), names(m));
		m.setAscending(false);
		assertEquals(List.of("b.txt", "c.txt", "a.txt"), names(m));
		// The table shows the model's order, and column 0 holds the File object itself.
		assertEquals("b.txt", ((File) table.getValueAt(0, 0)).getName());
	}

	@Test
	void sortsByNameAndTypeWithMissingFile() throws Exception {
		File file = new File(this.dir, "a.txt");
		Files.writeString(file.toPath(), "x");
		FileTableModel m = new FileTableModel();
		m.initForTable(new JTable(m, m), new MemoryPreferences(), "reset", null);
		m.addColumn(new FileNameColumn("Name"));
		m.addColumn(new FileTypeColumn("Typ"));
		// gone.txt is never created, so its row stands for a missing file.
		m.addRows(List.of(new StandardFileRow(file), new StandardFileRow(new File(this.dir, "gone.txt"))));
		// Under the initial name sort the missing file's row comes first.
		assertEquals(List.of("gone.txt", "a.txt"), names(m));
		m.setLeadSortingColumn(1);
		// Sorting by type with a missing file must keep both rows.
		assertEquals(2, m.getRowCount());
	}
}
