package de.soltenix.bimschg.ui.components.table;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.ui.MainFrame;

import java.awt.Component;
import java.text.DecimalFormat;

import javax.help.CSH;
import javax.swing.DefaultCellEditor;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;

import org.apache.commons.lang.math.NumberUtils;

/**
 * A localized, formatting and one-click DefaultCellEditor
 * 
 */
public class OneClickFormattedDefaultCellEditor extends DefaultCellEditor {

	private JFormattedTextField tf;
	private String initialValue = null;
	private String format;

	/**
	 * @return an instance that formats numbers with grouping and up to 20
	 *         digits after the decimal sign
	 */
	public static OneClickFormattedDefaultCellEditor getInstance(String helpId) {
		return new OneClickFormattedDefaultCellEditor(new JFormattedTextField(
				new NumberFormatterAllowesEmpty(new DecimalFormat(
						"###,###.####################"))), helpId,
						"###,###.####################");
	}

	/**
	 * @return an instance that formats numbers with grouping and a constant
	 *         number of digits after the decimal sign
	 */
	public static OneClickFormattedDefaultCellEditor getInstance(int digits,
			String helpId) {
		// Builds the pattern from the digit count. For example, digits = 2 gives "###,##0.00".
		// With digits <= 0 there is no decimal part, so the pattern stays "###,##0".
		String formatter = "###,##0";
		if (digits > 0) {
			formatter = formatter + ".";
			for (int i = 0; i < digits; i++) {
				formatter = formatter + "0";
			}
		}
		return new OneClickFormattedDefaultCellEditor(new JFormattedTextField(
				new NumberFormatterAllowesEmpty(new DecimalFormat(formatter))),
				helpId, formatter);
	}

	private OneClickFormattedDefaultCellEditor(JFormattedTextField tf,
			String helpId, String format) {
		super(tf);

		this.tf = tf;
		this.format = format;

		// set one click editing
		setClickCountToStart(1);

		// set number fields alignment to left-justify
		tf.setHorizontalAlignment(JFormattedTextField.LEFT);

		// Context help and the F1 focus listener are only wired when the help id is non-empty.
		if (helpId != null && helpId.length() > 0) {

			// set helpId for context sensitive help
			CSH.setHelpIDString(tf, helpId);

			// add help listener to display help on F1
			MainFrame mf = (MainFrame) BImSchGApplication.getInstance()
					.getMainFrame();
			tf.addFocusListener(mf.getHelpPanel().getHelpFocusListener());
		}
	}

	@Override
	public Object getCellEditorValue() {
		return getFormattedString(tf.getText());
	}

	@Override
	public Component getTableCellEditorComponent(JTable table,
			Object value,
			boolean isSelected,
			int row, int column) {
		// The incoming value goes through the same parsing as typed text, so the editor opens
		// showing it formatted.
		initialValue = value == null ? null : value.toString();
		tf.setText(getFormattedString(initialValue));
		// This is captured after formatting. Invalid input later falls back to this displayed
		// text, not to the raw model value.
		initialValue = tf.getText();
		tf.selectAll();
		return tf;
	}

	/**
	 * Reads the text with '.' as the grouping sign and ',' as the decimal sign. For example,
	 * "1.234,5" becomes "1234.5" before it is parsed and reformatted with this editor's pattern.
	 */
	private String getFormattedString(String value) {
		DecimalFormat df = new DecimalFormat(format);
		String dummy = value == null ? null : value.replace(".", "");
		dummy = dummy == null ? null : dummy.replace(",", ".");
		// try to format the value
		if (dummy == null || dummy.equals("") || !NumberUtils.isNumber(dummy)) {
			// value is not a number and not null or ""
			if (dummy != null && !dummy.equals("")) {
				// restore old value
				dummy = initialValue;
			}
		} else {
			dummy = df.format(Double.valueOf(dummy));
		}
		return dummy;
	}
}
