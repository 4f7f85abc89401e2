package de.soltenix.bimschg.ui.components.comboboxui;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * Shows a combo popup at given bounds. Shared by the look-and-feel specific combo UIs, which only
 * compute the size.
 */
public class ComboBoxUIDelegate {

	private final JComboBox comboBox;
	private final JScrollPane scroller;
	private final JList list;
	private final BasicComboPopup popup;

	public ComboBoxUIDelegate(JComboBox comboBox, JScrollPane scroller, JList list, BasicComboPopup popup) {
		this.comboBox = comboBox;
		this.scroller = scroller;
		this.list = list;
		this.popup = popup;
	}

	/**
	 * Sizes the scroller to the bounds' width and the given height, selects the combo's item in the
	 * list and opens the popup at the bounds' position relative to the combo box.
	 */
	public void show(int popupHeight, Rectangle popupBounds) {
		comboBox.firePopupMenuWillBecomeVisible();
		Dimension scrollSize = new Dimension(popupBounds.width, popupHeight);
		scroller.setMaximumSize(scrollSize);
		scroller.setPreferredSize(scrollSize);
		scroller.setMinimumSize(scrollSize);
		list.revalidate();

		int selectedIndex = comboBox.getSelectedIndex();
		if (selectedIndex == -1) {
			list.clearSelection();
		} else {
			list.setSelectedIndex(selectedIndex);
			list.ensureIndexIsVisible(selectedIndex);
		}
		popup.setLightWeightPopupEnabled(comboBox.isLightWeightPopupEnabled());
		popup.show(comboBox, popupBounds.x, popupBounds.y);
	}
}
