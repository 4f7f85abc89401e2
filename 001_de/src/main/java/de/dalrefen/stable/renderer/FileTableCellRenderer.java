/*
 * Renders file table cells like the default sortable renderer and adds the absolute path of the
 * row's file as the tooltip. The row is looked up from the model again, and that works only for
 * the two file model types.
 */
package de.dalrefen.stable.renderer;

import de.dalrefen.stable.table.SortableRow;
import de.dalrefen.stable.table.file.FileTableModel;
import de.dalrefen.stable.table.file.StandardFileRow;
import de.dalrefen.stable.tree.file.HierarchicalFileTableModel;

import java.awt.Component;
import java.io.File;

import javax.swing.JTable;

public class FileTableCellRenderer extends DefaultSortableRowTableCellRenderer<StandardFileRow, File> {
    private static final long serialVersionUID = 1L;

    /*
     * @see de.dalrefen.stable.renderer.DefaultSortableRowTableCellRenderer#getTableCellRendererComponent
     * (javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
     */
    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
            final boolean hasFocus, final int row, final int _column) {
        // The superclass sets colours, font and content through the column's render code. Only the
        // tooltip is added here.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, _column);
        setOpaque(true);

        SortableRow<File> tc = null;
        // A model of any other type leaves tc null, so the tooltip is cleared and not left over
        // from the previous cell.
        if (table.getModel() instanceof HierarchicalFileTableModel) {
            HierarchicalFileTableModel model = (HierarchicalFileTableModel) table.getModel();
            tc = model.getRow(row);
        } else if (table.getModel() instanceof FileTableModel) {
            FileTableModel model = (FileTableModel) table.getModel();
            tc = model.getRow(row);
        }
        File file = (tc == null) ? null : tc.getRowObject();
        // A null tooltip removes the tooltip for this cell.
        setToolTipText(file != null ? file.getAbsolutePath() : null);
        return this;
    }
}
