package de.dalrefen.stable.table;

import de.dalrefen.stable.renderer.DefaultSortableRowTableCellRenderer;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Comparator;

import javax.swing.Icon;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableColumn;

/**
 * <h5>Usage</h5>
 * 
 * This class renders the contents of a column cell of the table. The default
 * implementation provides no sorting behaviour. To make a column sortable the
 * following subclass has to implemented.
 * 
 * <pre>
 * public static class MyTableModel extends AbstractSortableTableModel&lt;MyRow&gt; {
 * 	private static final long serialVersionUID = 1L;
 * 
 * 	public static class MyColumn extends SortableColumn&lt;MyRow&gt; {
 * 		private static final long serialVersionUID = 1L;
 * 
 * 		MyColumn() {
 * 			super(MyRow.class, &quot;id1&quot;, &quot;Columns ID 1&quot;);
 * 		}
 * 
 * 		public int compare(MyRow o1, MyRow o2) {
 * 			return o1.getComparable().compareTo(o2);
 * 		}
 * 
 * 		public void render(DefaultSortableRowTableCellRenderer&lt;MyRow&gt; _renderer, MyRow _row) {
 * 			_renderer.setText(_row.getId());
 * 		}
 * 
 * 		public Comparable&lt;?&gt; getComparable(MyRow row) {
 * 			return row.getId();
 * 		}
 * 	}
 * 
 * 	public MyTableModel(JTable _table) {
 * 		super(_table);
 * 		table.setDefaultRenderer(MyRow.class, new DefaultSortableRowTableCellRenderer&lt;MyRow&gt;());
 * 	}
 * 
 * 	public MyTableModel(JTable _table, SortPanel _sortPanel) {
 * 		super(_table, _sortPanel);
 * 		table.setDefaultRenderer(MyRow.class, new DefaultSortableRowTableCellRenderer&lt;MyRow&gt;());
 * 	}
 * 
 * 	@Override
 * 	protected SortableColumn&lt;MyRow&gt; createColumnInstance(int _column) {
 * 		return new MyColumn();
 * 	}
 * 
 * 	public void setValueAt(Object _value, final int _row, final int _column) {
 * 		ListSelectionModel lsm = table.getSelectionModel();
 * 		lsm.setValueIsAdjusting(true);
 * 		lsm.clearSelection();
 * 	
 * 		MyRow row = rows.get(_row);
 * 		row.setValue(_value, (SortableColumn&lt;T&gt;) getLeadSortingColumn());
 * 		sortRows();
 * 	
 * 		lsm.addSelectionInterval(_row, _row);
 * 		lsm.setValueIsAdjusting(false);
 * 	}
 * 
 * 	@Override
 * 	public String getId() {
 * 		return rows.get(currentRow).getId();
 * 	}
 * }
 * </pre>
 * 
 * <h5>Notes</h5>
 * 
 * [1] The constructor, when called with headerIcon, will leave the
 * column width open. It is common practice that a image in the cell needs to be
 * rendered which should be shown immediately.<br>
 * If headerText is defined it is assumed that the column needs at least a
 * default size to be capable to show it. Therefore it is initialised with
 * <code>-1</code> and {@link #setMinWidth(int)} to 50.
 */

public abstract class SortableColumn<R extends SortableRow<T>, T> extends TableColumn implements Comparator<R> {
	private static final long serialVersionUID = 1L;
	/**
	 * Name of property that is changed if the display state of the column
	 * changes.
	 */
	public static final String HIDDEN = "hidden";
	/** Internal use */
	protected Class<R> colClass;
	/** Internal use */
	private SortableColumn<R, T> prev;
	/** Internal use */
	private SortableColumn<R, T> next;
	/** Internal use */
	private boolean ascending = true;
	/** Internal use */
	private int preservedWidth = -1;
	/** Internal use */
	private boolean hidden;
	/** Internal use */
	private final EventListenerList listenerList = new EventListenerList();

	/**
	 * Creates a new {@link SortableColumn} with an icon as header. No minimum
	 * width is set.
	 * 
	 * @param _colClass
	 *            The {@link SortableRow} class handled by the column.
	 * @param _colIdentifier
	 *            The column identifier.
	 * @param _colIcon
	 *            The header icon of the column.
	 */
	public SortableColumn(Class<R> _colClass, String _colIdentifier, Icon _colIcon) {
		// The model index starts at -1. Nothing here assigns a real one.
		super(-1);
		setIdentifier(_colIdentifier);
		setHeaderValue(_colIcon);
		colClass = _colClass;
	}

	/**
	 * Creates a new {@link SortableColumn}. Assumes that the title text is
	 * wider than width defined by {@link SortableColumn#minWidth}.
	 * 
	 * @param _colClass
	 *            The {@link SortableRow} class handled by the column.
	 * @param _colIdentifier
	 *            The column identifier.
	 * @param _colTitle
	 *            The header title of the column.
	 */
	public SortableColumn(Class<R> _colClass, String _colIdentifier, String _colTitle) {
		super(-1);
		setIdentifier(_colIdentifier);
		setHeaderValue(_colTitle);
		colClass = _colClass;
		// Set on the field directly, so TableColumn's setMinWidth width adjustment and property
		// change event do not happen here.
		minWidth = 50;
	}

