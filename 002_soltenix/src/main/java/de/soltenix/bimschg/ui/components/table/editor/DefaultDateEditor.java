package de.soltenix.bimschg.ui.components.table.editor;

import de.soltenix.bimschg.ui.components.table.OneClickDefaultCellEditor;
import de.soltenix.bimschg.ui.components.table.TableJDateField;

import java.awt.Color;
import java.awt.Component;
import java.text.DateFormat;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

/**
 * Cell editor for date fields.
 * 
 * 
 */
public class DefaultDateEditor extends OneClickDefaultCellEditor {

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = -7047782167235617387L;

	/**
	 * Constructor.
	 * 
	 */
	public DefaultDateEditor() {
		// The field parses and shows dates in the short style of the default locale; the text is
		// right-aligned.
		super(new TableJDateField(DateFormat.getDateInstance(DateFormat.SHORT)));
		((JTextField) this.getComponent()).setHorizontalAlignment(SwingConstants.RIGHT);
	}

	/**
	 * The border is reset to black each time editing starts, so a red mark left by a rejected
	 * value does not carry over to the next cell.
	 */
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		((JComponent) this.getComponent()).setBorder(new LineBorder(Color.black));

		return super.getTableCellEditorComponent(table, value, isSelected, row, column);
	}

	@Override
	public boolean stopCellEditing() {
		String s = (String) super.getCellEditorValue();
		// An empty value clears the field; an invalid value marks the field red and keeps editing.
		if (s != null && s.length() != 0) {
			// Returning false keeps the editor open, so the user must correct the entry or clear
			// it before the cell can be left.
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
	 *            String to check.
	 * @return true if input is valid, false otherwise.
	 */
	private static boolean isInputValid(String input) {
		if (input == null || "".equals(input)) {
			return true;
		}

		try {
			Long.parseLong(input);
		} catch (NumberFormatException e) {
			return false;
		}

		return true;
	}
}
