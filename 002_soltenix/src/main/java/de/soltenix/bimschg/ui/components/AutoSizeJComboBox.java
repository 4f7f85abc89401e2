package de.soltenix.bimschg.ui.components;

import java.awt.Dimension;

import javax.swing.JComboBox;

/**
 * Combo box whose popup is at least as wide as its widest entry, even when the box itself is
 * narrower.
 */
@SuppressWarnings({"rawtypes", "serial"})
public class AutoSizeJComboBox extends JComboBox {

	private boolean layingOut = false;

	public AutoSizeJComboBox() {
		super();
	}

	@Override
	public void doLayout() {
		try {
			layingOut = true;
			super.doLayout();
		} finally {
			layingOut = false;
		}
	}

	/**
	 * The popup takes its width from getSize(); outside of layout the preferred width is reported
	 * when it is larger, so the popup grows while the box keeps its own width.
	 */
	@Override
	public Dimension getSize() {
		Dimension size = super.getSize();
		if (!layingOut) {
			size.width = Math.max(size.width, getPreferredSize().width);
		}
		return size;
	}
}
