/*
 * Menu of recently opened application files, built from a map whose values are file paths and
 * rebuilt whenever a FILE_ADDED property change arrives. Choosing an entry runs CheckSave first,
 * then opens the file on a SwingWorker. A zipped file is unpacked and the Antrag inside is opened.
 * After a successful open, ApplicationStatus is pointed at the new file and the previous temporary
 * directory may be deleted. Progress text reaches the main frame's status bar as "message"
 * property changes.
 */
package de.soltenix.bimschg.ui.menu;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.MainFrame;
import de.soltenix.bimschg.ui.dialogs.ApplicationDialogs;
import de.soltenix.util.FileUtils;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingWorker;

/**
 * Menü für die letzten Datein
 * 
 */
public class LRUMenu extends JMenu implements PropertyChangeListener {

	/**
	 * Held by reference, so changes made elsewhere appear at the next rebuild; only the values are
	 * read here.
	 */
	private final Map<String, String> lruCache;

	/**
	 * ereignis, das ausgelöst wird, wenn eine Datei geöffnet wurde
	 */
	public static final String FILE_ADDED = "file_added";
	
	/**
	 * Menü wird erzeugt
	 * @param lruCache zuletzt geöffnete Dateien
	 */
	public LRUMenu(Map<String, String> lruCache) {
		super(Messages.getString("menu.lru"));
		this.lruCache = lruCache;
		updateMenuItems();
	}
	
	/**
	 * zeigt die Menüeinträge an
	 */
	private void updateMenuItems() {
		// Removes every current item first, so repeated rebuilds never duplicate entries.
		this.removeAll();
		List<Map.Entry<String, String>> entries = new ArrayList<>();
		entries.addAll(lruCache.entrySet());
		// Reverses the map's iteration order, so the entry iterated last is listed first.
		Collections.reverse(entries);
		for (Map.Entry<String, String> entry : entries) {
			
			File file = new File(entry.getValue());
			add(new JMenuItem(new AbstractAction(file.getAbsolutePath()) {
				@Override
				public void actionPerformed(ActionEvent e) {
					// The file is opened only when CheckSave.checkSave(true) returns true.
					if (CheckSave.checkSave(true)) {
						// Datei Laden
						SwingWorker<Object, Void> worker = new SwingWorker<Object, Void>() {
							@Override
							protected Object doInBackground() throws Exception {
								firePropertyChange("message", "", Messages.getString("status.dateioeffnen", file.getAbsolutePath()));
								String fileExtension = FileUtils.getFileExtension(file.getName());
								if (file.exists()) {
									if (fileExtension.equals(Messages.getString("filex.extension"))) {
										File antragxDirectory = OpenManager.unzipAntragx(file);
										File foundAntrag = OpenManager.findAntragInDirectory(antragxDirectory);
										if (foundAntrag != null) {
											if (OpenManager.open(foundAntrag, file, true)) {
												// The previous state is read before the setters
												// below overwrite it. The old directory is deleted
												// only if an antragx directory existed and that
												// directory was a temporary one for an Antrag.
												boolean hadAntragxDirectory = ApplicationStatus.getInstance().hasAntragxDirectory();
												String oldTempDirectory = ApplicationStatus.getInstance().getCurrentDirectory();
												boolean isTempDirForAntrag = ApplicationStatus.getInstance().isTempDirForAntrag(oldTempDirectory);
												ApplicationStatus.getInstance().setCurrentAntragxDirectory(file.getParent());
												ApplicationStatus.getInstance().setCurrentAntragxFile(file.getAbsoluteFile());
												ApplicationStatus.getInstance().setCurrentDirectory(foundAntrag.getParent());
												ApplicationStatus.getInstance().setCurrentFile(foundAntrag.getAbsoluteFile());
												ApplicationStatus.getInstance().setMusterAntrag(false);
												// Clears the recently-added attachments tracked for
												// the previous Antrag.
												SaveManager.recentlyAddedAttachments.clear();
												if (hadAntragxDirectory && isTempDirForAntrag) {
													FileUtils.deleteAntragxDirectoryRecursively(oldTempDirectory);
												}
											}
										} else {
											// No Antrag was found in the unpacked directory, so
											// the directory is removed (null-guarded) and an error
											// is shown.
											FileUtils.deleteAntragxDirectoryRecursively(antragxDirectory == null ? null : antragxDirectory.getAbsolutePath());
											ApplicationDialogs.showErrorDialog("OpenManager.fileNoClaim", "OpenManager.error", file.getAbsolutePath());
										}
									} else {
										// For an unzipped file, the file's parent serves as both
										// the current directory and the antragx directory.
										if (OpenManager.open(file, file, true)) {
											boolean hadAntragxDirectory = ApplicationStatus.getInstance().hasAntragxDirectory();
											String oldTempDirectory = ApplicationStatus.getInstance().getCurrentDirectory();
											boolean isTempDirForAntrag = ApplicationStatus.getInstance().isTempDirForAntrag(oldTempDirectory);
											ApplicationStatus.getInstance().setCurrentAntragxDirectory(file.getParent());
											ApplicationStatus.getInstance().setCurrentDirectory(file.getParent());
											ApplicationStatus.getInstance().setCurrentAntragxFile(file.getAbsoluteFile());
											ApplicationStatus.getInstance().setCurrentFile(file.getAbsoluteFile());
											ApplicationStatus.getInstance().setMusterAntrag(false);
											SaveManager.recentlyAddedAttachments.clear();
											if (hadAntragxDirectory && isTempDirForAntrag) {
												FileUtils.deleteAntragxDirectoryRecursively(oldTempDirectory);
											}
										}
									}
								} else {
									ApplicationDialogs.showErrorDialog("OpenManager.fileNoClaim", "OpenManager.error", file.getAbsolutePath());
								}
								firePropertyChange("message", "", Messages.getString("fertig"));
								return null;
							}

							@Override
							protected void done() {
								// Runs after the background work; "fertig" is sent again only when
								// showOpenError returns true.
								if (OpenManager.showOpenError(this, file)) {
									firePropertyChange("message", "", Messages.getString("fertig"));
								}
							}
						};
						// The status bar is attached before execute so that the first message
						// reaches it.
						worker.addPropertyChangeListener(((MainFrame) BImSchGApplication.getInstance().getMainFrame()).getStatusBar());

						worker.execute();
					}
				}
			}));
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Only FILE_ADDED rebuilds the items; other property changes are ignored.
		if (FILE_ADDED.equals(evt.getPropertyName())) {
			updateMenuItems();
		}
	}

}
