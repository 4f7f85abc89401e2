/*
 * Modal dialog that imports CSV rows into the current application's form. The load button stores
 * the chosen file in csvFile and shows its path. The import button then runs a CSVImporter with
 * the first delimiter character, the table bindings and the list-validation map; on success it
 * keeps the valid records in validCSVValues and shows the importer's log. Submit converts those
 * records to Zeile rows and replaces the rows in the current Antrag, and it closes the dialog
 * whether or not any records were imported. The constructor shows the dialog itself.
 */
package de.soltenix.bimschg.ui.dialogs;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.list.Listen;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.components.documents.MaxSizeDocument;
import de.soltenix.bimschg.util.TableBindingInformation;
import de.soltenix.util.CSVImporter;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

public class CSVImportDialog extends JDialog {

    private final static String DEFAULT_DELIMITER = ";";
    private final TableBindingInformation[] tableBindingInformations;
    /**
     * Passed unchanged to every CSVImporter this dialog creates; the dialog never reads or
     * modifies it.
     */
    private final Map<Integer, ListType> columnsWithListValidation;

    private final JTextField importFileTextField = new JTextField("", 50);
    private final JTextField delimiterTextField = new JTextField(1);
    private final JTextArea importLogTextArea = new JTextArea();

    /**
     * Stays null until the chooser returns a file, and is set back to null if the chooser returns
     * null; while null, the import button does nothing.
     */
    private File csvFile = null;
    /**
     * Starts empty, so submitting without a successful import just closes. Each successful import
     * replaces the list rather than appending to it.
     */
    private List<List<String>> validCSVValues = new ArrayList<>();

    public CSVImportDialog(TableBindingInformation[] tableBindingInformations, Map<Integer, ListType> columnsWithListValidation) {
        super(BImSchGApplication.getInstance().getMainFrame(),
                Messages.getString("csvimport.dialog.title"), true);
        this.tableBindingInformations = tableBindingInformations;
        this.columnsWithListValidation = columnsWithListValidation;
        // initDialog ends with setVisible(true) on a modal dialog, so this call blocks until the
        // dialog is hidden. Both fields must therefore be assigned before it.
        initDialog();
    }

    private void initDialog() {
        add(createDialogContent());
        pack();
        setLocationRelativeTo(BImSchGApplication.getInstance().getMainFrame());
        setVisible(true);
    }

