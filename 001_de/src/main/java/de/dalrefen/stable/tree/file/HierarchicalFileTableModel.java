/*
 * Fills a hierarchical table with the entries of one folder and lets only directory rows be
 * edited.
 */
package de.dalrefen.stable.tree.file;

import de.dalrefen.stable.tree.HierarchicalSortableRow;
import de.dalrefen.stable.tree.HierarchicalSortableTableModel;

import java.io.File;

public class HierarchicalFileTableModel extends HierarchicalSortableTableModel<File> {

	public void setRoot(File _rootFolder,boolean _expandAll) {
		// Missing or non-directory roots are ignored. The folder itself gets no row; each of its
		// entries becomes a level-0 row.
		if (_rootFolder == null || !_rootFolder.exists() || !_rootFolder.isDirectory()) return;
		File[] files = _rootFolder.listFiles();
		// listFiles() yields null when the folder cannot be read
		if (files == null) return;
		for (int i = 0; i < files.length; ++i) {
			File file = files[i];
			HierarchicalFileRow row = new HierarchicalFileRow(file);
			addRow(row);
			if (_expandAll) expandRow(row,_expandAll);
		}	
	}
	
	@Override
	public boolean isCellEditable(int _row, int _col) {
		HierarchicalSortableRow<File> srow = getRow(_row);
		boolean b = !srow.isLeaf();
		System.out.println("cell("+_col+", "+_row+") "+b);
		return b;
	}
}
