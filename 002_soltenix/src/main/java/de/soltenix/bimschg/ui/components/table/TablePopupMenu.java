/*
 * Mouse listener that opens a context menu on a table and carries out its row, CSV and
 * column-layout actions through a TableInterface. A popup trigger stores the model index of the
 * clicked row in rowIndex, and the add, delete, copy and paste actions all work relative to that
 * row. Copy and paste share the cache field, and paste stays disabled until the first copy. Every
 * action that reads or changes data first stops any cell edit in progress, so the model holds the
 * typed value before it is used.
 */
package de.soltenix.bimschg.ui.components.table;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.FileNameExtensionFilters;
import de.soltenix.bimschg.ui.MainFrame;
import de.soltenix.bimschg.ui.UserProperties;
import de.soltenix.bimschg.ui.dialogs.ApplicationDialogs;
import de.soltenix.bimschg.ui.dialogs.CSVImportDialog;
import de.soltenix.bimschg.ui.menu.MenuAction;
import de.soltenix.bimschg.ui.menu.SavePathManager;
import de.soltenix.bimschg.ui.resources.Icons;
import de.soltenix.bimschg.util.TableBindingInformation;
import de.soltenix.util.CSVExporter;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Class to handle all actions for the popupmenu used in tables
 */
public class TablePopupMenu extends MouseAdapter {

	/* Index of selected row in table */
	protected int rowIndex = -1;

	/**
	 * Protected, so subclasses can reach this item; a separate disabled icon is set for it below.
	 */
	protected JMenuItem deleteRow;

	/* The interface of the table/panel for the popupmenu */
	private final TableInterface tableInterface;

	private final JPopupMenu popupMenu;

	/**
	 * Enabled only by the copy action, once cache holds a row.
	 */
	private JMenuItem pasteRow;

	/* Cache to temporarily store the last copied row */
	private Object[] cache;

