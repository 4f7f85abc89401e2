/*
 * A popup menu that lists one check-box item per sortable column, checked when the column is
 * visible; clicking an item toggles that column's hidden state. It listens to the column model to
 * add items for new columns and to drop all items on a remove-all event, and to each column's
 * visibility so check marks follow changes made elsewhere. When a reset text or icon is given, a
 * separator and a reset item sit at the bottom, and every loop over column items stops before
 * them.
 */
package de.dalrefen.stable.table;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

class HideColumnsPopup<R extends SortableRow<T>,T> extends JPopupMenu implements TableColumnModelListener, PropertyChangeListener {
	private static final long serialVersionUID = 1L;
	private final AbstractSortableTableModel<R,T> astm;
	private final List<SortableColumn<R,T>> items;
	/**
	 * Number of trailing non-column components: 0 without a reset entry, 2 with separator and
	 * reset item; column items fill indices 0 to count - space - 1.
	 */
	private int space;
	
	public HideColumnsPopup(AbstractSortableTableModel<R,T> _astm,final String _resetText,final Icon _resetIcon) {
		astm = _astm;
		items = new ArrayList<SortableColumn<R,T>>();
		astm.addColumnModelListener(this);
		if (_resetText != null || _resetIcon != null) {
			space = 2;
			add(new JSeparator());
			Action reset = new AbstractAction() {
				private static final long serialVersionUID = 1L;
				@Override
				public void actionPerformed(ActionEvent e) {
					// Works from a copy because items can be cleared by columnRemoved while the
					// columns are taken out, and the same columns are added back afterwards.
					ArrayList<SortableColumn<R,T>> copy = new ArrayList<SortableColumn<R,T>>(items);
					astm.cleanUpColumns(copy);
					astm.removeColumns();
					astm.resetColumnSettings();
					astm.addColumns(copy);
					astm.adjustColumnsFromPreferences();
				}
			};
			if (_resetText != null) {
				reset.putValue(Action.NAME, _resetText);
			}
			if (_resetIcon != null) {
				reset.putValue(Action.SMALL_ICON, _resetIcon);
			}
			add(new JMenuItem(reset));
		}
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		@SuppressWarnings("unchecked")
		SortableColumn<R,T> sortableColumn = (SortableColumn<R,T>)evt.getSource();
		Component[] comps = getComponents();
		for (int i = 0; i < comps.length - space; i++) {
			JMenuItem mi = (JMenuItem)comps[i];
			// Items are matched by identity with the column stored in their client property.
			if (mi.getClientProperty("column") == sortableColumn) {
				mi.setSelected(!sortableColumn.isHidden());
				break;
			}
		}
	}
	
	@Override
	public void columnAdded(TableColumnModelEvent e) {
		for (int index = e.getFromIndex(); index < e.getToIndex(); index++) {
			final SortableColumn<R,T> sortableColumn = astm.getSortableColumn(index);
			// The contains check keeps a column that arrives again from getting a second item and
			// a second visibility listener.
			if (!items.contains(sortableColumn)) {
				items.add(sortableColumn);
				sortableColumn.addVisibilityListener(this);
				Object headerValue = sortableColumn.getHeaderValue();
				JMenuItem mi = new JCheckBoxMenuItem();
				mi.putClientProperty("column", sortableColumn);
				// Icon headers have no text, so the column's tooltip is shown instead; that is
				// null unless a subclass overrides it.
				if (headerValue instanceof Icon) {
					mi.setText(sortableColumn.getTooltip());
				} else {
					mi.setText(headerValue == null ? null : headerValue.toString());
				}
				mi.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						astm.toggleHidden(sortableColumn);
					}
				});
				mi.setSelected(!sortableColumn.isHidden());
				// Inserts above the separator and reset item: with two column items and a reset
				// entry the count is 4, so the new item goes to index 2.
				add(mi, getComponentCount() - space);
			}
		}
	}
	
	@Override
	public void columnRemoved(TableColumnModelEvent e) {
		// Only a remove-all event is handled; removing a single column leaves its item and
		// listener in place.
		if (astm.isARemoveAllColumnsEvent()) {
			while (getComponentCount() > space) {
				// Always index 0, since each removal shifts the rest up; this stops once only the
				// trailing space components remain.
				JCheckBoxMenuItem mi = (JCheckBoxMenuItem)getComponent(0);
				@SuppressWarnings("unchecked")
				SortableColumn<R,T> sortableColumn = (SortableColumn<R,T>)mi.getClientProperty("column");
				sortableColumn.removeVisibilityListener(this);
				remove(0);
			}
			items.clear();
		}
	}
	
	@Override public void columnMoved(TableColumnModelEvent e) {/* do nothing */}
	@Override public void columnMarginChanged(ChangeEvent e) {/* do nothing */}
	@Override public void columnSelectionChanged(ListSelectionEvent e) {/* do nothing */}
	
	/**
	 * A click on a menu item will toggle the hidden state of the corresponding column.
	 * @return The number of selected menu items.
	 */
	public int getSelectedMenuItemCount() {
		int result = 0;
		Component[] comps = getComponents();
		for (int i = 0; i < comps.length - space; i++) {
			JMenuItem mi = (JMenuItem)comps[i];
			if (mi.isSelected()) {
				result++;
			}
		}
		return result;
	}
	
	/**
	 * Use this to lock the columns that are currently visible.
	 * @see #getSelectedMenuItemCount()
	 * @param b set enabled
	 */
	public void setAllSelectedMenuItemsEnabled(boolean b) {
		Component[] comps = getComponents();
		for (int i = 0; i < comps.length - space; i++) {
			JMenuItem mi = (JMenuItem)comps[i];
			// Only checked items, meaning visible columns, are enabled or disabled, so hidden
			// columns can still be shown.
			if (mi.isSelected()) {
				mi.setEnabled(b);
			}
		}
	}
}
