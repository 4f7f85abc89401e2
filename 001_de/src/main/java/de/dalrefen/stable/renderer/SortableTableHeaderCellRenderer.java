/*
 * Renders table header cells for a sortable model. Icon values are centred with no text, and other
 * values become left-aligned text. When the table, header, model and column are all present, the
 * column that leads the sorting is marked by a client property, a bold font and an up or down
 * arrow icon. The column's tooltip is shown unless it is blank. The nested Arrow class draws that
 * arrow as a small bevelled triangle in the shades of the component's background.
 */
package de.dalrefen.stable.renderer;

import de.dalrefen.bosui.HeaderCellBorder;
import de.dalrefen.bosui.HeaderCellUI;
import de.dalrefen.stable.table.AbstractSortableTableModel;
import de.dalrefen.stable.table.SortableColumn;
import de.dalrefen.stable.table.SortableRow;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

public class SortableTableHeaderCellRenderer<R extends SortableRow<T>, T> extends DefaultTableCellRenderer {
    private static final long serialVersionUID = 1L;
    /**
     * Both arrows are stateless apart from direction, so one shared instance of each serves every
     * header cell.
     */
    private static final Arrow ARROW_ASCENDING = new Arrow(true);
    private static final Arrow ARROW_DESCENDING = new Arrow(false);

    public SortableTableHeaderCellRenderer() {
        super();
        setUI(new HeaderCellUI());
        setForeground(Color.BLACK);
    }

    /*
     * @see
     * javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
     * java.lang.Object, boolean, boolean, int, int)
     */
    @Override
    public Component getTableCellRendererComponent(final JTable _table, final Object _value,
            final boolean _isSelected, final boolean _hasFocus, final int _row, final int _column) {
        // Alignment and text are set before the early returns below, so they are always current.
        // The icon, border and font keep whatever the previous header cell left.
        if (_value instanceof Icon) {
            setHorizontalTextPosition(SwingConstants.CENTER);
            setHorizontalAlignment(SwingConstants.CENTER);
            setText(null);
        } else {
            setHorizontalTextPosition(SwingConstants.RIGHT);
            setHorizontalAlignment(SwingConstants.LEFT);
            setText(_value == null ? "" : _value.toString());
        }
        if (_table == null) {
            return this;
        }
        JTableHeader header = _table.getTableHeader();
        if (header == null) {
            return this;
        }
        @SuppressWarnings("unchecked")
        AbstractSortableTableModel<R, T> stm = (AbstractSortableTableModel<R, T>) _table.getModel();
        if (stm == null) {
            return this;
        }
        SortableColumn<R, T> sc = stm.getSortableColumn(_column);
        if (sc == null) {
            return this;
        }

        // Stores a Boolean under the key "lead selection" that is true only for the column the
        // model reports as its lead sorting column.
        putClientProperty("lead selection", stm.getLeadSortingColumn() == sc);

        if (_value instanceof Icon) {
            // Icon headers show the value's own icon and never a sort arrow, even when they lead
            // the sorting.
            setIcon((Icon) _value);
            setBorder(HeaderCellBorder.ICON);
        } else {
            // Only the lead column gets an arrow, and its direction follows the column's
            // isAscending. Every other column has its icon cleared.
            setIcon(stm.getLeadSortingColumn() == sc ? (sc.isAscending() ? ARROW_ASCENDING : ARROW_DESCENDING)
                    : null);
            setBorder(HeaderCellBorder.TEXT);
            // The font is taken fresh from the header on each call, so switching the lead column
            // also removes the bold from the old one.
            Font font = header.getFont();
            if (stm.getLeadSortingColumn() == sc) {
                font = font.deriveFont(Font.BOLD);
            }
            setFont(font);
        }

        String tooltip = sc.getTooltip();
        // A tooltip of only whitespace, such as "  ", becomes null, so no empty tooltip pops up.
        if (tooltip != null && "".equals(tooltip.trim())) {
            tooltip = null;
        }
        setToolTipText(tooltip);

        return this;
    }

    private static class Arrow implements Icon {
        private static final int SIZE = 12;
        private boolean ascending = false;

        public Arrow(final boolean _ascending) {
            super();
            ascending = _ascending;
        }

        /*
         * (non-Javadoc)
         * @see javax.swing.Icon#paintIcon(java.awt.Component, java.awt.Graphics,
         * int, int)
         */
        @Override
        public void paintIcon(final Component c, final Graphics g, int x, int y) {
            Color color = c == null ? Color.gray : c.getBackground();
            // Ascending: dx = 6, dy = -6, and y moves down by 10, so the apex (3, -6) sits above
            // the base (0, 0) to (6, 0) and points up. Descending: dy = 6 and y moves down by 4,
            // so the apex lies below the base. In both cases the figure spans rows y+4 to y+10.
            int dx = 6, dy = ascending ? -dx : dx;
            y = y + 10 + (ascending ? 0 : -dy);
            // Each edge is drawn twice, offset one pixel toward the base, to make it two pixels
            // thick.
            int shift = ascending ? -1 : 1;
            g.translate(x, y);

            // The left edge is darker and the right edge brighter, which gives a bevel against the
            // background.
            g.setColor(color.darker());
            g.drawLine(dx / 2, dy, 0, 0);
            g.drawLine(dx / 2, dy + shift, 0 + 0, shift);
            g.setColor(color.brighter());
            g.drawLine(dx / 2, dy, dx, 0);
            g.drawLine(dx / 2, dy + shift, dx, shift);

            // The base is lighter for ascending and darker for descending, which fits its position
            // at the bottom of the up arrow and the top of the down arrow.
            if (ascending) {
                g.setColor(color.brighter().brighter());
            } else {
                g.setColor(color.darker().darker());
            }
            g.drawLine(dx, 0, 0, 0);
            // The colour and the translation are restored so later painting with the same Graphics
            // is not offset.
            g.setColor(color);
            g.translate(-x, -y);
        }

        /*
         * (non-Javadoc)
         * @see javax.swing.Icon#getIconWidth()
         */
        @Override
        public int getIconWidth() {
            return SIZE;
        }

        /*
         * (non-Javadoc)
         * @see javax.swing.Icon#getIconHeight()
         */
        @Override
        public int getIconHeight() {
            return SIZE;
        }
    }

}
