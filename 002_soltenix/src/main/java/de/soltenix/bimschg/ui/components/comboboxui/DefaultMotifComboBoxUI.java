/*
 * Motif combo box UI giving its dropdown a fixed width taken from the constructor. createPopup
 * subclasses MotifComboPopup so that its show computes the size and bounds and hands them, with
 * the scroller and list, to a ComboBoxUIDelegate.
 */
package de.soltenix.bimschg.ui.components.comboboxui;

import com.sun.java.swing.plaf.motif.MotifComboBoxUI;

import de.soltenix.bimschg.ui.components.TableComboBoxRenderer;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.plaf.basic.ComboPopup;

public class DefaultMotifComboBoxUI extends MotifComboBoxUI {
	private static final long serialVersionUID = 5345062707374036350L;
	private final int width;

	public DefaultMotifComboBoxUI(int width) {
		this.width = width;
	}

	@Override
	protected ComboPopup createPopup() {
		MotifComboPopup popup = new MotifComboPopup(comboBox) {
			private static final long serialVersionUID = -6567247742554400878L;

			@Override
			public void show() {
				// A renderer that is not a TableComboBoxRenderer makes this cast throw
				// ClassCastException.
				Dimension popupSize = ((TableComboBoxRenderer)comboBox.getRenderer()).getPreferredSize();
				popupSize.setSize(width, getPopupHeightForRowCount(comboBox.getMaximumRowCount()));
				Rectangle popupBounds = computePopupBounds(0, comboBox.getBounds().height, popupSize.width, popupSize.height);
				ComboBoxUIDelegate delegate = new ComboBoxUIDelegate(comboBox, scroller, list, this);
				delegate.show(getPopupHeightForRowCount(comboBox.getMaximumRowCount()), popupBounds);
			}
		};
		// Registers the combo box as the popup's accessible parent, so assistive tools reach the
		// popup through it.
		popup.getAccessibleContext().setAccessibleParent(comboBox);
		return popup;
	}
}
