/*
 * Shows a file's length. getComparable reads File.length as a Long, compare orders rows by it, and
 * render turns it into a rounded size with a binary unit through reduceToReadable.
 */
package de.dalrefen.stable.table.file;

import de.dalrefen.stable.renderer.DefaultSortableRowTableCellRenderer;

import java.io.File;
import java.text.DecimalFormat;

import javax.swing.SwingUtilities;

public class FileSizeColumn extends FileColumn<FileRow> {
	private static final long serialVersionUID = 1L;
	
	public FileSizeColumn(final String _colName) {
		super(FileRow.class, "filesize", _colName);
	}
	public int compare(final FileRow _o1, final FileRow _o2) {
		return getComparable(_o1).compareTo(getComparable(_o2));
	}
	@Override
	public Long getComparable(final FileRow _rowObject) {
		if (_rowObject == null || _rowObject.getRowObject() == null) return null;
		return new Long(_rowObject.getRowObject().length());
	}
	@Override
	public void render(DefaultSortableRowTableCellRenderer<FileRow, File> _renderer, FileRow _rowObject) {
		_renderer.setHorizontalAlignment(SwingUtilities.LEFT);
		_renderer.setHorizontalTextPosition(SwingUtilities.RIGHT);
		_renderer.setVerticalAlignment(SwingUtilities.CENTER);
		_renderer.setVerticalTextPosition(SwingUtilities.CENTER);
		_renderer.setIcon(null);
		if (_rowObject == null) {
			// A null row shows the fixed placeholder text instead of a size.
			_renderer.setText("n.v.");
		} else {
			_renderer.setText(reduceToReadable(getComparable(_rowObject)));
		}
	}
	/**
	 * Unit names, indexed by the number of divisions by 1024.
	 */
	private static final String[] MEASUREMENT = {"byte(s)", "kB", "MB", "GB", "TB"};
	public static String reduceToReadable(long _byteCount) {
		double result = new Double(_byteCount);
		double stepSize = 1024;
		int stepCount = 0;
		// Divides only while the value is strictly above 1024. For example, 1536 becomes 1.5 at
		// step 1, giving "1.5 kB", but exactly 1024 stays "1024 byte(s)".
		while (result > stepSize && stepCount < MEASUREMENT.length) {
			result = result / stepSize;
			stepCount++;
		}
		// Keeps at most one decimal digit and uses the default locale's decimal separator.
		DecimalFormat df = new DecimalFormat("#.#");
		return df.format(result) + " " + MEASUREMENT[stepCount];
	}
}
