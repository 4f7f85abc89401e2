/*
 * An 8 by 8 sort indicator drawn as four black horizontal lines at y offsets 0, 2, 4 and 6 that
 * form a triangle. Nothing is drawn while there is no lead sorting column.
 */
package de.dalrefen.stable.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

class SortIcon implements Icon {
	private final AbstractSortableTableModel<?,?> astm;
	
	public SortIcon(AbstractSortableTableModel<?,?> _astm) {
		astm = _astm;
	}
	
	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		g.setColor(Color.black);
		if (astm.getLeadSortingColumn() == null) {
			return;
		}
		if (astm.getLeadSortingColumn().isAscending()) {
			// Ascending lines widen downward, from x+3..x+5 at the top to x..x+8 at the bottom, so
			// the triangle points up; descending draws the same lines in reverse order.
			g.drawLine(x + 3, y + 0, x + 8 - 3, y + 0);
			g.drawLine(x + 2, y + 2, x + 8 - 2, y + 2);
			g.drawLine(x + 1, y + 4, x + 8 - 1, y + 4);
			g.drawLine(x + 0, y + 6, x + 8 - 0, y + 6);
		} else {
			g.drawLine(x + 0, y + 0, x + 8 - 0, y + 0);
			g.drawLine(x + 1, y + 2, x + 8 - 1, y + 2);
			g.drawLine(x + 2, y + 4, x + 8 - 2, y + 4);
			g.drawLine(x + 3, y + 6, x + 8 - 3, y + 6);
		}
	}
	
	@Override
	public int getIconWidth() {
		return 8;
	}
	
	@Override
	public int getIconHeight() {
		return 8;
	}
}
