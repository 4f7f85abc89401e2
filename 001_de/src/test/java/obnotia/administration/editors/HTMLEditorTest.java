/*
 * Tests the HTML editor on the event thread: paste cleaning of Word markup and fonts, undo and
 * redo, toolbar items removed, disabled or translated by name, and listener and empty-body
 * behavior of setContent. HTML is compared after whitespace is collapsed, so only the tag and text
 * order counts.
 */
package obnotia.administration.editors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HTMLEditorTest {

	/**
	 * Runs the body with invokeAndWait and rethrows a caught Exception on the test thread; failed
	 * assertions are Errors, not caught here, and reach the caller wrapped in an
	 * InvocationTargetException.
	 */
	private static void onEdt(ThrowingRunnable r) throws Exception {
		Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				r.run();
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		if (failure[0] != null) throw failure[0];
	}

	interface ThrowingRunnable {
		void run() throws Exception;
	}

	/**
	 * Collapses every whitespace run to one space, so line breaks and indentation in the generated
	 * HTML do not affect comparisons.
	 */
	private static String flat(String html) {
		return html.replaceAll("\\s+", " ");
	}

	/**
	 * Looks up a toolbar item by name and clicks it, which assumes the item is a button.
	 */
	private static void click(HTMLEditor editor, String name) {
		((AbstractButton) editor.getToolbarItemByName(name)).doClick();
	}

	/**
	 * Offers a single text/html flavor whose data is the given String; getTransferData returns the
	 * text whatever flavor is asked for.
	 */
	private static Transferable html(String text) throws Exception {
		DataFlavor flavor = new DataFlavor("text/html;class=java.lang.String");
		return new Transferable() {
			public DataFlavor[] getTransferDataFlavors() { return new DataFlavor[] { flavor }; }
			public boolean isDataFlavorSupported(DataFlavor f) { return flavor.equals(f); }
			public Object getTransferData(DataFlavor f) { return text; }
		};
	}

	@Test
	void pasteCleansWordMarkupAndReplacesFontFamilies() throws Exception {
		onEdt(() -> {
			HTMLEditor editor = new HTMLEditor();
			editor.setGlobalReplacementFontFamilyOnPaste("Arial");
			editor.setSmartWordContentHandlingEnabled(true);
			editor.setContent("<p>ab</p>");
			CustomEditorPane pane = editor.getInternalJEditorPane();
			pane.setCaretPosition(2);
			// Pastes Word-style markup (MsoNormal class, mso- styles, o:p tags) and a font tag;
			// with a global family set, Times and Courier must both be replaced by Arial and all
			// Word traces removed.
			assertTrue(pane.getTransferHandler().importData(new TransferHandler.TransferSupport(pane, html(
					"<html><body><p class=MsoNormal style='font-family:\"Times New Roman\",serif;mso-fareast-font-family:Calibri'>"
					+ "Wort<o:p></o:p></p><p><font face=Courier>Zwei</font></p></body></html>"))));
			String content = editor.getContent();
			assertTrue(content.contains("Wort") && content.contains("Zwei"), content);
			assertFalse(content.contains("Times") || content.contains("Courier") || content.contains("Mso") || content.contains("mso-"), content);
			assertTrue(content.contains("Arial"), content);
		});
	}

	@Test
	void pasteWithoutGlobalFamilyKeepsOnlyRestrictedFonts() throws Exception {
		onEdt(() -> {
			HTMLEditor editor = new HTMLEditor();
			editor.setDefaultInitialFont("Arial");
			editor.setRestrictedFontList("arial, verdana");
			// Without a global family, Verdana is kept because it is in the restricted list
			// (matched regardless of case), while Comic Sans MS is replaced by the default font
			// Arial.
			String html = editor.filterPastedHTML("<span style=\"font-family: Verdana, sans-serif\">a</span><span style=\"font-family: 'Comic Sans MS'\">b</span>");
			assertEquals("<span style=\"font-family: Verdana, sans-serif\">a</span><span style=\"font-family: Arial\">b</span>", html);
		});
	}

	@Test
	void undoAndRedoTakeTypingAndListsBackInSingleSteps() throws Exception {
		onEdt(() -> {
			HTMLEditor editor = new HTMLEditor();
			editor.setContent("<p>eins</p><p>zwei</p>");
			CustomEditorPane pane = editor.getInternalJEditorPane();
			// Three characters after the caret's start lands inside "eins", so inserting X gives
			// "einXs".
			pane.setCaretPosition(pane.getCaretPosition() + 3);
			pane.replaceSelection("X");
			click(editor, "unorderedListButton");
			assertTrue(flat(editor.getBodyContent()).startsWith("<ul> <li> einXs </li> </ul>"), editor.getBodyContent());
			// The first undo takes back only the list, the second only the typing, and redo
			// restores the typing, so each action is one undo step.
			click(editor, "undoButton");
			assertEquals("<p> einXs </p> <p> zwei </p>", flat(editor.getBodyContent()));
			click(editor, "undoButton");
			assertEquals("<p> eins </p> <p> zwei </p>", flat(editor.getBodyContent()));
			click(editor, "redoButton");
			assertEquals("<p> einXs </p> <p> zwei </p>", flat(editor.getBodyContent()));
		});
	}

	@Test
	void namedItemsAreRemovedDisabledAndTranslated(@TempDir Path dir) throws Exception {
		Path language = dir.resolve("lang.txt");
		// A key gives the tooltip and key.text gives the button text, as the checks below show.
		Files.write(language, "fontBoldButton=Fett\nfontBoldButton.text=F\n".getBytes(StandardCharsets.UTF_8));
		onEdt(() -> {
			HTMLEditor editor = new HTMLEditor();
			// Spaces around names are ignored and an unknown name such as noSuchButton does not
			// fail.
			editor.setRemovedToolbarItems("findTextButton , noSuchButton");
			editor.setDisableToolbarItems("fontBoldButton, headingStyles");
			editor.loadInterfaceLanguageFile(language.toUri().toString());
			assertNull(editor.getToolbarItemByName("findTextButton"));
			assertFalse(editor.getToolbarItemByName("fontBoldButton").isEnabled());
			assertFalse(editor.getToolbarItemByName("headingStyles").isEnabled());
			assertEquals("Fett", editor.getToolbarItemByName("fontBoldButton").getToolTipText());
			assertEquals("F", ((AbstractButton) editor.getToolbarItemByName("fontBoldButton")).getText());
			editor.setEnableToolbarItems("fontBoldButton");
			assertTrue(editor.getToolbarItemByName("fontBoldButton").isEnabled());
		});
	}

	@Test
	void contentKeepsItsListenersAndBlankBodyIsEmpty() throws Exception {
		onEdt(() -> {
			HTMLEditor editor = new HTMLEditor();
			AtomicInteger inserts = new AtomicInteger();
			editor.addDocumentListener(new DocumentListener() {
				public void insertUpdate(DocumentEvent e) { inserts.incrementAndGet(); }
				public void removeUpdate(DocumentEvent e) { }
				public void changedUpdate(DocumentEvent e) { }
			});
			assertEquals("", editor.getBodyContent());
			// Setting the same content again fires no insert to the registered listener, while the
			// typing below fires exactly one, so the listener stays attached after setContent.
			editor.setContent(editor.getContent());
			assertEquals(0, inserts.get());
			editor.getInternalJEditorPane().replaceSelection("neu");
			assertEquals(1, inserts.get());
			assertEquals("<p style=\"margin-top: 0\"> neu </p>", flat(editor.getBodyContent()));
			// Null content leaves an empty body, the same as a new editor.
			editor.setContent(null);
			assertEquals("", editor.getBodyContent());
		});
	}
}
