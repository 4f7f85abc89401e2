/*
 * Fills a three-column JTable with two substances and exports it through the table popup menu to a
 * semicolon CSV file, then appends three bad lines. The file is imported with bindings that map
 * the columns to two text fields and one boolean. The importer keeps only the rows that pass
 * validation and logs each skipped line with its line and column numbers. The valid records are
 * then turned into Zeilen, which replace the rows of a table in a fresh Antrag.
 */
package de.soltenix.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.list.Listen;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.components.table.GroupableTableColumnModel;
import de.soltenix.bimschg.ui.components.table.TableInterface;
import de.soltenix.bimschg.ui.components.table.TablePopupMenu;
import de.soltenix.bimschg.util.TableBindingInformation;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Tabellen-Popup: CSV-Export einer Tabelle und Import der Datei zurueck in eine Tabelle des Antrags.
 */
class CSVImporterTest {

	@Test
	void exportsATableAndImportsOnlyTheValidRowsBack(@TempDir Path dir) throws Exception {
		Messages.init(new Locale("de", "DE", "BB"));
		// A JTable given its own column model does not build columns from the model, hence the
		// explicit createDefaultColumnsFromModel below.
		JTable table = new JTable(new DefaultTableModel(
				new Object[][] { { "Benzol", "flüssig", true }, { "Toluol", "flüssig", false } },
				new Object[] { "Stoff", "Zustand", "Gefährlich" }), new GroupableTableColumnModel());
		table.createDefaultColumnsFromModel();
		// addRow and deleteRow do nothing here; the table is reached through getTable.
		TableInterface tableInterface = new TableInterface() {
			public void addRow(int index) {
			}

			public void deleteRow(int index) {
			}

			public JTable getTable() {
				return table;
			}
		};
		File csv = dir.resolve("stoffe.csv").toFile();
		new TablePopupMenu(tableInterface).exportTableDataToCSV(table, csv);
		Files.write(csv.toPath(), "Xylol;flüssig;vielleicht\r\nPech;zäh;nein\r\nNur;zwei\r\n".getBytes(Charset.defaultCharset()),
				StandardOpenOption.APPEND);

		TableBindingInformation[] bindings = { new TableBindingInformation("felder.name.wert", "name", String.class),
				new TableBindingInformation("felder.zustand.wert", "zustand", String.class),
				new TableBindingInformation("wahrheitswerte.gefahr.wert", "gefahr", Boolean.class) };
		Antrag antrag = new Antrag();
		// Column index 1, the state column, is checked against the AGGREGATZUSTAND list; column
		// numbers in the messages count from 1, so "zäh" is reported as column 2.
		CSVImporter importer = new CSVImporter(csv, ';', bindings, new Listen(antrag), Map.of(1, ListType.AGGREGATZUSTAND));

		assertTrue(importer.importFromCSV());
		// The header is skipped, and the exported booleans come back as "ja" and "nein".
		assertEquals(List.of(List.of("Benzol", "flüssig", "ja"), List.of("Toluol", "flüssig", "nein")), importer.getValidCSVRecords());
		String log = importer.getImportResultMessage();
		assertTrue(log.startsWith(Messages.getString("csvimport.skip.first.line")), log);
		assertTrue(log.contains(Messages.getString("csvimport.validator.invalid.boolean.value", "vielleicht", 4L, 3)), log);
		assertTrue(log.contains(Messages.getString("csvimport.validator.invalid.list.value", "zäh", 5L, 2)), log);
		assertTrue(log.contains(Messages.getString("csvimport.validator.invalid.col.count", 6L, 2, 3)), log);

		List<Zeile> zeilen = CSVImporter.createZeilenFromCSVValues(importer.getValidCSVRecords(), bindings);
		// The two Zeilen replace the rows of table stoffe on Blatt1 of Formular3-5 in the fresh
		// Antrag.
		CSVImporter.replaceZeilenInFormular(antrag, zeilen, "Formular3-5", "Blatt1", "stoffe");
		List<de.soltenix.bimschg.iface.Zeile> rows = antrag.getFormulare().get("Formular3-5").getBlaetter().get("Blatt1")
				.getTabellen().get("stoffe").getZeilen();
		assertEquals(2, rows.size());
		Zeile benzol = (Zeile) rows.get(0);
		assertEquals("Benzol", benzol.getFelder().get("name").getWert());
		// "ja" and "nein" end up as Boolean values through the gefahr binding.
		assertEquals(Boolean.TRUE, benzol.getWahrheitswerte().get("gefahr").getWert());
		assertEquals(Boolean.FALSE, ((Zeile) rows.get(1)).getWahrheitswerte().get("gefahr").getWert());
	}
}
