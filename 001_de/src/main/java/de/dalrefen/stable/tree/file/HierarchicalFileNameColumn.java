/*
 * Supplies the file-name column of a hierarchical file table: rows sort by name, and the cell
 * draws an indented expander, the file icon and the name. Setting a value on a directory row
 * toggles its expansion instead of storing the value.
 */
package de.dalrefen.stable.tree.file;

import de.dalrefen.stable.renderer.DefaultSortableRowTableCellRenderer;
import de.dalrefen.stable.renderer.HierarchicalTableCellRenderer;
import de.dalrefen.stable.table.SortableColumn;
import de.dalrefen.stable.tree.ExpanderIcon;

import java.io.File;
import java.util.Comparator;

public class HierarchicalFileNameColumn extends SortableColumn<HierarchicalFileRow,File> {
	private static final long serialVersionUID = 1L;
	
	public HierarchicalFileNameColumn(String _colName) {
		super(HierarchicalFileRow.class,"filename",_colName);
	}

	@Override
	public int compare(HierarchicalFileRow _o1, HierarchicalFileRow _o2) {
		return Comparator.nullsFirst(Comparator.<String>naturalOrder()).compare(getComparable(_o1), getComparable(_o2));
	}

	@Override
	public String getComparable(HierarchicalFileRow _rowObject) {
		return _rowObject.getName();
	}

	@Override
	public void setValue(HierarchicalFileRow _row, File _value) {
		if (_row.isLeaf()) return;
		if (_row.isExpanded()) _row.collapse(false);
		else _row.expand(false);
	}

	@Override
	public void render(DefaultSortableRowTableCellRenderer<HierarchicalFileRow, File> _renderer,HierarchicalFileRow _rowObject) {
		// The cast requires the table to use a HierarchicalTableCellRenderer for this column.
		HierarchicalTableCellRenderer<HierarchicalFileRow,File> renderer = (HierarchicalTableCellRenderer<HierarchicalFileRow,File>) _renderer;
		// With no row the cell is blanked, keeping a level-0 leaf expander so the layout stays
		// aligned.
		if (_rowObject == null) {
			renderer.setToolTipText(null);
			renderer.setExpanderIcon(ExpanderIcon.createIcon(0,true,false));
			renderer.setIcon(null);
			renderer.setText(null);
		} else {
			renderer.setToolTipText(_rowObject.getRowObject().getAbsolutePath());
			renderer.setExpanderIcon(ExpanderIcon.createIcon(_rowObject.getLevel(),_rowObject.isLeaf(),_rowObject.isExpanded()));
			renderer.setIcon(_rowObject.getIcon());
			renderer.setText(_rowObject.getName());
		}
	}
}
