package de.dalrefen.bosui;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Label UI for header cells: paints the gradient of {@link HeaderUI} behind the text.
 */
public class HeaderCellUI extends BasicLabelUI {

	@Override
	public void update(Graphics _g, JComponent _c) {
		HeaderUI.paintBackground(_g, _c);
		paint(_g, _c);
	}
}
