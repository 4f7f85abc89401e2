/*
 * Text-field cell editor that puts a black line border on the field each time editing starts;
 * DefaultNumberEditor marks invalid input with a red border, so this reset clears an earlier red
 * mark for the next cell.
 */
package de.soltenix.bimschg.ui.components.table.editor;

import de.soltenix.bimschg.ui.components.table.OneClickDefaultCellEditor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

/**
 * Cell editor for text values on a single-click text field.
 * 
 * 
 */
public class DefaultStringEditor extends OneClickDefaultCellEditor {

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 2817391465320957105L;

	/**
	 * Constructor.
	 * 
	 */
	public DefaultStringEditor() {
		// DefaultNumberEditor casts getComponent() to JTextField, so the component must stay a
		// text field.
		super(new JTextField());
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		((JComponent) this.getComponent()).setBorder(new LineBorder(Color.black));

		return super.getTableCellEditorComponent(table, value, isSelected, row, column);
	}
}
