/*
 * Paints a table header with a vertical gradient, in bluish tones when the header's "lead
 * selection" client property is true, and replaces the standard mouse handling with one for
 * resizing and reordering columns. A press near a column edge starts a resize; other presses start
 * a drag if reordering is allowed. Drags then change the width or the dragged distance, swapping
 * columns past half a neighbour's width, and release or click reset the drag. State lives in the
 * header's resizing and dragged column plus the handler's mouse offset, so drags act only after a
 * press.
 */
package de.dalrefen.bosui;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class HeaderUI extends BasicTableHeaderUI {

    public static final Color GRADIENT1 = new Color(255, 255, 255);
    public static final Color GRADIENT2 = new Color(0xb0, 0xb0, 0xb0);
    public static final Color GRADIENT3 = new Color(248, 248, 255);
    public static final Color GRADIENT4 = new Color(0xa0, 0xa0, 0xd0);

	/**
	 * Any exception from painting is swallowed, leaving whatever was drawn so far.
	 */
	@Override
	public void update(Graphics _g, JComponent _c) {
		try {
			paintBackground(_g, _c);
			paint(_g, _c);
		} catch (Exception e) {
			// ignore
		}
	}
	
    /**
     * Fills the component with a cyclic gradient: c1 at the top, c2 at half height, back to c1 at
     * the bottom; height 20 puts c2 at y 10. A missing client property counts as false.
     */
    public static void paintBackground(Graphics _g, JComponent _c) {
        Graphics2D g = (Graphics2D)_g;
        Boolean b = (Boolean) _c.getClientProperty("lead selection");
        boolean leadSelection = b == null ? false : b.booleanValue();
        Color c1 = leadSelection ? GRADIENT3 : GRADIENT1;
        Color c2 = leadSelection ? GRADIENT4 : GRADIENT2;
        GradientPaint titleGradient =
        	new GradientPaint(0, 0, c1,
        	                  0, _c.getHeight() / 2.0F, c2, true);
        g.setPaint(titleGradient);
        // getBounds is in parent coordinates, so the rectangle is moved to 0,0 to cover the
        // component in its own coordinates.
        Rectangle r = _c.getBounds();
        r.x = 0;
        r.y = 0;
        g.fill(r);
    }


    @Override
    protected MouseInputListener createMouseInputListener() {
        return new MouseInputHandler();
    }
    
	/**
	 * Shared by all headers; mouseMoved compares the header's cursor with it by identity.
	 */
	private static Cursor resizeCursor = Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);

    /**
     * Created per header by createMouseInputListener; it acts on the inherited header field.
     */
    public class MouseInputHandler implements MouseInputListener {
		/**
		 * Set on press so later drags turn mouse x into a width or a drag distance; shifted during
		 * drags when columns swap or the view scrolls.
		 */
		private int mouseXOffset;
		/**
		 * Holds the cursor not currently shown; it starts as the resize cursor, so the first swap
		 * shows it and keeps the header's previous cursor.
		 */
		private Cursor otherCursor = resizeCursor;

		@Override
		public void mouseClicked(MouseEvent _e) {
			if (!SwingUtilities.isLeftMouseButton(_e)) return;

			// Resets the drag distance for the dragged column before clearing both header fields;
			// with no dragged column the index is -1 and no move is made.
			setDraggedDistance(0, viewIndexForColumn(header.getDraggedColumn()));
            header.setResizingColumn(null);
            header.setDraggedColumn(null);
		}

		@Override
		public void mousePressed(MouseEvent _e) {
			if (!SwingUtilities.isLeftMouseButton(_e)) return;

			// Clears state left by an earlier gesture before deciding what this press starts.
			header.setDraggedColumn(null);
			header.setResizingColumn(null);
			header.setDraggedDistance(0);

			Point pressLocation = _e.getPoint();
			TableColumnModel columnModel = header.getColumnModel();
			int index = header.columnAtPoint(pressLocation);
			if (index == -1) return;
			
			// Non-null only within 3 pixels of a column edge.
			TableColumn resizingColumn = getResizingColumn(pressLocation, index);
			if (canResize(resizingColumn)) {
				header.setResizingColumn(resizingColumn);
				if (header.getComponentOrientation().isLeftToRight()) {
					// Chosen so a drag gives newWidth = mouseX - offset, the old width plus the
					// mouse movement. Example: width 100 and a press at x 198 give offset 98;
					// dragging to 218 gives 120.
					mouseXOffset = pressLocation.x - resizingColumn.getWidth();
				} else {
					mouseXOffset = pressLocation.x + resizingColumn.getWidth();
				}
			} else if(header.getReorderingAllowed()) {
				TableColumn hitColumn = columnModel.getColumn(index);
				header.setDraggedColumn(hitColumn);
				// Drags measure their distance from this point.
				mouseXOffset = pressLocation.x;
			}
		}

		@Override
		public void mouseReleased(MouseEvent _e) {
			// Unlike press and click, release runs for any mouse button.
			setDraggedDistance(0, viewIndexForColumn(header.getDraggedColumn()));
			header.setResizingColumn(null);
			header.setDraggedColumn(null);

		}

		@Override
		public void mouseEntered(MouseEvent _e) {
		}

		@Override
		public void mouseExited(MouseEvent _e) {
		}

		@Override
		public void mouseMoved(MouseEvent _e) {
			// Swaps only when the hover state and the shown cursor disagree, so moving within one
			// state leaves the cursor alone.
			if (canResize(getResizingColumn(_e.getPoint())) != (header.getCursor() == resizeCursor)) {
				swapCursor();
			}
		}

		@Override
		public void mouseDragged(MouseEvent _e) {
            if (!SwingUtilities.isLeftMouseButton(_e)) return;
            int mouseX = _e.getX();
            TableColumn resizingColumn = header.getResizingColumn();
            TableColumn draggedColumn = header.getDraggedColumn();
            boolean headerLeftToRight = header.getComponentOrientation().isLeftToRight();
            if (resizingColumn != null) {
                int oldWidth = resizingColumn.getWidth();
                int newWidth;
                if (headerLeftToRight) {
                    newWidth = mouseX - mouseXOffset;
                } else {
                    newWidth = mouseXOffset - mouseX;
                }
                // The width is set before the scroll pane checks, so the code below only adds
                // scrolling.
                resizingColumn.setWidth(newWidth);

                Container container;
                if (header.getParent() == null ||
                    (container = header.getParent().getParent()) == null ||
                    !(container instanceof JScrollPane)) {
                    return;
                }
                // Only when both the scroll pane and the header are right-to-left are the table
                // resized and the view scrolled by the width change.
                if (!container.getComponentOrientation().isLeftToRight() && !headerLeftToRight) {
                    JTable table = header.getTable();
                    if (table != null) {
                        JViewport viewport = ((JScrollPane)container).getViewport();
                        int viewportWidth = viewport.getWidth();
                        int diff = newWidth - oldWidth;
                        int newHeaderWidth = table.getWidth() + diff;

                        // Resize a table
                        Dimension tableSize = table.getSize();
                        tableSize.width += diff;
                        table.setSize(tableSize);

                        // Don't scroll when newWidth is less than viewPort's width
                        if (newHeaderWidth >= viewportWidth && table.getAutoResizeMode() == JTable.AUTO_RESIZE_OFF) {
                            Point p = viewport.getViewPosition();
                            // Scrolls by the width change, clamped between 0 and the table's
                            // overflow. Example: viewport 300, table 400, diff 20, view x 50 give
                            // min(120, 70) = 70.
                            p.x = Math.max(0, Math.min(newHeaderWidth - viewportWidth, p.x + diff));
                            viewport.setViewPosition(p);

                            // Update the original X offset value.
                            mouseXOffset += diff;
                        }
                    }
                }
            } else if (draggedColumn != null) {
                TableColumnModel cm = header.getColumnModel();
                // The sign of the distance from the drag start picks the neighbour to swap with,
                // mirrored for right-to-left headers.
                int draggedDistance = mouseX - mouseXOffset;
                int direction = (draggedDistance < 0) ? -1 : 1;
                int columnIndex = viewIndexForColumn(draggedColumn);
                int newColumnIndex = columnIndex + (headerLeftToRight ? direction : -direction);

                if (0 <= newColumnIndex && newColumnIndex < cm.getColumnCount()) {
                    int width = cm.getColumn(newColumnIndex).getWidth();
                    // Past half the neighbour's width the columns swap and the offset moves by
                    // that width. Example: a right neighbour 80 wide and distance 50 > 40 move the
                    // column, grow the offset by 80 and leave distance -30, so the column stays
                    // under the pointer.
                    if (Math.abs(draggedDistance) > (width / 2)) {
                        mouseXOffset = mouseXOffset + direction * width;
                        header.setDraggedDistance(draggedDistance - direction * width);
                        cm.moveColumn(columnIndex, newColumnIndex);
                        return;
                    }
                }
                // Below the threshold only the drawn distance changes.
                setDraggedDistance(draggedDistance, columnIndex);
            }
		}

        private boolean canResize(TableColumn column) {
            return (column != null) && header.getResizingAllowed() && (column.getResizable());
        }

        private TableColumn getResizingColumn(Point p) {
            return getResizingColumn(p, header.columnAtPoint(p));
        }

        /**
         * Example: a column spanning x 100 to 199 shrinks to 103 to 196. A point at 198 lies past
         * midpoint 150 and returns this column; in left-to-right order a point at 101 returns the
         * one before it, and the first column's left edge gives null.
         */
        private TableColumn getResizingColumn(Point p, int column) {
            if (column == -1) {
                return null;
            }
            Rectangle r = header.getHeaderRect(column);
            r.grow(-3, 0);
            if (r.contains(p)) {
                return null;
            }
            int midPoint = r.x + r.width/2;
            int columnIndex;
            if(header.getComponentOrientation().isLeftToRight()) {
                columnIndex = (p.x < midPoint) ? column - 1 : column;
            } else {
                columnIndex = (p.x < midPoint) ? column : column - 1;
            }
            if (columnIndex == -1) {
                return null;
            }
	        return header.getColumnModel().getColumn(columnIndex);
        }

        /**
         * Shows the stored cursor and stores the one it replaces.
         */
        private void swapCursor() {
        	Cursor tmp = header.getCursor();
            header.setCursor(otherCursor);
			otherCursor = tmp;
		}

        /**
         * Moving a column onto its own index keeps the order; with Swing's default column model it
         * still fires columnMoved, which listeners can use to repaint. Index -1 skips it.
         */
        private void setDraggedDistance(int draggedDistance, int column) {
            header.setDraggedDistance(draggedDistance);
            if (column != -1) {
                header.getColumnModel().moveColumn(column, column);
            }
        }

        /**
         * Null maps to -1, which callers treat as no column.
         */
        private int viewIndexForColumn(TableColumn aColumn) {
        	if (aColumn == null) {
        		return -1;
        	}
        	TableColumnModel tcm = header.getColumnModel();
        	// Looks the column up by object identity, like BOSTableUI.
        	for (int column = 0; column < tcm.getColumnCount(); column++) {
        		if (tcm.getColumn(column) == aColumn) {
        			return column;
        		}
        	}
        	return -1;
        }

    }

}
