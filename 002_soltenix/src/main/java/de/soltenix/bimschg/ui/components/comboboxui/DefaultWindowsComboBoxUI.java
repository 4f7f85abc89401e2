/*
 * Windows combo box UI whose popup width is fixed at construction. show derives the height from
 * the maximum row count, places the popup under the combo box and leaves display to a
 * ComboBoxUIDelegate.
 */
package de.soltenix.bimschg.ui.components.comboboxui;

import com.sun.java.swing.plaf.windows.WindowsComboBoxUI;

import de.soltenix.bimschg.ui.components.TableComboBoxRenderer;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

public class DefaultWindowsComboBoxUI extends WindowsComboBoxUI {
	private final int width;

	public DefaultWindowsComboBoxUI(int width) {
		this.width = width;
	}

	@Override
	protected ComboPopup createPopup() {
		BasicComboPopup popup = new BasicComboPopup(comboBox) {
			@Override
			public void show() {
				// The cast fails with ClassCastException unless the renderer is a
				// TableComboBoxRenderer.
				Dimension popupSize = ((TableComboBoxRenderer)comboBox.getRenderer()).getPreferredSize();
				popupSize.setSize(width, getPopupHeightForRowCount(comboBox.getMaximumRowCount()));
				// The bounds are offset by the combo box height, so the popup sits just below it.
				Rectangle popupBounds = computePopupBounds(0, comboBox.getBounds().height, popupSize.width, popupSize.height);
				ComboBoxUIDelegate delegate = new ComboBoxUIDelegate(comboBox, scroller, list, this);
				delegate.show(getPopupHeightForRowCount(comboBox.getMaximumRowCount()), popupBounds);
			}
		};
		popup.getAccessibleContext().setAccessibleParent(comboBox);
		return popup;
	}
}
