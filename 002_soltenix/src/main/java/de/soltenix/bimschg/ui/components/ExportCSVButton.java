package de.soltenix.bimschg.ui.components;

import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.FileNameExtensionFilters;
import de.soltenix.bimschg.ui.dialogs.ApplicationDialogs;
import de.soltenix.bimschg.ui.menu.SavePathManager;
import de.soltenix.util.CSVExporter;

import java.io.File;
import java.util.List;

import javax.swing.JButton;

/**
 * Button that asks for a target file and writes the data of its owner as CSV. Subclasses supply
 * the header row and the data rows.
 */
public abstract class ExportCSVButton extends JButton {

    private static final long serialVersionUID = 1L;

    private final String defaultFileName;

    protected ExportCSVButton(String messageKey, String defaultFileName) {
        super(Messages.getString(messageKey));
        this.defaultFileName = defaultFileName;
        addActionListener(e -> chooseFileAndExport());
    }

    protected abstract String[] getColumnNames();

    protected abstract List<List<String>> getExportData();

    private void chooseFileAndExport() {
        final File csvFile = ApplicationDialogs.showSaveDialog(SavePathManager.getDefaultSavePathOrCurrentAntragxDir(),
                new File(defaultFileName), FileNameExtensionFilters.CSV_FILE_FILTER);
        // null when the dialog was cancelled
        if (csvFile != null && !CSVExporter.exportToCSV(csvFile, getColumnNames(), getExportData())) {
            ApplicationDialogs.showCSVExportErrorDialog();
        }
    }
}
