/*
 * Drives the full-text search window end to end against one filled form sheet. The test puts a
 * field value, a table row, an HTML free text and three attachment files into sheet Blatt1 of
 * Formular3-3, points the application's current directory at a temporary folder, then runs
 * searches through the search helper and compares whole result rows. The helper sets the query and
 * checkboxes, installs an empty model, clicks the search button and polls until rows appear and
 * the button is enabled again, then reads every model cell. A final double click on a hit checks
 * that its form becomes the current one.
 */
package de.soltenix.bimschg.ui.fulltextsearch;

import static de.soltenix.bimschg.ui.SwingTestSupport.find;
import static de.soltenix.bimschg.ui.SwingTestSupport.writePdf;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.Attachment;
import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.Blatt;
import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.SwingTestSupport;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.jsoup.Jsoup;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Volltextsuche im Suchfenster ueber Feldinhalte, Tabellenzellen, Freitexte, Anhaenge (PDF, DOCX) und
 * Hilfeseiten; ein Doppelklick auf einen Treffer oeffnet das Formular. Laeuft unter Xvfb.
 */
class FullTextSearchTest {

    /**
     * JUnit makes a fresh folder for each test; it becomes the application's current directory,
     * and the attachment paths are resolved against it.
     */
    @TempDir
    Path dir;

    @Test
    void findsFieldsCellsFreitextAttachmentsAndHelpPages() throws Exception {
        BImSchGApplication app = SwingTestSupport.startWithMainFrame("BB");
        Antrag antrag = (Antrag) app.getCurrentAntrag();
        Blatt blatt = antrag.getFormulare().get("Formular3-3").getBlaetter().get("Blatt1");
        blatt.getFelder().get("firma").setWert("Abgastechnik GmbH");
        // The stored free text holds tags and a non-breaking space entity, while the expected hit
        // is the plain sentence with an ordinary space, so the search must strip markup before
        // matching.
        blatt.getFreiforms().get("beschreibung").setText("<p>Die&nbsp;Abgasreinigung läuft ständig.</p>");
        Zeile zeile = new Zeile();
        zeile.getFelder().get("name").setWert("Abgaswäscher");
        // An empty row goes in first, so the matching row is the second one; the expected hit
        // reports it as "2", which shows that table rows are counted from one.
        blatt.getTabellen().get("anlagen").getZeilen().add(new Zeile());
        blatt.getTabellen().get("anlagen").getZeilen().add(zeile);

        // The folder layout matches the attachment paths below, which start with a slash and name
        // the form's folder under "attachments".
        File attachments = dir.resolve("attachments/Formular3-3").toFile();
        attachments.mkdirs();
        writePdf(new File(attachments, "bericht.pdf"), "Messbericht Abgasanlage 2024");
        try (XWPFDocument docx = new XWPFDocument(); FileOutputStream out = new FileOutputStream(new File(attachments, "gutachten.docx"))) {
            docx.createParagraph().createRun().setText("Gutachten zur Abgasfahne");
            docx.write(out);
        }
        // Three bytes that are no readable PDF, so text extraction fails; the expected result is a
        // "Fehler" row with the localized error text rather than an aborted search.
        Files.write(new File(attachments, "kaputt.pdf").toPath(), new byte[] {1, 2, 3});
        for (String name : Arrays.asList("bericht.pdf", "gutachten.docx", "kaputt.pdf")) {
            Attachment attachment = new Attachment();
            attachment.setDateiname(name);
            attachment.setPfad("/attachments/Formular3-3/" + name);
            blatt.getFreiforms().get("anlagen").getAttachments().add(attachment);
        }
        // Must be set before searching, otherwise the attachment paths would not point into the
        // temporary folder.
        ApplicationStatus.getInstance().setCurrentDirectory(dir.toString());

        FullTextSearchFrame[] frame = new FullTextSearchFrame[1];
        // The window is a singleton fetched on the event thread; the one-element array carries it
        // out of the lambda.
        SwingUtilities.invokeAndWait(() -> frame[0] = FullTextSearchFrame.getInstance());
        // The query is upper case while the stored values are mixed case, so a hit proves
        // case-insensitive matching; fields and attachments are searched, help pages are not.
        List<List<String>> rows = search(frame[0], "ABGAS", true, false, true);
        // Expected rows list the hit kind, form, sheet, attachment name, matched text, table row,
        // field id and table key in model column order, with an empty string in every column that
        // does not apply.
        assertTrue(rows.contains(Arrays.asList("Feld", "Formular3-3", "Blatt1", "", "Abgastechnik GmbH", "", "firma", "")), rows.toString());
        assertTrue(rows.contains(Arrays.asList("Tabellenfeld", "Formular3-3", "Blatt1", "", "Abgaswäscher", "2", "name", "Formular3-3_anlagen")), rows.toString());
        assertTrue(rows.contains(Arrays.asList("Freitext", "Formular3-3", "Blatt1", "", "Die Abgasreinigung läuft ständig.", "", "beschreibung", "")), rows.toString());
        assertTrue(rows.contains(Arrays.asList("Anhang", "Formular3-3", "Blatt1", "bericht.pdf", "Messbericht Abgasanlage 2024", "", "", "")), rows.toString());
        assertTrue(rows.contains(Arrays.asList("Anhang", "Formular3-3", "Blatt1", "gutachten.docx", "Gutachten zur Abgasfahne", "", "", "")), rows.toString());
        assertTrue(rows.contains(Arrays.asList("Fehler", "Formular3-3", "Blatt1", "kaputt.pdf", Messages.getString("fulltextsearch.attachment.error"), "", "", "")), rows.toString());
        // The exact count of six (three sheet hits, two readable attachments, one error row) rules
        // out extra hits, for example from help pages.
        assertEquals(6, rows.size(), rows.toString());

        // a02.html ist die erste durchsuchte Hilfeseite, ihre Treffer heissen "Abschnitt 1"
        String helpText;
        // The search word is taken from the page's own body text, so the test does not depend on
        // the page's wording.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("BB/help/help/a02.html")) {
            helpText = Jsoup.parse(new String(in.readAllBytes(), "UTF-8")).body().text();
        }
        // Only the first space-separated token of the page text is used as the query.
        String word = helpText.split(" ")[0];
        // Only help pages are searched here; some hit must be of kind "Hilfe" with "Abschnitt 1"
        // in the second column.
        assertTrue(search(frame[0], word, false, true, false).stream().anyMatch(r -> r.get(0).equals("Hilfe") && r.get(1).equals("Abschnitt 1")));

