/*
 * Opens an Antrag as the current application, taking it from a file picked by the user, a given
 * path, or a sample application shipped in a jar beside the working directory. Each init method
 * gets its file and then runs the loading on a SwingWorker. When the file is an .antragx archive,
 * unzipAntragx unpacks it into a temp directory, trying UTF-8 and then Cp437 for entry names, and
 * findAntragInDirectory picks an .antrag file inside it. open then checks the lock and the Land,
 * loads the Antrag, refreshes the frame, and checks conversion warnings and attachment file names.
 * On success the caller updates the paths in ApplicationStatus and may delete the temp directory
 * of the previous Antrag, while each worker reports its progress to the status bar through
 * "message" property changes.
 */
package de.soltenix.bimschg.ui.menu;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.iface.Attachment;
import de.soltenix.bimschg.io.FileSystemIO;
import de.soltenix.bimschg.io.exception.FileConvertingException;
import de.soltenix.bimschg.io.exception.FileLoadingException;
import de.soltenix.bimschg.io.exception.FileLoadingOldProgramException;
import de.soltenix.bimschg.io.exception.FileLoadingUnsupportedAntragVersionException;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.FileNameExtensionFilters;
import de.soltenix.bimschg.ui.MainFrame;
import de.soltenix.bimschg.ui.dialogs.ApplicationDialogs;
import de.soltenix.bimschg.ui.dialogs.VersionConverterInformationDialog;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;
import de.soltenix.bimschg.ui.tree.data.FormularInfo;
import de.soltenix.bimschg.ui.utils.DirectoryRestrictedFileSystemView;
import de.soltenix.bimschg.ui.utils.ZipFileSystemView;
import de.soltenix.bimschg.ui.utils.ZipFileView;
import de.soltenix.bimschg.version.MessageReceiver;
import de.soltenix.util.FileUtils;
import de.soltenix.util.ZipEntryFileProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.OverlappingFileLockException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileSystemView;
import javax.swing.filechooser.FileView;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.xpath.XPath;

/**
 * Has only static members and is never instantiated here; the static invalidAttachments list is
 * the only state it holds between calls.
 */
public class OpenManager {
	
	private static final Logger LOGGER = LogManager.getLogger(OpenManager.class);
	
	/**
	 * Base name of the sample jar, which initOpenMusterantrag resolves inside user.dir by
	 * appending ".jar".
	 */
	private static final String MUSTERANTRAEGE_FOLDER = "BImSchG-Musterantraege";
	
