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
		return getComparable(_o1).compareTo(getComparable(_o2));
	}
	@Override
	public String getComparable(final FileRow _rowObject) {
		// The row must be non-null, and compare needs a non-null description, which a missing file
		// leaves null.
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
