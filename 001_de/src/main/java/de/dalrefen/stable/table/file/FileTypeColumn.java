package de.dalrefen.stable.table.file;

import de.dalrefen.stable.renderer.DefaultSortableRowTableCellRenderer;

import java.io.File;

import javax.swing.SwingUtilities;

public class FileTypeColumn extends FileColumn<FileRow> {
	private static final long serialVersionUID = 1L;
	
	public FileTypeColumn(final String _colName) {
		super(FileRow.class, "filetype", _colName);
	}
	public int compare(final FileRow _o1, final FileRow _o2) {
		final String c1 = getComparable(_o1);
		final String c2 = getComparable(_o2);
		if (c1 == null || c2 == null) {
			return c1 == c2 ? 0 : (c1 == null ? -1 : 1);
		}
		return c1.compareTo(c2);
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
		// A null row gets null text instead of throwing.
		_renderer.setText(_rowObject == null ? null : _rowObject.getDesc());
	}
}