	/**
	 * Null until the first open; each open call replaces it with a fresh list, so results of an
	 * earlier load are dropped even when the new load fails, and checkAttachmentFileNames fills it
	 * only after a successful load.
	 */
	public static List<Attachment> invalidAttachments;
	
	
	/**
	 * Lädt den Antrag aus der gegebenen Datei und setzt ihn als aktuellen Antrag.
	 */
	public static boolean open(final File antragFile, final File antragxFile, final boolean addLRU) {
		
		// Collects the warnings produced by loadAntrag; they are passed to handleVersionConversion
		// once the new Antrag is shown.
		MessageReceiver messageReceiver = new MessageReceiver();
		invalidAttachments = new ArrayList<>();
		// Remembers the lock flag of the Antrag open so far, so every path that returns false
		// after the flag was changed can restore it.
		boolean alterLockedAntrag = ApplicationStatus.getInstance().isLockedAntrag();
		
		try {
			File alterLockedAntragxFile = ApplicationStatus.getInstance().getCurrentAntragxFile();
			// The old lock is treated as this instance's own only when an antragx file is current
			// and it was not opened over someone else's lock; removing it is put off until the new
			// Antrag has loaded, so a failed load leaves it in place.
			boolean alterLockEntfernen = alterLockedAntragxFile != null && !alterLockedAntrag;
			// When the same file is opened again, its own lock is released before loading it.
			if (alterLockEntfernen && alterLockedAntragxFile.getAbsoluteFile().equals(antragxFile.getAbsoluteFile())) {
				FileSystemIO.removeLock(alterLockedAntragxFile);
				alterLockEntfernen = false;
			}
			
			// For a locked file the dialog names the lock owner's user and computer, with
			// "unbekannt" where the property is missing; any answer other than CANCEL_OPTION goes
			// on, and a closed dialog returns CLOSED_OPTION, so it also goes on and opens the
			// Antrag as locked.
			if (FileSystemIO.isLocked(antragxFile)) {
				Properties lockProperties = FileSystemIO.getLockProperties(antragxFile);
				int option = ApplicationDialogs.showConfirmDialog("OpenManager.userFileLock", "application.title", JOptionPane.OK_CANCEL_OPTION, lockProperties.getProperty("user.name", "unbekannt"), lockProperties.getProperty("computer.name", "unbekannt"));
				if (option == JOptionPane.CANCEL_OPTION) {
					return false;
				}
				ApplicationStatus.getInstance().setLockedAntrag(true);
			} else {
				ApplicationStatus.getInstance().setLockedAntrag(false);
			}
			
			// Prüfe ob Antrag zum gewünschten Land gehört.
			if (!isAllowedToOpenAntrag(antragFile)) {
				ApplicationStatus.getInstance().setLockedAntrag(alterLockedAntrag);
				return false;
			}
			
			// Throws the loading exceptions caught below; nothing after this point runs on
			// failure, so the old Antrag and its lock stay current.
			Antrag antrag = FileSystemIO.loadAntrag(antragFile, antragxFile, messageReceiver);
			if (alterLockEntfernen) {
				FileSystemIO.removeLock(alterLockedAntragxFile);
			}
			BImSchGApplication.getInstance().setCurrentAntrag(antrag);
			
			// False for sample applications, which keeps them out of the recent-files list.
			if (addLRU == true)
				ApplicationStatus.getInstance().addLRUEntry(antragxFile);
			((MainFrame) BImSchGApplication.getInstance().getMainFrame()).refreshComponents();
			
			// Both checks run only after the new Antrag is current and the frame has been
			// refreshed, because the attachment check reads its forms through the main frame.
			handleVersionConversion(messageReceiver.getWarnings());
			checkAttachmentFileNames();
			
			return true;
		} catch (FileLoadingException e) {
			ApplicationDialogs.showErrorDialog("OpenManager.fileNoClaim", "OpenManager.error", e.getMessage());
		} catch (FileConvertingException e) {
			ApplicationDialogs.showErrorDialog("OpenManager.conversionFailed", "OpenManager.error", e.getMessage());
		} catch (OverlappingFileLockException e) {
			ApplicationDialogs.showErrorDialog("OpenManager.fileLock", "OpenManager.error");
		} catch (FileLoadingOldProgramException e) {
			ApplicationDialogs.showErrorDialog("OpenManager.version.error", "OpenManager.error", e.getProgramVersion(),
					e.getProgramBuild(), e.getAntragVersion(), e.getAntragBuild());
		} catch (FileLoadingUnsupportedAntragVersionException e) {
			ApplicationDialogs.showErrorDialog("fehler.openwrongversion", "OpenManager.error", e.getAntragVersion(), e.getSupportedVersions());
		}
		ApplicationStatus.getInstance().setLockedAntrag(alterLockedAntrag);
		return false;
	}
	
	/*
	 * Öffnet die gegebene Datei im Hintergrund
	 */
	
	public static void initOpenStart(File file) {
		// Opens the given file without a chooser; the work runs off the event thread and talks to
		// the status bar only through "message" property changes.
		SwingWorker<Object, Void> worker = new SwingWorker<Object, Void>() {
			
			@Override
			protected Object doInBackground() throws Exception {
				if (file != null) {
					firePropertyChange("message", "", Messages.getString("status.dateioeffnen", file.getAbsolutePath()));
					// Only the localized archive extension leads to unpacking; any other extension
					// is loaded directly, with the same file used as both Antrag and lock target.
					String fileextension = FileUtils.getFileExtension(file.getName());
					
					if (fileextension.equals(Messages.getString("filex.extension"))) {
						// unzipAntragx returns null after showing its own dialog, and
						// findAntragInDirectory(null) returns null, so a failed unpack also ends
						// in the branch below.
						File antragxDirectory = unzipAntragx(file);
						File foundAntrag = findAntragInDirectory(antragxDirectory);
						if (foundAntrag == null) {
							// The unpacked folder holds no Antrag, so it is not kept.
							FileUtils.deleteAntragxDirectoryRecursively(antragxDirectory == null ? null : antragxDirectory.getAbsolutePath());
							ApplicationDialogs.showErrorDialog("OpenManager.fileNoClaim",
									"OpenManager.error", file.getName());
							firePropertyChange("message", "", Messages.getString("fertig"));
							return null;
						}
						// The unpacked .antrag is loaded while the archive itself is the lock
						// target and the recent-files entry.
						if (OpenManager.open(foundAntrag, file, true)) {
							// The antragx paths point to the archive's location and the current
							// directory and file point to the unpacked temp copy; unlike initOpen,
							// this path neither clears the recently added attachments nor deletes
							// an earlier temp directory.
							ApplicationStatus.getInstance().setCurrentAntragxDirectory(file.getParent());
							ApplicationStatus.getInstance().setCurrentAntragxFile(file.getAbsoluteFile());
							ApplicationStatus.getInstance().setCurrentDirectory(foundAntrag.getParent());
							ApplicationStatus.getInstance().setCurrentFile(foundAntrag.getAbsoluteFile());
							ApplicationStatus.getInstance().setMusterAntrag(false);
						}
					}
					else {
						// For a plain file the antragx paths and the current paths all name the
						// same file and folder.
						if (OpenManager.open(file, file, true)) {
							ApplicationStatus.getInstance().setCurrentAntragxDirectory(file.getParent());
							ApplicationStatus.getInstance().setCurrentAntragxFile(file.getAbsoluteFile());
							ApplicationStatus.getInstance().setCurrentDirectory(file.getParent());
							ApplicationStatus.getInstance().setCurrentFile(file.getAbsoluteFile());
							ApplicationStatus.getInstance().setMusterAntrag(false);
						}
					}
				}
				// Resets the status bar text once the work is done, whether or not open succeeded.
				firePropertyChange("message", "", Messages.getString("fertig"));
				return null;
			}

			@Override
			protected void done() {
				// Runs on the event thread; when doInBackground threw, the final message above was
				// never sent, so it is posted here after the error dialog.
				if (showOpenError(this, file)) {
					firePropertyChange("message", "", Messages.getString("fertig"));
				}
			}
		};
		// The status bar receives every "message" property change fired by the worker.
		worker.addPropertyChangeListener(
				((MainFrame) BImSchGApplication.getInstance().getMainFrame()).getStatusBar());
		worker.execute();
	}
	
