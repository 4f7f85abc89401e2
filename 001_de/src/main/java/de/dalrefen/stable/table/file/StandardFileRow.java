/*
 * Immutable file row. The constructor asks FileSystemView once for the file's icon, display name
 * and type description, and the getters then return those stored values.
 */
package de.dalrefen.stable.table.file;

import java.io.File;

import javax.swing.Icon;
import javax.swing.filechooser.FileSystemView;

public class StandardFileRow implements FileRow {
	protected final File file;
	protected final Icon icon;
	protected final String desc;
	protected final String name;
	
	/**
	 * Each lookup runs only for a non-null, existing file and swallows any Throwable. A missing
	 * file or a failing lookup therefore leaves that field null instead of failing the
	 * constructor.
	 */
	public StandardFileRow(final File _file) {
		file = _file;
		Icon systemIcon = null;
		try {
			if (file != null && file.exists()) systemIcon = FileSystemView.getFileSystemView().getSystemIcon(file);
		} catch (Throwable ex) {
			
		}
		icon = systemIcon;
		String text = null;
		try {
			if (file != null && file.exists()) text = FileSystemView.getFileSystemView().getSystemDisplayName(file);
		} catch (Throwable ex) {
			
		}
		name = text;
		text = null;
		try {
			if (file != null && file.exists()) text = FileSystemView.getFileSystemView().getSystemTypeDescription(file);
		} catch (Throwable ex) {
			
		}
		desc = text;
	}
	
	public Icon getIcon() {
		return icon;
	}
	public String getDesc() {
		return desc;
	}
	public String getName() {
		return name;
	}
	public File getRowObject() {
		return file;
	}
	public String getId() {
		// Needs a non-null file; the absolute path serves as the row id.
		return file.getAbsolutePath();
	}
}
