/*
 * Shows the system's description of the file type. Rows are sorted in natural String order, with
 * rows that have no description first.
 */
package de.dalrefen.stable.table.file;

import de.dalrefen.stable.renderer.DefaultSortableRowTableCellRenderer;

import java.io.File;
import java.util.Comparator;

import javax.swing.SwingUtilities;

public class FileTypeColumn extends FileColumn<FileRow> {
	private static final long serialVersionUID = 1L;
	
	public FileTypeColumn(final String _colName) {
		super(FileRow.class, "filetype", _colName);
	}
	public int compare(final FileRow _o1, final FileRow _o2) {
		// Natural String order is case-sensitive, so descriptions starting in uppercase sort
		// before those starting in lowercase.
		return Comparator.nullsFirst(Comparator.<String>naturalOrder()).compare(getComparable(_o1), getComparable(_o2));
	}
	@Override
	public String getComparable(final FileRow _rowObject) {
		// The row must be non-null; a missing file leaves the description null, which compare
		// sorts first.
		return _rowObject.getDesc();
	}
	@Override
	public void render(DefaultSortableRowTableCellRenderer<FileRow, File> _renderer, FileRow _rowObject) {
		_renderer.setHorizontalAlignment(SwingUtilities.LEFT);
		_renderer.setHorizontalTextPosition(SwingUtilities.RIGHT);
		_renderer.setVerticalAlignment(SwingUtilities.CENTER);
		_renderer.setVerticalTextPosition(SwingUtilities.CENTER);
		_renderer.setIcon(null);
		// A null row clears the text instead of keeping a previous value.
		_renderer.setText(_rowObject == null ? null : _rowObject.getDesc());
	}
}
