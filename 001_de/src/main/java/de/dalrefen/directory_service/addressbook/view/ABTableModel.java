/*
 * Table model with DSEntry objects as rows, built on the sortable base model; its row-sorting step
 * is empty.
 */
package de.dalrefen.directory_service.addressbook.view;

import de.dalrefen.directory_service.DSEntry;
import de.dalrefen.stable.table.AbstractSortableTableModel;

public class ABTableModel extends AbstractSortableTableModel<DSEntry, DSEntry> {
	@Override
	protected void actuallySortRows() {
	}
}
