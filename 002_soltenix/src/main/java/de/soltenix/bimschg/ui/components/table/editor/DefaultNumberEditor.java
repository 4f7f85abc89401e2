package de.soltenix.bimschg.ui.components.table.editor;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

/**
 * Cell editor for numbers. Subclasses decide which text is a valid number.
 * 
 * 
 */
public abstract class DefaultNumberEditor extends DefaultStringEditor {

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = -1046620386529716318L;

	/**
	 * Constructor; numbers are right-aligned.
	 * 
	 */
	public DefaultNumberEditor() {
		((JTextField) this.getComponent()).setHorizontalAlignment(SwingConstants.RIGHT);
	}

	/**
	 * An empty value clears the field; an invalid value marks the field red and keeps the editor
	 * open until the entry is corrected or cleared.
	 */
	@Override
	public boolean stopCellEditing() {
		String s = (String) super.getCellEditorValue();
		if (s != null && s.length() != 0) {
			if (!isInputValid(s)) {
				((JComponent) this.getComponent()).setBorder(new LineBorder(Color.red));
				return false;
			}
		} else {
			((JTextField) this.getComponent()).setText("");
		}
		return super.stopCellEditing();
	}

	/**
	 * Checks whether the input is valid.
	 * 
	 * @param input
	 *            non-empty String to check.
	 * @return true if input is valid, false otherwise.
	 */
	protected abstract boolean isInputValid(String input);
}
