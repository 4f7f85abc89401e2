/*
 * Draws the expand or collapse triangle for tree rows in a table, indented by depth. createIcon
 * caches one instance for each combination of level, leaf and expanded, always with size 12.
 * paintIcon copies one of two shared polygons and shifts it into the last cell of the icon's
 * width. Leaves draw nothing but still report their full width, so they line up with their
 * siblings.
 */
package de.dalrefen.stable.tree;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.Icon;

/**
 * Icon fuer Tabellen mit Baumansicht
 */

public final class ExpanderIcon implements Icon {
	
	private static final Map<String, ExpanderIcon> icons = new Hashtable<String, ExpanderIcon>();
	
	public static ExpanderIcon createIcon(final int _level, final boolean _leaf, final boolean _expanded) {
		// The key joins the three values as text; for example, level 1, not a leaf and expanded
		// gives "1falsetrue".
		final String key = "" + _level + _leaf + _expanded;
		ExpanderIcon result = icons.get(key);
		if (result == null) {
			result = new ExpanderIcon(12, _level, _leaf, _expanded);
			icons.put(key, result);
		}
		return result;
	}
	
	/**
	 * Both polygons are filled on first use with the size of the first caller, and all instances
	 * share them.
	 */
	private static final Polygon expandedArrow = new Polygon();
	private static final Polygon collapsedArrow = new Polygon();
	
	private static Polygon getExpandedArrow(final int _size) {
		if (expandedArrow.npoints == 0) {
			final int margin = 2;
			// points - in Polygon setzen
			expandedArrow.addPoint(0,0);
			expandedArrow.addPoint(_size - margin,0);		
			// With size 12 and margin 2 the points are (0,0), (10,0) and (5,10), a downward
			// triangle; the collapsed one points right.
			expandedArrow.addPoint((_size - margin) / 2,_size - margin);		
		}
		return expandedArrow;
	}
	
	private static Polygon getCollapsedArrow(final int _size) {
		if (collapsedArrow.npoints == 0) {
			final int margin = 2;
			// points - in Polygon setzen
			collapsedArrow.addPoint(0,0);
			collapsedArrow.addPoint(_size - margin,(_size -  margin) / 2);		
			collapsedArrow.addPoint(0,_size - margin);		
		}
		return collapsedArrow;
	}
	
	private int size = 0;
	private int level = 0;
	private boolean leaf = true;
	private boolean expanded = false;
	
	/** Creates a new instance of ExpanderIcon */
	private ExpanderIcon(final int _size, final int _level, final boolean _leaf, final boolean _expanded) {
		size = _size;
		level = _level;
		leaf = _leaf;
		expanded = _expanded;
	}
	
	public int getIconHeight() {
		return size;
	}
	
	public int getIconWidth() {
		// One cell of size pixels per level, plus one cell for the triangle; level 2 gives 36.
		return (level + 1) * size;
	}
	
	public void paintIcon(Component _c, Graphics _g, int _x, int _y) {
		if (leaf) return;

		final Color c = Color.LIGHT_GRAY;
		final Graphics2D g = (Graphics2D) _g;
		g.setColor(c);
		
		// drawing triangle
		Polygon p = expanded ? getExpandedArrow(size) : getCollapsedArrow(size);
		// copy, as the shared polygon must not be translated
		p = new Polygon(p.xpoints, p.ypoints, p.npoints);
		final Rectangle r = p.getBounds();
		// At level 2 the triangle is 10 wide, so x shifts by 24 + 1 = 25 and y by 1, which centres
		// it in the last cell.
		p.translate(_x + level * size + (size - r.width)/2, _y + (size - r.height)/2);
		g.fillPolygon(p);
	}
}
