/*
 * Header border that reserves one pixel at the bottom and paints a black line there across the
 * given width, measured from the graphics origin.
 */
package de.dalrefen.bosui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

public class HeaderBorder implements Border {
	private static final Insets insets = new Insets(0, 0, 1, 0);

	@Override
	public boolean isBorderOpaque() {
		return true;
	}

	@Override
	public void paintBorder(Component _c, Graphics _g, int _x, int _y, int _width, int _height) {
		_g.setColor(Color.black);
		_g.drawLine(0, _height - 1, _width - 1, _height - 1);
	}

	@Override
	public Insets getBorderInsets(Component _c) {
		return insets;
	}

}
