package de.dalrefen.inputverifier.verifiers;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Layout for a text component that carries a placeholder label: the label is put at the left
 * inset, vertically centred, with its preferred size. The text component's own size is not
 * affected.
 */
public class PlaceholderLayout implements LayoutManager {

	public void addLayoutComponent(String _name, Component _comp) {
	}

	public void removeLayoutComponent(Component _comp) {
	}

	public Dimension preferredLayoutSize(Container _parent) {
		return _parent.getPreferredSize();
	}

	public Dimension minimumLayoutSize(Container _parent) {
		return _parent.getMinimumSize();
	}

	public void layoutContainer(Container _parent) {
		Insets in = _parent.getInsets();
		for (Component c : _parent.getComponents()) {
			Dimension d = c.getPreferredSize();
			int h = Math.min(d.height, _parent.getHeight() - in.top - in.bottom);
			int y = in.top + (_parent.getHeight() - in.top - in.bottom - h) / 2;
			c.setBounds(in.left, y, Math.min(d.width, Math.max(0, _parent.getWidth() - in.left - in.right)), h);
		}
	}
}
