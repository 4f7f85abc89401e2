/*
 * Base class for sortable columns over file rows. The two-argument constructor fixes the column
 * identifier to "filename", and the three-argument one lets subclasses choose it.
 */
package de.dalrefen.stable.table.file;

import de.dalrefen.stable.table.SortableColumn;

import java.io.File;

public abstract class FileColumn<F extends FileRow> extends SortableColumn<F, File> {
	private static final long serialVersionUID = 1L;
	
	public FileColumn(final Class<F> _colClass, final String _colName) {
		super(_colClass, "filename", _colName);
	}
	protected FileColumn(final Class<F> _colClass, final String _colIdentifier, final String _colTitle) {
		super(_colClass, _colIdentifier, _colTitle);
	}
}
