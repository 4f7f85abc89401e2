/*
 * Drives ImportManager through the main frame's dialogs. Each test saves a second Antrag to a
 * temporary file, starts the import with invokeLater, waits for each dialog with waitFor, and
 * answers it on the event thread. It then polls the current Antrag until the imported values
 * arrive. The first test imports a checked section from an Antrag of land "SH" and answers yes to
 * the dependency question. The second test checks that a failed import of a form with an invalid
 * attachment name does not block a later import of the Checkliste.
 */
package de.soltenix.bimschg.ui.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static de.soltenix.bimschg.ui.SwingTestSupport.find;
import static de.soltenix.bimschg.ui.SwingTestSupport.waitFor;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.Attachment;
import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.factory.AntragFactory;
import de.soltenix.bimschg.io.FileSystemIO;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.SwingTestSupport;
import de.soltenix.bimschg.ui.dialogs.AbschnittSelectionDialog;
import de.soltenix.bimschg.ui.tree.AbschnittSelectionFormularTree;
import de.soltenix.bimschg.ui.tree.data.AbschnittDescriptor;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Formulare aus einem Antrag eines anderen Landes importieren: die landesspezifischen Abschnitte
 * werden nicht angeboten, ein angehakter Abschnitt steht fuer seine Formulare, das abhaengige
 * Formular 3.3 kommt nach Rueckfrage mit. Laeuft unter Xvfb mit dem Hauptfenster.
 */
class ImportManagerTest {

