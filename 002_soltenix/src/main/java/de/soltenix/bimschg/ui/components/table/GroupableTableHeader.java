package de.soltenix.bimschg.ui.components.table;

import javax.swing.table.JTableHeader;

/**
 * Table header that paints the column groups of its GroupableTableColumnModel above the column
 * headers. Columns cannot be moved, since that would tear the groups apart.
 */
public class GroupableTableHeader extends JTableHeader
{
	private static final long serialVersionUID = 1687421590143961373L;

	public GroupableTableHeader(GroupableTableColumnModel model)
	{
		super(model);
		setReorderingAllowed(false);
	}

	@Override
	public void updateUI()
	{
		setUI(new GroupableTableHeaderUI());
	}
}
