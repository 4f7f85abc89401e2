package de.dalrefen.bosui;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Label UI for table cells: fills the label's background even when the label is not opaque, so
 * the selection colour set by a renderer is visible.
 */
public class CellUI extends BasicLabelUI {

	@Override
	public void update(Graphics _g, JComponent _c) {
		_g.setColor(_c.getBackground());
		_g.fillRect(0, 0, _c.getWidth(), _c.getHeight());
		paint(_g, _c);
	}
}
