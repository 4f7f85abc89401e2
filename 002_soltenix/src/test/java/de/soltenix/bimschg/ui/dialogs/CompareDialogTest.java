/*
 * Starts the full main frame for Brandenburg and makes the open Antrag differ from a second one in
 * Formular3-3, Blatt1. The two differ in a field, a boolean, an added table row and an attachment.
 * The second Antrag is saved to a temporary file and a CompareDialog is opened on it. The test
 * checks the rows of the CompareTableModel, then double-clicks the name row so ApplicationStatus
 * switches to that form. Finally it exports CSV through the save chooser and compares the file
 * with the model.
 */
package de.soltenix.bimschg.ui.dialogs;

import static de.soltenix.bimschg.ui.SwingTestSupport.find;
import static de.soltenix.bimschg.ui.SwingTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.Attachment;
import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.Blatt;
import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.factory.AntragFactory;
import de.soltenix.bimschg.io.FileSystemIO;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.SwingTestSupport;
import de.soltenix.util.compare.CompareTableModel;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Den offenen Antrag mit einem gespeicherten vergleichen: Feld, Auswahl, Tabelle und Anhang werden
 * gelistet, ein Doppelklick oeffnet das Formular, das Ergebnis geht als CSV hinaus. Laeuft unter Xvfb.
 */
class CompareDialogTest {

	/**
	 * Every difference is set on this one sheet, so each expected row names Formular3-3 and
	 * Blatt1.
	 */
	private static Blatt blatt(Antrag antrag) {
		return antrag.getFormulare().get("Formular3-3").getBlaetter().get("Blatt1");
	}

	@Test
	void listsTheDifferencesOpensTheFormAndExportsCSV(@TempDir Path dir) throws Exception {
		BImSchGApplication app = SwingTestSupport.startWithMainFrame("BB");
		Antrag current = (Antrag) app.getCurrentAntrag();
		blatt(current).getFelder().get("name").setWert("Alt GmbH");
		blatt(current).getWahrheitswerte().get("neuanlage").setWert(true);
		Antrag saved = AntragFactory.createAntrag();
		blatt(saved).getFelder().get("name").setWert("Neu GmbH");
		blatt(saved).getWahrheitswerte().get("neuanlage").setWert(false);
		// Only the saved Antrag gets an extra empty Zeile, so the table differs in row count.
		blatt(saved).getTabellen().get("stoffe").getZeilen().add(new Zeile());
		Attachment plan = new Attachment();
		plan.setDateiname("plan.pdf");
		plan.setPfad("/attachments/Formular3-3/plan.pdf");
		blatt(saved).getFreiforms().get("beschreibung").getAttachments().add(plan);
		File savedFile = dir.resolve("vergleich.antrag").toFile();
		FileSystemIO.saveAntrag(savedFile, saved);

		// A one-element array lets the lambda on the event thread hand the dialog back to the test
		// thread.
		CompareDialog[] dialog = new CompareDialog[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				dialog[0] = new CompareDialog(current, savedFile, savedFile);
			} catch (Exception e) {
				// A Runnable cannot throw checked exceptions, so the failure is wrapped.
				// invokeAndWait then rethrows it as an InvocationTargetException.
				throw new IllegalStateException(e);
			}
		});
		// The lock for the saved file is removed only after the dialog has been built from it.
		FileSystemIO.removeLock(savedFile);
		JTable table = find(dialog[0], JTable.class, t -> true);
		List<List<String>> rows = ((CompareTableModel) table.getModel()).getData();
		// Each row lists the form, the sheet, the element, the current value and the saved value,
		// in that order.
		List<String> nameRow = Arrays.asList("Formular3-3", "Blatt1", "name", "Alt GmbH", "Neu GmbH");
		assertTrue(rows.contains(nameRow), rows.toString());
		// The boolean row is checked only for differing values, because its display text is not
		// fixed here.
		assertTrue(rows.stream().anyMatch(r -> r.get(2).equals("neuanlage") && !r.get(3).equals(r.get(4))), rows.toString());
		// For a table the row shows a "no rows" message on the current side and the singular
		// row-count message with count 1 on the saved side.
		assertTrue(rows.contains(Arrays.asList("Formular3-3", "Blatt1", "stoffe",
				Messages.getString("compareAntrag.txt.keineZeileInTabelle"), Messages.getString("compareAntrag.txt.zeilen.singular", 1))), rows.toString());
		// An attachment that exists only in the saved Antrag shows an empty current cell and its
		// file name on the saved side.
		assertTrue(rows.contains(Arrays.asList("Formular3-3", "Blatt1", "Anhang", "", "plan.pdf")), rows.toString());

		SwingUtilities.invokeAndWait(() -> {
			int row = rows.indexOf(nameRow);
			table.setRowSelectionInterval(row, row);
			Rectangle cell = table.getCellRect(row, 0, true);
			// A MOUSE_CLICKED event with click count 2 is sent two pixels inside the first cell of
			// the selected row. dispatchEvent on the event thread delivers it to the table's
			// listeners right away.
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
					cell.x + 2, cell.y + 2, 2, false));
		});
		assertEquals("formulare(Formular3-3)", ApplicationStatus.getInstance().getCurrentFormular().getFormularProperty());

		File csv = dir.resolve("ergebnis.csv").toFile();
		// The export button is found by its localized label.
		AbstractButton export = find(dialog[0], AbstractButton.class, b -> b.getText().equals(Messages.getString("compareAntrag.button.csvexport")));
		SwingUtilities.invokeLater(export::doClick);
		JFileChooser chooser = waitFor(JFileChooser.class, c -> c.getDialogType() == JFileChooser.SAVE_DIALOG);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(csv);
			chooser.approveSelection();
		});
		// By the time this invokeAndWait returns, the events queued by the approval have run, so
		// the CSV file can be read.
		SwingUtilities.invokeAndWait(() -> dialog[0].dispose());
		List<String> lines = Files.readAllLines(csv.toPath(), StandardCharsets.UTF_8);
		// The first line holds the column names joined with semicolons, and the data lines follow
		// in the same layout.
		assertEquals(String.join(";", ((CompareTableModel) table.getModel()).getColumnNames()), lines.get(0));
		// One header line plus one line for each model row.
		assertEquals(rows.size() + 1, lines.size());
		assertTrue(lines.contains("Formular3-3;Blatt1;name;Alt GmbH;Neu GmbH"), lines.toString());
	}
}
