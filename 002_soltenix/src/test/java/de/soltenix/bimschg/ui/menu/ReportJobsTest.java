/*
 * Builds one sample Antrag with values in three forms, an HTML free text with a PDF attachment and
 * one table row, then runs each report job on the test thread by calling its doInBackground
 * directly. The jobs covered are PDF export (whole and per section), printing into a PostScript
 * stream, saving as a zip, dropping messages into a mail client outbox, and an export without
 * attachments. Every test reads the static antrag and the application instance set up once in
 * setUpAntrag, so a test that changed them would affect the tests after it. A Swing timer answers
 * each dialog with yes and collects error texts in errors, which is cleared before each test and
 * must be empty after its job.
 */
package de.soltenix.bimschg.ui.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.Attachment;
import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.Blatt;
import de.soltenix.bimschg.Formular;
import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.factory.AntragFactory;
import de.soltenix.bimschg.govello.AntragUtil;
import de.soltenix.bimschg.govello.GovelloClient;
import de.soltenix.bimschg.govello.exception.GovelloClientException;
import de.soltenix.bimschg.io.FileSystemIO;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.SwingTestSupport;
import de.soltenix.bimschg.ui.tree.data.FormularMapping;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.zip.ZipFile;

import javax.print.DocFlavor;
import javax.print.StreamPrintServiceFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JToolBar;
import javax.swing.Timer;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Export, Druck, Speichern mit PDF und Senden an die Behörde an einem Antrag (BB) mit Werten in
 * drei Formularen. Läuft unter Xvfb; Rückfragen der Anwendung beantwortet ein Timer mit "Ja".
 */
class ReportJobsTest {

	@TempDir
	static Path dir;

	private static Antrag antrag;
	private static Timer answerer;
	/**
	 * Synchronized because the timer adds entries on the event dispatch thread while the tests
	 * clear and read the list on their own thread.
	 */
	private static final List<String> errors = Collections.synchronizedList(new ArrayList<>());

	@BeforeAll
	static void setUpAntrag() throws Exception {
		// The BB locale variant selects the message texts that later assertions compare with, such
		// as report.toc.gesamt and the government-office error texts.
		Messages.init(new Locale("de", "DE", "BB"));
		BImSchGApplication app = new BImSchGApplication(new JMenuBar(), new JToolBar(), null, new FormularMapping("BB"));
		BImSchGApplication.setInstance(app);
		antrag = AntragFactory.createAntrag();
		// Every form is first marked not required; blatt() marks each form it fills as required
		// again, so the required set the jobs export is just the three filled forms.
		for (Formular formular : antrag.getFormulare().values()) {
			formular.setNotwendig(false);
		}
		Blatt b11 = blatt("Formular1-1");
		b11.getFelder().get("firma").setWert("Muster Chemie GmbH");
		b11.getFelder().get("firmaort").setWert("Cottbus");
		b11.getFelder().get("betriebsinternebezeichnung").setWert("Anlage 7");
		b11.getFelder().get("bezeichnungdeswerkes").setWert("Werk Süd");
		b11.getFelder().get("werkort").setWert("Cottbus");
		b11.getFelder().get("aktenzeichen").setWert("AZ-2026-17");
		b11.getWahrheitswerte().get("datenschutzkenntnisnahme").setWert(true);
		Blatt b12 = blatt("Formular1-2");
		b12.getFelder().get("ansprechpartner").setWert("Erika Mustermann");
		// The bold word inside the HTML is searched for in the extracted PDF text, so the markup
		// has to be rendered, not copied as tags.
		b12.getFreiforms().get("beschreibung").setText("<html><body><p>Freitext mit <b>Fettdruck</b></p></body></html>");
		Attachment plan = new Attachment();
		plan.setDateiname("plan.pdf");
		// The attachment is a real PDF; its text turning up in the exported report shows that
		// attachments are merged into it.
		plan.setPfad(SwingTestSupport.writePdf(dir.resolve("plan.pdf").toFile(), "Lageplan der Anlage").getAbsolutePath());
		b12.getFreiforms().get("beschreibung").getAttachments().add(plan);
		Zeile zeile = new Zeile();
		blatt("Formular3-1").getTabellen().get("stoffe").getZeilen().add(zeile);
		// 4711 is the marker later looked for in the section PDF of Formular3-1.
		zeile.getFelder().get("menge").setWert("4711");
		app.setCurrentAntrag(antrag);
		// The current file name muster.antrag is the entry name the zip test expects in the saved
		// archive.
		ApplicationStatus.getInstance().setCurrentDirectory(dir.toString());
		ApplicationStatus.getInstance().setCurrentFile(dir.resolve("muster.antrag").toFile());

		// Beantwortet Rückfragen mit "Ja" und schließt Meldungen; Fehlermeldungen werden gesammelt.
		answerer = new Timer(100, e -> {
			for (Window window : Window.getWindows()) {
				// Only showing dialogs are searched, and only the first JOptionPane found in each
				// dialog's component tree is handled.
				JOptionPane pane = window.isShowing() && window instanceof JDialog ? findPane((Container) window) : null;
				// Panes holding a progress bar are the progress display of the running job and are
				// left open.
				if (pane != null && !contains(pane, JProgressBar.class)) {
					if (pane.getMessageType() == JOptionPane.ERROR_MESSAGE) {
						// The text comes from the label when the message is a JLabel, otherwise
						// from String.valueOf of the message object.
						errors.add(pane.getMessage() instanceof JLabel ? ((JLabel) pane.getMessage()).getText() : String.valueOf(pane.getMessage()));
					}
					// Setting the value makes a dialog created by JOptionPane close and hand
					// YES_OPTION back to the code that showed it; plain messages are just
					// dismissed.
					pane.setValue(JOptionPane.YES_OPTION);
				}
			}
		});
		// Fires every 100 ms on the event dispatch thread until stopAnswerer stops it after the
		// last test.
		answerer.start();
	}