	public TablePopupMenu(final TableInterface tableInterface) {

		this.tableInterface = tableInterface;

		/* create popupmenu */
		this.popupMenu = new JPopupMenu();

		/* add row action */
		final JMenuItem addRow = new JMenuItem(new MenuAction(
				"zeilehinzufuegen", Icons.INSERT_TABLE_ROW.getIcon(),
				KeyEvent.VK_H) {
			@Override
			public void actionPerformed(final ActionEvent event) {
				stopEditing(tableInterface.getTable());
				// The new row is inserted directly below the clicked row.
				tableInterface.addRow(rowIndex + 1);
			}
		});
		addRow.setName(Messages.getString("zeilehinzufuegen"));

		/* delete row action */
		this.deleteRow = new JMenuItem(new MenuAction(
				"zeileloeschen", Icons.DELETE_TABLE_ROW.getIcon(),
				KeyEvent.VK_L) {
			@Override
			public void actionPerformed(final ActionEvent event) {
				stopEditing(tableInterface.getTable());
				tableInterface.deleteRow(rowIndex);
				// Keeps at least one row: deleting the last row adds an empty one at index 0.
				if (tableInterface.getTable().getRowCount() == 0) {
					tableInterface.addRow(0);
				}
			}
		});
		this.deleteRow.setName(Messages.getString("zeileloeschen"));
		this.deleteRow.setDisabledIcon(Icons.DELETE_TABLE_ROW_D.getIcon());

		/* copy row action */
		final JMenuItem copyRow = new JMenuItem(new MenuAction(
				"zeilekopieren", Icons.COPY.getIcon(), KeyEvent.VK_K) {
			@Override
			public void actionPerformed(final ActionEvent event) {
				stopEditing(tableInterface.getTable());
				final TableModel model = tableInterface.getTable().getModel();
				final int column = model.getColumnCount();
				// Snapshots each column of the clicked model row. The snapshot stays until the
				// next copy, so it can be pasted many times.
				cache = new Object[column];
				for (int i = 0; i < column; i++) {
					cache[i] = model.getValueAt(rowIndex, i);
				}
				pasteRow.setEnabled(true);
			}
		});
		copyRow.setName(Messages.getString("zeilekopieren"));

		/* paste row action */
		this.pasteRow = new JMenuItem(new MenuAction(
				"zeileeinfuegen", Icons.PASTE.getIcon(), KeyEvent.VK_K) {
			@Override
			public void actionPerformed(final ActionEvent e) {
				stopEditing(TablePopupMenu.this.tableInterface.getTable());
				final TableModel model = TablePopupMenu.this.tableInterface
						.getTable().getModel();
				// The pasted values go into a new row inserted below the clicked one.
				tableInterface.addRow(rowIndex + 1);
				int diff = 0;
				// Taken after the insert, so this compares against row-count changes made by the
				// setValueAt calls below.
				final int oldrowcount = tableInterface.getTable().getModel()
						.getRowCount();
				final int column = model.getColumnCount();
				for (int i = 0; i < column; i++) {
					// While the row count is unchanged, diff is recounted as the number of nulls
					// in this column from row 0 to rowIndex, and the value goes into the new row
					// at rowIndex + 1.
					if (oldrowcount == tableInterface.getTable().getModel()
							.getRowCount()) {
						diff = 0;
						for (int j = 0; j <= rowIndex; j++) {
							if (model.getValueAt(j, i) == null) {
								diff++;
							}
						}
						if (cache[i] != null) {
							model.setValueAt(cache[i], rowIndex + 1, i);
						}
					} else {
						if (cache[i] != null) {
							// After a row-count change, later columns are written at rowIndex + 1
							// - diff, using the diff from the last column counted. For example,
							// with rowIndex 2 and two nulls counted, they go to row 1. Null cache
							// entries are never written, so those cells keep the new row's
							// defaults.
							model.setValueAt(cache[i], rowIndex + 1 - diff, i);
						}
					}
				}
			}
		});
		this.pasteRow.setName(Messages.getString("zeileeinfuegen"));
		this.pasteRow.setDisabledIcon(Icons.PASTE_D.getIcon());
		this.pasteRow.setEnabled(false);

		/* export table data to csv */
		final JMenuItem exportCSVTable = new JMenuItem(new MenuAction(
				"tabelleexportieren", Icons.ARROW_RIGHT.getIcon(),
				KeyEvent.VK_E) {
			@Override
			public void actionPerformed(final ActionEvent event) {
				final JTable tableToExport = tableInterface.getTable();
				stopEditing(tableToExport);
				// Dialog show save dialog and save CSV
				String savePath = SavePathManager
						.getDefaultSavePathOrCurrentAntragxDir();

				// make a filename from curren Formular
				String currentFormular = Messages.getString(ApplicationStatus
						.getInstance().getCurrentFormular().getName());
				// Builds the file name from the localized form name up to its first space, so "4.1
				// Anlage" becomes "Formular_4-1.csv".
				currentFormular = currentFormular.substring(0,
						currentFormular.indexOf(" "));
				final String csvFileName = "Formular_"
						+ currentFormular.replace(".", "-") + ".csv";
				final File csvFile = ApplicationDialogs.showSaveDialog(
						savePath, new File(csvFileName),
						FileNameExtensionFilters.CSV_FILE_FILTER);
				// The file dialog may return null (press ESC)
				if (csvFile != null) {
					exportTableDataToCSV(tableToExport, csvFile);
				}
			}
		});
		exportCSVTable.setName(Messages.getString("tabelleexportieren"));

		// The next two menu items save and reset the stored column width
		// of each column.
		final JMenuItem tabellenLayoutSpeichern = new JMenuItem(
				new MenuAction("tabellenlayoutspeichern",
						Icons.INSERT_TABLE_COLUMN.getIcon(), KeyEvent.VK_M) {
					@Override
					public void actionPerformed(final ActionEvent event) {
						final JTable table = tableInterface.getTable();
						for (int i = 0; i < table.getColumnCount(); i++) {
							// Width key per table, column index and current Land, such as
							// "<name>_2_<land>", storing that column's current width in pixels.
							final String key = table.getName() + "_" + i + "_"
									+ Messages.getInstance().getLand();
							final String value = String.valueOf(table
									.getColumnModel().getColumn(i).getWidth());
							UserProperties.saveProperty(key, value);
						}
					}
				});
		tabellenLayoutSpeichern.setName(Messages
				.getString("tabellenlayoutspeichern"));

		final JMenuItem tabellenLayoutZuruecksetzen = new JMenuItem(
				new MenuAction("tabellenlayoutzuruecksetzen",
						Icons.DELETE_TABLE_COLUMN.getIcon(), KeyEvent.VK_N) {

					@Override
					public void actionPerformed(final ActionEvent event) {

						final JTable table = tableInterface.getTable();

						for (int i = 0; i < table.getColumnCount(); i++) {
							final String key = table.getName() + "_" + i + "_"
									+ Messages.getInstance().getLand();
							// Removes the same keys the save action writes, for every current
							// column.
							UserProperties.removeProperty(key);
						}

						// refresh formular
						final String lastFormular = ((Antrag) BImSchGApplication
								.getInstance().getCurrentAntrag())
								.getLastFormular();
						final MainFrame mainframe = (MainFrame) BImSchGApplication
								.getInstance().getMainFrame();
						// Rebuilds the last shown form on sheet "Blatt1", so the table is created
						// again after its stored widths are removed.
						mainframe.recreatePanel(
								BImSchGApplication.formularLinking
										.getFormularDescriptor(lastFormular),
								"Blatt1");
					}
				});
		tabellenLayoutZuruecksetzen.setName(Messages
				.getString("tabellenlayoutzuruecksetzen"));

		/* add all actions to the popupmenu */
		this.popupMenu.add(addRow);
		this.popupMenu.add(this.deleteRow);
		this.popupMenu.add(copyRow);
		this.popupMenu.add(this.pasteRow);
		this.popupMenu.add(exportCSVTable);
		this.popupMenu.add(tabellenLayoutSpeichern);
		this.popupMenu.add(tabellenLayoutZuruecksetzen);
	}

