/*
 * Cell editor that starts editing on a single click, in a formatted text field backed by
 * AnlagenNrFormatter. Values are checked on the way in and out: any text that is not exactly "A"
 * followed by three digits becomes "A". If a help id is given, the field gets context help and the
 * main frame's help focus listener.
 */
package de.soltenix.bimschg.ui.components.table;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.ui.MainFrame;

import java.awt.Component;

import javax.help.CSH;
import javax.swing.DefaultCellEditor;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Table editor for Anlagen nr with (one)click editing and format checks
 * 
 */
public class OneClickFormattedAnlagenNrCellEditor extends DefaultCellEditor {
	private static final long serialVersionUID = 7306844260408211460L;
	
	private JFormattedTextField tf;
	
	public static OneClickFormattedAnlagenNrCellEditor getInstance(String helpId) {
		return new OneClickFormattedAnlagenNrCellEditor(new JFormattedTextField(
				new AnlagenNrFormatter()), helpId);
	}

	private OneClickFormattedAnlagenNrCellEditor(final JFormattedTextField tf, String helpId) {
		super(tf);
		this.tf = tf;
		// One click starts editing instead of the default two.
		this.setClickCountToStart(1);
		tf.setHorizontalAlignment(SwingConstants.LEFT);
		// A null or empty help id skips the help setup, so the main frame is not looked up.
		if (helpId != null && helpId.length() > 0) {
			CSH.setHelpIDString(tf, helpId);
			tf.addFocusListener(((MainFrame) BImSchGApplication.getInstance().getMainFrame()).getHelpPanel()
					.getHelpFocusListener());
		}
	}
	
	@Override
	public Object getCellEditorValue() {
		// The value comes from the raw text, not from the formatter's committed value.
		return getFormattedString(tf.getText());
	}
	
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		tf.setText(getFormattedString(value == null ? null : value.toString()));
		// All text is selected so that typing replaces the old value.
		tf.selectAll();
		return tf;
	}

	private String getFormattedString(String value) {
		// Example: "A012" is kept, while "A12", "a012" and "A0123" each become "A".
		if (value == null || value.isEmpty() || !value.matches("^A[0-9]{3}$")) {
			return "A";
		}
		return value;
	}
}