	/**
	 * Shows the column in the given width and keeps it when the column is
	 * sized to fit.
	 * 
	 * @param _width
	 *            The width to set.
	 */
	public void setPreservedWidth(int _width) {
		// -1 means no preserved width. Any other value makes sizeWidthToFit use it instead of
		// measuring the header.
		this.preservedWidth = _width;
		setPreferredWidth(preservedWidth);
		// setWidth is clamped to the min and max width, so the shown width can differ from _width.
		setWidth(preservedWidth);
	}

	/**
	 * @param _prev
	 *            The prev column to set.
	 */
	void setPrevColumn(SortableColumn<R, T> _prev) {
		// prev and next link columns into a sort chain. SortableRowComparator walks it through
		// getNext starting at the lead column.
		prev = _prev;
	}
	
	/** Text used in the hide columns popup if the header value is an icon. Default is <code>null</code>. */
	public String getTooltip() {
		// With null, the popup item for an icon header has no text.
		return null;
	}

	/**
	 * @return The next column in a chain.
	 */
	public SortableColumn<R, T> getNext() {
		return next;
	}

	/**
	 * @param _next
	 *            The next column to set.
	 */
	void setNextColumn(SortableColumn<R, T> _next) {
		next = _next;
	}

	/**
	 * @return The previous column in a chain.
	 */
	public SortableColumn<R, T> getPrev() {
		return prev;
	}

	/**
	 * Set this column chain sort order.
	 * 
	 * @param flag
	 *            Whether to sort ascending or descending.
	 */
	void setAscending(boolean flag) {
		// Only package code changes the order. The comparator negates results when this is false.
		ascending = flag;
	}

	/**
	 * Returns the sort order of this column in the current column chain.
	 */
	public boolean isAscending() {
		return ascending;
	}

	/**
	 * Returns the row class given to the constructor.
	 */
	public Class<R> getColumnClass() {
		return colClass;
	}

	/**
	 * Set the visibility of this column and notify the visibility listeners.
	 */
	public void setHidden(boolean flag) {
		// Listeners are notified even when the flag does not change.
		hidden = flag;
		fireVisibilityChanged();
	}

	public boolean isHidden() {
		return hidden;
	}

	/**
	 * Listeners receive a HIDDEN event on every setHidden call.
	 */
	public void addVisibilityListener(PropertyChangeListener _l) {
		listenerList.add(PropertyChangeListener.class, _l);
	}

	public void removeVisibilityListener(PropertyChangeListener _l) {
		listenerList.remove(PropertyChangeListener.class, _l);
	}

	/** Internal use */
	private void fireVisibilityChanged() {
		// The old value is taken as !hidden, so an event always reports a change, even for a
		// repeated value.
		PropertyChangeEvent e = new PropertyChangeEvent(this, HIDDEN, !hidden, hidden);
		// getListeners returns an array, so listeners may unregister during dispatch without
		// disturbing the loop.
		PropertyChangeListener[] listeners = listenerList.getListeners(PropertyChangeListener.class);
		for (PropertyChangeListener l : listeners) {
			l.propertyChange(e);
		}
	}

	/**
	 * Subclasses must implement this to define what value should be compared in
	 * which order.<br>
	 * The values can assumed to be never be <code>null</code>.
	 * 
	 * @param row
	 *            The row to compare.
	 * @return The value to compare in the column.
	 */
	public abstract Comparable<?> getComparable(R row);

	/**
	 * Subclasses must implement this to define how values are rendered.
	 * 
	 * @param renderer
	 *            The renderer to use.
	 * @param colRow
	 *            The row to be rendered.
	 */
	public abstract void render(DefaultSortableRowTableCellRenderer<R, T> renderer, R colRow);

	/**
	 * Let the column size itself so that the header is visible, or use the
	 * preserved width if one is set.
	 */
	@Override
	public void sizeWidthToFit() {
		// TableColumn's header renderer is null unless set on the column, and then the width is
		// left unchanged.
		if (headerRenderer == null) {
			return; // no header renderer set
		}
		int width = preservedWidth;
		if (width == -1) {
			// A null table is passed, so the header renderer must cope without one.
			Component c = headerRenderer.getTableCellRendererComponent(null, getHeaderValue(), false, false, 0, 0);
			width = c.getPreferredSize().width;
		}
		setPreferredWidth(width);
		// The actual width follows the preferred width, subject to the min and max clamping.
		setWidth(getPreferredWidth());
	}

	/**
	 * By default the following parms are shown and separated my [,].
	 * <ul>
	 * <li>model index</li>
	 * <li>[asc|dsc]</li>
	 * <li>[v(isible)|h(idden)]</li>
	 * <li>Header value</li>
	 * </ul>
	 * 
	 * @see javax.swing.table.TableColumn#toString()
	 */
	@Override
	public String toString() {
		// Example: "SortableColumn[2, asc, v, Name]".
		return "SortableColumn["
				+ getModelIndex() + ", "
				+ (isAscending() ? "asc" : "dsc") + ", "
				+ (isHidden() ? "h" : "v") + ", "
				+ getHeaderValue() + "]";
	}
	
	/** Can be overwritten by the subclass. Default implementation does nothing. */
	public void setValue(R _row, T _value) {/* do nothing */}
}