	@AfterAll
	static void stopAnswerer() {
		answerer.stop();
	}

	@BeforeEach
	void clearErrors() {
		errors.clear();
	}

	/**
	 * Returns the first sheet of a form and marks that form required, so any form filled through
	 * this helper belongs to the exported set; calling it again only repeats the mark.
	 */
	private static Blatt blatt(String formularId) {
		Formular formular = antrag.getFormulare().get(formularId);
		formular.setNotwendig(true);
		return formular.getBlaetter().get("Blatt1");
	}

	/**
	 * Depth-first search in component order; returns the first JOptionPane found, or null when the
	 * tree holds none.
	 */
	private static JOptionPane findPane(Container container) {
		for (Component c : container.getComponents()) {
			if (c instanceof JOptionPane) {
				return (JOptionPane) c;
			}
			JOptionPane inner = c instanceof Container ? findPane((Container) c) : null;
			if (inner != null) {
				return inner;
			}
		}
		return null;
	}

	/**
	 * True when any component at any depth below the container is an instance of the given type.
	 */
	private static boolean contains(Container container, Class<?> type) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c) || (c instanceof Container && contains((Container) c, type))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The required forms as the report manager computes them for the shared antrag, turned into
	 * the array PDFManager expects.
	 */
	private static String[] notwendige() {
		return ReportManager.getNotwendigeFormulareProperties(antrag).toArray(new String[0]);
	}

	private static String text(File pdf) throws Exception {
		try (PDDocument doc = PDDocument.load(pdf)) {
			return new PDFTextStripper().getText(doc);
		}
	}

	@Test
	void pdfOfWholeAntragHoldsEnteredValuesTableOfContentsAndAttachment() throws Exception {
		assertTrue(ApplicationStatus.getInstance().isDatenschutzHinweisAkzeptiert());
		File pdf = dir.resolve("antrag.pdf").toFile();

		// With true as first argument the target is a single file; the per-section test passes
		// false and a directory. The direct call is synchronous, so the PDF is complete when it
		// returns.
		new PDFManager(true, notwendige(), pdf, true, BImSchGApplication.formularLinking.getExtrasReport()).doInBackground();

		// Any error dialog the timer answered during the job would show up here.
		assertEquals(List.of(), errors);
		try (PDDocument doc = PDDocument.load(pdf)) {
			String text = new PDFTextStripper().getText(doc);
			// One value from each filled form, the bold HTML text and the attachment's text.
			for (String wert : new String[] {"Muster Chemie GmbH", "Erika Mustermann", "Fettdruck", "4711", "Lageplan der Anlage"}) {
				assertTrue(text.contains(wert), wert);
			}
			PDFTextStripper firstPage = new PDFTextStripper();
			// Extracting only page 1 checks that the table of contents comes first and that the
			// total it prints equals the real page count.
			firstPage.setEndPage(1);
			// Das Inhaltsverzeichnis steht vorn und trägt die Gesamtzahl der Seiten.
			assertTrue(firstPage.getText(doc).contains(Messages.getString("report.toc.gesamt") + " " + doc.getNumberOfPages()),
					firstPage.getText(doc));
			// The document author comes from the firm field of Formular1-1.
			assertEquals("Muster Chemie GmbH", doc.getDocumentInformation().getAuthor());
		}
	}

	@Test
	void pdfPerAbschnittWritesOneFilePerAbschnittAndATableOfContents() throws Exception {
		// For per-section output the target has to be an existing directory.
		File target = Files.createDirectory(dir.resolve("kapitel")).toFile();

		new PDFManager(false, notwendige(), target, true, BImSchGApplication.formularLinking.getExtrasReport()).doInBackground();

		List<String> names = List.of(target.list());
		// The three filled forms give exactly two section files.
		assertEquals(2, names.stream().filter(n -> n.contains("_Abschnitt-")).count(), names.toString());
		File toc = new File(target, names.stream().filter(n -> n.endsWith("_Inhaltsverzeichnis.pdf")).findFirst().orElseThrow());
		assertTrue(text(toc).contains(Messages.getString("report.toc.gesamt")));
		// Sorted by name, the second section file is the one that holds the table row of
		// Formular3-1.
		String abschnitt3 = names.stream().filter(n -> n.contains("_Abschnitt-")).sorted().skip(1).findFirst().orElseThrow();
		assertTrue(text(new File(target, abschnitt3)).contains("4711"));
	}

	/**
	 * Prints through a stream print service that writes PostScript into a temp file, so no printer
	 * is needed; index 0 takes the first such service the runtime offers. The stream stays open
	 * until doInBackground returns. A non-null anderer replaces the shared antrag for this job
	 * only.
	 */
	private static File print(String[] formulare, String[] extras, Antrag anderer) throws Exception {
		File ps = Files.createTempFile(dir, "druck", ".ps").toFile();
		try (OutputStream out = new FileOutputStream(ps)) {
			PrinterJob job = PrinterJob.getPrinterJob();
			job.setPrintService(StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
					DocFlavor.SERVICE_FORMATTED.PAGEABLE, "application/postscript")[0].getPrintService(out));
			ApplicationStatus.getInstance().setPageFormat(job.defaultPage());
			PrintManager manager = new PrintManager(false, formulare, job, true, extras);
			if (anderer != null) {
				manager.setAntrag(anderer);
			}
			manager.doInBackground();
		}
		return ps;
	}

	@Test
	void printSendsEveryPageOfTheChosenFormsToThePrintService() throws Exception {
		File ps = print(new String[] {"formulare(Formular1-1)", "formulare(Formular3-1)"}, null, null);

		assertEquals(List.of(), errors);
		// ISO-8859-1 maps each byte to one char, so the PostScript file reads as text whatever
		// bytes it holds.
		String postscript = Files.readString(ps.toPath(), StandardCharsets.ISO_8859_1);
		assertTrue(postscript.startsWith("%!PS"));
		// A %%Page: 2 comment means at least a second page went out, here one page for each of the
		// two chosen forms.
		assertTrue(postscript.contains("%%Page: 2"), "zwei Formulare, zwei Seiten");
	}

	@Test
	void emptyChecklistPrintsWithoutTheCurrentAntrag() throws Exception {
		// No forms are chosen, only the checklist's property as an extra, and an empty Antrag
		// replaces the shared one; one page must still be printed.
		File ps = print(null, new String[] {BImSchGApplication.formularLinking.getCheckliste().getFormularProperty()}, new Antrag());

		assertEquals(List.of(), errors);
		assertTrue(Files.readString(ps.toPath(), StandardCharsets.ISO_8859_1).contains("%%Page: 1"));
	}

	@Test
	void saveAsAntragxIncludesThePdfWholeAndPerAbschnitt() throws Exception {
		File whole = dir.resolve("ganz.antragx").toFile();
		File perAbschnitt = dir.resolve("kapitel.antragx").toFile();

		// The third argument chooses the layout: false gives one report PDF, true a table of
		// contents plus section PDFs, as the assertions below show.
		assertTrue(ZIPSaver.saveAsZip(whole, true, false));
		assertTrue(ZIPSaver.saveAsZip(perAbschnitt, true, true));

		assertEquals(List.of(), errors);
		try (ZipFile zip = new ZipFile(whole)) {
			List<String> entries = zip.stream().map(e -> e.getName()).collect(Collectors.toList());
			assertTrue(entries.contains("muster.antrag"), entries.toString());
			assertTrue(entries.stream().anyMatch(n -> n.endsWith("plan.pdf")), entries.toString());
			// Besides the attachment the archive holds exactly one PDF, the whole report.
			assertEquals(1, entries.stream().filter(n -> n.endsWith(".pdf") && !n.endsWith("plan.pdf")).count(), entries.toString());
		}
		try (ZipFile zip = new ZipFile(perAbschnitt)) {
			List<String> entries = zip.stream().map(e -> e.getName()).collect(Collectors.toList());
			assertTrue(entries.stream().anyMatch(n -> n.endsWith("_Inhaltsverzeichnis.pdf")), entries.toString());
			assertEquals(2, entries.stream().filter(n -> n.contains("_Abschnitt")).count(), entries.toString());
		}
	}

	@Test
	void sendToGaaDropsMessageFoldersIntoTheClientOutboxAndFailsWithoutClient() throws Exception {
		Path home = Files.createDirectories(dir.resolve("home"));
		Path mailbox = Files.createDirectories(dir.resolve("osci/Client/postfach_mailbox1"));
		// outbox is the parent of Nachrichten; each message lands in its own msgNNNNNN folder
		// below it.
		Path outbox = Files.createDirectories(mailbox.resolve("outbox/Nachrichten")).getParent();
		// The preferences file names the mailbox and points its outbox import folder at outbox.
		Files.writeString(mailbox.resolve("pobox.preferences"), "NAME=Testpostfach\nIMPORT_OUTBOX_FOLDER=" + outbox + "\n");
		String oldHome = System.getProperty("user.home");
		try {
			// The client configuration is looked up under user.home, so it is pointed at an empty
			// directory: the first lookup has to fail with the nogovello text, and once
			// govello20.properties names the osci folder a client is found. The finally block
			// restores user.home even when an assertion fails.
			System.setProperty("user.home", home.toString());
			assertEquals(Messages.getString("SendGAA.fehler.nogovello"),
					assertThrows(GovelloClientException.class, GovelloClient::getGovelloClients).getMessage());
			Files.writeString(home.resolve("govello20.properties"), "osci.folder=" + dir.resolve("osci") + "\n");

			GovelloClient client = new GovelloClient(GovelloClient.getGovelloClients()[0]);
			File box = client.getMailboxes().get("Testpostfach");
			String[] recipient = client.getXMLAddressData()[0];
			// The second send, with true, is the per-section variant; each send gets its own
			// folder, msg000000 for the first and msg000001 for the second.
			new SendGAA(client, antrag, box, recipient, false).doInBackground();
			new SendGAA(client, antrag, box, recipient, true).doInBackground();
		} finally {
			System.setProperty("user.home", oldHome);
		}

		assertEquals(List.of(), errors);
		Path first = outbox.resolve("Nachrichten/msg000000");
		// govello.txt of the first message holds exactly two lines, the recipient id and a key
		// line.
		assertEquals(List.of("id=gaa-bb-01", "key=USER_ID"), Files.readAllLines(first.resolve("govello.txt")));
		List<String> attachments = List.of(first.resolve("attachments").toFile().list());
		assertTrue(attachments.contains("xjustiz_nachricht.xml"), attachments.toString());
		assertTrue(attachments.stream().anyMatch(n -> n.endsWith(".antragx")), attachments.toString());
		String xjustiz = Files.readString(first.resolve("attachments/xjustiz_nachricht.xml"));
		// The XJustiz message has to carry the recipient authority's name and the file reference
		// entered in Formular1-1.
		assertTrue(xjustiz.contains("Landesamt für Umwelt Brandenburg") && xjustiz.contains("AZ-2026-17"), xjustiz);
		assertTrue(Files.exists(outbox.resolve("Nachrichten/msg000001/govello.txt")), "kapitelweise");
	}

	@Test
	void eliaOnlineExportWritesTheAntragWithoutAttachments() throws Exception {
		File xml = dir.resolve("elia-online.xml").toFile();

		FileSystemIO.saveAntrag(xml, AntragUtil.getAntragWithoutAttachments(antrag, "muster.antrag"));
		FileSystemIO.removeLock(xml);

		String content = Files.readString(xml.toPath());
		assertTrue(content.contains("Muster Chemie GmbH"));
		assertFalse(content.contains("plan.pdf"), content);
		// The export works on a copy: the shared Antrag must still hold its one attachment.
		assertEquals(1, blatt("Formular1-2").getFreiforms().get("beschreibung").getAttachments().size(), "Antrag selbst unverändert");
	}
}
