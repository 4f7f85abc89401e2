/*
 * Shows a modal dialog listing the messages from a version conversion as bullet points, with a CSV
 * export and a close button. The constructor builds the UI and shows it. Because setModal runs
 * before setVisible, the constructor does not return until the close button disposes the dialog.
 * The label and the export button both read the same message list: the label at build time, and
 * the export when the user triggers it.
 */
package de.soltenix.bimschg.ui.dialogs;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.components.ExportCSVButton;
import de.soltenix.bimschg.ui.components.ResourceJLabel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

public class VersionConverterInformationDialog extends JDialog {

    /**
     * A single header, since each exported row holds one message.
     */
    private static final String[] COLUMN_NAMES =  new String[] {"Konvertierungshinweise"};
    private static final String DEFAULT_CSV_FILE_NAME = "Konvertierungshinweise.csv";

    /**
     * Read by the label when it is built and again by the CSV export when the user clicks it.
     */
    private final List<String> conversionMessages;

    public VersionConverterInformationDialog(final List<String> conversionMessages) {
        super(BImSchGApplication.getInstance().getMainFrame(), Messages.getString("conversion.dialog.title"));
        this.conversionMessages = conversionMessages;
        initUI();
    }

    private void initUI() {
        setLayout(new BorderLayout());
        addLabels();
        addButtons();
        pack();
        // Must come before setVisible so that the call blocks until the dialog is disposed.
        setModal(true);
        setLocationRelativeTo(BImSchGApplication.getInstance().getMainFrame());
        setVisible(true);
    }

    private void addLabels() {
        JPanel labels = new JPanel(new FlowLayout());
        labels.add(createInfoIconLabel());
        labels.add(createInfoTextLabel());
        add(labels, BorderLayout.CENTER);
    }

    private JLabel createInfoIconLabel() {
        return new JLabel(UIManager.getIcon("OptionPane.informationIcon"));
    }

    private JLabel createInfoTextLabel() {
        // Each message becomes a list item, e.g. ["A", "B"] gives "<li> A<br/><li> B<br/>". The
        // builder is passed as the only format argument of the resource message.
        final StringBuilder values = new StringBuilder();
        for (final String conversionMessage: conversionMessages) {
            values.append("<li> ").append(conversionMessage).append("<br/>");
        }
        return new ResourceJLabel("conversion.dialog.label.message", "font.text", new Object[]{values});
    }

    private void addButtons() {
        JPanel buttons = new JPanel(new FlowLayout());
        buttons.add(createCSVExportButton());
        buttons.add(createClosingButton());
        add(buttons, BorderLayout.SOUTH);
    }

    private JButton createCSVExportButton() {
        return new ExportVersionConverterInformationCSVButton("conversion.dialog.button.csvexport", DEFAULT_CSV_FILE_NAME);
    }

    private JButton createClosingButton() {
        final JButton closingButton = new JButton(Messages.getString("conversion.dialog.button.close"));
        // Disposing closes the dialog and ends the block in initUI.
        closingButton.addActionListener(e -> dispose());
        return closingButton;
    }

    private final class ExportVersionConverterInformationCSVButton extends ExportCSVButton {

        private ExportVersionConverterInformationCSVButton(final String labelMessage, final String defaultFileName) {
            super(labelMessage, defaultFileName);
        }

        @Override
        protected String[] getColumnNames() {
            return COLUMN_NAMES;
        }

        @Override
        protected List<List<String>> getExportData() {
            final List<List<String>> exportData = new ArrayList<>();
            // normalizeSpace trims and collapses runs of whitespace, e.g. "  a \n b " becomes "a
            // b". Each message becomes a one-cell row.
            conversionMessages.forEach(x -> exportData.add(Collections.singletonList(StringUtils.normalizeSpace(x))));
            return exportData;
        }

    }
}
