package de.soltenix.bimschg.ui.fulltextsearch;

import de.soltenix.bimschg.resources.Messages;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Result table of the full-text search. Columns follow FullTextSearchRecord.toTableRow: 0 type,
 * 1 Formular, 2 Blatt, 3 attachment, 4 content, 5 row, 6 feldID, 7 tableID. The frame hides 6 and
 * 7 from the view but still reads them from this model.
 */
class FullTextSearchTableModel extends AbstractTableModel {

    private static final long serialVersionUID = 1L;

    private static final String[] COLUMN_KEYS = {"fulltextsearch.column.typ", "fulltextsearch.column.formular",
            "fulltextsearch.column.blatt", "fulltextsearch.column.anhang", "fulltextsearch.column.inhalt",
            "fulltextsearch.column.zeile", "fulltextsearch.column.feld", "fulltextsearch.column.tabelle"};

    private final List<List<String>> rows = new ArrayList<>();

    /**
     * @param records the hits; null gives an empty table
     */
    FullTextSearchTableModel(ArrayList<FullTextSearchRecord> records) {
        if (records != null) {
            for (FullTextSearchRecord record : records) {
                rows.add(record.toTableRow());
            }
        }
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return COLUMN_KEYS.length;
    }

    @Override
    public String getColumnName(int column) {
        return Messages.getString(COLUMN_KEYS[column]);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        return rows.get(rowIndex).get(columnIndex);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }
}
