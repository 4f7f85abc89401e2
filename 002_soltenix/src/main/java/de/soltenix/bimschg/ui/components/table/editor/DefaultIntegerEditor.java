package de.soltenix.bimschg.ui.components.table.editor;

/**
 * Cell editor restricting the input to integer values.
 * 
 * 
 */
public class DefaultIntegerEditor extends DefaultNumberEditor {

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = -3775160190580553201L;

	/**
	 * Accepts only text that Integer.parseInt takes, so values beyond the int range or with
	 * separators or decimals are rejected.
	 */
	@Override
	protected boolean isInputValid(String input) {
		try {
			Integer.parseInt(input);
		} catch (NumberFormatException e) {
			return false;
		}

		return true;
	}
}
