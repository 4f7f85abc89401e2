/*
 * Turns search and table-model events into table refreshes. Search listener callbacks and entry
 * property changes go through propertyChange, which refreshes only when the search's string form
 * has changed; property events coming from the table model instead rebuild the search's sort order
 * from the model's chain of sort columns before refreshing.
 */
package de.dalrefen.directory_service.addressbook.view;

import de.dalrefen.businesscard.BCKey;
import de.dalrefen.directory_service.BCSearch;
import de.dalrefen.directory_service.DSEntry;
import de.dalrefen.search.Search;
import de.dalrefen.search.SearchEntry;
import de.dalrefen.search.SearchListener;
import de.dalrefen.search.SortMode;
import de.dalrefen.stable.table.AbstractSortableTableModel;
import de.dalrefen.stable.table.SortableColumn;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * a searchlistener that updates the table's content
 */
public class SearchChangeHandler implements SearchListener<DSEntry>, PropertyChangeListener {

  /**
   * Last search string seen, used to skip refreshes when nothing has changed.
   */
  private String oldSQLStatement = "";

  private final AbstractSortableTableModel<?, ?> atm;

  private final BCSearch search;

  private final UpdateTable updateTable;

  /**
   * constructor
   * 
   * @param _m
   *          the table model to apply the search results to
   * @param _search
   *          the search object
   * @param _updateTable
   *          that can be used for updating the table
   */
  public SearchChangeHandler(AbstractSortableTableModel<?, ?> _m, BCSearch _search,
      UpdateTable _updateTable) {
    atm = _m;
    search = _search;
    updateTable = _updateTable;
  }

  @Override
  public void entryAdded(SearchEntry<DSEntry> _e) {
    // Each added entry is watched so its property changes also reach propertyChange.
    _e.addPropertyChangeListener(this);
  }

  @Override
  public void entryRemoved(SearchEntry<DSEntry> _e) {
    _e.removePropertyChangeListener(this);
    // A null event stands for a change not coming from the model and goes through the string
    // comparison.
    propertyChange(null);
  }

  @Override
  public void subSetChanged(Search<DSEntry> _search) {
    propertyChange(null);
  }

  @Override
  public void sortOrderChanged(Search<DSEntry> _search) {
    propertyChange(null);
  }

  @Override
  public void searchSubSetChanged(Search<DSEntry> _search) {
    propertyChange(null);
  }

  @Override
  public void propertyChange(PropertyChangeEvent _evt) {
    if ((_evt == null) || (_evt.getSource() != atm)) {
      String s = search.toString();
      if (s.equals(oldSQLStatement)) {
        return;
      }
      oldSQLStatement = s;
    } else {
      SortableColumn<?, ?> col = atm.getLeadSortingColumn();
      StringBuilder sb = new StringBuilder();
      // Walks the sort chain from the lead column via getNext, appending each column as its column
      // name followed by its sort mode.
      while (col != null) {
        try {
          BCKey bck = BCKey.valueOf((String) col.getIdentifier());
          sb.append(bck.getSQLColumnName(true));
          sb.append(' ');
          sb.append(SortMode.valueOf(col.isAscending()));
          if (col.getNext() != null) {
            sb.append(',');
            sb.append(' ');
          }
        } catch (IllegalArgumentException ex) {
          // columns without a BCKey identifier are not part of the sort order
        }
        col = col.getNext();
      }
      // A comma is appended whenever another column follows, so if that column has no BCKey the
      // text ends in ", ", which is cut off here.
      if (sb.toString().endsWith(", ")) {
        sb.setLength(sb.length() - 2);
      }
      search.setSortOrder(sb.toString());
    }
    updateTable.updateTable(true);
  }

}
