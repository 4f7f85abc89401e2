package de.soltenix.bimschg.ui;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.components.table.GuiUtilities;
import de.soltenix.bimschg.ui.menu.MenuAndToolbar;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;
import de.soltenix.bimschg.ui.utils.CopyPasteHelper;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.util.FileUtils;
import de.soltenix.util.UserPrefLRUCache;

import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.prefs.Preferences;

import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdesktop.beansbinding.AbstractBindingListener;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.observablecollections.ObservableList;
import org.jdesktop.observablecollections.ObservableListListener;

/**
 * Diese Klasse verwaltet Teile des Programmzustands (also alle Hauptfenster geteilten Daten).
 *
 */
public final class ApplicationStatus extends AbstractBindingListener implements ObservableListListener {
	private static final Logger logger = LogManager.getLogger(ApplicationStatus.class);
	private static ApplicationStatus applicationStatus;

	/**
	 * Created on the first call. The constructor loads the preferences and sets the default page
	 * format.
	 */
	public static ApplicationStatus getInstance() {
		if (applicationStatus == null) {
			applicationStatus = new ApplicationStatus();
		}
		return applicationStatus;
	}

	private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changes.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changes.removePropertyChangeListener(l);
	}

	/* Die Liste des LRU-Caches von Einträgen */
	private final Map<String, String> lruCache;
	private String currentDirectory = "";
	private String currentAntragxDirectory = "";
	private File currentFile = null;
	private File currentAntragxFile = null;
	private FormularDescriptor currentFormular = null;
	private String currentBlatt = null;
	private boolean changed = false;
	/** Das zu verwendende Papierformat */
	private PageFormat pageFormat = null;
	/** derzeit geöffneter Extra-Punkt */
	private FormularDescriptor currentExtra = null;

	/** Ob es ein Muster-Antrag ist */
	private boolean musterAntrag = false;
	/** Ob es sich um einen gesperrten Antrag handelt */
	private boolean lockedAntrag = false;
	private static final String FTWARNSTATUS = "FreitextWarnungsStatus";
	private boolean zeigeFreitextWarnung = true;

	public Map<String, String> getLruCache() {
		return lruCache;
	}

	/**
	 * Verzeichnis des derzeit offenen Formulars.<br>
	 * Enthält nicht zwingend etwas.
	 */
	public String getCurrentDirectory() {
		return currentDirectory;
	}

	public void setCurrentDirectory(String currentDirectory) {
		this.currentDirectory = currentDirectory;
	}

	/** Verzeichnis des derzeit offenen Antragx */
	public String getCurrentAntragxDirectory() {
		return currentAntragxDirectory;
	}

	public void setCurrentAntragxDirectory(String currentAntragxDirectory) {
		this.currentAntragxDirectory = currentAntragxDirectory;
	}

	/**
	 * Das derzeit geöffnete Formular.<br>
	 * Enthält nicht zwingend etwas.
	 */
	public File getCurrentFile() {
		return currentFile;
	}

	public void setCurrentFile(File currentFile) {
		File oldFile = this.currentFile;
		this.currentFile = currentFile;

		changes.firePropertyChange("currentFile", oldFile, currentFile); //$NON-NLS-1$
	}

	public File getCurrentAntragxFile() {
		return currentAntragxFile;
	}

	public void setCurrentAntragxFile(File currentAntragxFile) {
		// The title is read before and after the change, so listeners get an applicationTitle
		// event, and it fires before the currentAntragxFile event. PropertyChangeSupport skips
		// events whose old and new values are equal.
		String old = getApplicationTitle();
		File oldFile = this.currentAntragxFile;
		this.currentAntragxFile = currentAntragxFile;
		changes.firePropertyChange("applicationTitle", old, getApplicationTitle()); //$NON-NLS-1$
		changes.firePropertyChange("currentAntragxFile", oldFile, currentAntragxFile); //$NON-NLS-1$
	}

	/**
	 * Prüft, ob sich das Verzeichnis der Antragdateien und der "alten" Formular-XMLs unterscheiden
	 *
	 * @return <code>true</code> wenn beide Verzeichnisse ungleiche Ziele besitzen.
	 */
	public boolean hasAntragxDirectory() {
		// True when exactly one directory is null or when both differ. Both null gives false. Both
		// start as empty strings, so null appears only when set explicitly.
		boolean result = false;

		if (getCurrentAntragxDirectory() == null && getCurrentDirectory() != null) {
			result = true;
		} else if (getCurrentAntragxDirectory() != null && getCurrentDirectory() == null) {
			result = true;
		} else if (getCurrentAntragxDirectory() != null && getCurrentDirectory() != null) {
			result = !getCurrentAntragxDirectory().equals(getCurrentDirectory());
		}

		return result;
	}

	/**
	 * Prüft, ob sich die Temp-Dir auf die aktuelle Antragx-Datei bezieht, d.h. ob ihr Name den Dateinamen der
	 * Antragx-Datei (ohne Endung) enthält.
	 *
	 * @param tempDir
	 *            die interne TempDir
	 * @return <code>true</code>, wenn sich die tempDir auf die Antragx-Datei bezieht (<code>false</code> eben anderst)
	 */
	public boolean isTempDirForAntrag(final String tempDir) {
		boolean result = false;
		if (getCurrentAntragxFile() == null) {
			// keine Antragx-Datei vorhanden
		} else {
			// Matching is by substring. If the extensionless name is "antrag", any tempDir
			// containing it, such as "antrag2", counts. No Antragx file, or a null or empty
			// tempDir, gives false.
			String oldAntragxFileName = FileUtils.getExtensionlessFilename(getCurrentAntragxFile().getName());
			if (tempDir == null || tempDir.equals("")) { //$NON-NLS-1$
				// keine Tempdir
			} else {
				// Datei-Name vorhanden und mit dem Namen der tempDir vergleichen
				result = tempDir.contains(oldAntragxFileName);
			}
		}
		return result;
	}

	public FormularDescriptor getCurrentFormular() {
		return currentFormular;
	}

	/**
	 * setzt das derzeit offene Formular.<br>
	 * <em>Wenn nicht <code>NULL</code>, wird das aktuelle Extra auf <code>NULL</code> gesetzt!</em>
	 */
	public void setCurrentFormular(FormularDescriptor currentFormular) {
		this.currentFormular = currentFormular;
		// A formular and an extra are never open at the same time: setting one non-null clears the
		// other. Clearing with null does not recurse, because the other setter acts only on
		// non-null values.
		if (currentFormular != null) {
			setCurrentExtra(null);
		}
	}

	/**
	 * aktualisiert die Menu-Buttons auf Basis des Status des Antrags.
	 */
	private void refreshButtons() {
		// Save and both send actions are disabled for locked and sample applications alike.
		boolean isAntragLockedOrMusterAntrag = isLockedAntrag() || isMusterAntrag();
		MenuAndToolbar.SAVE.setEnabled(!isAntragLockedOrMusterAntrag);
		MenuAndToolbar.SENDEN_GAA.setEnabled(!isAntragLockedOrMusterAntrag);
		MenuAndToolbar.SENDEN_GAA_KAPITELWEISE.setEnabled(!isAntragLockedOrMusterAntrag);
	}

	/**
	 * Besagt, ob es sich um einen Musterantrag handelt.
	 *
	 * @return <code>True</code>, wenn es sich um einen Musterantrag handelt (<code>false</code> eben nicht)
	 */
	public boolean isMusterAntrag() {
		return musterAntrag;
	}

	/**
	 * Initialisiert das Flag für den Muster Antrag.<br>
	 * Ist das Flag gesetzt, werden die Buttons zum Speichern und Senden deaktiviert.
	 *
	 * @param musterAntrag
	 *            setzt das Flag für Musterantrag
	 */
	public void setMusterAntrag(boolean musterAntrag) {
		this.musterAntrag = musterAntrag;
		refreshButtons();
	}

	/**
	 * Besagt, ob es sich um einen gesperrten Antrag handelt.
	 *
	 * @return <code>True</code>, wenn es sich um einen gesperrten Antrag handelt (<code>false</code> eben nicht)
	 */
	public boolean isLockedAntrag() {
		return lockedAntrag;
	}

	/**
	 * Setzt dieses Flag für einen gesperrten Antrag.<br>
	 * Ist das Flag gesetzt, werden die Buttons zum Speichern und Senden deaktiviert.
	 *
	 * @param lockedAntrag
	 *            setzt dieses Flag für gesperrten Antrag
	 */
	public void setLockedAntrag(boolean lockedAntrag) {
		this.lockedAntrag = lockedAntrag;
		refreshButtons();
	}

	/**
	 * Liefert das Papierformat für den Druck und die Anzeige.
	 */
	public PageFormat getPageFormat() {
		return pageFormat;
	}

	public void setPageFormat(PageFormat pageFormat) {
		// Logging is skipped for null, but a null format is still stored and announced.
		if (logger.isDebugEnabled() && pageFormat != null) {
			logger.debug(
					Messages.getString("log.applicationstatus.pageformat", pageFormat.getWidth(), pageFormat.getHeight(), //$NON-NLS-1$
							pageFormat.getImageableWidth(), pageFormat.getImageableHeight()));
		}
		PageFormat old = getPageFormat();
		this.pageFormat = pageFormat;
		changes.firePropertyChange("pageSize", old, pageFormat); //$NON-NLS-1$
	}

	public String getCurrentBlatt() {
		return currentBlatt;
	}

	public void setCurrentBlatt(String currentBlatt) {
		this.currentBlatt = currentBlatt;
	}

	/**
	 * Besagt ob der Antrag geändert wurde. Bei einem Musterantrag wird immer <code>false</code> geliefert.
	 */
	public boolean isChanged() {
		// A sample application never counts as changed, so its title never shows the change
		// marker.
		if (isMusterAntrag()) {
			return false;
		}
		return changed;
	}

	public FormularDescriptor getCurrentExtra() {
		return currentExtra;
	}

	public void setCurrentExtra(FormularDescriptor currentExtra) {
		this.currentExtra = currentExtra;
		// Counterpart of setCurrentFormular. The null check stops the mutual reset after one step.
		if (currentExtra != null) {
			setCurrentFormular(null);
		}
	}

	private ApplicationStatus() {
		// Lade LRU Cache
		lruCache = UserPrefLRUCache.loadLRUCache(ApplicationStatus.class, 4);
		initZeigeFreitextWarnung();

		// Page sizes are in points, 72 per inch. A4 is about 8.27 x 11.69 inches, or 595.3 x 841.9
		// points. With one inch (72 points) on each side, the imageable area is 451.3 x 697.9
		// points, starting at (72, 72).
		double inch = 72;
		MediaSize msz = MediaSize.getMediaSizeForName(MediaSizeName.ISO_A4); // einstellbar?
		PageFormat defaultPage = new PageFormat();
		Paper paper = new Paper();
		// Papier mit 1 inch rand
		paper.setSize(msz.getX(MediaSize.INCH) * inch, msz.getY(MediaSize.INCH) * inch);
		paper.setImageableArea((float) inch, (float) inch, (float) ((msz.getX(MediaSize.INCH) * inch) - 2 * inch),
				(float) ((msz.getY(MediaSize.INCH) * inch) - 2 * inch));
		defaultPage.setPaper(paper);
		// Fires pageSize while still in the constructor, before any listener can be registered.
		setPageFormat(defaultPage);
	}

	/**
	 * Initialisiert den Status der Freitext-Warnung.<br>
	 * Standardmäßig wird die Freitext-Warnung angezeigt.
	 */
	public void initZeigeFreitextWarnung() {
		Preferences preferences = Preferences.userNodeForPackage(ApplicationStatus.class);
		// Defaults to true when no preference has been stored yet.
		zeigeFreitextWarnung = preferences.getBoolean(FTWARNSTATUS, true);
	}

	/**
	 * Ermittelt das Flag für die Anzeige der Freitext-Warnung.
	 *
	 * @return Zeichen, ob die Freitext-Warnung angezeigt werden soll
	 */
	public boolean getZeigeFreitextWarnung() {
		return zeigeFreitextWarnung;
	}

	/**
	 * Setzt das Flag für die Anzeige der Freitext-Warnung.<br>
	 * Diese Flag wird in die <code>prefs</code> geschrieben.
	 *
	 * @param zeigeFreitextWarnung
	 *            ob dem Benutzer die Freitext-Warnung angezeigt werden soll
	 */
	public void setZeigeFreitextWarnung(boolean zeigeFreitextWarnung) {
		this.zeigeFreitextWarnung = zeigeFreitextWarnung;
		Preferences preferences = Preferences.userNodeForPackage(ApplicationStatus.class);
		// Stored in the user preferences, so the choice survives restarts.
		preferences.putBoolean(FTWARNSTATUS, zeigeFreitextWarnung);
	}

	/**
	 * Ermittelt die Pixel anhand der Papiergröße, um den korrekten Text mit Umbruch zu erhalten.
	 *
	 * @return Die Breite des Blattes
	 */
	public int getPageSizeOnScreen() {
		// Counts one point as one pixel. With the default A4 format this gives 451.
		return (int) Math.round(pageFormat.getImageableWidth()); // für Pixel einmal 72 DPI annehmen!
	}

	public String getDesiredFilename() {
		String result = null;
		if (currentFile != null) {
			result = currentFile.getName();
		} else {
			result = getSuggestedFileName("file.extension"); //$NON-NLS-1$
		}

		return result;
	}

	public String getDesiredAntragxFilename() {
		String result = null;
		if (currentFile != null) {
			// The Antragx name is the current file name with "x" appended, so "name.ext" becomes
			// "name.extx".
			result = currentFile.getName() + "x";
		} else {
			result = getSuggestedFileName("filex.extension"); //$NON-NLS-1$
		}

		return result;
	}

	/**
	 * Der vorgeschlagene Dateiname.
	 */
	public String getSuggestedFileName(String extensionKey) {
		// Requires the current application to be an Antrag. The extension text comes from the
		// message bundle under the given key.
		return ((Antrag) BImSchGApplication.getInstance().getCurrentAntrag()).createFilename()
				+ Messages.getString(extensionKey);
	}

	public void addLRUEntry(File file) {
		// The absolute path serves as both key and value. The old value "" never equals a path, so
		// file_added always fires.
		lruCache.put(file.getAbsolutePath(), file.getAbsolutePath());
		changes.firePropertyChange("file_added", "", file.getAbsolutePath()); //$NON-NLS-1$
	}

	@Override
	public void sourceEdited(Binding binding) {
		super.sourceEdited(binding);

		// Bindings whose source is this object are ignored, so its own properties never mark the
		// application as changed.
		if (binding.getSourceObject() != this) {
			if (logger.isTraceEnabled()) {
				logger.trace(
						"message.general", //$NON-NLS-1$
						binding.getSourceObject() + "." + binding.getSourceProperty() + " ->" + binding.getTargetObject() //$NON-NLS-1$ //$NON-NLS-2$
								+ "." + binding.getTargetProperty()); //$NON-NLS-1$
			}
			setChanged(true);
		}
	}

	@Override
	public void synced(Binding binding) {
		super.synced(binding);

		// Synchronisation marks the application as changed too, not only edits.
		if (binding.getSourceObject() != this) {
			if (logger.isTraceEnabled()) {
				logger.trace(
						"message.general", //$NON-NLS-1$
						binding.getSourceObject() + "." + binding.getSourceProperty() + " ->" + binding.getTargetObject() //$NON-NLS-1$ //$NON-NLS-2$
								+ "." + binding.getTargetProperty()); //$NON-NLS-1$
			}
			setChanged(true);
		}
	}

	public void setChanged(boolean changed) {
		// The title is read before and after, so the trailing " *" is updated. The title event
		// fires before the changed event.
		String old = getApplicationTitle();
		boolean oldValue = this.changed;
		this.changed = changed;
		changes.firePropertyChange("applicationTitle", old, getApplicationTitle()); //$NON-NLS-1$
		changes.firePropertyChange("changed", oldValue, changed); //$NON-NLS-1$
	}

	/**
	 * Setzt das Flag Änderungs-Status zurück und verwirft die gespeicherten Undo-Schritte.
	 */
	public void changesSaved() {
		setChanged(false);
		// Undo history is cleared along with the flag, so edits made before the save cannot be
		// undone.
		CopyPasteHelper.getUndoManager().discardAllEdits();
	}

	public String getApplicationTitle() {
		String result = Messages.getString("application.title"); //$NON-NLS-1$
		if (getCurrentAntragxFile() != null) {
			// Sample applications show only the file name, others the full path.
			if (!isMusterAntrag()) {
				result += " [" + getCurrentAntragxFile().getAbsolutePath() + "]"; //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				result += " [" + getCurrentAntragxFile().getName() + "]"; //$NON-NLS-1$ //$NON-NLS-2$
			}
		} else {
			result += " [" + Messages.getString("unbenannt") + "]"; //$NON-NLS-1$ //$NON-NLS-2$
		}

		// The change asterisk is appended only outside macOS and only when isChanged is true.
		if (isChanged() && !GuiUtilities.isMacOs()) {
			result += " *"; //$NON-NLS-1$
		}

		return result;
	}

	/**
	 * Liefert den Antragsteller aus dem Feld <b>firma</b> oder, wenn nichts eingetragen wurde, einen leeren String.
	 *
	 * @return der antragsteller String
	 */
	public String getCurrentAntragsteller() {
		String antragsteller = (String) Binder.getObject(BImSchGApplication.getInstance().getCurrentAntrag(),
				"formulare(Formular1-1).blaetter(Blatt1).felder(firma).wert"); //$NON-NLS-1$
		// An empty field yields "" instead of null.
		return (antragsteller != null) ? antragsteller : ""; //$NON-NLS-1$
	}

	public String getCurrentAktenzeichen() {
		String aktenzeichen = (String) Binder.getObject(BImSchGApplication.getInstance().getCurrentAntrag(),
				"formulare(Formular1-1).blaetter(Blatt1).felder(aktenzeichen).wert"); //$NON-NLS-1$
		return (aktenzeichen != null) ? aktenzeichen : ""; //$NON-NLS-1$
	}

	public boolean isDatenschutzHinweisAkzeptiert() {
		// Assumes the bound field always holds a Boolean. A null value would throw on unboxing.
		return (Boolean) Binder.getObject(BImSchGApplication.getInstance().getCurrentAntrag(),
				"formulare(Formular1-1).blaetter(Blatt1).wahrheitswerte(datenschutzkenntnisnahme).wert"); //$NON-NLS-1$
	}

	@Override
	public void listElementPropertyChanged(ObservableList list, int index) {
		// nichts zu tun
	}

	@Override
	public void listElementReplaced(ObservableList list, int index, Object oldElement) {
		setChanged(true);

	}

	@Override
	public void listElementsAdded(ObservableList list, int index, int length) {
		setChanged(true);
	}

	@Override
	public void listElementsRemoved(ObservableList list, int index, List removedElement) {
		setChanged(true);
	}

}
