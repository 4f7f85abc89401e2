/*
 * Writes a minimal SH Antrag XML, one form with fields on one sheet, and loads it through
 * FileSystemIO or passes it to VersionConverter directly. Older versions are converted step by
 * step up to 2.7, one warning per step, and the step to 2.7 renumbers the BE fields from 1. A
 * newer program version, a newer build or a version older than the oldest supported one is
 * refused, each with its own exception.
 */
package de.soltenix.bimschg.version;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.Feld;
import de.soltenix.bimschg.io.FileSystemIO;
import de.soltenix.bimschg.io.exception.FileLoadingOldProgramException;
import de.soltenix.bimschg.io.exception.FileLoadingUnsupportedAntragVersionException;
import de.soltenix.bimschg.resources.Messages;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VersionConverterTest {

	/**
	 * Each test gets its own directory, and within a test every antrag() call overwrites the same
	 * file.
	 */
	@TempDir
	Path dir;

	@BeforeAll
	static void land() {
		Messages.init(new Locale("de", "DE", "SH"));
	}

	/**
	 * Default fields are BE 3's number and BE 7's name; after renumbering, BE 3's number is found
	 * under haupt_be1_nr.
	 */
	private File antrag(String attributes) throws IOException {
		return antrag(attributes, "<feld id=\"haupt_be3_nr\"><wert>BE 3</wert></feld><feld id=\"haupt_be7_name\"><wert>Kessel</wert></feld>");
	}

	private File antrag(String attributes, String felder) throws IOException {
		File file = dir.resolve("alt.antrag").toFile();
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<ns2:antrag xmlns:ns2=\"http://www.soltenix.de/bimschg\" land=\"SH\" " + attributes + ">"
				+ "<formular id=\"Formular3-3\" notwendig=\"true\" erledigt=\"false\"><blatt id=\"Blatt1\" blattNummer=\"1\" erledigt=\"false\">"
				+ felder + "</blatt></formular></ns2:antrag>";
		Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	@Test
	void olderVersionIsConvertedWithWarnings() throws Exception {
		File file = antrag("programmVersion=\"2.5\"");
		MessageReceiver receiver = new MessageReceiver();
		Antrag loaded = FileSystemIO.loadAntrag(file, file, receiver);
		// The lock that loading leaves on the file is removed right away.
		FileSystemIO.removeLock(file);

		assertEquals("2.7", loaded.getProgrammVersion());
		// Build 4 is the build the converter sets on a converted file.
		assertEquals(4, loaded.getBuildVersion());
		// one message per pass: 2.5 -> 2.6 -> 2.7
		assertEquals(2, receiver.getWarnings().size(), receiver.getWarnings().toString());
		assertTrue(receiver.getWarnings().get(0).contains("2.6"));
		// the 2.7 conversion numbers the BE fields from 1
		assertEquals("BE 3", loaded.getFormulare().get("Formular3-3").getBlaetter().get("Blatt1").getFelder()
				.get("haupt_be1_nr").getWert());
	}

	@Test
	void beNumbersThatStartAlikeAreRenumberedApart() throws Exception {
		// be2 and be20 share the prefix be2, so renumbering has to compare the numbers, not the
		// text: 2 becomes 1 and 20 becomes 2.
		File file = antrag("programmVersion=\"2.6\"", "<feld id=\"haupt_be2_nr\"><wert>A</wert></feld><feld id=\"haupt_be20_nr\"><wert>B</wert></feld>");
		Antrag loaded = FileSystemIO.loadAntrag(file, file, new MessageReceiver());
		FileSystemIO.removeLock(file);

		Map<String, Feld> felder = loaded.getFormulare().get("Formular3-3").getBlaetter().get("Blatt1").getFelder();
		assertEquals("A", felder.get("haupt_be1_nr").getWert());
		assertEquals("B", felder.get("haupt_be2_nr").getWert());
	}

	@Test
	void newerOrUnsupportedVersionIsRefused() throws Exception {
		// 2.8 is newer than 2.7, build 99 is newer than build 4, and 2.4 is older than 2.5, the
		// oldest version that still converts.
		File newer = antrag("programmVersion=\"2.8\" buildVersion=\"1\"");
		assertThrows(FileLoadingOldProgramException.class,
				() -> VersionConverter.convert(newer, new MessageReceiver()));
		File newerBuild = antrag("programmVersion=\"2.7\" buildVersion=\"99\"");
		assertThrows(FileLoadingOldProgramException.class,
				() -> VersionConverter.convert(newerBuild, new MessageReceiver()));
		File unsupported = antrag("programmVersion=\"2.4\"");
		assertThrows(FileLoadingUnsupportedAntragVersionException.class,
				() -> VersionConverter.convert(unsupported, new MessageReceiver()));
	}
}
