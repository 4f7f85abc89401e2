package de.dalrefen.directory_service.addressbook.view;

import de.dalrefen.stable.table.AbstractSortableTableModel;
import de.dalrefen.stable.table.SortableRow;

/**
 * general table model for filter lists, because their content should be treated the same,
 * no matter if it is a distribution list or address list
 */
public class FLTableModel<R extends SortableRow<T>, T> extends AbstractSortableTableModel<R, T> {


}
