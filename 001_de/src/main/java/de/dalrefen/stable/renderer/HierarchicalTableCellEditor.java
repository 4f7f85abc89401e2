/*
 * Lets a click on a non-leaf row's expander toggle that row's expanded state through the table's
 * editing machinery. isCellEditable accepts only mouse events in a 12-pixel strip at the right end
 * of the expander label. getTableCellEditorComponent then records the row, resets the requested
 * state, draws the expander icon and renders the cell. A click on the expander label stores the
 * opposite of the row's current state and stops editing. When it is notified, JTable reads
 * getCellEditorValue and passes it to the model's setValueAt.
 */
package de.dalrefen.stable.renderer;

import de.dalrefen.stable.table.AbstractSortableTableModel;
import de.dalrefen.stable.tree.ExpanderIcon;
import de.dalrefen.stable.tree.HierarchicalSortableRow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.EventObject;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;

public class HierarchicalTableCellEditor<R extends HierarchicalSortableRow<T>, T>
        extends DefaultSortableRowTableCellRenderer<R, T> implements TableCellEditor, MouseListener {
    private static final long serialVersionUID = 1L;
    /**
     * Expander label placed west of the filename label. Its width sets the position of the
     * clickable strip in isCellEditable.
     */
    private final JLabel expanderLabel = new JLabel();
    private final EventListenerList listenerList = new EventListenerList();
    /**
     * The row currently being edited. It is set only in getTableCellEditorComponent, so a click
     * before any edit start would find it null.
     */
    private R row;
    /**
     * Expanded state requested by the last expander click. Each edit start resets it to the
     * edited row's current expanded state.
     */
    private Boolean value;

    public HierarchicalTableCellEditor() {
        super();
        add(expanderLabel, BorderLayout.WEST);
        System.out.println("HierarchicalTableCellEditor");
        value = Boolean.FALSE;
    }

    public void setExpanderIcon(final ExpanderIcon _icon) {
        if (expanderLabel != null) {
            expanderLabel.setIcon(_icon);
        }
    }

    /*
     * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseClicked(final MouseEvent _e) {
        System.out.println("mouseClicked " + _e);
        // Requests the opposite of the row's current state. Stopping the edit right away means one
        // click both toggles and ends editing.
        value = new Boolean(!row.isExpanded());
        stopCellEditing();
    }

    /*
     * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseEntered(final MouseEvent _e) {
    }

    /*
     * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseExited(final MouseEvent _e) {
    }

    /*
     * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
     */
    @Override
    public void mousePressed(final MouseEvent _e) {
    }

    /*
     * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
     */
    @Override
    public void mouseReleased(final MouseEvent _e) {
    }

    /*
     * @see javax.swing.table.TableCellEditor#getTableCellEditorComponent(javax.swing.JTable, java.lang.Object,
     * boolean, int, int)
     */
    @Override
    public Component getTableCellEditorComponent(final JTable _table, final Object _value, final boolean _isSelected,
            final int _row, final int _column) {
        @SuppressWarnings("unchecked")
        AbstractSortableTableModel<R, T> ctm = (AbstractSortableTableModel<R, T>) _table.getModel();
        // The view row index is used directly as the model index, as in the renderer.
        this.row = ctm.getRow(_row);
        value = Boolean.valueOf(this.row.isExpanded());

        // The icon depends on indent level, leaf status and expanded state, so it is rebuilt for
        // each edited row.
        setExpanderIcon(ExpanderIcon.createIcon(this.row.getLevel(), this.row.isLeaf(), this.row.isExpanded()));

        // Renders with hasFocus always true and reuses this component as the editor.
        super.getTableCellRendererComponent(_table, _value, _isSelected, true, _row, _column);
        // Registered on every edit start and removed by both stop and cancel. AWT allows duplicate
        // listeners, so this pairing keeps exactly one registration per edit.
        expanderLabel.addMouseListener(this);
        return this;
    }

    /*
     * @see javax.swing.CellEditor#addCellEditorListener(javax.swing.event.CellEditorListener)
     */
    @Override
    public void addCellEditorListener(final CellEditorListener _l) {
        // Listeners are kept in an EventListenerList, so adding the same listener twice makes it
        // notified twice.
        listenerList.add(CellEditorListener.class, _l);
    }

    /*
     * @see javax.swing.CellEditor#removeCellEditorListener(javax.swing.event.CellEditorListener)
     */
    @Override
    public void removeCellEditorListener(final CellEditorListener _l) {
        listenerList.remove(CellEditorListener.class, _l);
    }

    /*
     * @see javax.swing.CellEditor#cancelCellEditing()
     */
    @Override
    public void cancelCellEditing() {
        expanderLabel.removeMouseListener(this);

        fireEditingCancelled();
    }

    /*
     * @see javax.swing.CellEditor#stopCellEditing()
     */
    @Override
    public boolean stopCellEditing() {
        expanderLabel.removeMouseListener(this);

        fireEditingStopped();
        return true;
    }

    /*
     * @see javax.swing.CellEditor#getCellEditorValue()
     */
    @Override
    public Object getCellEditorValue() {
        System.out.println("getCellEditorValue " + value);
        return value;
    }

    /*
     * @see javax.swing.CellEditor#isCellEditable(java.util.EventObject)
     */
    @Override
    public boolean isCellEditable(final EventObject _anEvent) {
        if (_anEvent instanceof MouseEvent) {
            MouseEvent e = (MouseEvent) _anEvent;
            // Assumes the event comes from the JTable itself. Any other source makes this cast
            // fail.
            JTable table = (JTable) e.getSource();
            int row = table.rowAtPoint(e.getPoint());
            int col = table.columnAtPoint(e.getPoint());
            @SuppressWarnings("unchecked")
            AbstractSortableTableModel<R, T> ctm = (AbstractSortableTableModel<R, T>) table.getModel();
            R srow = ctm.getRow(row);

            // The cell rectangle excludes intercell spacing.
            Rectangle cellRect = table.getCellRect(row, col, false);

            // Rechteck, über dem #isCellEditable wahr ist
            cellRect.x = cellRect.x + expanderLabel.getWidth() - 12;
            // Example: cell x = 100 and expander width 20 give x = 108 and width 12, so points 108
            // to 119 qualify.
            cellRect.width = 12;
            // Requires a click count other than 1, for example a double click, on a row that has
            // children, inside the strip. The event is consumed so it does no further work once
            // editing starts.
            if (e.getClickCount() != 1 && !srow.isLeaf() && cellRect.contains(e.getPoint())) {
                System.out.println("cell " + col + ", " + row + " is editable");
                e.consume();
                return true;
            }
            System.out.println("cell " + col + ", " + row + " is NOT editable");
            return false;
        }

        return false;
    }

    /*
     * @see javax.swing.CellEditor#shouldSelectCell(java.util.EventObject)
     */
    @Override
    public boolean shouldSelectCell(final EventObject _anEvent) {
        // Returning false keeps the table from changing the selection for the event that started
        // editing.
        return false;
    }

    /**
     * Notifies all registered cell editor listeners that editing has stopped.
     * 
     * @see EventListenerList
     */
    private void fireEditingStopped() {
        ChangeEvent e = new ChangeEvent(this);
        // getListeners returns a new array, so a listener that removes itself during notification
        // does not disturb the loop. All listeners share one ChangeEvent.
        CellEditorListener[] listeners = listenerList.getListeners(CellEditorListener.class);
        for (CellEditorListener l : listeners) {
            l.editingStopped(e);
        }
    }

    /**
     * Notifies all registered cell editor listeners that editing was cancelled.
     * 
     * @see EventListenerList
     */
    private void fireEditingCancelled() {
        ChangeEvent e = new ChangeEvent(this);
        CellEditorListener[] listeners = listenerList.getListeners(CellEditorListener.class);
        for (CellEditorListener l : listeners) {
            l.editingCanceled(e);
        }
    }
}