    private JPanel createDialogContent() {
        JPanel frameContent = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();

        JLabel importFileLabel = new JLabel(Messages.getString("csvimport.dialog.file"));
        c.insets = new Insets(10, 10, 5, 10);
        c.fill = GridBagConstraints.BOTH;
        c.gridx = 0;
        c.gridy = 0;
        frameContent.add(importFileLabel, c);

        importFileTextField.setMinimumSize(new Dimension(500, importFileTextField.getHeight()));
        // Disabled so the path can only be set through the load button, which keeps the text in
        // step with csvFile.
        importFileTextField.setEnabled(false);
        c.insets = new Insets(10, 10, 5, 10);
        c.gridx = 1;
        c.gridwidth = 2;
        frameContent.add(importFileTextField, c);

        JButton loadFileButton = new LoadCSVFileButton();
        c.insets = new Insets(10, 10, 5, 10);
        c.gridx = 3;
        c.gridwidth = 1;
        frameContent.add(loadFileButton, c);

        JLabel delimiterLabel = new JLabel(Messages.getString("csvimport.dialog.delimiter"));
        c.insets = new Insets(5, 10, 5, 10);
        c.gridx = 0;
        c.gridy = 1;
        frameContent.add(delimiterLabel, c);

        setupDelimiterTextField();
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(5, 10, 5, 10);
        c.gridx = 1;
        frameContent.add(delimiterTextField, c);
        c.fill = GridBagConstraints.BOTH;;
        c.insets = new Insets(5, 10, 5, 10);
        c.gridx = 2;
        // An empty label fills column 2 of this row, so the import button sits in column 3
        // directly under the load button.
        frameContent.add(new JLabel(), c);

        JButton importFileButton = new ImportCSVFileButton();
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(5, 10, 5, 10);
        c.gridx = 3;
        frameContent.add(importFileButton, c);

        c.insets = new Insets(5, 10, 10, 10);
        c.gridx = 0;
        c.gridy = 2;
        c.gridwidth = 4;
        frameContent.add(new JLabel(Messages.getString("csvimport.dialog.import.log")), c);

        importLogTextArea.setEnabled(false);
        JScrollPane importLog = new JScrollPane(importLogTextArea,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        Dimension importLogSize = new Dimension(800, 420);
        importLog.setMinimumSize(importLogSize);
        importLog.setMaximumSize(importLogSize);
        importLog.setPreferredSize(importLogSize);
        // A fresh constraints object resets every setting, including fill NONE and any insets,
        // left over from the rows above.
        c = new GridBagConstraints();
        c.insets = new Insets(0, 10, 0, 10);
        c.fill = GridBagConstraints.BOTH;
        c.gridx = 0;
        c.gridy = 3;
        c.gridwidth = 4;
        // Container.add returns the component it was given, so the scroll pane itself is what gets
        // placed in frameContent.
        frameContent.add(new JPanel().add(importLog), c);

        // Reuses the constraints from the log row, so the button panel also spans all 4 columns.
        c.gridy = 4;
        frameContent.add(createSubmitButtonPanel(), c);

        return frameContent;
    }

    private void setupDelimiterTextField() {
        // The document is installed before the text is set because setDocument replaces the
        // content; setting ";" first would lose it.
        delimiterTextField.setDocument(new MaxSizeDocument(1));
        delimiterTextField.setText(DEFAULT_DELIMITER);
        delimiterTextField.setMinimumSize(new Dimension(5, delimiterTextField.getHeight()));
        delimiterTextField.setMaximumSize(new Dimension(5, delimiterTextField.getHeight()));
    }

    private JPanel createSubmitButtonPanel() {
        JPanel buttonPanel = new JPanel(new GridBagLayout());
        GridBagConstraints c2 = new GridBagConstraints();
        JButton submitButton = new CSVImportDialog.SubmitCSVImportButton();
        JButton cancelButton = new CSVImportDialog.CancelCSVImportButton();
        // Gives cancel the same preferred size as submit so both buttons match.
        cancelButton.setPreferredSize(new Dimension(
                submitButton.getPreferredSize().width,
                submitButton.getPreferredSize().height));
        c2.insets = new Insets(10, 10, 10, 10);
        c2.gridx = 0;
        c2.gridy = 0;
        // Cancel goes in column 0 and submit in column 1, so cancel appears on the left.
        buttonPanel.add(cancelButton, c2);
        c2.insets = new Insets(10, 10, 10, 10);
        c2.gridx = 1;
        buttonPanel.add(submitButton, c2);

        return buttonPanel;
    }

    private void closeAndDisposeFrame() {
        setVisible(false);
        // dispose releases the window; once it is hidden, the blocked constructor call returns.
        dispose();
    }

    private class LoadCSVFileButton extends JButton {

        public LoadCSVFileButton() {
            super(Messages.getString("csvimport.dialog.load.file"));
            addActionListener(e -> {
                final File chosenCSVFile = ApplicationDialogs.showOpenCSVDialog(CSVImportDialog.this);
                // When the chooser returns null, the text field is cleared along with csvFile.
                final String csvFilePath = chosenCSVFile != null ? chosenCSVFile.getAbsolutePath() : "";
                csvFile = chosenCSVFile;
                importFileTextField.setText(csvFilePath);
            });
        }
    }

    private class ImportCSVFileButton extends JButton {

        public ImportCSVFileButton() {
            super(Messages.getString("csvimport.dialog.import.file"));
            addActionListener(e -> {
                String delimiter = CSVImportDialog.this.delimiterTextField.getText();
                // Without a file or with an empty delimiter field, the click is ignored silently.
                if (csvFile != null && !delimiter.isEmpty()) {
                    Listen listen = BImSchGApplication.getInstance().getListen();
                    // Only the first character is used as the delimiter; the default ";" becomes
                    // ';'.
                    CSVImporter csvImporter = new CSVImporter(csvFile, delimiter.toCharArray()[0],
                            CSVImportDialog.this.tableBindingInformations, listen,
                            CSVImportDialog.this.columnsWithListValidation);
                    // If the import fails, an error dialog appears, and both validCSVValues and
                    // the log keep the results of the previous import.
                    if (csvImporter.importFromCSV()) {
                        validCSVValues = csvImporter.getValidCSVRecords();
                        importLogTextArea.setText(csvImporter.getImportResultMessage());
                    } else {
                        ApplicationDialogs.showErrorDialog(CSVImportDialog.this,
                                "csvimport.openerror", "csvimport.fehler");
                    }
                }
            });
        }
    }

    private class SubmitCSVImportButton extends JButton {

        public SubmitCSVImportButton() {
            super(Messages.getString("csvimport.dialog.submit"));
            addActionListener(e -> {
                // Rows are replaced only if an import produced valid records; otherwise this falls
                // straight through to closing.
                if (!validCSVValues.isEmpty()) {
                    List<Zeile> zeilen = CSVImporter.createZeilenFromCSVValues(validCSVValues,
                            CSVImportDialog.this.tableBindingInformations);
                    // The information dialog appears before the replacement, so the user sees it
                    // while the form is still unchanged.
                    ApplicationDialogs.showInformationDialog(
                            "csvimport.info.formular.dependencies.text",
                            "csvimport.info.formular.dependencies.title");
                    Antrag currentAntrag = (Antrag) BImSchGApplication.getInstance().getCurrentAntrag();
                    // The target rows are identified by form "Formular3-5", sheet "Blatt1" and
                    // property "stoffe"; the converted rows replace whatever is there.
                    CSVImporter.replaceZeilenInFormular(currentAntrag, zeilen, "Formular3-5", "Blatt1",
                            "stoffe");
                }
                closeAndDisposeFrame();
            });
        }
    }

    private class CancelCSVImportButton extends JButton {

        public CancelCSVImportButton() {
            super(Messages.getString("csvimport.dialog.cancel"));
            addActionListener(e -> closeAndDisposeFrame());
        }
    }
}
