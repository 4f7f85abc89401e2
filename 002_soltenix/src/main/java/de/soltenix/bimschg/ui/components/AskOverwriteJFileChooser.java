package de.soltenix.bimschg.ui.components;

import de.soltenix.bimschg.ui.dialogs.ApplicationDialogs;
import de.soltenix.util.FileUtils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * JFileChooser that asks for confirmation when a file should be saved to avoid
 * overwriting existing files.
 * <p>
 * Note that this class uses the file extension of the
 * FileNameExtensionFilter to ensure the correct file extension is used!<br>
 * Compares the first file extension of the current FileFilter with
 * the file extension of the selected file and appends it to the filename if
 * they differ.
 * <p>
 * FileNameExtensionFilter untersucht:
 * <ul>
 * <li>ob vergessen wurde, die Dateierweiterung einzugeben und fügt sie dann
 * ein</li>
 * <li>fragt ob gespeicherte Datei schon existiert und um Bestätigung zum
 * Überschreiben auf.</li>
 * </ul>
 */
public class AskOverwriteJFileChooser extends JFileChooser implements PropertyChangeListener {

    /**
     * Last non-null selected file.
     */
    private File lastSelectedFile;

    /**
     * Konstruktor mit Parameter.
     * 
     * @param currentDirectory
     *            das aktuelle Verzeichnis
     */
    public AskOverwriteJFileChooser(final String currentDirectory) {
        super(currentDirectory);
        // Listens to its own property changes to remember the last selected file and to adjust the
        // extension when the filter changes.
        this.addPropertyChangeListener(this);
    }

    /**
     * ApproveSelection - in a save dialog, asks for confirmation if the
     * selected file already exists; cancel closes the dialog.
     */
    @Override
    public void approveSelection() {
        // The extension is added first, so the exists check and the overwrite question apply to
        // the name that will actually be written.
        addMissingFileExtensionIfNecessary();
        File f = getSelectedFile();
        // Requires a selected file and a current filter that is a FileNameExtensionFilter,
        // otherwise the cast in addMissingFileExtensionIfNecessary fails.
        if (f.exists() && getDialogType() == SAVE_DIALOG) {
            int result = ApplicationDialogs.showConfirmDialog("dateiexistiertfrage", "dateiexistiert");
            switch (result) {
            case JOptionPane.YES_OPTION:
                super.approveSelection();
                return;
            // NO keeps the chooser open so another name can be entered. CANCEL closes it without
            // approving.
            case JOptionPane.NO_OPTION:
                return;
            case JOptionPane.CANCEL_OPTION:
                cancelSelection();
                return;
            // Any other result, such as closing the dialog, keeps the chooser open.
            default:
                return;
            }
        }
        super.approveSelection();
    }

    /**
     * Appends the extension of the current filter if the selected file has a
     * different one.
     */
    private void addMissingFileExtensionIfNecessary() {
        File selectedFile = getSelectedFile();

        FileNameExtensionFilter extensionFilter = (FileNameExtensionFilter) getFileFilter();

        String currentFileExtension = FileUtils.getFileExtension(selectedFile.getName());
        // Only the filter's first extension counts, with a leading dot: filter "pdf" gives ".pdf".
        // The comparison is case-sensitive.
        String selectedFileExtension = "." + extensionFilter.getExtensions()[0];
        if (!selectedFileExtension.equals(currentFileExtension)) {
            // The extension is appended, not replaced, so "a.txt" under a "pdf" filter becomes
            // "a.txt.pdf".
            setSelectedFile(new File(selectedFile.getParentFile(), selectedFile.getName() + selectedFileExtension));
        }

    }

    /**
     * PropertyChange. Merkt sich die zuletzt gewählte Datei und passt bei
     * Filterwechsel deren Endung an den neuen Filter an.
     * 
     * @param evt
     *            das PropertyChangeEvent
     */
    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        // These are the values of JFileChooser's SELECTED_FILE_CHANGED_PROPERTY and
        // FILE_FILTER_CHANGED_PROPERTY. Null selections are ignored, so the last real file
        // survives a filter switch that clears the selection.
        if (evt.getPropertyName().equals("SelectedFileChangedProperty")) {
            if (evt.getNewValue() != null) {
                lastSelectedFile = (File) evt.getNewValue();
            }
        } else if (evt.getPropertyName().equals("fileFilterChanged") && evt.getNewValue() instanceof FileNameExtensionFilter) {
            FileNameExtensionFilter filter = (FileNameExtensionFilter) evt.getNewValue();
            String extension = filter.getExtensions()[0];
            File selectedFile = getSelectedFile();
            if (selectedFile == null) {
                // Falls back to the remembered file when the filter change has already cleared the
                // selection.
                selectedFile = lastSelectedFile;
            }

            if (selectedFile != null) {
                // Builds the name from FileUtils' extensionless name plus the new filter's first
                // extension, e.g. "bericht.xml" to "bericht.pdf" when switching to "pdf".
                setSelectedFile(new File(selectedFile.getParentFile(), FileUtils.getExtensionlessFilename(selectedFile.getName()) + "." + extension));
            }
        }
    }
}
