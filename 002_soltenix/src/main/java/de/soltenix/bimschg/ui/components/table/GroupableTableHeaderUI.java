/*
 * Paints a table header whose column groups stack above the column headers. paint walks the
 * columns left to right and asks the GroupableTableColumnModel for each column's groups, outermost
 * first. Each group's rectangle starts at the first column it holds and widens with every later
 * one, at the preferred height of the group renderer. Column headers are painted as their column
 * is reached, filling the height below their groups; the group rectangles are painted once all
 * columns are done. getPreferredSize adds up the same heights, so the header fits its deepest
 * stack.
 */
package de.soltenix.bimschg.ui.components.table;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Header UI of GroupableTableHeader: each group spans its columns in a row of its own above them,
 * nested groups one row lower; a column header fills the height left under its groups.
 */
public class GroupableTableHeaderUI extends BasicTableHeaderUI
{
	private final TableCellRenderer groupRenderer = new DefaultTableCellRenderer()
	{
		private static final long serialVersionUID = -5523389342437081069L;

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column)
		{
			// One renderer instance serves every group, so each property is set again on every
			// call.
			setHorizontalAlignment(SwingConstants.CENTER);
			setText(value == null ? "" : value.toString());
			setFont(header.getFont());
			setForeground(header.getForeground());
			setBackground(header.getBackground());
			setBorder(UIManager.getBorder("TableHeader.cellBorder"));
			return this;
		}
	};

	@Override
	public void paint(Graphics g, JComponent c)
	{
		TableColumnModel cm = header.getColumnModel();
		Rectangle clip = g.getClipBounds();
		int height = header.getHeight();
		// a group's rectangle grows over every column it holds, from left to right
		Map<ColumnGroup, Rectangle> groupRects = new LinkedHashMap<ColumnGroup, Rectangle>();
		int x = 0;
		for (int column = 0; column < cm.getColumnCount(); column++)
		{
			TableColumn tc = cm.getColumn(column);
			int width = tc.getWidth();
			int y = 0;
			Iterator<ColumnGroup> groups = getGroups(tc);
			while (groups != null && groups.hasNext())
			{
				ColumnGroup group = groups.next();
				int groupHeight = getGroupHeight(group);
				// Example: a group over columns of width 80 and 60, the first at x=100, starts as
				// (100, 0, 80, h); the second column at x=180 sets its width to 180+60-100=140.
				Rectangle r = groupRects.get(group);
				if (r == null)
					groupRects.put(group, new Rectangle(x, y, width, groupHeight));
				else
					r.width = x + width - r.x;
				// A nested group gets the next row down.
				y += groupHeight;
			}
			// With no groups y stays 0 and the column header takes the full header height.
			Rectangle cell = new Rectangle(x, y, width, height - y);
			if (clip == null || cell.intersects(clip))
			{
				Component comp = getColumnRendererComponent(tc, column);
				rendererPane.paintComponent(g, comp, header, cell.x, cell.y, cell.width, cell.height, true);
			}
			x += width;
		}
		// Groups are painted only here, when their rectangles have their final width; the
		// LinkedHashMap keeps them in the order of their first column.
		for (Map.Entry<ColumnGroup, Rectangle> entry : groupRects.entrySet())
		{
			Rectangle r = entry.getValue();
			if (clip == null || r.intersects(clip))
			{
				Component comp = groupRenderer.getTableCellRendererComponent(header.getTable(),
						entry.getKey().getHeaderValue(), false, false, -1, -1);
				rendererPane.paintComponent(g, comp, header, r.x, r.y, r.width, r.height, true);
			}
		}
		// paintComponent adds each renderer component to the renderer pane; this detaches them
		// again after painting.
		rendererPane.removeAll();
	}

	/**
	 * As wide as all columns, as high as the highest stack of groups and column header.
	 */
	@Override
	public Dimension getPreferredSize(JComponent c)
	{
		TableColumnModel cm = header.getColumnModel();
		int height = 0;
		for (int column = 0; column < cm.getColumnCount(); column++)
		{
			TableColumn tc = cm.getColumn(column);
			int h = getColumnRendererComponent(tc, column).getPreferredSize().height;
			Iterator<ColumnGroup> groups = getGroups(tc);
			while (groups != null && groups.hasNext())
				h += getGroupHeight(groups.next());
			// Example: a column header of 20 under two groups of 18 each needs 56, and the tallest
			// column sets the height.
			height = Math.max(height, h);
		}
		return new Dimension(cm.getTotalColumnWidth(), height);
	}

	private Iterator<ColumnGroup> getGroups(TableColumn tc)
	{
		// With any other column model no groups are found, and paint and getPreferredSize handle
		// the plain column headers only.
		if (header.getColumnModel() instanceof GroupableTableColumnModel)
			return ((GroupableTableColumnModel) header.getColumnModel()).getColumnGroups(tc);
		return null;
	}

	private int getGroupHeight(ColumnGroup group)
	{
		return groupRenderer.getTableCellRendererComponent(header.getTable(), group.getHeaderValue(), false,
				false, -1, -1).getPreferredSize().height;
	}

	private Component getColumnRendererComponent(TableColumn tc, int column)
	{
		TableCellRenderer renderer = tc.getHeaderRenderer();
		// Same fallback as JTableHeader: the column's own header renderer first, else the header
		// default.
		if (renderer == null)
			renderer = header.getDefaultRenderer();
		return renderer.getTableCellRendererComponent(header.getTable(), tc.getHeaderValue(), false, false, -1,
				column);
	}
}
