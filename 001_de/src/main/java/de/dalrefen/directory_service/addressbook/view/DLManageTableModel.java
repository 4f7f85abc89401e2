package de.dalrefen.directory_service.addressbook.view;

import de.dalrefen.directory_service.DSEntry;
import de.dalrefen.directory_service.addressbook.CheckableAI;
import de.dalrefen.stable.table.AbstractSortableTableModel;

/**
 * Table model for managing entries of a distribution list.
 *
 */
public class DLManageTableModel extends AbstractSortableTableModel<CheckableAI, DSEntry> {

  /**
   * Left empty, so rows keep the order in which the search returned them.
   */
  @Override
  protected void actuallySortRows() {
    /* rows are not sorted */
  }
}
