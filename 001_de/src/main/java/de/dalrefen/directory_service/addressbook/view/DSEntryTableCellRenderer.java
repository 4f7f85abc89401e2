package de.dalrefen.directory_service.addressbook.view;

import de.dalrefen.directory_service.DSEntry;
import de.dalrefen.stable.renderer.DefaultSortableRowTableCellRenderer;

/**
 * the table cell renderer for entries consisting of DSEntry objects.
 */
public class DSEntryTableCellRenderer extends DefaultSortableRowTableCellRenderer<DSEntry, DSEntry> {

  /**
   * Only binds both type parameters of the base renderer to DSEntry.
   */
  private static final long serialVersionUID = 1L;

}
