package de.soltenix.bimschg.ui.components.table.editor;

import javax.swing.JTextField;

/**
 * Cell editor that replaces input not matching a regular expression with a
 * default value.
 * 
 * 
 */
public class RegularExpressionEditor extends DefaultStringEditor {

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = -3775160190580553201L;

	private final String regExPattern;

	private final String defaultValue;

	public RegularExpressionEditor(String regexPattern) {
		this(regexPattern, "");
	}

	/**
	 * The pattern must match the whole input, not just part of it; defaultValue replaces empty or
	 * rejected text.
	 */
	public RegularExpressionEditor(String regexPattern, String defaultValue) {
		this.regExPattern = regexPattern;
		this.defaultValue = defaultValue;
	}

	@Override
	public boolean stopCellEditing() {
		String s = (String) super.getCellEditorValue();
		// Empty or non-matching input is replaced by the default value.
		if ("".equals(s) || s == null || s.length() == 0) {
			((JTextField) this.getComponent()).setText(defaultValue);
		} else if (!isInputValid(s)) {
			((JTextField) this.getComponent()).setText(defaultValue);
		}
		// Editing always ends here, since bad input is overwritten rather than kept for
		// correction.
		return super.stopCellEditing();
	}

	private boolean isInputValid(String input) {
		return input.matches(regExPattern);
	}
}
