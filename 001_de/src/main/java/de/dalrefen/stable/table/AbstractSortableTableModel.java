/*
 * Backs a JTable with one object that answers both row-data calls and column-layout calls, keeping
 * rows sorted and columns in display order. Rows sit in a list that is re-sorted with a comparator
 * that consults the columns, while the visible columns sit in a display-order list and are also
 * chained through their prev/next links into a sorting priority order headed by the lead sorting
 * column. initForTable must run before rows or columns are added, because those methods read the
 * table's defaults and selection model. Column layout, sort order and hidden columns can be
 * written to and replayed from a Preferences node. Row-changing operations briefly swap in a
 * temporary child node so the row selection can be saved by id and restored after re-sorting.
 */
package de.dalrefen.stable.table;

import de.dalrefen.bosui.BOSTableViewportUI;
import de.dalrefen.bosui.HeaderBorder;
import de.dalrefen.bosui.HeaderUI;
import de.dalrefen.stable.renderer.SortableTableHeaderCellRenderer;
import de.dalrefen.stable.renderer.Utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.prefs.Preferences;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Convenience class that serves as base class for sortable tables.
 *
 * @param <R> type of rows in this table model
 * @param <T> type of row objects displayed in this table model
 */
public class AbstractSortableTableModel<R extends SortableRow<T>, T> implements
        SortableTableModel<R, T>, PropertyChangeListener {

    /**
     * For getting the version without parsing Jar file metadata
     */
    public static final String CVS_VERSION = "$Name: STABLE_1_4_2_0 $";
    /**
     * Read by getRevision, which strips the keyword wrapper around the revision number.
     */
    public static final String CVS_REVISION = "$Revision: 1.19 $";
    /**
     * this property contains a space separated list of sorting columns, each
     * written as 'a' (ascending) or 'd' (descending) followed by the model index
     */
    protected static final String PROPERTY_SORTING_COLUMN_LIST =
            "PROPERTY_SORTING_COLUMN_LIST";
    /**
     * this property contains a space separated list of "modelIndex,width"
     * entries in the current column order
     */
    protected static final String PROPERTY_COLUMN_LIST =
            "PROPERTY_COLUMN_LIST";
    /**
     * this property contains the space separated indices of hidden columns,
     * or null
     */
    public static final String PROPERTY_HIDDEN_COLUMN_LIST =
            "PROPERTY_HIDDEN_COLUMN_LIST";
    /**
     * this property contains the id of the selection's lead selectionId, or null
     */
    protected static final String PROPERTY_SELECTION_ID_LEAD =
            "PROPERTY_SELECTION_ID_LEAD";
    /**
     * this property contains a space separated list of the selectionId of
     * the current table, or null
     */
    protected static final String PROPERTY_SELECTION_ID_LIST =
            "PROPERTY_SELECTION_ID_LIST";
    /**
     * Holds a default hidden-column list. This class only reads it, in resetColumnSettings, which
     * copies it back into PROPERTY_HIDDEN_COLUMN_LIST.
     */
    public static final String PROPERTY_DEFAULT_HIDDEN_COLUMN_LIST =
            "PROPERTY_DEFAULT_HIDDEN_COLUMN_LIST";
    /**
     * Visible columns in display order. A position in this list is the view index used by
     * getColumn, moveColumn and getSortableColumn, which is distinct from each column's own model
     * index. Hiding a column takes it out of this list.
     */
    protected final List<SortableColumn<R, T>> cols;
    /**
     * Row wrappers, re-sorted with rowComparator whenever rows are added or the sort order
     * changes. Removal needs no re-sort because deleting elements keeps the remaining order.
     */
    protected final List<R> rows;
    /**
     * Handed out by getSelectionModel because column selection is not supported by this model.
     */
    protected final ListSelectionModel colSelection;
    /**
     * One shared event object, reused for every columnMarginChanged notification.
     */
    protected final transient ChangeEvent changeEvent;
    /**
     * Holds three kinds of listeners under separate keys: column-model, table-model and
     * property-change listeners.
     */
    protected final EventListenerList listenerList =
            new EventListenerList();
    /**
     * Set by initForTable. Until then, the methods that read it (adding columns, adding rows,
     * sorting, storing selection) cannot be used.
     */
    protected JTable table;
    protected int columnMargin;
    /**
     * Head of the sorting chain. The chain is built from each column's prev/next links, and
     * earlier columns take priority. It is null while no column is present.
     */
    protected SortableColumn<R, T> leadSortingColumn;
    protected final JButton sortToggler;
    protected final SortAction<R, T> sortAction;
    /**
     * Built once, in the constructor, through the overridable createRowComparator, so an override
     * runs before any subclass field initializers.
     */
    protected final Comparator<R> rowComparator;
    protected final SortableTableHeaderCellRenderer<R, T> headerRenderer;
    /**
     * True only while removeColumns is firing its column-removed event, so listeners can tell a
     * bulk removal from a single one.
     */
    protected boolean isARemoveAllColumnsEvent;
    /**
     * May be null, which makes every store, reset and adjust method return at once. Row operations
     * temporarily replace it with a "temp" child node.
     */
    protected Preferences prefs;
    /**
     * Created in initForTable. storeColumnSettings reads its check boxes to find the hidden
     * columns.
     */
    private HideColumnsPopup<R, T> hideColumnsPopup;

    /**
     * Field order matters: sortAction must exist before createSortToggler runs, because the
     * toggler registers it as its action listener.
     */
    public AbstractSortableTableModel() {
        cols = new Vector<SortableColumn<R, T>>();
        rows = new Vector<R>();
        sortAction = new SortAction<R, T>(this);
        headerRenderer = new SortableTableHeaderCellRenderer<R, T>();
        colSelection = new EmptyListSelectionModel();
        rowComparator = createRowComparator();
        sortToggler = createSortToggler();
        changeEvent = new ChangeEvent(this);
    }

    /**
     * Called from the constructor, so an override sees this object before subclass fields are
     * initialized.
     */
    public Comparator<R> createRowComparator() {
        return new SortableRowComparator<R, T>(this);
    }

    public Comparator<R> getRowComparator() {
        return rowComparator;
    }

    /**
     * Initializes this <code>AbstractSortableTableModel</code> for usage
     * in a <code>JTable</code>.
     *
     */
    public JScrollPane initForTable(final JTable _table,
                                    final Preferences _prefs,
                                    final String _resetText,
                                    final Icon _resetIcon) {
        // Takes over the table's header, rendering and selection setup, and wraps the table in a
        // scroll pane that the caller must add to its UI instead of the bare table.
        table = _table;
        prefs = _prefs;
        table.getTableHeader().setBorder(new HeaderBorder());
        table.getTableHeader().setUI(new HeaderUI());
        // Two separate header listeners are installed: one changes sorting on header clicks, the
        // other auto-sizes columns.
        table.getTableHeader().addMouseListener(
                new SortActionTrigger<R, T>(this));
        table.getTableHeader().addMouseListener(
                new AutoSizeActionTrigger<R, T>(this));
        table.getTableHeader().setDefaultRenderer(headerRenderer);
        // Turned off so the JTable never rebuilds its columns from this model. Columns arrive only
        // through addColumn and addColumns.
        table.setAutoCreateColumnsFromModel(false);
        table.setAutoscrolls(true);
        table.setCellSelectionEnabled(false);
        table.setColumnSelectionAllowed(false);
        // With zero spacing, column widths alone decide cell positions, which matches
        // getColumnIndexAtX ignoring the margin.
        table.setIntercellSpacing(new Dimension(0, 0));
        table.setOpaque(false);
        table.setRowSelectionAllowed(true);
        table.setSelectionMode(
                ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        table.setGridColor(Color.LIGHT_GRAY);
        table.setShowHorizontalLines(false);
        table.setShowVerticalLines(false);
        table.setShowGrid(false);
        final JScrollPane scroller = new JScrollPane(table,
                JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scroller.setBackground(table.getBackground());
        // A single click on the viewport area outside the table's rows clears the row selection.
        // Double clicks are ignored.
        scroller.getViewport().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() != 1) {
                    return;
                }
                table.getSelectionModel().clearSelection();
            }
        });
        final JViewport viewport = scroller.getViewport();
        BOSTableViewportUI viewportUI = new BOSTableViewportUI(table, viewport);
        viewport.setUI(viewportUI);
        table.setSelectionBackground(Utilities.TABLE_SELECTION_BACKGROUND);
        table.setSelectionForeground(Utilities.TABLE_SELECTION_FOREGROUND);
        // Switches the selection background while the table lacks focus, so selected rows look
        // different when the table is inactive.
        table.addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                table.setSelectionBackground(Utilities.TABLE_SELECTION_BACKGROUND);
            }

            @Override
            public void focusLost(FocusEvent e) {
                table.setSelectionBackground(Utilities.TABLE_SELECTION_BACKGROUND_UNFOCUSED);
            }
        });
        // Popup used to show and hide columns. Its check boxes are also the source of the hidden
        // list saved by storeColumnSettings.
        hideColumnsPopup = new HideColumnsPopup<R, T>(this, _resetText, _resetIcon);
        table.getTableHeader().setComponentPopupMenu(hideColumnsPopup);

        viewport.setBackground(table.getBackground());
        // The upper-right corner, above the vertical scroll bar that is always shown, holds the
        // button that reverses the sort direction.
        scroller.setCorner(ScrollPaneConstants.UPPER_RIGHT_CORNER,
                getAscendingToggler());
        scroller.setBorder(new EmptyBorder(0, 0, 0, 0));
        // Deferred with invokeLater, so the resize mode changes only after the events already
        // queued on the event thread have been processed.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            }
        });
        return scroller;
    }

    /**
     * Flips a column between shown and hidden. Showing re-adds it through addColumn, so it lands
     * at the end of both the display order and the sorting chain, not at its former place. The
     * popup items are enabled again once more than one is selected, and are disabled when at most
     * one remains selected after hiding.
     */
    public void toggleHidden(final SortableColumn<R, T> _column) {
        if (_column.isHidden()) {
            addColumn(_column);
            if (hideColumnsPopup.getSelectedMenuItemCount() > 1) {
                hideColumnsPopup.setAllSelectedMenuItemsEnabled(true);
            }
        } else {
            removeColumn(_column);
            if (hideColumnsPopup.getSelectedMenuItemCount() <= 1) {
                hideColumnsPopup.setAllSelectedMenuItemsEnabled(false);
            }
        }
        // The hidden flag is flipped last; addColumn and removeColumn do not read it.
        _column.setHidden(!_column.isHidden());
    }

    /**
     * Unlike toggleHidden, this leaves the popup items' enabled state unchanged. Calling it for an
     * already hidden column does nothing.
     */
    public void hide(final SortableColumn<R, T> _column) {
        if (_column.isHidden()) {
            return;
        }
        removeColumn(_column);
        _column.setHidden(true);
    }

    /**
     * Unlike toggleHidden, this leaves the popup items unchanged. The column is appended at the
     * end of the display order.
     */
    public void show(final SortableColumn<R, T> _column) {
        if (!_column.isHidden()) {
            return;
        }
        addColumn(_column);
        _column.setHidden(false);
    }

    /**
     * Returns the <code>SortableRow</code> containing the
     * row object at the given <code>_row</code> index.
     * Returns <code>null</code> if there is no row at this index.
     *
     * @param _index the row's index
     * @return <code>SortableRow</code> at <code>_row</code>
     */
    public R getRow(int _index) {
        // An out-of-range index, including any index on an empty model, yields null instead of an
        // exception.
        if (_index < 0 || _index >= getRowCount()) {
            return null;
        }
        return rows.get(_index);
    }

    /**
     * Linear scan that returns the first row whose id equals the token, or null if none matches.
     */
    public R getRowForId(final String _nextToken) {
        for (final R row : rows) {
            if (row.getId().equals(_nextToken)) {
                return row;
            }
        }
        return null;
    }

    public void addRows(final Collection<R> _rows) {
        if (_rows == null || _rows.isEmpty()) {
            return;
        }
        // The empty case is checked before adding, because then there is no selection worth saving
        // and a single insert event covers everything.
        final boolean wasEmpty = rows.isEmpty();
        // If the list reports no change, nothing is sorted and no event is fired.
        if (!rows.addAll(_rows)) {
            return;
        }
        if (wasEmpty) {
            actuallySortRows();
            // Reports every row from 0 to the new size as inserted.
            fireTableChanged(
                    new TableModelEvent(this, 0, rows.size(),
                                        TableModelEvent.ALL_COLUMNS,
                                        TableModelEvent.INSERT));
        } else {
            // let's try ensure that only necessary changes occur
            final Preferences oldPreferences = getPreferences();
            // Selection ids are written to a temporary child node, so the real preferences keep
            // their stored selection untouched.
            final Preferences p = oldPreferences == null ? null : oldPreferences.node("temp");
            final ListSelectionModel lsm = table.getSelectionModel();
            setPreferences(p);
            try {
                // store selection only (transient!!)
                storeRowSettings();
                // Marking the selection as adjusting groups the clear and the restore, so
                // listeners can treat them as one change.
                lsm.setValueIsAdjusting(true);
                // Old selection indices no longer match once the rows are re-sorted, so the
                // selection is cleared and rebuilt from ids later.
                lsm.clearSelection();
                actuallySortRows();
                // The event spans from the lowest to the highest new position. For example, new
                // rows sorted to indices 2 and 7 give one insert event covering 2..7, including
                // any existing rows in between.
                int minIndex = Integer.MAX_VALUE;
                int maxIndex = Integer.MIN_VALUE;
                for (final R row : _rows) {
                    final int index = rows.indexOf(row);
                    minIndex = Math.min(minIndex, index);
                    maxIndex = Math.max(maxIndex, index);
                }
                fireTableChanged(new TableModelEvent(this,
                                                     minIndex, maxIndex,
                                                     TableModelEvent.ALL_COLUMNS,
                                                     TableModelEvent.INSERT));
                // Re-selects the saved rows by id at their new sorted positions.
                adjustRowsFromPreferences();
            } finally {
                // Runs even if sorting or a listener fails, so the original preferences are always
                // put back and the temporary node is deleted. Any error from deleting the node is
                // swallowed.
                setPreferences(oldPreferences);
                try {
                    p.removeNode();
                } catch (Exception ex) {
                }
                lsm.setValueIsAdjusting(false);
            }
        }
    }

    public void addRow(final R _row) {
        if (_row == null) {
            return;
        }
        // When add reports no change, no event is fired and the selection is left alone.
        if (!rows.add(_row)) {
            return;
        }
        // let's try ensure that only necessary changes occur
        final Preferences oldPreferences = getPreferences();
        final Preferences p = oldPreferences == null ? null : oldPreferences.node("temp");
        final ListSelectionModel lsm = table.getSelectionModel();
        setPreferences(p);
        try {
            // store selection only (transient!!)
            storeRowSettings();
            lsm.setValueIsAdjusting(true);
            lsm.clearSelection();
            actuallySortRows();
            // The row's position after sorting. indexOf finds the first equal element, so a
            // duplicate equal row reports the earlier position.
            final int insertionIndex = rows.indexOf(_row);
            fireTableChanged(new TableModelEvent(this, insertionIndex, insertionIndex,
                                                 TableModelEvent.ALL_COLUMNS,
                                                 TableModelEvent.INSERT));
            adjustRowsFromPreferences();
        } finally {
            setPreferences(oldPreferences);
            try {
                p.removeNode();
            } catch (Exception ex) {
            }
            lsm.setValueIsAdjusting(false);
        }
    }

    /**
     * Removes one row without re-sorting. A row that is not present leaves the model unchanged and
     * fires nothing.
     */
    public void removeRow(R _row) {
        if (_row == null) {
            return;
        }
        // The index has to be taken before removal, because afterwards the row can no longer be
        // found.
        final int index = rows.indexOf(_row);
        if (rows.remove(_row)) {
            fireTableChanged(new TableModelEvent(this, index, index,
                                                 TableModelEvent.ALL_COLUMNS,
                                                 TableModelEvent.DELETE));
        }
    }

    public void removeRows(final Collection<R> _rows) {
        if (_rows == null || _rows.isEmpty()) {
            return;
        }
        // Indices are gathered before removal, while the rows can still be found.
        int minIndex = Integer.MAX_VALUE;
        int maxIndex = Integer.MIN_VALUE;
        for (final R row : _rows) {
            final int index = rows.indexOf(row);
            minIndex = Math.min(minIndex, index);
            maxIndex = Math.max(maxIndex, index);
        }
        if (!rows.removeAll(_rows)) {
            return;
        }
        // Removal alone keeps the order, but the rows are re-sorted anyway before the event is
        // fired.
        actuallySortRows();
        // Only a contiguous block gets a precise delete event. For example, rows at 3, 4 and 5
        // give 5-3+1 = 3, which equals a size of 3, so one event covers 3..5. Rows at 3 and 7 give
        // 5 against a size of 2, so a whole-table change event is fired instead.
        if (maxIndex - minIndex + 1 != _rows.size()) {
            fireTableChanged(new TableModelEvent(this));
            return;
        }
        fireTableChanged(new TableModelEvent(this, minIndex, maxIndex,
                                             TableModelEvent.ALL_COLUMNS,
                                             TableModelEvent.DELETE));
    }

    /**
     * Clears all rows without touching columns or selection preferences, then fires a delete event
     * starting at 0.
     */
    public void removeRows() {
        final int oldSize = rows.size();
        rows.clear();
        fireTableChanged(new TableModelEvent(this, 0, oldSize,
                                             TableModelEvent.ALL_COLUMNS,
                                             TableModelEvent.DELETE));
    }

    // NOTE : in addColumns, we don't make "internal" calls to addColumn, so
    // NOTE : only one column added event is fired for the whole collection

    /**
     * Appends a collection of <code>SortableColumn</code>s to the
     * model's column array, but doesn't mark them as <code>hidden</code>.
     * One <code>TableColumnModelEvent</code> is fired.
     * The first column becomes the lead sorting column if there is none yet.
     * A column's <code>ModelIndex</code> is only set if it is -1.
     *
     * @param _columns columns to add
     */
    public synchronized void addColumns(final Collection<? extends SortableColumn<R, T>> _columns) {
        // A null or empty collection fires no event.
        if (_columns == null || _columns.isEmpty()) {
            return;
        }
        // Captured first so that the single event can span from the old count to the new one.
        final int oldColumnCount = getColumnCount();
        for (final SortableColumn<R, T> sortableColumn : _columns) {
            // The editor and renderer come from the table's defaults for the column's class, so
            // initForTable must already have set the table.
            sortableColumn.setCellEditor(table.getDefaultEditor(
                    sortableColumn.getColumnClass()));
            sortableColumn.setCellRenderer(table.getDefaultRenderer(
                    sortableColumn.getColumnClass()));
            sortableColumn.setHeaderRenderer(headerRenderer);
            // Only unset columns (model index -1) get a model index, namely the current count
            // before adding. For example, with two columns present, two new unset columns get 2
            // and then 3, because each one is added before the next is numbered.
            if (sortableColumn.getModelIndex() == -1) {
                sortableColumn.setModelIndex(getColumnCount());
            }
            // Registers this model for the column's property changes, which propertyChange turns
            // into margin-changed notifications for width.
            sortableColumn.addPropertyChangeListener(this);
            cols.add(sortableColumn);
            sortableColumn.sizeWidthToFit();
            // The first column ever added becomes the lead. Later ones are appended to the tail of
            // the sorting chain, found by walking from the lead.
            if (leadSortingColumn == null) {
                leadSortingColumn = sortableColumn;
                sortableColumn.setPrevColumn(null);
            } else {
                SortableColumn<R, T> last;
                for (last = leadSortingColumn; last.getNext() != null;
                     last = last.getNext()) {
                }
                last.setNextColumn(sortableColumn);
                sortableColumn.setPrevColumn(last);
            }
            sortableColumn.setNextColumn(null);
        }
        // One event for the whole batch, covering from the old column count to the new one.
        fireColumnAdded(new TableColumnModelEvent(this, oldColumnCount,
                                                  getColumnCount()));
    }

    /**
     * Appends a <code>SortableColumn</code> to the
     * model's column array, but doesn't mark it as <code>hidden</code>.
     * A <code>TableColumnModelEvent</code> is fired.
     * The column becomes the lead sorting column if there is none yet,
     * otherwise it is appended to the end of the sorting order.
     * The column's <code>ModelIndex</code> is only set if it is -1.
     *
     * @param aColumn column to add
     */
    @Override
    public synchronized void addColumn(final TableColumn aColumn) {
        // Unlike addColumns, a null argument or a plain TableColumn is rejected with an exception.
        if (aColumn == null) {
            throw new IllegalArgumentException("Object is null");
        }
        if (!(aColumn instanceof SortableColumn)) {
            throw new IllegalArgumentException(
                    "column must be of type " + SortableColumn.class.getName());
        }
        // Unchecked cast: the generic row and value types of the column cannot be verified at
        // runtime.
        final SortableColumn<R, T> sortableColumn = (SortableColumn<R, T>) aColumn;
        sortableColumn.setCellEditor(table.getDefaultEditor(
                sortableColumn.getColumnClass()));
        final TableCellRenderer defaultRenderer =
                table.getDefaultRenderer(sortableColumn.getColumnClass());
        sortableColumn.setCellRenderer(defaultRenderer);
        sortableColumn.setHeaderRenderer(headerRenderer);
        // A column that was hidden through removeColumn keeps its model index, so showing it again
        // reuses that index instead of assigning a new one.
        if (sortableColumn.getModelIndex() == -1) {
            sortableColumn.setModelIndex(getColumnCount());
        }
        sortableColumn.addPropertyChangeListener(this);
        cols.add(sortableColumn);
        sortableColumn.sizeWidthToFit();
        // Appends the column to the end of the sorting chain, or makes it the lead if the chain is
        // empty.
        if (leadSortingColumn == null) {
            leadSortingColumn = sortableColumn;
            sortableColumn.setPrevColumn(null);
        } else {
            SortableColumn<R, T> last;
            for (last = leadSortingColumn; last.getNext() != null;
                 last = last.getNext()) {
            }
            last.setNextColumn(sortableColumn);
            sortableColumn.setPrevColumn(last);
        }
        sortableColumn.setNextColumn(null);
        // The event runs from the new column's index to the new column count.
        fireColumnAdded(new TableColumnModelEvent(this, getColumnCount() - 1,
                                                  getColumnCount()));
    }

    /**
     * Detaches columns completely: renderers, listener and chain links are removed, the model
     * index is reset to -1 and the hidden flag is cleared, so adding them again assigns fresh
     * model indices.
     */
    public void cleanUpColumns(final Collection<? extends SortableColumn<R, T>> _cols) {
        for (final SortableColumn<?, ?> sortableColumn : _cols) {
            sortableColumn.setCellEditor(null);
            sortableColumn.setCellRenderer(null);
            sortableColumn.setHeaderRenderer(null);
            sortableColumn.setModelIndex(-1);
            sortableColumn.removePropertyChangeListener(this);
            sortableColumn.setNextColumn(null);
            sortableColumn.setPrevColumn(null);
            sortableColumn.setHidden(false);
        }
    }

    /**
     * Removes every column and empties the sorting chain, then fires one removal event from 0 to
     * the old count.
     */
    public void removeColumns() {
        final int oldColumnCount = getColumnCount();
        cleanUpColumns(cols);
        cols.clear();
        leadSortingColumn = null;
        isARemoveAllColumnsEvent = true;
        // The finally block resets the flag even if a listener throws.
        try {
            fireColumnRemoved(new TableColumnModelEvent(this, 0, oldColumnCount));
        } finally {
            isARemoveAllColumnsEvent = false;
        }
    }

    public boolean isARemoveAllColumnsEvent() {
        return isARemoveAllColumnsEvent;
    }

    public void removeColumn(final TableColumn column) {
        // The lookup goes through equals on the display list. A column that is not present is
        // ignored silently.
        final int index = cols.indexOf(column);
        if (index == -1) {
            return;
        }
        if (!(column instanceof SortableColumn)) {
            return;
        }
        final SortableColumn<R, T> sortableColumn = (SortableColumn<R, T>) column;
        final int oldColumnCount = getColumnCount();
        // Renderers and the listener are detached, but the model index stays, so a later addColumn
        // keeps the column's identity.
        cols.remove(index);
        sortableColumn.setCellEditor(null);
        sortableColumn.setCellRenderer(null);
        sortableColumn.setHeaderRenderer(null);
        sortableColumn.removePropertyChangeListener(this);
        // Unlinks the column from the sorting chain. If it was the lead, its successor becomes the
        // lead. Otherwise its predecessor is linked straight to its successor.
        if (leadSortingColumn == sortableColumn) {
            leadSortingColumn = sortableColumn.getNext();
            if (leadSortingColumn != null) {
                leadSortingColumn.setPrevColumn(null);
            }
        } else {
            final SortableColumn<R, T> prev = sortableColumn.getPrev();
            sortableColumn.setPrevColumn(null);
            prev.setNextColumn(sortableColumn.getNext());
            if (sortableColumn.getNext() != null) {
                sortableColumn.getNext().setPrevColumn(prev);
                sortableColumn.setNextColumn(null);
            }
        }
        fireColumnRemoved(new TableColumnModelEvent(this, index, oldColumnCount));
    }

    /**
     * Reorders the display list only; the sorting chain and the model indices are unchanged. Both
     * indices must lie within 0..count-1, otherwise an exception is thrown.
     */
    public void moveColumn(int _curIndex, int _newIndex) {
        if (_curIndex < 0) {
            throw new IllegalArgumentException(
                    "current index \"" + _curIndex + "\" is negative");
        }
        if (_curIndex >= getColumnCount()) {
            throw new IllegalArgumentException(
                    "current index \"" + _curIndex + "\" is higher than column count : " +
                            getColumnCount());
        }
        if (_newIndex < 0) {
            throw new IllegalArgumentException(
                    "new index \"" + _newIndex + "\" is negative");
        }
        if (_newIndex >= getColumnCount()) {
            throw new IllegalArgumentException(
                    "new index \"" + _newIndex + "\" is higher than column count : " +
                            getColumnCount());
        }
        // Listeners receive a moved event even when the position is unchanged.
        if (_curIndex == _newIndex) {
            fireColumnMoved(new TableColumnModelEvent(this, _curIndex, _curIndex));
            return;
        }
        // Remove then insert: moving 0 to 2 in [A, B, C] first gives [B, C] and then [B, C, A].
        final SortableColumn<R, T> sortableColumn = cols.get(_curIndex);
        cols.remove(_curIndex);
        cols.add(_newIndex, sortableColumn);
        fireColumnMoved(new TableColumnModelEvent(this, _curIndex, _newIndex));
    }

    public void setColumnMargin(int newMargin) {
        // Listeners are notified only when the margin actually changes.
        if (newMargin != columnMargin) {
            columnMargin = newMargin;
            fireColumnMarginChanged();
        }
    }

    public int getColumnCount() {
        return cols.size();
    }

    /**
     * Enumerates a snapshot copy, so later column changes do not affect an enumeration already
     * handed out.
     */
    public Enumeration<TableColumn> getColumns() {
        return Collections.enumeration(new ArrayList<TableColumn>(cols));
    }

    /**
     * Returns the display index of the first column whose identifier equals the argument, or -1 if
     * none does.
     */
    public int getColumnIndex(Object _identifier) {
        if (_identifier == null) {
            throw new IllegalArgumentException("Identifier is null");
        }
        int index = 0;
        for (final SortableColumn<R, T> c : cols) {
            if (_identifier.equals(c.getIdentifier())) {
                return index;
            }
            ++index;
        }
        return -1;
    }

    public TableColumn getColumn(int _index) {
        if (_index < 0 || _index >= getColumnCount()) {
            return null;
        }
        return cols.get(_index);
    }

    public int getColumnMargin() {
        return columnMargin;
    }

    /**
     * Subtracts column widths left to right until x goes negative. With widths 100 and 50, x = 120
     * becomes 20 after the first column and -30 after the second, so column 1 is returned. An x at
     * or beyond the total width returns -1. The margin is not counted.
     */
    public int getColumnIndexAtX(int _x) {
        if (_x < 0) {
            return -1;
        }
        int cc = getColumnCount();
        for (int column = 0; column < cc; column++) {
            _x -= getColumn(column).getWidth();
            if (_x < 0) {
                return column;
            }
        }
        return -1;
    }

    public int getTotalColumnWidth() {
        int result = 0;
        for (final SortableColumn<R, T> c : cols) {
            result += c.getWidth();
        }
        return result;
    }

    /**
     * Column selection is permanently off: the setter is ignored, and the getters below report no
     * selected columns.
     */
    public void setColumnSelectionAllowed(boolean flag) {
        // do nothing at all
    }

    public boolean getColumnSelectionAllowed() {
        return false;
    }

    public int getSelectedColumnCount() {
        return 0;
    }

    public int[] getSelectedColumns() {
        return new int[0];
    }

    /**
     * We want this table to allows row selection only, so we override this
     * (meaning, we don't allow to specify a custom model) ..
     */
    public void setSelectionModel(ListSelectionModel newModel) {
        throw new UnsupportedOperationException(
                "this class doesn't allows row selection only");
    }

    // (...) so we must use an "empty" model to return from a model getter :(
    public ListSelectionModel getSelectionModel() {
        return colSelection;
    }

    public void addColumnModelListener(TableColumnModelListener l) {
        listenerList.add(TableColumnModelListener.class, l);
    }

    public void removeColumnModelListener(TableColumnModelListener l) {
        listenerList.remove(TableColumnModelListener.class, l);
    }

    /**
     * Notifies all listeners that the total margin for all the tableColumns in
     * this model has changed.
     *
     * @see EventListenerList
     */
    protected void fireColumnMarginChanged() {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListeners(
                TableColumnModelListener.class);
        // The single shared changeEvent is passed to every listener.
        for (int i = 0; i < listeners.length; i++) {
            final TableColumnModelListener listener =
                    (TableColumnModelListener) listeners[i];
            listener.columnMarginChanged(changeEvent);
        }
    }

    /**
     * Notifies all listeners that a column was moved to a new position.
     *
     * @see EventListenerList
     */
    protected void fireColumnMoved(TableColumnModelEvent _moveEvent) {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListeners(
                TableColumnModelListener.class);
        for (int i = 0; i < listeners.length; i++) {
            final TableColumnModelListener listener =
                    (TableColumnModelListener) listeners[i];
            listener.columnMoved(_moveEvent);
        }
    }

    /**
     * Notifies all listeners that a column was added.
     *
     * @see EventListenerList
     */
    protected void fireColumnAdded(TableColumnModelEvent _moveEvent) {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListeners(
                TableColumnModelListener.class);
        for (int i = 0; i < listeners.length; i++) {
            final TableColumnModelListener listener =
                    (TableColumnModelListener) listeners[i];
            listener.columnAdded(_moveEvent);
        }
    }

    /**
     * Notifies all listeners that a column was removed.
     *
     * @see EventListenerList
     */
    protected void fireColumnRemoved(TableColumnModelEvent _moveEvent) {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListeners(
                TableColumnModelListener.class);
        for (int i = 0; i < listeners.length; i++) {
            final TableColumnModelListener listener =
                    (TableColumnModelListener) listeners[i];
            listener.columnRemoved(_moveEvent);
        }
    }

    // internal listener for the columns' width property
    public void propertyChange(PropertyChangeEvent evt) {
        // Events without a property name are ignored.
        final String name = evt.getPropertyName();
        if (name == null) {
            return;
        }
        // width is the actual width of the column
        // and we must notify listeners about it
        if ("width".equals(name)) {
            // Width changes are reported as a margin change; JTable responds to that notification
            // by resizing and repainting.
            fireColumnMarginChanged();
        }
    }

    /**
     * Property listeners are notified of "SORT_ORDER" and "LEAD_SORTING_COLUMN" changes, which
     * setAscending and setLeadSortingColumn fire.
     */
    public void addPropertyChangeListener(final PropertyChangeListener l) {
        listenerList.add(PropertyChangeListener.class, l);
    }

    public void removePropertyChangeListener(final PropertyChangeListener l) {
        listenerList.remove(PropertyChangeListener.class, l);
    }

    protected void firePropertyChanged(final PropertyChangeEvent _event) {
        // Guaranteed to return a non-null array
        final Object[] listeners =
                listenerList.getListeners(PropertyChangeListener.class);
        for (int i = 0; i < listeners.length; i++) {
            final PropertyChangeListener listener =
                    (PropertyChangeListener) listeners[i];
            listener.propertyChange(_event);
        }
    }

    public int getRowCount() {
        return rows.size();
    }

    /**
     * No cell is editable, whatever the row and column.
     */
    public boolean isCellEditable(int _row, int _col) {
        return false;
    }

    public Class<R> getColumnClass(int _index) {
        // The column is found by its position in cols, and an out-of-range index returns null.
        final SortableColumn<R, T> sc = getSortableColumn(_index);
        if (sc == null) {
            return null;
        }
        return sc.getColumnClass();
    }

    /**
     * The column only validates the index. The returned value is the whole row object, the same
     * for every column.
     */
    public T getValueAt(int _row, int _col) {
        final R sr = getRow(_row);
        if (sr == null) {
            return null;
        }
        final SortableColumn<R, T> sc = getSortableColumn(_col);
        if (sc == null) {
            return null;
        }
        return sr.getRowObject();
    }


    @Override
    public void setValueAt(Object _value, int _rowIndex, int _columnIndex) {
        // Delegates storing to the column. No table-changed event is fired here.
        SortableColumn<R, T> col = getSortableColumn(_columnIndex);
        R row = getRow(_rowIndex);
        col.setValue(row, (T) _value);
    }

    public String getColumnName(int _index) {
        final SortableColumn<R, T> sc = getSortableColumn(_index);
        if (sc == null) {
            return null;
        }
        // The identifier is cast to String, so a column whose identifier is not a String causes a
        // ClassCastException.
        return (String) sc.getIdentifier();
    }

    public void addTableModelListener(final TableModelListener l) {
        listenerList.add(TableModelListener.class, l);
    }

    public void removeTableModelListener(final TableModelListener l) {
        listenerList.remove(TableModelListener.class, l);
    }

    /**
     * Notifies all listeners that the table's data has changed.
     * The data change is described by the TableModelEvent event.
     *
     * @param e the change description
     * @see EventListenerList
     */
    protected void fireTableChanged(final TableModelEvent e) {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListeners(TableModelListener.class);
        // Table-model listeners are called synchronously, one by one, with the same event.
        for (int i = 0; i < listeners.length; i++) {
            final TableModelListener listener =
                    (TableModelListener) listeners[i];
            listener.tableChanged(e);
        }
    }


    /**
     * Returns the index of the given <code>SortableRow</code>
     * in the rows used by this table model.
     *
     * @param _row the row to look up
     * @return <code>_row</code>'s index, or -1 if it isn't contained
     */
    public int getRowIndex(R _row) {
        // Equality-based lookup. A null argument or an unknown row gives -1.
        return rows.indexOf(_row);
    }

    /**
     * Reorders all rows using the row comparator. No event is fired.
     */
    protected void actuallySortRows() {
        // Collections.sort is stable, so rows the comparator treats as equal keep their previous
        // relative order.
        Collections.sort(rows, rowComparator);
    }

    /**
     * Re-sorts all rows while keeping the selection, saved by id in a temporary preferences node
     * and restored afterwards.
     */
    protected void sortRows() {
        // let's try ensure that only necessary changes occur
        final Preferences oldPreferences = getPreferences();
        final Preferences p = oldPreferences == null ? null : oldPreferences.node("temp");
        final ListSelectionModel lsm = table.getSelectionModel();
        setPreferences(p);
        try {
            // store selection only (transient!!)
            storeRowSettings();
            lsm.setValueIsAdjusting(true);
            lsm.clearSelection();
            actuallySortRows();
            // Only the visible rows get an update event. The first and last rows come from the
            // top-left and bottom-right corners of the visible rectangle: at y = 0 with a height
            // of 100 and rows 20 pixels tall, that is rows 0 to 4. With an empty visible area, no
            // event is fired.
            final Rectangle r = table.getVisibleRect();
            if (!r.isEmpty()) {
                final Point l = r.getLocation();
                final int fstRow = table.rowAtPoint(l);
                l.translate(r.width - 1, r.height - 1);
                final int lstRow = table.rowAtPoint(l);
                fireTableChanged(new TableModelEvent(this, fstRow, lstRow,
                                                     TableModelEvent.ALL_COLUMNS,
                                                     TableModelEvent.UPDATE));
            }
            adjustRowsFromPreferences();
        } finally {
            setPreferences(oldPreferences);
            try {
                p.removeNode();
            } catch (Exception ex) {
            }
            lsm.setValueIsAdjusting(false);
        }
    }


    public SortableColumn<R, T> getLeadSortingColumn() {
        return leadSortingColumn;
    }

    public SortableColumn<R, T> getSortableColumn(int _index) {
        if (_index < 0 || _index >= getColumnCount()) {
            return null;
        }
        return cols.get(_index);
    }

    /**
     * Changes only the lead column's direction. It does nothing without a lead or when the
     * direction already matches, and otherwise it re-sorts and fires "SORT_ORDER" with the old and
     * new values.
     */
    public void setAscending(boolean flag) {
        if (leadSortingColumn == null || leadSortingColumn.isAscending() == flag) {
            return;
        }
        leadSortingColumn.setAscending(flag);
        sortRows();
        firePropertyChanged(new PropertyChangeEvent(this,
                                                    "SORT_ORDER", !flag, flag));
    }

    /**
     * Moves the column at the given display index to the front of the sorting chain. For a chain
     * A→B→C, making C the lead unlinks C (B's next becomes null) and prepends it, giving C→A→B. It
     * then re-sorts and fires "LEAD_SORTING_COLUMN".
     */
    public void setLeadSortingColumn(final int _col) {
        final SortableColumn<R, T> newLead = getSortableColumn(_col);
        if (newLead == null) {
            return;
        }
        if (newLead == leadSortingColumn) {
            return;
        }
        final SortableColumn<R, T> prev = newLead.getPrev();
        newLead.setPrevColumn(null);
        // unlink the new lead from its current position in the sorting order
        prev.setNextColumn(newLead.getNext());
        if (newLead.getNext() != null) {
            newLead.getNext().setPrevColumn(prev);
            // This clears the next link only when one existed; the link is set again just below in
            // either case.
            newLead.setNextColumn(null);
        }
        final SortableColumn<R, T> oldLead = leadSortingColumn;
        leadSortingColumn.setPrevColumn(newLead);
        newLead.setNextColumn(leadSortingColumn);
        leadSortingColumn = newLead;
        sortRows();
        firePropertyChanged(new PropertyChangeEvent(this, "LEAD_SORTING_COLUMN",
                                                    oldLead, leadSortingColumn));
    }


    /**
     * Writes the column layout, sort order and hidden columns to prefs; it does nothing when no
     * preferences node is set.
     */
    public void storeColumnSettings() {
        if (prefs == null) {
            return;
        }
        final StringBuilder columnList = new StringBuilder();
        for (final SortableColumn<R, T> sc : cols) {
            // Each entry is written as a leading space, the model index, a comma and the width, so
            // two columns give a string like " 0,120 2,80".
            columnList.append(" " + sc.getModelIndex() + ","
                    + sc.getWidth());
        }
        if (columnList.length() > 0) {
            prefs.put(PROPERTY_COLUMN_LIST, columnList.toString());
        } else {
            prefs.remove(PROPERTY_COLUMN_LIST);
        }
        final StringBuilder columnOrder = new StringBuilder();
        // Walks to the tail and writes the chain backwards, from the last column to the lead.
        // Replaying the tokens in order through setLeadSortingColumn therefore leaves the stored
        // lead at the front, with the rest of the chain in its stored order.
        SortableColumn<R, T> sc = getLeadSortingColumn();
        if (sc != null) {
            while (sc.getNext() != null) {
                sc = sc.getNext();
            }
        }
        while (sc != null) {
            columnOrder.append(" " + (sc.isAscending() ? "a" : "d")
                    + sc.getModelIndex());
            sc = sc.getPrev();
        }
        if (columnOrder.length() > 0) {
            prefs.put(PROPERTY_SORTING_COLUMN_LIST, columnOrder.toString());
        } else {
            prefs.remove(PROPERTY_SORTING_COLUMN_LIST);
        }
        // Records the positions of unchecked check boxes among all of the popup's components;
        // non-checkbox components still count toward the position.
        final StringBuilder hiddenColumnList = new StringBuilder();
        final Component[] comps = hideColumnsPopup.getComponents();
        int i = -1;
        for (final Component c : comps) {
            i++;
            if (c instanceof JCheckBoxMenuItem) {
                final JCheckBoxMenuItem mi = (JCheckBoxMenuItem) c;
                if (!mi.isSelected()) {
                    hiddenColumnList.append(" " + i);
                }
            }
        }
        // Written even when empty, so an empty string means nothing is hidden, while a missing key
        // means nothing was stored.
        prefs.put(PROPERTY_HIDDEN_COLUMN_LIST, hiddenColumnList.toString());
    }

    /**
     * Drops the stored layout and sort order. If a default hidden list exists, it becomes the
     * hidden list again.
     */
    public void resetColumnSettings() {
        if (prefs == null) {
            return;
        }
        prefs.remove(PROPERTY_SORTING_COLUMN_LIST);
        prefs.remove(PROPERTY_COLUMN_LIST);
        prefs.remove(PROPERTY_HIDDEN_COLUMN_LIST);
        final String hiddenColumnList =
                prefs.get(PROPERTY_DEFAULT_HIDDEN_COLUMN_LIST, null);
        if (hiddenColumnList != null) {
            prefs.put(PROPERTY_HIDDEN_COLUMN_LIST, hiddenColumnList);
        }
    }

    public void adjustColumnsFromPreferences() {
        if (prefs == null) {
            return;
        }
        // Sorting is replayed first, then hidden columns, then column order and widths.
        final String columnOrder =
                prefs.get(PROPERTY_SORTING_COLUMN_LIST, null);
        if (columnOrder != null) {
            final String[] tokens = columnOrder.split(" ");
            for (final String token : tokens) {
                if (token.length() == 0) {
                    continue;
                }
                // Any first letter other than 'a' means descending. The rest of the token is
                // parsed as the column index.
                final boolean ascending = token.charAt(0) == 'a';
                final int i = Integer.parseInt(token.substring(1));
                // Each token re-sorts the rows twice, once for the lead change and once for a
                // direction change.
                setLeadSortingColumn(i);
                setAscending(ascending);
            }
        }
        final String hiddenColumnList =
                prefs.get(PROPERTY_HIDDEN_COLUMN_LIST, null);
        if (hiddenColumnList != null) {
            final String[] tokens = hiddenColumnList.split(" ");
            for (final String token : tokens) {
                if (token.length() == 0) {
                    continue;
                }
                final int modIndex = Integer.parseInt(token);
                for (final SortableColumn<R, T> sc : cols) {
                    if (modIndex == sc.getModelIndex()) {
                        // This goes through toggleHidden, so a column that is already hidden would
                        // be shown again instead.
                        toggleHidden(sc);
                        break;
                    }
                }
            }
        }
        final String columnList = prefs.get(PROPERTY_COLUMN_LIST, null);
        // With no stored widths, the parent's width is split evenly over the columns that are not
        // visible fixed-width ones.
        if (columnList == null || columnList.trim().isEmpty()) {
            // no stored widths: spread the available width over the resizable columns
            int segmentationWidth = table.getParent().getWidth();
            int segmentationCount = getColumnCount();
            for (final SortableColumn<R, T> sc : cols) {
                if (!sc.getResizable() && !sc.isHidden()) {
                    segmentationWidth -= sc.getWidth();
                    segmentationCount -= 1;
                }
            }
            // Returns early when every column is fixed-width and visible, which also avoids
            // dividing by zero.
            if (segmentationCount == 0) {
                return;
            }
            // For example, a parent 1002 wide with four columns, one of them fixed at 100, leaves
            // 902 for 3 columns: 300 each and a remainder of 2. The remainder goes only to the
            // column at the last position in cols, if that column is resizable.
            final int averageWidth = segmentationWidth / segmentationCount;
            final int averageModulus = segmentationWidth % segmentationCount;
            int i = -1;
            for (final SortableColumn<R, T> sc : cols) {
                ++i;
                if (!sc.getResizable()) {
                    continue;
                }
                if (sc.isHidden()) {
                    sc.setPreservedWidth(averageWidth);
                    continue;
                }
                if (i + 1 < cols.size()) {
                    sc.setPreservedWidth(averageWidth);
                } else {
                    sc.setPreservedWidth(averageWidth + averageModulus);
                }
            }
            return;
        }
        // Trimming first stops the leading space from producing an empty first token, which would
        // otherwise shift every target position by one.
        final String[] tokens = columnList.trim().split(" ");
        int toIndex = -1;
        for (final String token : tokens) {
            // A token's position in the list is the display index its column is moved to. Tokens
            // without a comma are skipped, but they still use up a position.
            ++toIndex;
            final int sep = token.indexOf(',');
            if (sep == -1) {
                continue;
            }
            final int modIndex = Integer.parseInt(token.substring(0, sep));
            final int width = Integer.parseInt(token.substring(sep + 1));
            int fromIndex = -1;
            int i = -1;
            for (final SortableColumn<R, T> sc : cols) {
                ++i;
                if (modIndex == sc.getModelIndex()) {
                    sc.setPreservedWidth(width);
                    fromIndex = i;
                    break;
                }
            }
            if (fromIndex != -1) {
                // Columns whose model index matches no present column are skipped, leaving the
                // current order at that position.
                moveColumn(fromIndex, toIndex);
            }
        }

    }

    /**
     * Stores the ids of the selected rows in <code>prefs</code>:
     * <code>PROPERTY_SELECTION_ID_LIST</code> gets a space separated list of
     * the selected rows except the lead, <code>PROPERTY_SELECTION_ID_LEAD</code>
     * the id of the lead selected row, if any.
     */
    public void storeRowSettings() {
        // Saves the selected rows by id. Nothing is stored when prefs is null, and any error is
        // swallowed, leaving partial results in place.
        if (prefs == null) {
            return;
        }
        try {
            final ListSelectionModel lsm = table.getSelectionModel();
            if (!lsm.isSelectionEmpty()) {
                // save the "lead" last, cause order matters on setSelection(s), and will
                // cause an append to the list of selected nodes
                final int lsi = lsm.getLeadSelectionIndex();
                StringBuilder selectionListBuffer = new StringBuilder();
                R node;
                final int count = getRowCount();
                for (int i = 0; i < count; i++) {
                    if (lsm.isSelectedIndex(i)) {
                        if (i == lsi) {
                            continue;
                        }
                        node = getRow(i);
                        selectionListBuffer.append(node.getId());
                        selectionListBuffer.append(' ');
                    }
                }

                prefs.put(PROPERTY_SELECTION_ID_LIST, selectionListBuffer.toString());
                R n = null;
                // The lead index can point at an unselected row; then no lead id is stored and any
                // old one is removed.
                if (lsm.isSelectedIndex(lsi)) {
                    n = getRow(lsi);
                }
                if (n != null) {
                    prefs.put(PROPERTY_SELECTION_ID_LEAD, n.getId());
                } else {
                    prefs.remove(PROPERTY_SELECTION_ID_LEAD);
                }
            } else {
                prefs.remove(PROPERTY_SELECTION_ID_LIST);
                prefs.remove(PROPERTY_SELECTION_ID_LEAD);
            }
        } catch (Throwable _thr) {
        }
    }

    /**
     * Adds the saved rows to the current selection without clearing it first. The lead row is
     * added last so it becomes the lead again. Any error stops the restore silently.
     */
    public void adjustRowsFromPreferences() {
        if (prefs == null) {
            return;
        }
        try {
            final List<R> nodeList = new ArrayList<>();
            final String idList = prefs.get(PROPERTY_SELECTION_ID_LIST, null);
            if (idList != null) {
                // StringTokenizer skips empty tokens, so the trailing space written by
                // storeRowSettings causes no empty id.
                for (final StringTokenizer st = new StringTokenizer(idList, " ", false); st.hasMoreTokens(); ) {
                    nodeList.add(getRowForId(st.nextToken()));
                }
            }
            if (!nodeList.isEmpty()) {
                final ListSelectionModel lsm = table.getSelectionModel();
                for (final R dle : nodeList) {
                    final int index = getRowIndex(dle);
                    lsm.addSelectionInterval(index, index);
                }
            }
            final String name = prefs.get(PROPERTY_SELECTION_ID_LEAD, null);
            if (name != null) {
                final ListSelectionModel lsm = table.getSelectionModel();
                // add "lead" selection last
                final R node = getRowForId(name);
                final int index = getRowIndex(node);
                lsm.addSelectionInterval(index, index);
            }
        } catch (Throwable _thr) {
        }
    }


    public Preferences getPreferences() {
        return prefs;
    }

    /**
     * Also used by the row operations to swap in the temporary node and to put the original node
     * back.
     */
    public void setPreferences(Preferences p) {
        prefs = p;
    }

    /**
     * Builds a button that cannot take focus. Its icon reflects this model, and its "reverse"
     * command is handled by sortAction.
     */
    protected JButton createSortToggler() {
        final JButton b = new JButton();
        b.setFocusable(false);
        b.setFocusPainted(false);
        b.setHorizontalAlignment(SwingConstants.CENTER);
        b.setIcon(new SortIcon(this));
        b.setMargin(new Insets(0, 0, 0, 0));
        b.setName("sort toggler");
        b.setVerticalAlignment(SwingConstants.CENTER);
        b.setActionCommand("reverse");
        b.addActionListener(sortAction);
        return b;
    }

    public JButton getAscendingToggler() {
        return sortToggler;
    }

    /**
     * @return the tag name taken from <code>CVS_VERSION</code>
     */
    public static String getComponentVersion() {
        // Removes the 7-character "$Name: " prefix and the 2-character " $" suffix. A keyword nine
        // characters long or shorter carries no tag, so a fixed text is returned instead.
        if (CVS_VERSION.length() <= 9) {
            return "Untagged Version";
        }
        return CVS_VERSION.substring(7, CVS_VERSION.length() - 2);
    }

    /**
     * @return the revision number taken from <code>CVS_REVISION</code>
     */
    public static String getRevision() {
        // Removes the 11-character "$Revision: " prefix and the trailing " $". A keyword thirteen
        // characters long or shorter yields the fallback text instead.
        if (CVS_REVISION.length() <= 13) {
            return "No revision available";
        }
        return CVS_REVISION.substring(11, CVS_REVISION.length() - 2);
    }

    /**
     * @return String name of software component without LAF info
     */
    public static String getComponentName() {
        return "BOSSortableTable";
    }
}
