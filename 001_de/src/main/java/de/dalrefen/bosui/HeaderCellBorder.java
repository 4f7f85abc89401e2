/*
 * Header cell border that reserves a pixel at the bottom and right and paints a light grey line
 * down the right edge; TEXT also pads two pixels on the left, ICON does not.
 */
package de.dalrefen.bosui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

public class HeaderCellBorder implements Border {
	public static final HeaderCellBorder TEXT = new HeaderCellBorder(new Insets(0, 2, 1, 1));
	public static final HeaderCellBorder ICON = new HeaderCellBorder(new Insets(0, 0, 1, 1));
	private final Insets insets;

	private HeaderCellBorder(Insets _insets) {
		insets = _insets;
	}
	
	@Override
	public boolean isBorderOpaque() {
		return false;
	}

	@Override
	public void paintBorder(Component _c, Graphics _g, int _x, int _y, int _width, int _height) {
		_g.setColor(Color.lightGray);
		_g.drawLine(_width - 1, 0, _width - 1, _height - 1);
	}

	@Override
	public Insets getBorderInsets(Component _c) {
		return insets;
	}

}