	@Test
	void importsTheFormsOfACheckedSectionFromAnAntragOfAnotherLand(@TempDir Path dir) throws Exception {
		SwingTestSupport.startWithMainFrame("BB");
		Antrag current = (Antrag) BImSchGApplication.getInstance().getCurrentAntrag();
		// Marker value in a form whose section is not offered; it must still read "bleibt" after
		// the import.
		current.getFormulare().get("Formular2-1").getBlaetter().get("Blatt1").getFelder().get("x").setWert("bleibt");
		Antrag other = AntragFactory.createAntrag();
		other.setLand("SH");
		other.getFormulare().get("Formular1-1").getBlaetter().get("Blatt1").getFelder().get("firma").setWert("Importiert GmbH");
		// This value can only arrive if the dependency question is answered with yes.
		other.getFormulare().get("Formular3-3").getBlaetter().get("Blatt1").getFelder().get("x").setWert("mit 1.1");
		other.getFormulare().get("Formular2-1").getBlaetter().get("Blatt1").getFelder().get("x").setWert("nicht angeboten");
		File otherFile = dir.resolve("anderes.antrag").toFile();
		FileSystemIO.saveAntrag(otherFile, other);

		// invokeLater, because the file chooser is modal and would block invokeAndWait.
		SwingUtilities.invokeLater(ImportManager::importGewaehlteFormulare);
		JFileChooser chooser = waitFor(JFileChooser.class, c -> true);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(otherFile);
			// approveSelection acts like pressing the chooser's confirm button.
			chooser.approveSelection();
		});

		AbschnittSelectionFormularTree tree = waitFor(AbschnittSelectionFormularTree.class, t -> true);
		AbschnittDescriptor[] abschnitte = BImSchGApplication.formularLinking.getAbschnitte();
		List<Object> offered = new ArrayList<>();
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
		for (int i = 0; i < root.getChildCount(); i++) {
			offered.add(((DefaultMutableTreeNode) root.getChildAt(i)).getUserObject());
		}
		// Exactly four sections are missing, and they are sections 2, 7, 10 and 12; numbers count
		// from one, so section n sits at index n - 1.
		assertEquals(abschnitte.length - 4, offered.size());
		for (int abschnitt : new int[] {2, 7, 10, 12}) {
			assertFalse(offered.contains(abschnitte[abschnitt - 1]), "Abschnitt " + abschnitt);
		}
		SwingUtilities.invokeAndWait(() -> {
			// A single click on the first offered section, a few pixels in and at half its height,
			// is meant to check it as a user would.
			TreePath section1 = new TreePath(new Object[] {root, root.getChildAt(0)});
			Rectangle bounds = tree.getPathBounds(section1);
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
					bounds.x + 3, bounds.y + bounds.height / 2, 1, false));
			// The OK button is pressed in the same event-thread task, on the dialog that holds the
			// tree.
			AbschnittSelectionDialog dialog = (AbschnittSelectionDialog) SwingUtilities.getWindowAncestor(tree);
			find(dialog, AbstractButton.class, b -> Messages.getString("ok").equals(b.getText())).doClick();
		});

		// The dependency question is the option pane with yes, no and cancel; setting its value
		// answers it.
		JOptionPane dependency = waitFor(JOptionPane.class, p -> p.getOptionType() == JOptionPane.YES_NO_CANCEL_OPTION);
		SwingUtilities.invokeAndWait(() -> dependency.setValue(JOptionPane.YES_OPTION));
		// Polls up to 10 seconds until the dependent form's value arrives, then drains the event
		// queue.
		for (int i = 0; i < 100 && !"mit 1.1".equals(field(current, "Formular3-3", "x")); i++) {
			Thread.sleep(100);
		}
		SwingUtilities.invokeAndWait(() -> { });

		assertEquals("Importiert GmbH", field(current, "Formular1-1", "firma"));
		assertEquals("mit 1.1", field(current, "Formular3-3", "x"));
		assertEquals("bleibt", field(current, "Formular2-1", "x"));
		assertTrue(ApplicationStatus.getInstance().isChanged());
		// After the import, Formular1-1 is the current form.
		assertEquals("formulare(Formular1-1)", ApplicationStatus.getInstance().getCurrentFormular().getFormularProperty());
	}

	@Test
	void checklisteImportsAfterAnImportThatFailedOnAnInvalidAttachmentName(@TempDir Path dir) throws Exception {
		SwingTestSupport.startWithMainFrame("BB");
		Antrag current = (Antrag) BImSchGApplication.getInstance().getCurrentAntrag();
		Antrag other = AntragFactory.createAntrag();
		Attachment attachment = new Attachment();
		// A question mark in the file name makes the first import fail with an error message.
		attachment.setDateiname("Plan?.pdf");
		other.getFormulare().get("Formular2-1").getBlaetter().get("Blatt1").getFreiforms().get("lageplan").getAttachments().add(attachment);
		// The Checkliste import is detected by this flag turning false in the current Antrag.
		other.getFormularList().get(0).setNotwendig(false);
		File otherFile = dir.resolve("anderes.antrag").toFile();
		FileSystemIO.saveAntrag(otherFile, other);

		importCurrentFormular(current, "formulare(Formular2-1)", otherFile);
		JOptionPane error = waitFor(JOptionPane.class, p -> p.getMessageType() == JOptionPane.ERROR_MESSAGE);
		// Answering OK closes the error message before the second import starts.
		SwingUtilities.invokeAndWait(() -> error.setValue(JOptionPane.OK_OPTION));

		importCurrentFormular(current, "formulare(Checkliste)", otherFile);
		for (int i = 0; i < 100 && current.getFormularList().get(0).isNotwendig(); i++) {
			Thread.sleep(100);
		}
		SwingUtilities.invokeAndWait(() -> { });
		assertFalse(current.getFormularList().get(0).isNotwendig());
		// No showing window may still contain an option pane, so the second import raised no
		// error.
		for (Window window : Window.getWindows()) {
			assertEquals(null, window.isShowing() ? find(window, JOptionPane.class, p -> true) : null, "Fehlermeldung");
		}
	}

	/** Importiert das Formular wie der Menuepunkt "aktuelles Formular importieren" aus der Datei. */
	private static void importCurrentFormular(Antrag current, String formular, File file) throws Exception {
		// The last form set here is the one that importCurrentFormular imports.
		current.setLastFormular(formular);
		SwingUtilities.invokeLater(ImportManager::importCurrentFormular);
		JFileChooser chooser = waitFor(JFileChooser.class, c -> true);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}

	private static String field(Antrag antrag, String formular, String feld) {
		// Reads only sheet Blatt1.
		return antrag.getFormulare().get(formular).getBlaetter().get("Blatt1").getFelder().get(feld).getWert();
	}
}
