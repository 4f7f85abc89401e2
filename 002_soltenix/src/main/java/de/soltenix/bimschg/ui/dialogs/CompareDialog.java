/*
 * Non-modal window comparing an in-memory Antrag with one loaded from two files, and listing the
 * differences in a table. Double-clicking a row opens the matching form and sheet in the main
 * frame. The export button writes the table model's column names and data as CSV.
 */
package de.soltenix.bimschg.ui.dialogs;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.io.exception.FileConvertingException;
import de.soltenix.bimschg.io.exception.FileLoadingException;
import de.soltenix.bimschg.io.exception.FileLoadingOldProgramException;
import de.soltenix.bimschg.io.exception.FileLoadingUnsupportedAntragVersionException;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.MainFrame;
import de.soltenix.bimschg.ui.components.ExportCSVButton;
import de.soltenix.util.compare.CompareAntrag;
import de.soltenix.util.compare.CompareTableModel;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class CompareDialog extends JDialog {

	/**
	 * Default file name offered by the export button.
	 */
	private static final String DEFAULT_CSV_FILE_NAME = "Antragsvergleich.csv";
	private final JTable comparisonResultTable;

	public CompareDialog(final Antrag antrag1, final File antragFile2, final File antragxFile2)
			throws FileLoadingOldProgramException, FileLoadingException, FileConvertingException, FileLoadingUnsupportedAntragVersionException {
		super(BImSchGApplication.getInstance().getMainFrame(),
				Messages.getString("compareAntrag.title"));
		// The comparison runs in the constructor, so any of the declared loading or conversion
		// exceptions abort it before a window is shown.
		List<List<String>> data = new CompareAntrag(antrag1, antragFile2, antragxFile2).getResult();

		comparisonResultTable = new JTable(new CompareTableModel(data));

		initUI();
	}

	private void initUI() {
		setSize(850, 600);
		setLayout(new BorderLayout());
		addResultTable();
		addCSVExportButton();
		setLocationRelativeTo(BImSchGApplication.getInstance().getMainFrame());
		setVisible(true);
	}

	private void addResultTable() {
		comparisonResultTable.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Only double clicks navigate. The selected row is the one the first click
				// selected.
				if (e.getClickCount() == 2) {
					int rowSelected = comparisonResultTable.getSelectedRow();
					// Column 0 is wrapped into a property path; a value X gives "formulare(X)".
					// Column 1 must hold a String sheet name.
					String formularPropertyName = "formulare(" + comparisonResultTable.getValueAt(rowSelected, 0) + ")";
					String blatt = (String) comparisonResultTable.getValueAt(rowSelected, 1);
					MainFrame mainframe = (MainFrame) BImSchGApplication.getInstance().getMainFrame();
					mainframe.openNodeByProperty(formularPropertyName, blatt);
				}
			}
		});
		add(new JScrollPane(comparisonResultTable), BorderLayout.CENTER);
	}

	private void addCSVExportButton() {
		ExportComparisonResultsCSVButton exportCSVButton =
				new ExportComparisonResultsCSVButton("compareAntrag.button.csvexport", DEFAULT_CSV_FILE_NAME);
		add(exportCSVButton, BorderLayout.SOUTH);
	}

	private final class ExportComparisonResultsCSVButton extends ExportCSVButton {

		private ExportComparisonResultsCSVButton(String messageKey, String defaultFileName) {
			super(messageKey, defaultFileName);
		}

		@Override
		protected String[] getColumnNames() {
			// The cast holds because the constructor always builds the table on a
			// CompareTableModel.
			CompareTableModel compareTableModel = (CompareTableModel) comparisonResultTable.getModel();
			return compareTableModel.getColumnNames();
		}

		@Override
		protected List<List<String>> getExportData() {
			CompareTableModel compareTableModel = (CompareTableModel) comparisonResultTable.getModel();
			// Exports the model's full data, independent of the table's selection.
			return compareTableModel.getData();
		}
	}
}
