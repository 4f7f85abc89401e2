/*
 * Round-trips the zipped .antragx format. The first test saves an Antrag with a field value and
 * one file attachment, reads the attachments back from the saved XML, and zips the XML, those
 * attachments and an extra report. It then unpacks and loads the archive and checks the value, the
 * attachment's content and its relative path, and the lock file that loading leaves and that
 * removeLock deletes. The second test writes a zip by hand that contains a directory entry and
 * checks that it unpacks.
 */
package de.soltenix.bimschg.ui.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.Attachment;
import de.soltenix.bimschg.Blatt;
import de.soltenix.bimschg.Freiform;
import de.soltenix.bimschg.govello.AntragUtil;
import de.soltenix.bimschg.io.FileSystemIO;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.version.MessageReceiver;

import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.jdom.Document;
import org.jdom.input.SAXBuilder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Saves an .antragx the way ZIPSaver does and opens it the way OpenManager does.
 */
class AntragxTest {

	@Test
	void antragxKeepsValuesAndAttachments(@TempDir Path dir) throws Exception {
		Messages.init(new Locale("de", "DE", "HH"));
		// A name with a space and a non-ASCII letter checks that file names survive zipping and
		// unpacking.
		File anhang = dir.resolve("Lageplan Süd.txt").toFile();
		Files.write(anhang.toPath(), "Lageplan".getBytes(StandardCharsets.UTF_8));

		Antrag antrag = new Antrag();
		// The new sheet is looked up as "Blatt1" after loading.
		Blatt blatt = antrag.getFormulare().get("Formular2-1").addBlatt();
		blatt.getFelder().get("ort").setWert("Hamburg");
		Freiform freiform = blatt.getFreiforms().get("lageplan");
		Attachment attachment = new Attachment();
		attachment.setPfad(anhang.getAbsolutePath());
		attachment.setDateiname(anhang.getName());
		freiform.getAttachments().add(attachment);

		File antragFile = dir.resolve("antrag.antrag").toFile();
		FileSystemIO.saveAntrag(antragFile, antrag);
		String xml = new String(Files.readAllBytes(antragFile.toPath()), StandardCharsets.UTF_8);
		Document document = new SAXBuilder().build(new StringReader(xml));
		PropertyChangeSupport changes = new PropertyChangeSupport(this);
		// The attachments come from the parsed XML of the saved file, not from the in-memory
		// model.
		Attachment[] atts = AntragUtil.getAttachments(changes, document);
		File report = dir.resolve("bericht.pdf").toFile();
		Files.write(report.toPath(), "%PDF-1.4".getBytes(StandardCharsets.US_ASCII));
		File antragx = dir.resolve("antrag.antragx").toFile();
		// The report is passed as an extra file; after unpacking, a file named antrag.pdf is
		// expected at the top level.
		AntragUtil.zipFiles(changes, antragx, antragFile, atts, Collections.singletonList(report), document, antragFile, false);

		File unzipped = OpenManager.unzipAntragx(antragx);
		File found = OpenManager.findAntragInDirectory(unzipped);
		assertEquals("antrag.antrag", found.getName());
		assertTrue(new File(unzipped, "antrag.pdf").isFile());
		File inZip = new File(unzipped, "attachments/Formular2-1/Lageplan Süd.txt");
		assertEquals("Lageplan", new String(Files.readAllBytes(inZip.toPath()), StandardCharsets.UTF_8));

		Antrag loaded = FileSystemIO.loadAntrag(found, antragx, new MessageReceiver());
		Blatt b = loaded.getFormulare().get("Formular2-1").getBlaetter().get("Blatt1");
		assertEquals("Hamburg", b.getFelder().get("ort").getWert());
		de.soltenix.bimschg.iface.Attachment loadedAttachment = b.getFreiforms().get("lageplan").getAttachments().get(0);
		// The absolute source path has become a path relative to the archive, under the
		// attachments folder of the form.
		assertEquals("/attachments/Formular2-1/Lageplan Süd.txt", loadedAttachment.getPfad());

		File lock = new File(antragx.getAbsolutePath() + "_lock");
		// Loading leaves a lock file next to the archive, named with the suffix "_lock".
		assertTrue(lock.isFile());
		FileSystemIO.removeLock(antragx);
		assertFalse(lock.exists());
	}

	@Test
	void antragxWithDirectoryEntriesUnpacks(@TempDir Path dir) throws Exception {
		File antragx = dir.resolve("ordner.antragx").toFile();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(antragx))) {
			// The directory entry comes before the file inside it, and the archive file itself
			// sits at the top level.
			for (String name : new String[] { "attachments/", "attachments/x.pdf", "a.antrag" }) {
				zip.putNextEntry(new ZipEntry(name));
				// Directory entries get no bytes; file entries hold their own name as content.
				zip.write(name.endsWith("/") ? new byte[0] : name.getBytes(StandardCharsets.UTF_8));
				zip.closeEntry();
			}
		}
		File unzipped = OpenManager.unzipAntragx(antragx);
		assertEquals("a.antrag", OpenManager.findAntragInDirectory(unzipped).getName());
		assertTrue(new File(unzipped, "attachments/x.pdf").isFile());
	}
}