	/**
	 * Shows the error that ended an opening worker without being caught there, if there was one.
	 *
	 * @return true, if the worker ended with an error
	 */
	static boolean showOpenError(final Future<?> worker, final File file) {
		// In done the worker has finished, so get returns at once; an exception from
		// doInBackground comes back wrapped in an ExecutionException and is logged and shown with
		// the file path.
		try {
			worker.get();
			return false;
		} catch (InterruptedException | ExecutionException e) {
			LOGGER.error(e.getMessage(), e);
			ApplicationDialogs.showErrorDialog("OpenManager.fileNoClaim", "OpenManager.error", file.getAbsolutePath());
			return true;
		}
	}
	
	/*
	 * Lässt den Nutzer einen Antrag auswählen und öffnet ihn im Hintergrund
	 */
	public static void initOpen() {
		
		// The chooser runs on the calling thread before the worker starts; a cancelled chooser
		// gives null, and the worker then only posts the final status message.
		final File f = getAntragToOpen();
		SwingWorker<Object, Void> worker = new SwingWorker<Object, Void>() {
			
			@Override
			protected Object doInBackground() throws Exception {
				if (f != null) {
					firePropertyChange("message", "", Messages.getString("status.dateioeffnen", f.getAbsolutePath()));
					String fileextension = FileUtils.getFileExtension(f.getName());
					// The sample flag is cleared before open and the remembered value is put back
					// when open fails, so a failed attempt leaves the flag as it was.
					boolean isCurrentlyMA = ApplicationStatus.getInstance().isMusterAntrag();
					
					if (fileextension.equals(Messages.getString("filex.extension"))) {
						File antragxDirectory = unzipAntragx(f);
						File foundAntrag = findAntragInDirectory(antragxDirectory);
						if (foundAntrag == null) {
							// The unpacked folder holds no Antrag, so it is not kept.
							FileUtils.deleteAntragxDirectoryRecursively(antragxDirectory == null ? null : antragxDirectory.getAbsolutePath());
							ApplicationDialogs.showErrorDialog("OpenManager.fileNoClaim",
									"OpenManager.error", f.getName());
							firePropertyChange("message", "", Messages.getString("fertig"));
							return null;
						}
						ApplicationStatus.getInstance().setMusterAntrag(false);
						if (OpenManager.open(foundAntrag, f, true)) {
							
							// These values are read before the setters below replace the current
							// directory, so oldTempDirectory still names the folder of the
							// previous Antrag; if that was a temp unpack directory, it is deleted
							// once the new paths are set.
							boolean hadAntragxDirectory = ApplicationStatus.getInstance()
									.hasAntragxDirectory();
							String oldTempDirectory = ApplicationStatus.getInstance()
									.getCurrentDirectory();
							boolean isTempDirForAntrag = ApplicationStatus.getInstance()
									.isTempDirForAntrag(oldTempDirectory);
							
							ApplicationStatus.getInstance().setCurrentAntragxDirectory(f.getParent());
							ApplicationStatus.getInstance().setCurrentAntragxFile(f.getAbsoluteFile());
							ApplicationStatus.getInstance().setCurrentDirectory(foundAntrag.getParent());
							ApplicationStatus.getInstance().setCurrentFile(foundAntrag.getAbsoluteFile());
							// Empties SaveManager's list so that no entries carry over to the
							// newly opened Antrag.
							SaveManager.recentlyAddedAttachments.clear();
							
							if (hadAntragxDirectory && isTempDirForAntrag) {
								FileUtils.deleteAntragxDirectoryRecursively(oldTempDirectory);
							}
						} else {
							ApplicationStatus.getInstance().setMusterAntrag(isCurrentlyMA);
						}
					} else {
						ApplicationStatus.getInstance().setMusterAntrag(false);
						// Same steps as for an archive, except that the current directory is the
						// file's own folder instead of a temp directory.
						if (OpenManager.open(f, f, true)) {
							
							boolean hadAntragxDirectory = ApplicationStatus.getInstance()
									.hasAntragxDirectory();
							String oldTempDirectory = ApplicationStatus.getInstance()
									.getCurrentDirectory();
							boolean isTempDirForAntrag = ApplicationStatus.getInstance()
									.isTempDirForAntrag(oldTempDirectory);
							
							ApplicationStatus.getInstance().setCurrentAntragxDirectory(f.getParent());
							ApplicationStatus.getInstance().setCurrentAntragxFile(f.getAbsoluteFile());
							ApplicationStatus.getInstance().setCurrentDirectory(f.getParent());
							ApplicationStatus.getInstance().setCurrentFile(f.getAbsoluteFile());
							SaveManager.recentlyAddedAttachments.clear();
							
							if (hadAntragxDirectory && isTempDirForAntrag) {
								FileUtils.deleteAntragxDirectoryRecursively(oldTempDirectory);
							}
						} else {
							ApplicationStatus.getInstance().setMusterAntrag(isCurrentlyMA);
						}
					}
				}
				firePropertyChange("message", "", Messages.getString("fertig"));
				return null;
			}

			@Override
			protected void done() {
				if (showOpenError(this, f)) {
					firePropertyChange("message", "", Messages.getString("fertig"));
				}
			}
		};
		worker.addPropertyChangeListener(
				((MainFrame) BImSchGApplication.getInstance().getMainFrame()).getStatusBar());
		worker.execute();
	}
	
	
	/**
	 * Öffnet die in der Jardatei liegenden Musterantraege
	 */
	public static void initOpenMusterantrag() {
		
		try {
			LOGGER.debug("BImSchG-Musterantraege.jar");
			// Builds a jar: URL for the root ("!/") of the sample jar inside user.dir; if the
			// connection is not a JarURLConnection, the URL is treated as a plain directory
			// further down.
			final URL url = new URL("jar:file:" + System.getProperty("user.dir") + File.separator + MUSTERANTRAEGE_FOLDER + ".jar" + "!/");
			LOGGER.debug(url.toExternalForm());
			final URLConnection connection = url.openConnection();
			// The chooser is made read-only only while it is shown; the finally block restores the
			// previous setting even if the chooser throws.
			final Boolean readOnly = UIManager.getBoolean("FileChooser.readOnly");
			UIManager.put("FileChooser.readOnly", Boolean.TRUE);
			final File musterantragFile;
			try {
				musterantragFile = getMusterantragToOpen(url, connection);
			} finally {
				UIManager.put("FileChooser.readOnly", readOnly);
			}
			
			// This worker has no done method; doInBackground catches all exceptions itself, shows
			// and logs them, and its finally block sends the final status message on every path,
			// including the early returns.
			SwingWorker<Object, Void> worker = new SwingWorker<Object, Void>() {
				
				@Override
				protected Object doInBackground() throws Exception {
					
					// Aktuellen Musterantrag-Status lesen
					boolean isCurrentlyMA = ApplicationStatus.getInstance().isMusterAntrag();
					
					try {
						// A cancelled chooser ends the work, and the finally block still resets
						// the status bar.
						if (musterantragFile == null) {
							return null;
						}
						firePropertyChange("message", "", Messages.getString("status.dateioeffnen", musterantragFile.getName()));
						
						// A plain sample file, matched by the localized sample extension, is
						// opened directly without a recent-files entry, and the directory paths
						// are set to empty strings.
						if (musterantragFile.getName().endsWith(Messages.getString("musterantrag.extension"))) {
							ApplicationStatus.getInstance().setMusterAntrag(true);
							
							if (OpenManager.open(musterantragFile, musterantragFile, false)) {
								
								boolean hadAntragxDirectory = ApplicationStatus.getInstance().hasAntragxDirectory();
								String oldTempDirectory = ApplicationStatus.getInstance().getCurrentDirectory();
								boolean isTempDirForAntrag = ApplicationStatus.getInstance().isTempDirForAntrag(oldTempDirectory);
								
								// Nur .antrag ist geoeffnet
								ApplicationStatus.getInstance().setCurrentAntragxDirectory("");
								ApplicationStatus.getInstance().setCurrentDirectory("");
								ApplicationStatus.getInstance().setCurrentAntragxFile(musterantragFile);
								ApplicationStatus.getInstance().setCurrentFile(musterantragFile);
								SaveManager.recentlyAddedAttachments.clear();
								
								if (hadAntragxDirectory && isTempDirForAntrag) {
									FileUtils.deleteAntragxDirectoryRecursively(oldTempDirectory);
								}
							} else {
								ApplicationStatus.getInstance().setMusterAntrag(isCurrentlyMA);
							}
							return null;
						}
						File antragxFile;
						
						// Inside a jar the chosen entry is copied into java.io.tmpdir under its
						// own name and marked for deletion at exit; the entry is looked up by the
						// chosen file's absolute path, which therefore has to match the entry name
						// inside the jar.
						if (connection instanceof JarURLConnection) {
							ZipFile zf = ((JarURLConnection) url.openConnection()).getJarFile();
							InputStream is = zf.getInputStream(zf.getEntry(musterantragFile.getAbsolutePath()));
							
							antragxFile = new File(System.getProperty("java.io.tmpdir") + File.separator + musterantragFile.getName());
							antragxFile.deleteOnExit();
							
							FileOutputStream fos = new FileOutputStream(antragxFile);
							
							// read the zip from the file stream and save it to the file
							int len;
							// Copies in 1024-byte chunks; read returns -1 at the end of the
							// stream, which stops the loop.
							byte buf[] = new byte[1024];
							while ((len = is.read(buf)) > 0) {
								fos.write(buf, 0, len);
							}
							fos.close();
							is.close();
						} else {
							// Outside a jar the chosen file is unpacked where it lies.
							antragxFile = musterantragFile;
						}
						File antragxDirectory = unzipAntragx(antragxFile);
						
						File foundAntrag = findAntragInDirectory(antragxDirectory);
						if (foundAntrag == null) {
							// The unpacked folder holds no Antrag, so it is not kept.
							FileUtils.deleteAntragxDirectoryRecursively(antragxDirectory == null ? null : antragxDirectory.getAbsolutePath());
							ApplicationDialogs.showErrorDialog("OpenManager.fileNoClaim",
									"OpenManager.error", antragxFile.getName());
							firePropertyChange("message", "", Messages.getString("fertig"));
							return null;
						}
						
						// Set before open and restored on failure, as in the plain sample branch.
						ApplicationStatus.getInstance().setMusterAntrag(true);
						if (OpenManager.open(foundAntrag, antragxFile, false)) {
							
							boolean hadAntragxDirectory = ApplicationStatus.getInstance().hasAntragxDirectory();
							String oldTempDirectory = ApplicationStatus.getInstance().getCurrentDirectory();
							boolean isTempDirForAntrag = ApplicationStatus.getInstance().isTempDirForAntrag(oldTempDirectory);
							
							// The antragx paths point to the temp copy of the archive and the
							// current paths point to the unpacked .antrag.
							ApplicationStatus.getInstance().setCurrentAntragxDirectory(antragxFile.getParent());
							ApplicationStatus.getInstance().setCurrentAntragxFile(antragxFile.getAbsoluteFile());
							ApplicationStatus.getInstance().setCurrentDirectory(foundAntrag.getParent());
							ApplicationStatus.getInstance().setCurrentFile(foundAntrag.getAbsoluteFile());
							SaveManager.recentlyAddedAttachments.clear();
							
							if (hadAntragxDirectory && isTempDirForAntrag) {
								FileUtils.deleteAntragxDirectoryRecursively(oldTempDirectory);
							}
						} else {
							ApplicationStatus.getInstance().setMusterAntrag(isCurrentlyMA);
						}
					} catch (Exception e) {
						ApplicationDialogs.showErrorDialog("OpenManager.fileNoClaim", "OpenManager.error", e.getMessage());
						LOGGER.error(e.getMessage(), e);
					} finally {
						firePropertyChange("message", "", Messages.getString("fertig"));
					}
					return null;
				}
			};
			worker.addPropertyChangeListener(
					((MainFrame) BImSchGApplication.getInstance().getMainFrame()).getStatusBar());
			worker.execute();
		} catch (IOException ioException) {
			ApplicationDialogs.showErrorDialog("OpenManager.fileNoClaim", "OpenManager.error", ioException.getMessage());
			LOGGER.error(ioException.getMessage(), ioException);
		}
	}
	
