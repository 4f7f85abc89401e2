/*
 * Exercises the shared HTML editor of the free-text forms without the main frame. Each test builds
 * a BImSchGApplication with a new HTMLEditorPro, a fresh Antrag and a plain JFrame, then opens
 * form panels into that frame by reflection. Test steps run on the event thread through edt, which
 * also drains work the editor queued and rethrows any failure on the test thread. Typed text,
 * formatting, pasted HTML and word mode are checked in the editor and in the Freiform text it
 * writes back, including across form switches and a save and reload. Every window is disposed
 * after each test.
 */
package de.soltenix.bimschg.ui.html;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.Freiform;
import de.soltenix.bimschg.factory.AntragFactory;
import de.soltenix.bimschg.io.FileSystemIO;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;
import de.soltenix.bimschg.ui.tree.data.FormularMapping;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.bimschg.version.MessageReceiver;

import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.nio.file.Path;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.text.Document;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The free-text forms with the shared HTMLEditorPro, set up as BImSchGApplication and MainFrame
 * do it (run under Xvfb).
 */
class HTMLEditorProTest {

	/**
	 * Form properties in the same form that the formular linking resolves and that
	 * ApplicationStatus reports.
	 */
	private static final String FORM_1_2 = "formulare(Formular1-2)";
	private static final String FORM_9_5 = "formulare(Formular9-5)";

	private BImSchGApplication app;
	private JFrame frame;

	/**
	 * Unlike Runnable, a Step may throw checked exceptions, so edt can carry them back to the test
	 * thread.
	 */
	interface Step {
		void run() throws Exception;
	}

	private static void edt(Step step) throws Exception {
		// A one-element array lets the lambda hand its caught exception out of the event-thread
		// task.
		Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				step.run();
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		// once more, for what the editor put on the queue with invokeLater
		SwingUtilities.invokeAndWait(() -> { });
		// The failure is rethrown only after the second pass, so the editor's queued follow-up
		// work has run either way.
		if (failure[0] != null) throw failure[0];
	}

	@BeforeEach
	void startApplication() throws Exception {
		edt(() -> {
			// The locale, with variant "HH", is set before the application is built; the form
			// mapping uses the same land.
			Messages.init(new Locale("de", "DE", "HH"));
			app = new BImSchGApplication(null, null, new HTMLEditorPro(), new FormularMapping("HH"));
			// Registering the static instance makes code that looks the application up globally
			// see this one.
			BImSchGApplication.setInstance(app);
			app.setCurrentAntrag(AntragFactory.createAntrag());
			frame = new JFrame();
			frame.setSize(900, 700);
			frame.setVisible(true);
		});
	}

	@AfterEach
	void close() throws Exception {
		edt(() -> {
			// Disposing every window, dialogs left open by a test included, leaves the next test
			// with none.
			for (Window w : Window.getWindows()) w.dispose();
		});
	}

