/*
 * Paints the viewport around a sortable JTable so the empty area to the right of and below the
 * table keeps the table's look: a white background, shaded even rows, selected rows in
 * focus-dependent colours, and vertical grid lines under each column. The constructor installs
 * BOSTableUI on the table. It also hooks column model, selection, table model, sort and focus
 * events so the viewport is repainted when that area would change. Repaints go to the table's
 * parent, so the table must be the view of the viewport this UI is set on.
 */
package de.dalrefen.bosui;

import de.dalrefen.stable.renderer.Utilities;
import de.dalrefen.stable.table.SortableTableModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.plaf.basic.BasicViewportUI;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Listens to the table's selection model, so a selection change repaints only the strip beside the
 * changed rows.
 */
public class BOSTableViewportUI extends BasicViewportUI implements ListSelectionListener {
    /**
     * The table shown in the viewport; its model must be a SortableTableModel, since the
     * constructor and both painters cast to it.
     */
    private final JTable table;

    /**
     * _viewport is read only for width checks in the sort and delete listeners; painting takes the
     * viewport from the component passed to update.
     */
    public BOSTableViewportUI(JTable _table, final JViewport _viewport) {
        table = _table;
        // After this the table's cells and grid lines are painted by BOSTableUI below.
        table.setUI(new BOSTableUI());
        // A column add, removal, move or margin change moves the vertical lines drawn below the
        // table, so the whole viewport is repainted; column selection changes are ignored.
        table.getColumnModel().addColumnModelListener(new TableColumnModelListener () {
			
			@Override
			public void columnSelectionChanged(ListSelectionEvent _e) {
			}
			
			@Override
			public void columnRemoved(TableColumnModelEvent _e) {
				BOSTableViewportUI.this.updateTableViewPort();
			}
			
			@Override
			public void columnMoved(TableColumnModelEvent _e) {
				BOSTableViewportUI.this.updateTableViewPort();
			}
			
			@Override
			public void columnMarginChanged(ChangeEvent _e) {
				BOSTableViewportUI.this.updateTableViewPort();				
			}
			
			@Override
			public void columnAdded(TableColumnModelEvent _e) {
				BOSTableViewportUI.this.updateTableViewPort();				
			}
		});
        table.addPropertyChangeListener(new PropertyChangeListener() {
			
			@Override
			public void propertyChange(PropertyChangeEvent _e) {
				// Only a swapped selection model matters: the listener moves from the old model to
				// the new one, so valueChanged keeps firing for the model the table uses.
				if (!"selectionModel".equals(_e.getPropertyName())) {
					return;
				}
				ListSelectionModel sm = (ListSelectionModel) _e.getOldValue();
				sm.removeListSelectionListener(BOSTableViewportUI.this);
				BOSTableViewportUI.this.table.getSelectionModel().addListSelectionListener(BOSTableViewportUI.this);
			}
		});
        table.getSelectionModel().addListSelectionListener(this);
        // Throws ClassCastException unless the table model is a SortableTableModel.
        SortableTableModel<?, ?> stm = (SortableTableModel<?, ?>) table.getModel();
        stm.addPropertyChangeListener(new PropertyChangeListener() {
        	@Override
        	public void propertyChange(PropertyChangeEvent _e) {
        		if (!"LEAD_SORTING_COLUMN".equals(_e.getPropertyName())) {
        			return;
        		}
                // With the table at least as wide as the viewport there is no area to its right,
                // so nothing is repainted; otherwise only a 1x1 spot at the table's right edge, at
                // the top, is repainted.
                if (BOSTableViewportUI.this.table.getWidth() >= _viewport.getWidth()) return;
                Rectangle r = new Rectangle(BOSTableViewportUI.this.table.getWidth(), 0, 1, 1);
                updateTableViewPort(r);
        	}
		});
        stm.addTableModelListener(new TableModelListener() {
			
			@Override
			public void tableChanged(TableModelEvent _e) {
				// Only row deletions repaint the viewport, and only while the table is narrower
				// than it.
				if (_e.getType() != TableModelEvent.DELETE) {
					return;
				}
				if (BOSTableViewportUI.this.table.getWidth() >= _viewport.getWidth()) return;
				updateTableViewPort();
			}
		});
        // Selection colours depend on focus in paintStripes, so both focus changes repaint.
        table.addFocusListener(new FocusListener() {
			
			@Override
			public void focusLost(FocusEvent _arg0) {
				updateTableViewPort();
			}
			
			@Override
			public void focusGained(FocusEvent _arg0) {
				updateTableViewPort();
			}
		});
        
    }