	public static List<Attachment> getInvalidAttachments() {
		return invalidAttachments;
	}
	
	
	/**
	 * Entpackt die gegebene antragx-Datei in eine temp. dir, deren Dateipfad
	 * zurueckgegeben wird.
	 *
	 * @param antragxFile Eine Datei im .antragx-Format.
	 * @return Der Dateipfad des temp.Verzeichnisses oder <code>null</code>
	 */
	public static final File unzipAntragx(final File antragxFile) {
		
		File antragxDirectory = null;
		// Strips the last extension for the temp directory prefix, so "Antrag.v2.antragx" becomes
		// "Antrag.v2"; a name without a dot, or one that ends in a dot, stays unchanged, and
		// createTempDirectory adds a random suffix.
		final String unzippedName = antragxFile.getName().replaceFirst("[.][^.]+$", "");
		try {
			antragxDirectory = Files.createTempDirectory(unzippedName).toFile();
			// UTF-8 is tried first and Cp437, the older ZIP default for entry names, second; the
			// retry writes into the same directory, overwriting files from the first attempt.
			if (!unzipAntragxForCharset(antragxDirectory, antragxFile, Charset.forName("UTF-8"))) {
				if (!unzipAntragxForCharset(antragxDirectory, antragxFile, Charset.forName("Cp437"))) {
					// When both charsets fail, the dialog below is shown and null is returned,
					// which callers hand on to findAntragInDirectory.
					throw new Exception(Messages.getString("OpenManager.unzip.error"));
				}
			}
			
		} catch (Exception e) {
			ApplicationDialogs.showErrorDialog("OpenManager.fileNoClaim", "OpenManager.error", e.getMessage());
			return null;
		}
		
		return antragxDirectory;
	}
	
	
	/**
	 * Entpackt die gegebene antragx-Datei in das gegebene temp. Verzeichnis und
	 * nutzt den gegebene Charset fuer die Zeichenkodierung der Dateinamen.
	 *
	 * @param antragxDirectory Ein Verzeichnis.
	 * @param antragxFile      Die Datei, mit dem im .antragx-Format zu entpackenden
	 *                         Inhalt.
	 * @param charset          Ein Charset, dass fuer das Entpacken verwendet wird.
	 * @return true wenn erfolgreich.
	 */
	private static boolean unzipAntragxForCharset(final File antragxDirectory, final File antragxFile, final Charset charset) {
		
		// The charset decodes entry names; a name that cannot be decoded makes getNextEntry throw,
		// which the catch turns into false, so the caller tries the next charset.
		byte[] buffer = new byte[1024];
		ZipInputStream zis = null;
		FileOutputStream fos = null;
		try {
			zis = new ZipInputStream(new FileInputStream(antragxFile.getAbsolutePath()), charset);
			ZipEntry ze = zis.getNextEntry();
			
			while (ze != null) {
				String fileName = ze.getName();
				// The target is the directory joined with the raw entry name, which may contain
				// subfolders.
				File newFile = new File(antragxDirectory.getAbsolutePath() + System.getProperty("file.separator") + fileName);
				
				// Eintraege ausserhalb des Zielverzeichnisses nicht entpacken
				if (!newFile.getCanonicalPath().startsWith(antragxDirectory.getCanonicalPath() + File.separator)) {
					throw new IOException("Ungültiger Eintrag: " + fileName);
				}
				
				// Directory entries only create folders and have no content to copy.
				if (ze.isDirectory()) {
					newFile.mkdirs();
					zis.closeEntry();
					ze = zis.getNextEntry();
					continue;
				}
				
				// Parent folders are created for every file, because an entry for a file can come
				// before the entry for its folder, or there may be no folder entry at all.
				new File(newFile.getParent()).mkdirs();
				
				fos = new FileOutputStream(newFile);
				
				int len;
				// Copies the current entry until read returns -1 at the entry's end; the buffer is
				// reused for every entry.
				while ((len = zis.read(buffer)) > 0) {
					fos.write(buffer, 0, len);
				}
				
				fos.close();
				zis.closeEntry();
				ze = zis.getNextEntry();
			}
		} catch (Exception unzipException) {
			LOGGER.error(unzipException.getMessage(), unzipException);
			return false;
		} finally {
			// Both streams are closed on every path; closing the output stream again after a
			// normal close has no effect.
			if (zis != null) {
				try {
					zis.close();
				} catch (IOException zisCloseException) {
					LOGGER.error(zisCloseException.getMessage(), zisCloseException);
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception fosCloseException) {
					LOGGER.error(fosCloseException.getMessage(), fosCloseException);
				}
			}
		}
		return true;
	}
	
