package de.soltenix.bimschg.ui.components.table;

import de.soltenix.bimschg.resources.Messages;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableColumn;

/**
 * Header over several adjacent columns of a table with a GroupableTableHeader. A group holds
 * columns and nested groups; its text is looked up from the message key.
 */
public class ColumnGroup
{
	private final String headerValue;
	// TableColumns and ColumnGroups in the order they were added
	private final List<Object> children = new ArrayList<Object>();

	public ColumnGroup(String messageKey)
	{
		headerValue = Messages.getString(messageKey);
	}

	public void add(TableColumn column)
	{
		children.add(column);
	}

	public void add(ColumnGroup group)
	{
		children.add(group);
	}

	public Object getHeaderValue()
	{
		return headerValue;
	}

	/**
	 * Collects the path from this group down to the group that holds the column directly. Returns
	 * false (path unchanged) when the column is not below this group.
	 */
	boolean collectPath(TableColumn column, List<ColumnGroup> path)
	{
		path.add(this);
		for (Object child : children)
		{
			if (child == column)
				return true;
			if (child instanceof ColumnGroup && ((ColumnGroup) child).collectPath(column, path))
				return true;
		}
		path.remove(path.size() - 1);
		return false;
	}
}