	/**
	 * Opens a form the way MainFrame.loadPanel does. The free-text warning that a form may show
	 * first is closed as a user would.
	 */
	private void open(String formular) throws Exception {
		AtomicBoolean done = new AtomicBoolean();
		// invokeLater rather than edt, because building the panel can show a modal dialog that
		// would block invokeAndWait; the test thread closes such dialogs while it waits.
		SwingUtilities.invokeLater(() -> {
			try {
				FormularDescriptor descriptor = BImSchGApplication.getFormularLinking().getFormularDescriptor(formular);
				// Each panel class is expected to have a constructor taking the application, the
				// binding path of its form and the sheet name.
				JPanel panel = descriptor.getPanel().getConstructor(Object.class, String.class, String.class)
						.newInstance(app, "currentAntrag." + descriptor.getFormularProperty(), "Blatt1");
				frame.setContentPane(panel);
				frame.validate();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			} finally {
				// Set in finally so the wait loop ends even when construction fails; that
				// exception itself is thrown on the event thread, and the test thread sees the
				// failure only through later assertions.
				done.set(true);
			}
		});
		// Up to 200 waits of 50 ms, about 10 seconds; on each pass every showing dialog is hidden
		// on the event thread, as a user closing it would.
		for (int i = 0; i < 200 && !done.get(); i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) SwingUtilities.invokeLater(() -> w.setVisible(false));
			}
		}
		assertTrue(done.get(), formular + " not opened");
		// Drains anything the new panel queued before the test continues.
		edt(() -> { });
	}

	private Freiform freiform(String formular, String id) {
		// Reads the Freiform through the same binding path that the panel was built with.
		return (Freiform) Binder.getObject(app, "currentAntrag." + formular + ".blaetter(Blatt1).freiforms(" + id + ")");
	}

	private HTMLEditorPro editor() {
		return app.getHTMLEditor();
	}

	private void click(String item) throws Exception {
		// Removed toolbar items come back as null, so clicking one of them would throw a
		// NullPointerException.
		edt(() -> ((AbstractButton) editor().getToolbarItemByName(item)).doClick());
	}

	private void type(String text) throws Exception {
		// replaceSelection inserts at the caret and replaces any selection, the same effect as
		// typing.
		edt(() -> editor().getInternalJEditorPane().replaceSelection(text));
	}

	private void select(String word) throws Exception {
		edt(() -> {
			Document doc = editor().getInternalJEditorPane().getDocument();
			// Uses the first occurrence in the document's plain text; the word is expected to be
			// present.
			int start = doc.getText(0, doc.getLength()).indexOf(word);
			editor().getInternalJEditorPane().select(start, start + word.length());
		});
	}

	private static String flat(String html) {
		// Collapsing whitespace makes the asserts independent of line breaks and indentation in
		// generated HTML, so "<ul>\n  <li>" becomes "<ul> <li>".
		return html.replaceAll("\\s+", " ");
	}

	@Test
	void typedTextWithBoldAndListSurvivesFormSwitchAndSaving(@TempDir Path dir) throws Exception {
		open(FORM_1_2);
		type("Die Anlage ist neu");
		select("neu");
		click("fontBoldButton");
		click("unorderedListButton");
		// The Freiform already holds the formatted text without an explicit save, so the editor
		// writes back on each change.
		String saved = flat(freiform(FORM_1_2, "kurzbeschreibung").getText());
		assertTrue(saved.contains("<ul> <li> Die Anlage ist <b>neu</b> </li> </ul>"), saved);

		open(FORM_9_5);
		// The other form shows an empty body, so the shared editor does not carry the previous
		// form's text over.
		assertEquals("", editor().getBodyContent());
		open(FORM_1_2);
		assertTrue(flat(editor().getBodyContent()).contains("<li> Die Anlage ist <b>neu</b> </li>"), editor().getBodyContent());

		File file = dir.resolve("test.antrag").toFile();
		// Saving to a file and loading it again, then reopening the form, shows that the markup
		// survives persistence.
		FileSystemIO.saveAntrag(file, app.getCurrentAntrag());
		Antrag loaded = FileSystemIO.loadAntrag(file, file, new MessageReceiver());
		edt(() -> app.setCurrentAntrag(loaded));
		open(FORM_1_2);
		assertTrue(flat(editor().getBodyContent()).contains("<li> Die Anlage ist <b>neu</b> </li>"), editor().getBodyContent());
	}

	@Test
	void htmlModeOffersOnlyItsToolsAndFiltersTypedCharacters() throws Exception {
		open(FORM_1_2);
		// These toolbar items are absent in HTML mode and looked up as null.
		for (String removed : new String[] { "fontsList", "fontSizeButton", "insertImageButton" }) {
			assertEquals(null, editor().getToolbarItemByName(removed));
		}
		assertTrue(editor().getToolbarItemByName("fontBoldButton").isEnabled());
		// The HTML mode button is disabled while that mode is active; after disableToolbar the
		// formatting items are disabled and the button is enabled again.
		assertFalse(editor().htmlButton.isEnabled());
		// U+2603 is filtered out; the saved text must not contain its decimal code 9731, so it was
		// not stored as a numeric character reference either.
		type("Schnee \u2603 fällt");
		assertEquals("Schnee fällt", editor().getInternalJEditorPane().getDocument().getText(0, editor().getInternalJEditorPane().getDocument().getLength()).trim());
		assertFalse(freiform(FORM_1_2, "kurzbeschreibung").getText().contains("9731"));

		edt(() -> editor().disableToolbar());
		assertFalse(editor().getToolbarItemByName("fontBoldButton").isEnabled());
		assertFalse(editor().getToolbarItemByName("headingStyles").isEnabled());
		assertTrue(editor().htmlButton.isEnabled());
	}

	@Test
	void filteringATypedCharacterKeepsALessThanSignAsText() throws Exception {
		open(FORM_1_2);
		// A less-than sign followed by text and a space is typed first, then a character that gets
		// filtered.
		type("a<b ");
		type("\u2603");
		Document doc = editor().getInternalJEditorPane().getDocument();
		// After filtering, the document still shows "a<b" as plain text, and the saved HTML holds
		// it escaped as "&lt;b".
		assertEquals("a<b", doc.getText(0, doc.getLength()).trim());
		String saved = freiform(FORM_1_2, "kurzbeschreibung").getText();
		assertTrue(saved.contains("a&lt;b"), saved);
	}

	@Test
	void pasteTakesTheApplicationFontAndUndoRedoWork() throws Exception {
		open(FORM_1_2);
		type("Text");
		// An HTML flavor whose representation class is String, matching what getTransferData
		// returns.
		DataFlavor flavor = new DataFlavor("text/html;class=java.lang.String");
		Transferable html = new Transferable() {
			public DataFlavor[] getTransferDataFlavors() { return new DataFlavor[] { flavor }; }
			public boolean isDataFlavorSupported(DataFlavor f) { return flavor.equals(f); }
			public Object getTransferData(DataFlavor f) {
				// The pasted paragraph names a different font family; the stored text must not
				// contain it afterwards.
				return "<p style=\"font-family: 'Times New Roman'\">Eingef\u00fcgt</p>";
			}
		};
		// Importing through the pane's own TransferHandler follows the same path as a paste.
		edt(() -> editor().getInternalJEditorPane().getTransferHandler()
				.importData(new TransferHandler.TransferSupport(editor().getInternalJEditorPane(), html)));
		String text = freiform(FORM_1_2, "kurzbeschreibung").getText();
		assertTrue(text.contains("Eingef") && !text.contains("Times"), text);
		// Undo removes the pasted text from the editor content and redo brings it back.
		click("undoButton");
		assertFalse(editor().getContent().contains("Eingef"), editor().getContent());
		click("redoButton");
		assertTrue(editor().getContent().contains("Eingef"), editor().getContent());
	}

	@Test
	void wordModeEndsInTheWordNotAvailableMessage() throws Exception {
		open(FORM_1_2);
		// invokeLater, because the button leads to a modal message that would block invokeAndWait.
		SwingUtilities.invokeLater(() -> editor().wordButton.doClick());
		JDialog message = null;
		// Polls up to 100 times at 100 ms for a showing dialog; when several are showing, the last
		// one found wins.
		for (int i = 0; i < 100 && message == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) message = (JDialog) w;
			}
		}
		assertTrue(message != null, "no message");
		// The message text is read from the labels nested in the dialog's content pane.
		String text = texts(message.getContentPane(), new StringBuilder()).toString();
		JDialog shown = message;
		edt(() -> shown.dispose());
		assertTrue(text.contains(Messages.getString("html.word.notinstalled")), text);
		// After the message the editor pane stays disabled and no Word document path is stored in
		// the Freiform.
		assertFalse(editor().getInternalJEditorPane().isEnabled());
		assertEquals(null, freiform(FORM_1_2, "kurzbeschreibung").getWordDocPfad());
	}

	/**
	 * Walks the component tree depth-first and appends each label's text on its own line.
	 */
	private static StringBuilder texts(java.awt.Container c, StringBuilder sb) {
		for (java.awt.Component child : c.getComponents()) {
			if (child instanceof JLabel) sb.append(((JLabel) child).getText()).append('\n');
			if (child instanceof java.awt.Container) texts((java.awt.Container) child, sb);
		}
		return sb;
	}
}
