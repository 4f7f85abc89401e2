package de.soltenix.bimschg.ui.components.table.editor;

/**
 * Cell editor restricting the input to decimal values.
 * 
 * 
 */
public class DefaultDoubleEditor extends DefaultNumberEditor {

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 5563181236960146724L;

	/**
	 * Accepts what Double.parseDouble takes, i.e. a point as the decimal sign.
	 */
	@Override
	protected boolean isInputValid(String input) {
		try {
			Double.parseDouble(input);
		} catch (NumberFormatException e) {
			return false;
		}

		return true;
	}
}
