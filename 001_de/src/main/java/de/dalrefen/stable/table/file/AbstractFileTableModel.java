/*
 * Abstract sortable table model whose rows wrap java.io.File objects; it adds no behaviour.
 */
package de.dalrefen.stable.table.file;

import de.dalrefen.stable.table.AbstractSortableTableModel;

import java.io.File;

public abstract class AbstractFileTableModel<R extends FileRow> extends AbstractSortableTableModel<R, File> {
	protected AbstractFileTableModel() {}
}