	/**
	 * Findet eine Antragdatei <code>.antrag</code> in einem gegebenen Verzeichnis.
	 *
	 * @param antragxDirectory Ein Verzeichnis.
	 * @return Ein <code>File</code> objekt mit der Antragdatei, oder
	 * <code>null</code> wenn keine Antragdatei in dem Verzeichnis existiert.
	 */
	public static File findAntragInDirectory(final File antragxDirectory) {
		
		// Searches only the top level, matching ".antrag" in any case, so ".antragx" does not
		// match; listFiles gives no defined order, so when several files match, which one is
		// returned is not defined.
		File foundAntrag = null;
		if (antragxDirectory != null) {
			File[] antraege = antragxDirectory.listFiles((dir, name) -> name.toLowerCase().endsWith(".antrag"));
			if ((antraege != null) && (antraege.length > 0)) {
				foundAntrag = antraege[0];
			}
		}
		return foundAntrag;
	}
	
	/**
	 * Findet einen Ordner "attachments" in einem gegebenen Verzeichnis.
	 *
	 * @param antragxDirectory Ein Verzeichnis.
	 * @return Ein <code>File</code> objekt mit der Anhänge-Ordner, oder
	 * <code>null</code> wenn keine Anhänge-Ordner in dem Verzeichnis existiert.
	 */
	public static File findAttachmentFolderInDirectory(final File antragxDirectory) {
		
		// The match is the exact name "attachments" in any case; files pass the filter as well as
		// folders.
		File foundFolder = null;
		if (antragxDirectory != null) {
			File[] files = antragxDirectory.listFiles((dir, name) -> name.toLowerCase().equals("attachments"));
			
			if ((files != null) && (files.length > 0)) {
				foundFolder = files[0];
			}
		}
		return foundFolder;
	}
	
