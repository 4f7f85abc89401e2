package de.dalrefen.directory_service.addressbook.view;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Transparent icon that only takes up space, e.g. for table cells without an icon.
 */
public class EmptyIcon implements Icon {

	/** empty 16x16 icon */
	public static final EmptyIcon EMPTYICON16 = new EmptyIcon(16, 16);

	private final int width;
	private final int height;

	public EmptyIcon(int _width, int _height) {
		width = _width;
		height = _height;
	}

	public void paintIcon(Component _c, Graphics _g, int _x, int _y) {
		// nothing to paint
	}

	public int getIconWidth() {
		return width;
	}

	public int getIconHeight() {
		return height;
	}
}
