package de.soltenix.bimschg.ui.components.table;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * Column model that also keeps the column groups painted by GroupableTableHeader.
 */
public class GroupableTableColumnModel extends DefaultTableColumnModel
{
	private static final long serialVersionUID = -4180853458372317862L;

	private final List<ColumnGroup> columnGroups = new ArrayList<ColumnGroup>();

	public void addColumnGroup(ColumnGroup group)
	{
		columnGroups.add(group);
	}

	/**
	 * The groups above a column, outermost first, or null when no group holds it.
	 */
	public Iterator<ColumnGroup> getColumnGroups(TableColumn column)
	{
		for (ColumnGroup group : columnGroups)
		{
			List<ColumnGroup> path = new ArrayList<ColumnGroup>();
			if (group.collectPath(column, path))
				return path.iterator();
		}
		return null;
	}
}
