/*
 * Saves an Antrag with a field, a flag, a group, a note, a free-form text with an attachment and a
 * table row, reloads it and checks every value, and then checks the lock file that loading leaves
 * beside it. A second test checks that an empty lock file counts as a lock held by someone else.
 */
package de.soltenix.bimschg.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.Blatt;
import de.soltenix.bimschg.Freiform;
import de.soltenix.bimschg.Tabelle;
import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.iface.Attachment;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.version.MessageReceiver;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileSystemIOTest {

	@BeforeAll
	static void land() {
		// The land is set once for both tests; the reloaded Antrag must report BB.
		Messages.init(new Locale("de", "DE", "BB"));
	}

	@Test
	void savedAntragReopensWithValuesAndLock(@TempDir Path dir) throws Exception {
		Antrag antrag = new Antrag();
		Blatt blatt = antrag.getFormulare().get("Formular1-1").addBlatt();
		// Ampersand, angle brackets, umlauts and a newline must survive the XML round trip
		// unchanged.
		blatt.getFelder().get("firma").setWert("Müller & Söhne <GmbH>\nZeile 2");
		blatt.getWahrheitswerte().get("neuanlage").setWert(Boolean.TRUE);
		blatt.getGruppen().get("gruppe1").setErledigt(true);
		blatt.getNotiz().setWert("Rückfrage");
		Freiform freiform = blatt.getFreiforms().get("beschreibung");
		freiform.setText("<p>Beschreibung</p>");
		Attachment attachment = new de.soltenix.bimschg.Attachment();
		attachment.setPfad("/attachments/Formular1-1/plan.pdf");
		attachment.setDateiname("plan.pdf");
		freiform.getAttachments().add(attachment);
		Tabelle tabelle = blatt.getTabellen().get("stoffe");
		Zeile zeile = new Zeile();
		zeile.getFelder().get("bezeichnung").setWert("Ammoniak");
		tabelle.getZeilen().add(zeile);

		File file = dir.resolve("test.antrag").toFile();
		FileSystemIO.saveAntrag(file, antrag);
		String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		// The written XML must declare the program's namespace under the prefix ns2.
		assertTrue(xml.contains("xmlns:ns2=\"http://www.soltenix.de/bimschg\""), xml);
		// Saving alone must not leave a lock file.
		assertFalse(new File(file.getAbsolutePath() + "_lock").exists());

		MessageReceiver receiver = new MessageReceiver();
		Antrag loaded = FileSystemIO.loadAntrag(file, file, receiver);
		// A clean reload produces no warnings; the list is printed if it does.
		assertTrue(receiver.getWarnings().isEmpty(), receiver.getWarnings().toString());
		assertEquals("BB", loaded.getLand());
		Blatt b = loaded.getFormulare().get("Formular1-1").getBlaetter().get("Blatt1");
		assertEquals("Müller & Söhne <GmbH>\nZeile 2", b.getFelder().get("firma").getWert());
		assertEquals(Boolean.TRUE, b.getWahrheitswerte().get("neuanlage").getWert());
		assertTrue(b.getGruppen().get("gruppe1").getErledigt());
		assertEquals("Rückfrage", b.getNotiz().getWert());
		Freiform f = b.getFreiforms().get("beschreibung");
		assertEquals("<p>Beschreibung</p>", f.getText());
		// The test never set a modification time, yet one must be present after the round trip.
		assertNotNull(f.getModificationDateTime());
		assertEquals("plan.pdf", f.getAttachments().get(0).getDateiname());
		assertEquals("Ammoniak", ((Zeile) b.getTabellen().get("stoffe").getZeilen().get(0)).getFelder()
				.get("bezeichnung").getWert());

		File lock = new File(file.getAbsolutePath() + "_lock");
		// Loading created the lock file beside the Antrag.
		assertTrue(lock.isFile());
		// The lock that this load wrote does not count as locked here, unlike the empty lock in
		// the next test.
		assertFalse(FileSystemIO.isLocked(file));
		FileSystemIO.lockFile(file);
		// Locking again and then removing the lock must report success and delete the file.
		assertTrue(FileSystemIO.removeLock(file));
		assertFalse(lock.exists());
	}

	@Test
	void emptyLockLeftByACrashCountsAsForeignLock(@TempDir Path dir) throws Exception {
		File file = dir.resolve("test.antrag").toFile();
		File lock = new File(file.getAbsolutePath() + "_lock");
		// An empty lock file with no Antrag beside it, as a crash would leave it.
		assertTrue(lock.createNewFile());
		assertTrue(FileSystemIO.isLocked(file));
		// isLocked must only report the lock, not delete it.
		assertTrue(lock.exists());
	}
}
