/*
 * Builds a minimal application (plain menu bar and tool bar, no editor, Brandenburg form mapping)
 * and points the shared ApplicationStatus at a temporary directory and at one form. It then clicks
 * the panel's add button twice and picks the same file in the chooser each time. The test checks
 * the attachments in the Antrag model, the renamed second copy, its stored path and bytes, and
 * removal of the first copy. The @AfterEach resets the singleton status so later tests do not
 * inherit this directory or form.
 */
package de.soltenix.bimschg.ui.components;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static de.soltenix.bimschg.ui.SwingTestSupport.find;
import static de.soltenix.bimschg.ui.SwingTestSupport.waitFor;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.iface.Attachment;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.menu.AttachmentManager;
import de.soltenix.bimschg.ui.tree.data.FormularMapping;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Anhang hinzufuegen (ueber den Dateiauswahldialog des Panels), oeffnen und entfernen. Laeuft unter
 * Xvfb.
 */
class AttachmentsPanelTest {

	/**
	 * The form id is used in three places: the bound property path, the key of the Antrag's form
	 * map and the expected storage path.
	 */
	private static final String FORMULAR = "Formular13-4";

	@Test
	void addsOpensAndRemovesAttachmentsOfAForm(@TempDir Path dir) throws Exception {
		Messages.init(new Locale("de", "DE", "BB"));
		BImSchGApplication app = new BImSchGApplication(new JMenuBar(), new JToolBar(), null, new FormularMapping("BB"));
		BImSchGApplication.setInstance(app);
		Antrag antrag = new Antrag();
		antrag.setLastFormular("formulare(" + FORMULAR + ")");
		app.setCurrentAntrag(antrag);
		File antragxDir = dir.resolve("antragx").toFile();
		ApplicationStatus.getInstance().setCurrentAntragxDirectory(dir.toString());
		ApplicationStatus.getInstance().setCurrentDirectory(antragxDir.getPath());
		ApplicationStatus.getInstance().setCurrentFormular(BImSchGApplication.formularLinking.getFormularDescriptor("formulare(" + FORMULAR + ")"));
		File plan = dir.resolve("plan.pdf").toFile();
		Files.write(plan.toPath(), new byte[] {1, 2, 3});

		String property = "currentAntrag.formulare(" + FORMULAR + ").blaetter(Blatt1).freiforms(attachments)";
		AttachmentsPanel panel = new AttachmentsPanel(app, property);
		// The first JButton in depth-first order is taken as the add button, so this depends on
		// the panel's component order.
		JButton add = find(panel, JButton.class, b -> true);
		for (int i = 0; i < 2; i++) {
			// The click goes through invokeLater, not invokeAndWait, because it opens a modal
			// chooser that would block. waitFor then polls from the test thread until the chooser
			// shows.
			SwingUtilities.invokeLater(add::doClick);
			JFileChooser chooser = waitFor(JFileChooser.class, c -> true);
			SwingUtilities.invokeAndWait(() -> {
				chooser.setSelectedFiles(new File[] {plan});
				chooser.approveSelection();
			});
		}
		// An empty invokeAndWait waits until all events queued before it have run, so the second
		// add has reached the model before the assertions.
		SwingUtilities.invokeAndWait(() -> { });

		List<Attachment> attachments = antrag.getFormulare().get(FORMULAR).getBlaetter().get("Blatt1").getFreiforms().get("attachments").getAttachments();
		assertEquals(2, attachments.size());
		assertEquals("plan.pdf", attachments.get(0).getDateiname());
		// Adding the same file name a second time stores it under a suffix: plan.pdf becomes
		// plan_1.pdf.
		assertEquals("plan_1.pdf", attachments.get(1).getDateiname());
		assertEquals("/attachments/" + FORMULAR + "/plan_1.pdf", attachments.get(1).getPfad());
		File stored = AttachmentManager.getAttachmentFile(attachments.get(1));
		assertEquals(new File(antragxDir, "attachments/" + FORMULAR + "/plan_1.pdf"), stored);
		assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(stored.toPath()));

		// attachments is the live list from the model, so removing through the panel shrinks it in
		// place.
		panel.removeAndDiscardAttachment(attachments.get(0), FORMULAR);
		assertEquals(1, attachments.size());
		assertEquals("plan_1.pdf", attachments.get(0).getDateiname());
	}

	/**
	 * ApplicationStatus is a shared singleton, so the current form and both directories are
	 * cleared after each test.
	 */
	@AfterEach
	void resetStatus() {
		ApplicationStatus.getInstance().setCurrentFormular(null);
		ApplicationStatus.getInstance().setCurrentAntragxDirectory("");
		ApplicationStatus.getInstance().setCurrentDirectory("");
	}
}