	/**
	 * Stellt den Datei- Aussuchdialog fuer .antrag und .antragx Dateien dar und
	 * gibt die gewählte Datei zurueck.
	 */
	private static File getAntragToOpen() {
		
		// The chooser starts in the default save path or the current antragx folder and filters
		// for both .antrag and .antragx.
		final String savePath = SavePathManager.getDefaultSavePathOrCurrentAntragxDir();
		return ApplicationDialogs.showOpenDialog(savePath, FileNameExtensionFilters.ANTRAGX_ANTRAG_FILTER, null);
	}
	
	/**
	 * Öffnet den Dateidialog um ggf. einen Musterantrag zu öffnen
	 *
	 * @param jardatei      Die jar-Datei, in der sich der Musterantrag befindet
	 * @param jarURLConnect die aktuell genutzte URL-Verbindung
	 * @throws IOException e bei E/A-Problemen
	 */
	private static File getMusterantragToOpen(URL jardatei, URLConnection jarURLConnect) throws IOException {
		
		File musterantrag = null;
		FileFilter fileFilter = null;
		FileSystemView fileSystemView = null;
		String directory = null;
		FileView fileView = null;
		
		// For a jar the chooser browses a view rooted at "<Land>/Musterantraege/", so only the
		// samples of the current Land are offered, with no filter and no start directory.
		if (jarURLConnect instanceof JarURLConnection) {
			final JarURLConnection jarConnection = (JarURLConnection) jardatei.openConnection();
			final ZipFile jarFile = jarConnection.getJarFile();
			final File f = new ZipEntryFileProxy(jarFile, Messages.getInstance().getLand() + "/Musterantraege/", null);
			fileSystemView = new ZipFileSystemView(f);
			fileView = new ZipFileView();
		} else {
			// Outside a jar the URL is turned into a folder, the view is restricted to it, and the
			// sample file filter is applied.
			File file = FileUtils.urlToFile(jardatei);
			directory = file.getAbsolutePath();
			fileSystemView = new DirectoryRestrictedFileSystemView(file);
			fileFilter = FileNameExtensionFilters.MUSTERANTRAG_FILE_FILTER;
		}
		musterantrag = ApplicationDialogs.showOpenDialog(directory, fileFilter, fileSystemView, fileView, false);
		return musterantrag;
	}
	
	
	/**
	 * Ueberprueft, ob der Antrag fuer die Laenderversion geeignet ist. Meldet ggf.
	 * einen Fehler.
	 *
	 * @param antragFile Der Antrag
	 */
	private static boolean isAllowedToOpenAntrag(final File antragFile) {
		
		try {
			// Reads the whole file as UTF-8; a read or parse error is logged and shown, and the
			// method returns false.
			String antragXML = FileUtils.readFileAsString(antragFile, "UTF-8");
			return isMatchingLandVersion(antragXML);
		} catch (IOException | JDOMException e) {
			LOGGER.error(e.getMessage(), e);
			ApplicationDialogs.showErrorDialog("OpenManager.fileNoClaim", "OpenManager.error", e.getMessage());
		}
		
		return false;
	}
	
	
	/**
	 * Prueft, ob die Antragsdaten zur Laenderversion der Software passen.
	 *
	 * @param antragXML Eine Antragsdateizeichenkette.
	 * @return true, wenn der Antrag zur Softwareversion passt.
	 * @throws JDOMException .
	 * @throws IOException   .
	 */
	private static boolean isMatchingLandVersion(final String antragXML) throws JDOMException, IOException {
		
		// A missing land attribute yields "", which is accepted; otherwise the value must equal
		// the program's Land exactly, so "NW" and "nw" count as different.
		final String landVersion = readAttributeValueFromAntragXML("/ns2:antrag/@land", antragXML);
		if (!landVersion.isEmpty() && (!Messages.getInstance().getLand().equals(landVersion))) {
			ApplicationDialogs.showErrorDialog("fehler.openwrongland", "fehler", landVersion);
			return false;
		}
		return true;
	}
	
	
	/**
	 * Parst ein Attribut der Antrag XML Datei mittels XPath und gibt
	 * seinen Wert zurueck.
	 *
	 * @param xPathExpr         Der XPath Ausdruck, der das gesuchte Attribut
	 *                          auswaehlt.
	 * @param nsModifiedContent Der XML-Inhalt.
	 * @return Den Wert des Attributes, wenn vorhanden, oder eine
	 * leere Zeichenkette.
	 * @throws JDOMException .
	 * @throws IOException   .
	 */
	private static String readAttributeValueFromAntragXML(final String xPathExpr, final String nsModifiedContent)
			throws JDOMException, IOException {
		
		try (StringReader reader = new StringReader(nsModifiedContent)) {
			final SAXBuilder builder = new SAXBuilder();
			// Externe Entitaeten nicht aufloesen
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			final Document doc = builder.build(reader);
			final XPath xpath = XPath.newInstance(xPathExpr);
			// Binds ns2 so that "/ns2:antrag/@land" matches a root antrag element in that
			// namespace; a root in any other namespace gives null and so "".
			xpath.addNamespace("ns2", "http://www.soltenix.de/bimschg");
			// The cast expects the expression to select an attribute, as the one used in this
			// class does.
			final Attribute attribute = (Attribute) xpath.selectSingleNode(doc);
			
			if (attribute == null) {
				return "";
			}
			return attribute.getValue();
		}
	}
	
	
	/**
	 * Handhabt meldungen, die beim Konvertieren von Versionsuebergaengen
	 * auftreten und stellt sie dem Nutzer in einem Dialog dar.
	 *
	 * @param conversionMessages Die Meldungen der Konvertierung.
	 */
	private static void handleVersionConversion(final List<String> conversionMessages) {
		
		// Any conversion warning marks the Antrag as changed and builds the information dialog
		// with all messages.
		if (!conversionMessages.isEmpty()) {
			ApplicationStatus.getInstance().setChanged(true);
			new VersionConverterInformationDialog(conversionMessages);
		}
	}
	