	/**
	 * Add CSV Import menu.
	 * 
	 * @param tableBindingInformations
	 *            The binding information of the table
	 * @param columnsWithListValidation
	 *            The columns with list validation
	 */
	public void addCSVImportMenuAction(
			final TableBindingInformation[] tableBindingInformations,
			final Map<Integer, ListType> columnsWithListValidation) {
		final JMenuItem importCSVTable = new JMenuItem(new MenuAction(
				"tabelleimportieren", Icons.ARROW_LEFT.getIcon(),
				KeyEvent.VK_I) {
			@Override
			public void actionPerformed(final ActionEvent event) {
				// Show the import dialog
				new CSVImportDialog(tableBindingInformations,
						columnsWithListValidation);
			}
		});
		importCSVTable.setName(Messages.getString("tabelleimportieren"));
		// Index 5 places import right after export (add, delete, copy, paste and export hold 0 to
		// 4) and before the layout items; each call inserts another item.
		this.popupMenu.insert(importCSVTable, 5);
	}

	public JPopupMenu getPopupMenu() {
		return this.popupMenu;
	}

	/**
	 * Exports the table to the given CSV file.
	 * 
	 * @param tableToExport
	 *            The table which is exported
	 * @param csvFile
	 *            Reference to the file where the data of the table is written
	 */
	public void exportTableDataToCSV(final JTable tableToExport,
			final File csvFile) {
		stopEditing(tableToExport);
		// A false result from the exporter is shown to the user as an error dialog; nothing is
		// thrown.
		final boolean exportSuccessful = CSVExporter.exportToCSV(csvFile,
				createCSVColumnNames(tableToExport),
				createCSVTableData(tableToExport));
		if (!exportSuccessful) {
			ApplicationDialogs.showCSVExportErrorDialog();
		}
	}

	private void stopEditing(final JTable table) {
		if (table != null && table.isEditing()) {
			table.getCellEditor().stopCellEditing();
		}
	}