    /**
     * Repaints the whole parent, which is the viewport when the table is its view.
     */
    private void updateTableViewPort() {
    	table.getParent().repaint();
    	
    }

    /**
     * Repaints only the given rectangle, in the parent's coordinates.
     */
    private void updateTableViewPort(Rectangle _r) {
    	table.getParent().repaint(_r.x, _r.y, _r.width, _r.height);
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Repaints the strip to the right of the table, covering the changed rows from the first
        // to the last index at their current scrolled position, with width = viewport width -
        // table width.
        if (table.getWidth() >= table.getParent().getWidth()) return;
        // Example: row height 20, rows 3 to 5 changed, table scrolled so its y is -40: the strip
        // starts at -40 + 60 = 20 and is 60 high.
        Rectangle r = new Rectangle(table.getWidth(), table.getY() + table.getRowHeight() * e.getFirstIndex(), table.getParent().getWidth() - table.getWidth(), table.getRowHeight() * (e.getLastIndex() - e.getFirstIndex() + 1));
        updateTableViewPort(r);
    }

    /**
     * Does not call the superclass, so inside the clip the viewport shows only what paintStripes
     * draws.
     */
    @Override
    public void update(Graphics _g, JComponent _c) {
    	paintStripes(_g, _c, table, _g.getClipBounds());
    }

    /**
     * Draws in viewport coordinates, inside the clip only; rows are placed from the scroll offset
     * and the single table row height.
     */
    private static void paintStripes(Graphics _g, JComponent _c, final JTable _table, Rectangle _clip) {
        _g.setColor(Color.white);
        _g.fillRect(_clip.x, _clip.y, _clip.width, _clip.height);
        _g.setColor(Utilities.TABLE_BACKGROUND);
        Point viewPosition = _c instanceof JViewport ? ((JViewport) _c).getViewPosition() : new Point(0, 0);
        int step = _table.getRowHeight();
        // Example: row height 16 and view y 40 give offset -8, so the top visible row starts 8
        // pixels above the viewport; rowAtPoint then gives row 2.
        int offset = -viewPosition.y % step;
        // Gives -1 below the last row, and -1 % 2 is -1 in Java, so that case is handled like an
        // even row.
        int rowIndex = _table.rowAtPoint(viewPosition);
        int bottom = _clip.y + _clip.height;

        int i = offset;
        // Stripes fall on even rows: an odd top row pushes the first stripe one row down. In the
        // example row 2 is even, so stripes start at -8 and repeat every 32 pixels.
        if (rowIndex % 2 == 1) {
            i += step;
        }
        for (; i < bottom; i += 2 * step) {
            // Skips stripes that end at or above the clip top.
            if (i + step > _clip.y) {
                _g.fillRect(_clip.x, i, _clip.width, step);
            }
        }

        // Counts as focused when the table, the viewport or the viewport's parent owns focus, the
        // same rule BOSTableUI.paint uses.
        boolean isFocused = _table.isFocusOwner() || _table.getParent().isFocusOwner() || _table.getParent().getParent().isFocusOwner();
        Color c1 = isFocused ? Utilities.TABLE_SELECTION_BACKGROUND : Utilities.TABLE_SELECTION_BACKGROUND_UNFOCUSED;
        Color c2 = isFocused ? Utilities.TABLE_SELECTION_GRID_H : Utilities.TABLE_SELECTION_GRID_H_UNFOCUSED;
        ListSelectionModel  lsm = _table.getSelectionModel();

        // Walks each row from the top visible one to the clip bottom, advancing the row index with
        // y; selected rows get a fill and a line on their last pixel row.
        for (i = offset; i < bottom; rowIndex++, i += step) {
            if (i + step > _clip.y && lsm.isSelectedIndex(rowIndex)) {
                _g.setColor(c1);
                _g.fillRect(_clip.x, i, _clip.width, step);
                _g.setColor(c2);
                _g.drawLine(_clip.x, i + step - 1, _clip.x + _clip.width, i + step - 1);
            }
        }
        // The cast holds only when this UI is on a JViewport whose view is a JTable.
        JViewport vp = (JViewport) _c;
        JTable table = (JTable) vp.getView();
        // Grid lines are drawn only when there is empty viewport space below the table and the
        // table shows vertical lines.
        if (table.getColumnCount() > 0 && vp.getHeight() > table.getHeight()) {
            if (table.getShowVerticalLines()) {
                _g.setColor(Utilities.TABLE_GRID_V);
                SortableTableModel<?, ?> cm = (SortableTableModel<?, ?>) table.getModel();
                int height = _clip.y + _clip.height + table.getHeight();
                // Starts at minus the horizontal scroll and puts a line on the last pixel of each
                // model column. Example: widths 50 and 80 with no scroll give lines at x 49 and
                // 129.
                int x = -viewPosition.x;
                for (Enumeration<TableColumn> e = cm.getColumns(); e.hasMoreElements(); ) {
                    TableColumn column = e.nextElement();
                    x += column.getWidth();
                    _g.drawLine(x - 1, _clip.y, x - 1, height - 1);
                }
            }
        }
    }
    
