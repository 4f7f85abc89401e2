/*
 * Static helpers for file names, stream copying, text reading, temporary files and deleting
 * unpacked directories from the temp folder. The name and extension helpers accept a String or a
 * URL. The URL forms first turn the URL into a File through urlToFile and fall back to cutting the
 * URL text when File rejects it. saveTemporaryFile uses those helpers to name a temp file after
 * the URL and then copies the URL's content into it. createTempAntrag writes an Antrag into the
 * temp folder through FileSystemIO. Both helpers mark their files for deletion at JVM exit.
 */
package de.soltenix.util;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.io.FileSystemIO;
import de.soltenix.bimschg.io.exception.FileSavingException;
import de.soltenix.bimschg.resources.Messages;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FileUtils {

	private static final Logger logger = LogManager.getLogger(FileUtils.class);

	public static String getExtensionlessFilename(String pFilename) {
		if ((pFilename == null) || (pFilename.length() == 0)) {
			return "";
		}
		int lExtensionStart = pFilename.lastIndexOf(".");
		// Requiring an index above 0 keeps a leading dot as part of the name: ".profile" stays
		// whole, while "a.b.txt" gives "a.b".
		if (lExtensionStart > 0) {
			return pFilename.substring(0, lExtensionStart);
		}
		return pFilename;
	}
	
	public static String getExtensionlessFilename(URL url) {
		if (url == null) {
			return "";
		}
		try{
			File urlFile = urlToFile(url);
			return getExtensionlessFilename(urlFile.getName());
		} catch (IllegalArgumentException e) {
			int extensionStart = url.toString().lastIndexOf(".");
			int filenameStart = url.toString().lastIndexOf("/");
			if (filenameStart > extensionStart) {
				extensionStart = url.toString().length();
			}
			return url.toString().substring(filenameStart + 1, extensionStart);
		}
	}

	public static String getFileExtension(String pFilename) {
		if ((pFilename == null) || (pFilename.length() == 0)) {
			return "";
		}
		int lExtensionStart = pFilename.lastIndexOf(".");
		if (lExtensionStart > 0) {
			// Unlike the name helper, the result keeps the dot: "a.txt" gives ".txt", which is
			// ready to use as a temp-file suffix.
			return pFilename.substring(lExtensionStart, pFilename.length());
		}
		return "";
	}
	
	public static String getFileExtension(URL url) {
		if (url == null) {
			return "";
		}
		try{
			File urlFile = urlToFile(url);
			return getFileExtension(urlFile.getName());
		} catch (IllegalArgumentException e) {
			int extensionStart = url.toString().lastIndexOf(".");
			int filenameStart = url.toString().lastIndexOf("/");
			if (filenameStart > extensionStart) {
				return "";
			}
			return url.toString().substring(extensionStart);
		}
	}

	public static void copy(InputStream inputStream, OutputStream outputStream) {
		copy(inputStream, outputStream, true);
	}

	/**
	 * The input stream is always closed, but the output only when closeOutput is true. Read and
	 * write errors are logged rather than rethrown.
	 */
	public static void copy(InputStream inputStream, OutputStream outputStream, boolean closeOutput) {
		try {
			// Copy the bits from instream to outstream
			byte[] buffer = new byte[65535];
			int nbytes;
			// read returns -1 only at the end of the stream, and only the nbytes actually read
			// from each chunk are written.
			while ((nbytes = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, nbytes);
			}
		} catch (IOException pException) {
			logger.error(pException, pException);
		} finally {
				try {
					if (inputStream != null) {
						inputStream.close();
					}
				} catch (IOException pException) {
					// just ignore
				}
				try {
					if (outputStream != null && closeOutput) {
						outputStream.close();
					}
				} catch (IOException pException) {
					// just ignore
				}
		}
	}

	public static String readFileAsString(File file, String encoding) throws IOException {

		StringBuffer fileData = new StringBuffer(1000);

		BufferedReader reader;
		FileInputStream inputStream = null;

		// A ZipEntryFileProxy supplies its own stream, so no FileInputStream is opened;
		// inputStream stays null and only the reader is closed.
		if (file instanceof ZipEntryFileProxy) {
			reader = new BufferedReader(new InputStreamReader(((ZipEntryFileProxy) file).getInputStream(), encoding));
		} else {
			inputStream = new FileInputStream(file);
			InputStreamReader isr = new InputStreamReader(inputStream, encoding);
			reader = new BufferedReader(isr);
		}

		char[] buf = new char[1024];
		int numRead = 0;

		try {
			while ((numRead = reader.read(buf)) != -1) {
				String readData = String.valueOf(buf, 0, numRead);
				fileData.append(readData);
				buf = new char[1024];
			}
		} finally {
			reader.close();
			if (inputStream != null) {
				inputStream.close();
			}
		}

		return fileData.toString();
	}

	public static File urlToFile(URL url) {
		File f;
		try {
			f = new File(url.toURI());
		} catch (URISyntaxException e) {
			// Used when the URL is not a valid URI, for example with unescaped spaces; percent
			// escapes in the raw path then stay undecoded. An IllegalArgumentException from
			// File(URI) is not caught here and reaches the caller.
			f = new File(url.getPath());
		}
		return f;
	}

	public static File saveTemporaryFile(URL url) throws IOException {
		String filename = getExtensionlessFilename(url);
		// Example: "a.txt" gives "a", which is padded to "a__".
		while (filename.length() < 3) {
			filename = filename + "_";
		}
		String extension = getFileExtension(url);
		// createTempFile throws IllegalArgumentException when the prefix is shorter than three
		// characters, so shorter names are padded above. An empty extension is used as an empty suffix.
		File tempFile = File.createTempFile(filename, extension);
		tempFile.deleteOnExit();
		URLConnection connection =  url.openConnection();
		// The connection stream is closed after copying; a read or write error reaches the caller.
		try (InputStream connectionStream = connection.getInputStream()) {
			Files.copy(connectionStream, tempFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		return tempFile;
	}


  /**
   * Deletes the given directory with all its files and dirs, but only if its parent dir is the
   * directory given by the system property "java.io.tmpdir".
   *
   * @param pathToDirectory the directory that should be deleted recursively.
   */
  public static void deleteAntragxDirectoryRecursively(String pathToDirectory) {

	if (pathToDirectory != null) {
	  // Both paths are made absolute but not normalized, so the parent check compares the paths as
	  // written.
	  Path tempDirectory = Paths.get(System.getProperty("java.io.tmpdir")).toAbsolutePath();
	  Path directory = Paths.get(pathToDirectory).toAbsolutePath();

	  //only delete the directory if it lies directly inside the temp directory
	  if (directory.getParent() != null && directory.getParent().equals(tempDirectory)) {
		logger.debug(Messages.getString("log.delete.antragx", pathToDirectory));
		try {
		  // Files are deleted as they are visited, and each directory after its contents, so it is
		  // empty when deleted. The first IOException stops the walk and is logged.
		  Files.walkFileTree(directory, new SimpleFileVisitor<Path>() {
			@Override
			public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
			  Files.delete(file);
			  return FileVisitResult.CONTINUE;
			}

			@Override
			public FileVisitResult postVisitDirectory(Path dir, IOException exc) throws IOException {
			  Files.delete(dir);
			  return FileVisitResult.CONTINUE;
			}
		  });
		} catch (IOException e) {
		  logger.error(Messages.getString("log.delete.antragx.error"), e);
		}
	  } else {
		// Paths outside the temp folder are only logged and never deleted; a null path is ignored
		// silently.
		logger.error(Messages.getString("log.delete.antragx.not.temp.error"));
	  }
	}
  }

  /**
   * the method use this signature java.nio.file.Files.copy(java.nio.file.Path, java.nio.file.Path, java.nio.file.CopyOption...)
   * for documentation you should read java docs
   *
   * @param source to coyp from
   * @param destination which the file var should be replaced
   * @throws IOException -file not found
   */
  public static void copyAndReplaceExistingFile(File source, File destination) throws IOException {
	// An existing destination file is overwritten, but a non-empty destination directory makes
	// Files.copy throw.
	Files.copy(source.toPath(),destination.toPath(),StandardCopyOption.REPLACE_EXISTING);

  }

  public static File createTempAntrag(Antrag antrag, String filename) throws FileSavingException {
    File antragFile = new File(new File(System.getProperty("java.io.tmpdir")),filename);
    FileSystemIO.saveAntrag(antragFile, antrag);
    // The file is marked for deletion only after saveAntrag returns, so a failed save throws
    // before the mark is set.
    antragFile.deleteOnExit();
    return antragFile;
  }

}
