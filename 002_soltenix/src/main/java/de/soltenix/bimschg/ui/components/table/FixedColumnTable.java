/*
 * Splits an EnhancedJTable inside a scroll pane into two tables that share one table model and one
 * selection model. The first columns move to a second table shown as the scroll pane's row header,
 * and the rest stay in the main view. A property listener on the main table hands a replaced model
 * or selection model on to the fixed table, and a change listener on the row-header viewport keeps
 * vertical scrolling aligned. Two actions replace next and previous column-cell navigation, so
 * that editing moves across both tables. A header mouse listener lets the last fixed column be
 * widened. The main table must already be the viewport's view when this is constructed.
 */
package de.soltenix.bimschg.ui.components.table;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Fixed column table leverages EnhancedJTable functionality to display a fixed column
 * 
 */
public class FixedColumnTable implements ChangeListener, PropertyChangeListener {

    private final EnhancedJTable main;
    private EnhancedJTable fixed;
    private JScrollPane scrollPane;

    /**
     * @param fixedColumns
     *        number of fixed columns
     * @param scrollPane
     *        Base ScrollPane whose view is an EnhancedJTable
     */
    public FixedColumnTable(int fixedColumns, JScrollPane scrollPane) {
        this.scrollPane = scrollPane;
        this.main = (EnhancedJTable) scrollPane.getViewport().getView();

        // With auto-creation off, a later model change does not rebuild the main table's columns,
        // which would bring back the moved ones.
        main.setAutoCreateColumnsFromModel(false);
        main.addPropertyChangeListener(this);

        fixed = new EnhancedJTable();

        // This is turned off before setModel so the fixed table creates no columns of its own and
        // shows only those moved in below.
        fixed.setAutoCreateColumnsFromModel(false);
        fixed.setModel(main.getModel());

        fixed.setSelectionModel(main.getSelectionModel());
        fixed.setTableInterface(main.getTableInterface());

        // View index 0 is always taken, because each removal shifts the remaining columns left;
        // with fixedColumns 2, the first two columns move. Moved columns keep their model index,
        // so both tables read the same model data.
        for (int i = 0; i < fixedColumns; i++) {
            final TableColumnModel columnModel = main.getColumnModel();
            final TableColumn column = columnModel.getColumn(0);
            columnModel.removeColumn(column);
            fixed.getColumnModel().addColumn(column);
        }

        fixed.getTableHeader().setReorderingAllowed(false);
        fixed.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // Each handler's constructor registers itself in the action maps of both tables, so the
        // instances need not be kept.
        new NextFocusHandler();
        new PreviousFocusHandler();

        // create viewport size because of autoadjustcolums is off
        fixed.setPreferredScrollableViewportSize(fixed.getPreferredSize());

        scrollPane.setRowHeaderView(fixed);
        scrollPane.setCorner("UPPER_LEFT_CORNER", fixed.getTableHeader());
        // Scrolling that starts in the row header, for example with the wheel over the fixed
        // table, is passed on to the main view by stateChanged.
        scrollPane.getRowHeader().addChangeListener(this);

        // The adapter adds itself as a motion listener only on a qualifying press and removes
        // itself on release, so mouseDragged runs only after column, columnWidth and pressedX are
        // set.
        final MouseAdapter ma = new MouseAdapter() {
            private TableColumn column;
            private int columnWidth;
            private int pressedX;

            /**
             * When the mouse is pressed, remember some information about the column being resized.
             */
            @Override
            public void mousePressed(MouseEvent e) {
                final JTableHeader header = (JTableHeader) e.getComponent();
                final TableColumnModel tcm = header.getColumnModel();
                final int columnIndex = tcm.getColumnIndexAtX(e.getX());
                final Cursor cursor = header.getCursor();

                // Only the last fixed column reacts, and only when the header shows the
                // east-resize cursor, meaning the press is on a column border.
                if ((columnIndex == (tcm.getColumnCount() - 1))
                        && (cursor == Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR))) {
                    column = tcm.getColumn(columnIndex);
                    columnWidth = column.getWidth();
                    pressedX = e.getX();
                    header.addMouseMotionListener(this);
                }
            }

            /**
             * When the mouse is released, stop adjusting the column width.
             */
            @Override
            public void mouseReleased(MouseEvent e) {
                final JTableHeader header = (JTableHeader) e.getComponent();
                header.removeMouseMotionListener(this);
            }

            /**
             * When the mouse is moved while pressed, adjust the column width to match the position of the
             * mouse.
             */
            @Override
            public void mouseDragged(MouseEvent e) {
                // Example: a column 80 wide, pressed at x=200 and dragged to x=230, gets
                // 80-200+230=110.
                final int width = (columnWidth - pressedX) + e.getX();
                column.setPreferredWidth(width);

                // force new viewport size because of autoadjustcolumns is off
                final JTableHeader header = (JTableHeader) e.getComponent();
                final JTable table = header.getTable();
                table.setPreferredScrollableViewportSize(table.getPreferredSize());

                // revalidate
                final JScrollPane scrollPane = (JScrollPane) table.getParent().getParent();
                scrollPane.revalidate();
            }
        };
        fixed.getTableHeader().addMouseListener(ma);
    }

    /**
     * @return Fixed table that is shown as row header
     */
    public JTable getFixedTable() {
        return fixed;
    }

    /**
     * Listener for correct fixed row behavior. Do not delete.
     */
    @Override
    public void stateChanged(ChangeEvent e) {
        final JViewport viewport = (JViewport) e.getSource();
        // Moves the vertical scroll bar to the row header's y position so the main view scrolls to
        // the same rows.
        scrollPane.getVerticalScrollBar().setValue(viewport.getViewPosition().y);
    }

    /**
     * Listener for selection model and model. Is required so both tables use same model / selection model
     */
    @Override
    public void propertyChange(PropertyChangeEvent e) {
        // JTable fires these property names when setSelectionModel or setModel is called; without
        // this, the fixed table would keep the old model.
        if ("selectionModel".equals(e.getPropertyName())) {
            fixed.setSelectionModel(main.getSelectionModel());
        }
        if ("model".equals(e.getPropertyName())) {
            fixed.setModel(main.getModel());
        }
    }

    /**
     * Handles the "selectNextColumnCell" action in both tables, so moving past the last column
     * continues in the other table, and past the last main column it continues on the next row.
     */
    private class NextFocusHandler extends AbstractAction {
        private static final long serialVersionUID = 8458359294734582520L;

        public NextFocusHandler() {
            fixed.getActionMap().put("selectNextColumnCell", this);
            main.getActionMap().put("selectNextColumnCell", this);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            final KeyboardFocusManager manager = KeyboardFocusManager
                    .getCurrentKeyboardFocusManager();
            final Component owner = manager.getFocusOwner();
            Component parent;
            EnhancedJTable table = null;

            // The focus owner may be an editor component inside a table, so parents are walked up
            // until the enclosing EnhancedJTable is found.
            parent = (owner instanceof Container) ? (Container) owner : owner.getParent();

            while (true) {
                if (parent instanceof EnhancedJTable) {
                    table = (EnhancedJTable) parent;
                    break;
                }

                if (parent == null) {
                    // If the focus is not inside any EnhancedJTable, nothing happens.
                    return;
                }
                parent = parent.getParent();
            }

            if (table.equals(fixed)) {
                if ((fixed.getSelectedColumn() + 1) == fixed.getColumnCount()) {

                    int row = fixed.getSelectedRow();
                    main.requestFocusInWindow();
                    main.changeSelectionRow(row, 0, false, false);
                    main.editCellAt(row, 0);
                } else {
                    int editRow = fixed.getSelectedRow();
                    int editCol = fixed.getSelectedColumn();

                    fixed.changeSelectionRow(editRow, editCol + 1, false, false);
                    fixed.editCellAt(editRow, editCol + 1);
                }
            } else if (table.equals(main)) {
                if ((main.getSelectedColumn() + 1) == main.getColumnCount()) {
                    int row = main.getSelectedRow();

                    if ((row + 1) == main.getRowCount()) {
                        // On the last row, a new row is added at index getRowCount(), just past
                        // the end; because the model is shared, the same row count applies to both
                        // tables. Example: with 5 rows, leaving row 4 adds row 5 and starts
                        // editing row 5, column 0 of the fixed table.
                        fixed.getTableInterface().addRow(fixed.getRowCount());

                    }

                    fixed.requestFocusInWindow();
                    fixed.changeSelectionRow(row + 1, 0, false, false);
                    fixed.editCellAt(row + 1, 0);
                } else {
                    int editRow = main.getSelectedRow();
                    int editCol = main.getSelectedColumn();

                    main.changeSelectionRow(editRow, editCol + 1, false, false);
                    main.editCellAt(editRow, editCol + 1);
                }
            }
        }
    }

    /**
     * Mirrors NextFocusHandler for "selectPreviousColumnCell": before the first column, editing
     * moves to the other table's last column, and from the fixed table to the previous row.
     */
    private class PreviousFocusHandler extends AbstractAction {
        private static final long serialVersionUID = 8458359294734582520L;

        public PreviousFocusHandler() {
            fixed.getActionMap().put("selectPreviousColumnCell", this);
            main.getActionMap().put("selectPreviousColumnCell", this);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            final KeyboardFocusManager manager = KeyboardFocusManager
                    .getCurrentKeyboardFocusManager();
            final Component owner = manager.getFocusOwner();
            Component parent;
            EnhancedJTable table = null;

            // The owner was read before this call, so the search below still starts from the
            // component that had focus when the action fired.
            manager.focusNextComponent(null);
            parent = (owner instanceof Container) ? (Container) owner : owner.getParent();

            while (true) {
                if (parent instanceof EnhancedJTable) {
                    table = (EnhancedJTable) parent;
                    break;
                }

                if (parent == null) {
                    return;
                }
                parent = parent.getParent();
            }

            if (table.equals(fixed)) {
                if (fixed.getSelectedColumn() == 0) {

                    int row = fixed.getSelectedRow();
                    // On the first row in the first fixed column there is no earlier cell, so
                    // nothing is selected.
                    if (row == 0) {
                        return;
                    }

                    main.requestFocusInWindow();
                    // Example: fixed column 0, row 3, moves to row 2 in the main table's last
                    // column.
                    main.changeSelectionRow(row - 1, main.getColumnCount() - 1, false, false);
                    main.editCellAt(row - 1, main.getColumnCount() - 1);
                } else {
                    int editRow = fixed.getSelectedRow();
                    int editCol = fixed.getSelectedColumn();

                    fixed.changeSelectionRow(editRow, editCol - 1, false, false);
                    fixed.editCellAt(editRow, editCol - 1);
                }
            } else if (table.equals(main)) {
                if (main.getSelectedColumn() == 0) {
                    int row = main.getSelectedRow();

                    fixed.requestFocusInWindow();
                    // Leaving main column 0 keeps the same row and goes to the fixed table's last
                    // column.
                    fixed.changeSelectionRow(row, fixed.getColumnCount() - 1, false, false);
                    fixed.editCellAt(row, fixed.getColumnCount() - 1);
                } else {
                    int editRow = main.getSelectedRow();
                    int editCol = main.getSelectedColumn();

                    main.changeSelectionRow(editRow, editCol - 1, false, false);
                    main.editCellAt(editRow, editCol - 1);
                }
            }
        }
    }
}