	private String[] createCSVColumnNames(final JTable tableToExport) {
		final List<String> columnNames = new ArrayList<String>();
		final TableModel model = tableToExport.getModel();
		// Group headers come from the interface's own table, whose column model must be a
		// GroupableTableColumnModel, or this cast fails.
		final GroupableTableColumnModel columnModel = (GroupableTableColumnModel) tableInterface
				.getTable().getColumnModel();
		for (int h = 0; h < model.getColumnCount(); h++) {

			// A grouped column's header is prefixed with up to three group header values, joined
			// by spaces.
			if (columnModel.getColumnGroups(columnModel.getColumn(h)) != null) {
				// ColName with Group
				final Iterator<?> colgrp = columnModel
						.getColumnGroups(columnModel.getColumn(h));
				ColumnGroup tempgrp = (ColumnGroup) colgrp.next();
				String grpcolname = (String) tempgrp.getHeaderValue();
				if (colgrp.hasNext()) {
					tempgrp = (ColumnGroup) colgrp.next();
					grpcolname = grpcolname + " " + tempgrp.getHeaderValue();
				}
				if (colgrp.hasNext()) {
					tempgrp = (ColumnGroup) colgrp.next();
					grpcolname = grpcolname + " " + tempgrp.getHeaderValue();
				}
				grpcolname = grpcolname + " " + model.getColumnName(h);
				// The non-greedy pattern removes each markup tag on its own, so "Luft
				// <html>Wert<br>(mg)</html>" becomes "Luft Wert(mg)".
				columnNames.add(grpcolname.replaceAll("<.*?>", ""));

			} else {
				// normale ColName ohne Group
				columnNames.add(model.getColumnName(h).replaceAll("<.*?>", ""));
			}

		}

		return columnNames.toArray(new String[0]);
	}

	private List<List<String>> createCSVTableData(final JTable tableToExport) {
		final List<List<String>> tableData = new ArrayList<List<String>>();
		final TableModel model = tableToExport.getModel();
		// Exports every model row in model order, whatever the view's sorting or filtering; null
		// cells become empty strings.
		final int row = model.getRowCount();
		final int column = model.getColumnCount();

		for (int i = 0; i < row; i++) {
			final List<String> rowData = new ArrayList<String>();
			for (int j = 0; j < column; j++) {
				if (model.getValueAt(i, j) != null) {
					final String cellValue = maskBooleanValues(model
							.getValueAt(i, j).toString());
					rowData.add(cellValue);
				} else {
					rowData.add("");
				}
			}
			tableData.add(rowData);
		}
		return tableData;
	}

	/**
	 * Checks if the cellValue contains 'false' or 'true' and return in case the
	 * cellValue is 'false' or 'true' the string 'ja' or 'nein'. Otherwise the
	 * as is cellValue is returned.
	 * 
	 * @param cellValue
	 *            The cell value as string
	 * @return ja if cellValue is 'true', nein if cellValue is 'false',
	 *         otherwise the as is cellValue
	 */
	private String maskBooleanValues(final String cellValue) {
		// Only the exact strings "true" and "false" are mapped; "TRUE" or "True" stay as they are.
		if (cellValue.equals("true")) {
			return "ja";
		} else if (cellValue.equals("false")) {
			return "nein";
		} else {
			return cellValue;
		}
	}

	@Override
	public void mousePressed(final MouseEvent e) {
		// Both press and release are checked because platforms differ in which of them is the
		// popup trigger; a disabled table shows no menu.
		if (e.isPopupTrigger() && tableInterface.getTable().isEnabled()) {
			handleMouseEvent(e);
		}
	}

	@Override
	public void mouseReleased(final MouseEvent e) {
		if (e.isPopupTrigger() && tableInterface.getTable().isEnabled()) {
			handleMouseEvent(e);
		}
	}

	protected void handleMouseEvent(final MouseEvent e) {
		stopEditing(tableInterface.getTable());
		final Point p = new Point(e.getX(), e.getY());
		final int row = tableInterface.getTable().rowAtPoint(p);
		// The view row under the mouse is converted to a model index, so actions hit the right
		// model row when the view is sorted, while the selection uses the view index.
		this.rowIndex = tableInterface.getTable().convertRowIndexToModel(row);
		tableInterface.getTable().setRowSelectionInterval(row, row);
		this.popupMenu.show(tableInterface.getTable(), p.x, p.y);
	}

}
