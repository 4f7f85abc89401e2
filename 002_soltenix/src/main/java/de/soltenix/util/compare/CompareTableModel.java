package de.soltenix.util.compare;

import de.soltenix.bimschg.resources.Messages;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Nicht editierbares Tabellenmodell fuer das Ergebnis eines Antragsvergleichs. Jede Zeile ist
 * [Formular, Blatt, Feld, Wert 1, Wert 2], wie CompareAntrag sie liefert.
 */
public class CompareTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private static final String[] COLUMN_KEYS = { "compareAntrag.column.formular", "compareAntrag.column.blatt",
			"compareAntrag.column.feld", "compareAntrag.column.wert1", "compareAntrag.column.wert2" };

	private final List<List<String>> data;
	private final String[] columnNames;

	public CompareTableModel(List<List<String>> data) {
		this.data = data != null ? data : new ArrayList<>();
		columnNames = new String[COLUMN_KEYS.length];
		for (int i = 0; i < COLUMN_KEYS.length; i++) {
			columnNames[i] = Messages.getString(COLUMN_KEYS[i]);
		}
	}

	/**
	 * Die Spaltenueberschriften, auch als Kopfzeile des CSV-Exports.
	 */
	public String[] getColumnNames() {
		return columnNames.clone();
	}

	/**
	 * Die Zeilen des Vergleichs, so wie sie angezeigt werden.
	 */
	public List<List<String>> getData() {
		return data;
	}

	@Override
	public int getRowCount() {
		return data.size();
	}

	@Override
	public int getColumnCount() {
		return columnNames.length;
	}

	@Override
	public String getColumnName(int column) {
		return columnNames[column];
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		List<String> row = data.get(rowIndex);
		return columnIndex < row.size() ? row.get(columnIndex) : null;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}
}
