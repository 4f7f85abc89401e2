/*
 * Writes a zip entry whose bytes are ISO-8859-1 text with umlauts and ß, then reads it back
 * through a ZipEntryFileProxy with FileUtils.readFileAsString and that charset. The string only
 * matches when the bytes are decoded in the charset given; as UTF-8 those single bytes would not
 * form valid characters.
 */
package de.soltenix.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileUtilsTest {

	@Test
	void zipEntryIsReadInTheGivenEncoding(@TempDir Path dir) throws Exception {
		File zip = dir.resolve("antraege.zip").toFile();
		// Closing the stream also finishes the open entry.
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			out.putNextEntry(new ZipEntry("alt.antrag"));
			out.write("Größe".getBytes(StandardCharsets.ISO_8859_1));
		}
		try (ZipFile zipFile = new ZipFile(zip)) {
			assertEquals("Größe", FileUtils.readFileAsString(new ZipEntryFileProxy(zipFile, "alt.antrag", zip), "ISO-8859-1"));
		}
	}
}