	/**
	 * Prüfung, ob Dateinamen den Vorgaben entsprechen-sonst Warnung & Erlaeuterung
	 * anzeigen
	 */
	private static void checkAttachmentFileNames() {
		
		LOGGER.debug("Listen invalider Anhänge vorher: " + invalidAttachments.size());
		String filename = "";
		
		MainFrame frame = (MainFrame) BImSchGApplication.getInstance().getMainFrame();
		// The progress bar runs from 0 to the number of forms, and each form's index is set before
		// its attachments are checked; with 5 forms it shows 0 to 4 and is disposed without
		// reaching 5.
		List<FormularDescriptor> allformulars = BImSchGApplication.formularLinking.getAlleFormulare();
		
		JProgressBar checkattbar = new JProgressBar(0, allformulars.size());
		JDialog attdialog = ApplicationDialogs.showProgressBarDialog(frame, checkattbar, Messages.getString("OpenManager.checkAttTitle"), Messages.getString("OpenManager.checkAttText"));
		
		for (int i = 0; i < allformulars.size(); i++) { //Alle Formulare checken
			// A FormularInfo is built for each form from the frame's bound parent and property to
			// get that form's attachments.
			final FormularInfo form = new FormularInfo(frame.getBoundParent(), frame.getBoundProperty(), allformulars.get(i));
			Attachment[] attachments = form.getAttachments();
			
			checkattbar.setValue(i);
			
			for (Attachment attachment : attachments) { // prüfe alle Anhänge eines Formulars
				filename = attachment.getDateiname();
				// Every attachment whose name fails the check is appended, but a single error
				// dialog follows the loop, however many there are.
				if (!ApplicationDialogs.checkForValidFileName(filename, "")) {
					invalidAttachments.add(attachment);
				}
			}
		}
		// The progress dialog is closed before the error dialog so the two do not stay open
		// together.
		attdialog.dispose();
		
		if (invalidAttachments.size() > 0) {
			ApplicationDialogs.showErrorDialog("fehler.wrongfilename", "fehler", "");
		}
		
		LOGGER.debug("Listen invalider Anhänge nachher: " + invalidAttachments.size());
	}
	
	
}
