/*
 * Renders one cell of a sortable table as a panel whose centre holds a single label. For each cell
 * it sets the foreground and background for selection and row parity, then lets the model's
 * sortable column fill in the content through this renderer's setters. The font, foreground, text,
 * icon and alignment setters all forward to the inner label, so the column's render code changes
 * only the visible text. One instance is reused for every cell, and each call overwrites the state
 * that the previous cell left behind.
 */
package de.dalrefen.stable.renderer;

import de.dalrefen.bosui.CellUI;
import de.dalrefen.stable.table.AbstractSortableTableModel;
import de.dalrefen.stable.table.SortableColumn;
import de.dalrefen.stable.table.SortableRow;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

@SuppressWarnings("boxing")
public class DefaultSortableRowTableCellRenderer<R extends SortableRow<T>, T> extends JComponent implements
        TableCellRenderer {
    private static final long serialVersionUID = 1L;
    /**
     * Five-pixel left inset that keeps text off the cell edge. It is used only while the label
     * shows no icon.
     */
    public static final Border TEXTBORDER = new EmptyBorder(0, 5, 0, 0);
    /**
     * The one child that shows the cell's text and icon; every content setter below writes to it.
     */
    protected final JLabel filenameLabel = new JLabel();
    /**
     * Set after the first render so the table's font is copied only once. A later change to the
     * table font does not reach this renderer.
     */
    protected boolean fontSet = false;

    public DefaultSortableRowTableCellRenderer() {
        setLayout(new BorderLayout());
        filenameLabel.setHorizontalAlignment(SwingConstants.LEFT);
        filenameLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
        filenameLabel.setVerticalAlignment(SwingConstants.CENTER);
        filenameLabel.setVerticalTextPosition(SwingConstants.CENTER);
        filenameLabel.setUI(new CellUI());
        filenameLabel.setBorder(TEXTBORDER);
        add(filenameLabel, BorderLayout.CENTER);
    }

    /*
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
     * java.lang.Object, boolean, boolean, int, int)
     */
    @Override
    public Component getTableCellRendererComponent(final JTable _table, final Object _value, final boolean _isSelected,
            final boolean _hasFocus, final int _row, final int _column) {
        // Throws ClassCastException unless the table's model is an AbstractSortableTableModel with
        // matching row and value types.
        @SuppressWarnings("unchecked")
        AbstractSortableTableModel<R, T> ctm = (AbstractSortableTableModel<R, T>) _table.getModel();
        SortableColumn<R, T> tc = ctm.getSortableColumn(_column);

        // Each colour is compared before it is set, so repeated renders of cells with the same
        // state skip the label setter.
        Color c = _isSelected ? Utilities.TABLE_SELECTION_FOREGROUND : Utilities.TABLE_FOREGROUND;
        if (!c.equals(filenameLabel.getForeground())) {
            filenameLabel.setForeground(c);
        }
        // Unselected rows alternate by view row index: row 0 gets TABLE_BACKGROUND and row 1 gets
        // TABLE_BACKGROUND_2.
        c = _isSelected ? _table.getSelectionBackground() : Utilities.getBackground(_row);
        if (!c.equals(filenameLabel.getBackground())) {
            filenameLabel.setBackground(c);
        }
        if (!fontSet) {
            setFont(_table.getFont());
            fontSet = true;
        }

        // The outer panel must be opaque, or the table would show through behind the label.
        setOpaque(true);

        // Passes this renderer and the model row at index _row to the column. The view index is
        // not converted, so the two line up only while the table does no sorting or filtering of
        // its own.
        tc.render(this, ctm.getRow(_row));

        // Stores the size computed at this point as the explicit preferred size.
        setPreferredSize(getPreferredSize());

        return this;
    }

    public void setIcon(final Icon _icon) {
        if (filenameLabel != null) {
            // With an icon the text inset is dropped, because the icon already separates the text
            // from the cell edge.
            filenameLabel.setBorder(_icon == null ? TEXTBORDER : null);
            filenameLabel.setIcon(_icon);
        }
    }

    public void setText(final String _text) {
        if (filenameLabel != null) {
            filenameLabel.setText(_text);
        }
    }

    /**
     * Font and foreground live on the inner label, so both the first-render font copy and the
     * column's own render code change the text that is drawn.
     */
    @Override
    public void setFont(final Font _font) {
        filenameLabel.setFont(_font);
    }

    @Override
    public Font getFont() {
        return filenameLabel.getFont();
    }

    @Override
    public void setForeground(final Color c) {
        filenameLabel.setForeground(c);
    }

    @Override
    public Color getForeground() {
        return filenameLabel.getForeground();
    }

    public void setHorizontalAlignment(final int _horizontalAlignment) {
        filenameLabel.setHorizontalAlignment(_horizontalAlignment);
    }

    public void setHorizontalTextPosition(final int _horizontalTextPosition) {
        filenameLabel.setHorizontalTextPosition(_horizontalTextPosition);
    }

    public void setVerticalAlignment(final int _verticalAlignment) {
        filenameLabel.setVerticalAlignment(_verticalAlignment);
    }

    public void setVerticalTextPosition(final int _verticalTextPosition) {
        filenameLabel.setVerticalTextPosition(_verticalTextPosition);
    }
}