    /**
     * Paints only the cells inside the clip, with per-cell vertical lines whose colour follows
     * selection and focus, and draws a column being dragged in the header last, shifted by the
     * drag distance.
     */
    public static class BOSTableUI extends BasicTableUI {
    	/**
    	 * Skips cells with no renderer; otherwise stamps the prepared renderer component into
    	 * cellRect through the renderer pane.
    	 */
    	private void paintCell(Graphics g, Rectangle cellRect, int row, int column) {
            TableCellRenderer renderer = table.getCellRenderer(row, column);
            if (renderer == null) return;
            Component component = table.prepareRenderer(renderer, row, column);
            rendererPane.paintComponent(g, component, table, cellRect.x, cellRect.y, cellRect.width, cellRect.height, true);
        }

        /**
         * Draws a line at the right edge of each column from cMin to cMax, from y 0 to the bottom
         * of the damaged rows. Example: cMin's cell at x 100 and widths 60 and 40 give lines at x
         * 159 and 199.
         */
        private void paintGrid(Graphics g, int rMin, int rMax, int cMin, int cMax) {
            if (!table.getShowVerticalLines()) return;

            g.setColor(Utilities.TABLE_GRID_V);

            Rectangle minCell = table.getCellRect(rMin, cMin, true);
            Rectangle maxCell = table.getCellRect(rMax, cMax, true);
            Rectangle damagedArea = minCell.union(maxCell);

            TableColumnModel cm = table.getColumnModel();
            int tableHeight = damagedArea.y + damagedArea.height;

            int width;
            int x = damagedArea.x;
            for (int column = cMin; column <= cMax; column++) {
                width = cm.getColumn(column).getWidth();
                x += width;
                g.drawLine(x - 1, 0, x - 1, tableHeight - 1);
            }
        }

