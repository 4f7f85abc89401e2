/*
 * Shows a file's last-modified time. getComparable reads File.lastModified as a Long, compare
 * orders rows by that value, and render formats the same value with a Format built once in the
 * constructor.
 */
package de.dalrefen.stable.table.file;

import de.dalrefen.stable.renderer.DefaultSortableRowTableCellRenderer;

import java.io.File;
import java.text.Format;
import java.text.SimpleDateFormat;

import javax.swing.SwingUtilities;

public class FileDateColumn extends FileColumn<FileRow> {
	private static final long serialVersionUID = 1L;
	
	private Format formatter = null;
	
	public FileDateColumn(final String _colName, final String _datePattern) {
		super(FileRow.class, "modificationdate", _colName);
		formatter = createFormatter(_datePattern);
	}

	/**
	 * Subclasses may override this to supply another Format. It is called from the superclass-side
	 * constructor, so an override runs before the subclass's own fields are set.
	 */
	protected Format createFormatter(final String _pattern) {
		if (_pattern != null) {
			return new SimpleDateFormat(_pattern);
		} else return new SimpleDateFormat("yyyy.MM.dd HH:mm");
	}
	public int compare(final FileRow _o1, final FileRow _o2) {
		return getComparable(_o1).compareTo(getComparable(_o2));
	}
	@Override
	public Long getComparable(final FileRow _rowObject) {
		// Rows without a file compare as 0, so in ascending order they come before files with a
		// positive timestamp.
		if (_rowObject == null || _rowObject.getRowObject() == null) return new Long(0);
		return new Long(_rowObject.getRowObject().lastModified());
	}
	@Override
	public void render(DefaultSortableRowTableCellRenderer<FileRow, File> _renderer, FileRow _rowObject) {
		_renderer.setHorizontalAlignment(SwingUtilities.LEFT);
		_renderer.setHorizontalTextPosition(SwingUtilities.RIGHT);
		_renderer.setVerticalAlignment(SwingUtilities.CENTER);
		_renderer.setVerticalTextPosition(SwingUtilities.CENTER);
		_renderer.setIcon(null);
		// Format.format accepts the Long as epoch milliseconds.
		_renderer.setText(formatter.format(getComparable(_rowObject)));
	}
}
