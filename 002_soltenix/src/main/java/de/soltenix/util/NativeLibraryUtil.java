package de.soltenix.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lädt eine native Bibliothek, die als Ressource im Jar liegt.
 */
public final class NativeLibraryUtil {

	private NativeLibraryUtil() {
	}

	/**
	 * Copies the resource (absolute path, e.g. "/libs/x.dll") to a temporary file that is deleted
	 * on exit and loads it with System.load.
	 *
	 * @throws IOException
	 *             if the resource does not exist or cannot be copied
	 */
	public static void loadLibraryFromJar(String path) throws IOException {
		if (path == null || !path.startsWith("/")) {
			throw new IllegalArgumentException("Der Pfad muss absolut sein: " + path);
		}
		String fileName = path.substring(path.lastIndexOf('/') + 1);
		InputStream in = NativeLibraryUtil.class.getResourceAsStream(path);
		if (in == null) {
			throw new FileNotFoundException("Bibliothek " + path + " nicht im Jar gefunden");
		}
		File dir = java.nio.file.Files.createTempDirectory("nativelib").toFile();
		dir.deleteOnExit();
		File temp = new File(dir, fileName);
		temp.deleteOnExit();
		try (InputStream is = in; OutputStream out = new FileOutputStream(temp)) {
			byte[] buffer = new byte[8192];
			int read;
			while ((read = is.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		}
		System.load(temp.getAbsolutePath());
	}
}