        @Override
        public void paint(Graphics g, JComponent c) {
            // A table with no rows or no columns paints nothing.
            if (table.getRowCount() <= 0 || table.getColumnCount() <= 0) return;
            Rectangle clip = g.getClipBounds();
            Point upperLeft = clip.getLocation();
            Point lowerRight = new Point(clip.x + clip.width - 1, clip.y + clip.height - 1);
            // Clip corners outside the rows or columns fall back to the first or last index, so a
            // clip running past the table still covers the cells it reaches.
            int rMin = table.rowAtPoint(upperLeft);
            if (rMin == -1) rMin = 0;
            int rMax = table.rowAtPoint(lowerRight);

            if (rMax == -1) rMax = table.getRowCount() - 1;
            int cMin = table.columnAtPoint(upperLeft);
            if (cMin == -1) cMin = 0;
            int cMax = table.columnAtPoint(lowerRight);

            if (cMax == -1) cMax = table.getColumnCount() - 1;
            // The grid goes first, so the per-cell lines and cell contents paint over it.
            paintGrid(g, rMin, rMax, cMin, cMax);

            SortableTableModel<?, ?> cm = (SortableTableModel<?, ?>) table.getModel();
            ListSelectionModel lsm = table.getSelectionModel();

            // Each cell is the column width minus this margin, while x advances by the full width.
            // Example: width 100 and margin 1 give a 99-wide cell with its right line at x + 98.
            int columnMargin = cm.getColumnMargin();
            TableColumn draggingColumn = table.getTableHeader().getDraggedColumn();
            boolean isFocused = table.isFocusOwner() || table.getParent().isFocusOwner() || table.getParent().getParent().isFocusOwner();

            for (int row = rMin; row <= rMax; row++) {
                Rectangle cellRect = table.getCellRect(row, cMin, false);
                for (int column = cMin; column <= cMax; column++) {
                    TableColumn aColumn = cm.getColumn(column);
                    if (aColumn == null) continue;
                    int columnWidth = aColumn.getWidth();
                    cellRect.width = columnWidth - columnMargin;

                    if (table.getShowVerticalLines()) {
                        // Selected rows use the focused or unfocused selection grid colour; other
                        // rows use the normal grid colour.
                        g.setColor(lsm.isSelectedIndex(row) ? (isFocused ? Utilities.TABLE_SELECTION_GRID_V : Utilities.TABLE_SELECTION_GRID_V_UNFOCUSED) : Utilities.TABLE_GRID_V);
                        g.drawLine(cellRect.x + cellRect.width - 1, cellRect.y, cellRect.x + cellRect.width - 1, cellRect.y + cellRect.height - 1);
                    }
                    // The dragged column is drawn after all cells at its dragged offset, so it
                    // lies over its neighbours.
                    if (aColumn != draggingColumn) {
                        paintCell(g, cellRect, row, column);
                    }
                    cellRect.x += columnWidth;
                }
            }
            if (draggingColumn != null) {
                int draggedColumnIndex = viewIndexForColumn(draggingColumn);
                paintDraggedArea(g, rMin, rMax, draggedColumnIndex, table.getTableHeader().getDraggedDistance());
            }
            // Drops the renderer components added to the renderer pane while painting.
            rendererPane.removeAll();
        }

        /**
         * Returns the column's view index, or -1 if it is not in the column model.
         */
        private int viewIndexForColumn(TableColumn aColumn) {
            TableColumnModel cm = table.getColumnModel();
            for (int column = 0; column < cm.getColumnCount(); column++) {
                if (cm.getColumn(column) == aColumn) {
                    return column;
                }
            }
            return -1;
        }

        /**
         * Paints the dragged column's cells for rows rMin to rMax, each shifted by distance, where
         * negative means left.
         */
        private void paintDraggedArea(Graphics g, int rMin, int rMax, int draggedColumnIndex, int distance) {
            int row = rMin;
            Rectangle r;
            while (row <= rMax) {
                r = table.getCellRect(row, draggedColumnIndex, false);
                r.x += distance;
                paintCell(g, r, row, draggedColumnIndex);
                row++;
            }
        }
    	
    }
}
