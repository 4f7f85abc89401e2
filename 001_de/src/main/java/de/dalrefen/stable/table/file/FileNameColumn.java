/*
 * Shows a file's display name next to its system icon. Sorting uses natural String order of the
 * name, with null names first.
 */
package de.dalrefen.stable.table.file;

import de.dalrefen.stable.renderer.DefaultSortableRowTableCellRenderer;

import java.io.File;
import java.util.Comparator;

import javax.swing.SwingUtilities;

public class FileNameColumn extends FileColumn<FileRow> {
	private static final long serialVersionUID = 1L;
	
	public FileNameColumn(final String _colName) {
		super(FileRow.class, "filename", _colName);
	}
	protected FileNameColumn(final String _colIdentifier, final String _colTitle) {
		super(FileRow.class, _colIdentifier, _colTitle);
	}
	public int compare(final FileRow _o1, final FileRow _o2) {
		// nullsFirst lets rows without a name take part in sorting. String order is
		// case-sensitive, so null, "a" and "B" sort as null, "B", "a".
		return Comparator.nullsFirst(Comparator.<String>naturalOrder()).compare(getComparable(_o1), getComparable(_o2));
	}
	@Override
	public String getComparable(final FileRow _rowObject) {
		// The name is null for a missing file; compare sorts such rows first.
		return _rowObject.getName();
	}
	@Override
	public void render(DefaultSortableRowTableCellRenderer<FileRow, File> _renderer, FileRow _rowObject) {
		_renderer.setHorizontalAlignment(SwingUtilities.LEFT);
		_renderer.setHorizontalTextPosition(SwingUtilities.RIGHT);
		_renderer.setVerticalAlignment(SwingUtilities.CENTER);
		_renderer.setVerticalTextPosition(SwingUtilities.CENTER);
		// For a null row only the alignment is set; the icon and text are left untouched.
		if (_rowObject == null) return;
		_renderer.setIcon(_rowObject.getIcon());
		_renderer.setText(_rowObject.getName());
	}
}