        // ein Doppelklick auf den Treffer oeffnet sein Formular
        List<List<String>> hits = search(frame[0], "ABGAS", true, false, false);
        // This is the same table instance that the search helper just filled.
        JTable table = find(frame[0], JTable.class, t -> true);
        SwingUtilities.invokeAndWait(() -> {
            // The row is located in the rows read back from the model, selected, and then a
            // synthetic click with click count 2 is dispatched a few pixels inside its first cell.
            int row = hits.indexOf(Arrays.asList("Feld", "Formular3-3", "Blatt1", "", "Abgastechnik GmbH", "", "firma", ""));
            table.setRowSelectionInterval(row, row);
            Rectangle cell = table.getCellRect(row, 0, true);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, cell.x + 2, cell.y + 2, 2, false));
        });
        // The form opens asynchronously, so the current form is polled up to 100 times at 100 ms,
        // about 10 seconds.
        for (int i = 0; i < 100 && !"formulare(Formular3-3)".equals(currentFormular()); i++) {
            Thread.sleep(100);
        }
        assertEquals("formulare(Formular3-3)", currentFormular());
    }

    @AfterEach
    void resetStatus() {
        // The status object is a shared singleton, so later tests would otherwise still resolve
        // paths against the deleted temporary folder.
        ApplicationStatus.getInstance().setCurrentDirectory("");
    }

    private static String currentFormular() {
        // Returns null while no form is open, so the polling loop can compare without a
        // NullPointerException.
        return ApplicationStatus.getInstance().getCurrentFormular() == null ? null
                : ApplicationStatus.getInstance().getCurrentFormular().getFormularProperty();
    }

    /**
     * Sucht ueber das Suchfenster und liefert die Zeilen seiner Ergebnistabelle (alle Modellspalten).
     */
    private static List<List<String>> search(FullTextSearchFrame frame, String text, boolean fields, boolean help,
                                             boolean attachments) throws Exception {
        JTable table = find(frame, JTable.class, t -> true);
        SwingUtilities.invokeAndWait(() -> {
            find(frame, JTextField.class, f -> true).setText(text);
            // The checkbox under this key is always cleared, so the result depends only on the
            // three flags passed in.
            checkBox(frame, "fulltextsearch.checkbox.label").setSelected(false);
            checkBox(frame, "fulltextsearch.checkbox.fields").setSelected(fields);
            checkBox(frame, "fulltextsearch.checkbox.help").setSelected(help);
            checkBox(frame, "fulltextsearch.checkbox.attachments").setSelected(attachments);
            // A new empty model lets the wait below tell this search's rows apart from the
            // previous search's rows.
            table.setModel(new FullTextSearchTableModel(null));
        });
        JButton button = find(frame, JButton.class, b -> b.getText().equals(Messages.getString("fulltextsearch.button.search")));
        // invokeLater, not invokeAndWait, so the test thread stays free to poll while the click is
        // handled.
        SwingUtilities.invokeLater(button::doClick);
        // the worker fills the table before done() enables the button again for the next search
        for (int i = 0; i < 150 && (table.getModel().getRowCount() == 0 || !button.isEnabled()); i++) {
            // At most 150 waits of 100 ms, about 15 seconds; after that the model is read as it
            // stands and the assertions show what it held.
            Thread.sleep(100);
        }
        // An empty event-thread task runs after any pending table updates, so the model is
        // complete before it is read.
        SwingUtilities.invokeAndWait(() -> { });
        List<List<String>> rows = new ArrayList<>();
        for (int row = 0; row < table.getModel().getRowCount(); row++) {
            List<String> values = new ArrayList<>();
            for (int column = 0; column < table.getModel().getColumnCount(); column++) {
                // Every cell is expected to be a String; any other value type would throw a
                // ClassCastException here.
                values.add((String) table.getModel().getValueAt(row, column));
            }
            rows.add(values);
        }
        return rows;
    }

    private static JCheckBox checkBox(FullTextSearchFrame frame, String key) {
        // The checkbox is matched by its localized label, so the lookup follows the locale
        // Messages was initialized with.
        return find(frame, JCheckBox.class, c -> c.getText().equals(Messages.getString(key)));
    }
}
