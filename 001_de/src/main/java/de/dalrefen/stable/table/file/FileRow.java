/*
 * Row contract for file tables: the wrapped File plus its icon, type description and display name.
 */
package de.dalrefen.stable.table.file;

import de.dalrefen.stable.table.SortableRow;

import java.io.File;

import javax.swing.Icon;

public interface FileRow extends SortableRow<File> {
	public Icon getIcon();
	public String getDesc();
	public String getName();
}
