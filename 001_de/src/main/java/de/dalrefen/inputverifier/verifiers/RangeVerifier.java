package de.dalrefen.inputverifier.verifiers;

import java.util.Properties;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * Classes based on this type are verifiers that could be defined in length
 * range.
 * <p>
 * This is an intermediate verifier class. Verifiers that have a length range
 * should extend this class.
 * </p>
 */
public class RangeVerifier extends AbstractInputVerifier {

	// ^- Fields
	protected Integer maxDigits = 255;
	/**
	 * Defaults of 255 and 0, replaced by the constructor values.
	 */
	protected Integer minDigits = 0;

	// ------------------------------------------------------------------------

	/**
	 * Constructs a new input verifier. Here you are able to define with which
	 * minimum and maximum length the corresponding element is checked.
	 * 
	 * @param _name
	 *            Name of this verifier.
	 * @param _reference
	 *            Component that is inspected by this verifier.
	 * @param _props
	 *            The properties where the value (after verification) is set.
	 * @param _inputLabel
	 *            The display name of the verified object. The text defined here
	 *            can be used, if a dialog is shown, to notify the user, that
	 *            there is an error with in the element that is named with this
	 *            parameter.
	 * @param _propertyKey
	 *            The key while setting/looking up the corresponding value in
	 *            the associated property instance.
	 * @param _mandatory
	 *            Whether this object must have input or not.
	 * @param _useEditableFlag
	 *            A settings flag.
	 * @param _maxDigits
	 *            The maximum length for a valid component.
	 * @param _minDigits
	 *            The minimum length of a valid component.
	 * @param _leadingWhitespacesAllowed
	 *            Whether whitespaces at the beginning are allowed or not.
	 * @param _trailingWhitespacesAllowed
	 *            Whether whitespaces at the end are allowed or not.
	 * @param _tooltip
	 *            The tooltip for this verifier component, if it applies.
	 * @param _errorMessages
	 *            The properties that are used for localized error messages
	 */
	public RangeVerifier(String _name, JTextComponent _reference,
			JComponent _refLabel, Object _props, String _inputLabel,
			String _propertyKey, boolean _mandatory, boolean _useEditableFlag,
			int _minDigits, int _maxDigits, boolean _leadingWhitespacesAllowed,
			boolean _trailingWhitespacesAllowed, String _tooltip,
			Properties _errorMessages) {
		super(_name, _reference, _refLabel, _props, _inputLabel, _propertyKey,
				_mandatory, _useEditableFlag, _leadingWhitespacesAllowed,
				_trailingWhitespacesAllowed, _tooltip, _errorMessages);

		maxDigits = _maxDigits;
		minDigits = _minDigits;

		// The visible width is capped at 25 columns. A maximum of 10 gives 10 columns, and 255
		// gives 25.
		if (getReference() instanceof JTextField) {
			((JTextField) getReference()).setColumns(Math
					.min(maxDigits, 25));
		}
	}

	/**
	 * Verifies the contents, to check if its length lies within the allowed
	 * range.
	 * 
	 * @return true, if the length of the contents of this component is valid.
	 */
	@Override
	protected boolean actuallyVerify(String _text) {
		String text = _text;

		// Both bounds are inclusive. With a minimum of 5 and a maximum of 10, lengths 5 and 10
		// pass.
		if (text.length() < minDigits) {
			// The input replaces ADDON_PARAMETER and is shortened to 50 characters in
			// getErrorMessage.
			setErrorMessage("range.less_than", text, Integer.toString(
					minDigits));
		} else if (text.length() > maxDigits) {
			setErrorMessage("range.greater_than", text, Integer.toString(
					maxDigits));
		} else {
			return true;
		}

		return false;
	}

	/**
	 * Returns the maximum allowed digits in this range verifier. If is compared
	 * with every input while checking the contents of a field.
	 * 
	 * @return The maximum allowed digits
	 */
	public int getMaxDigits() {
		return maxDigits;
	}

	/**
	 * Changes the maximum allowed digits. This value is used, if the input will
	 * be checked for validation.
	 * <p>
	 * If the new maximum value differs from the old, the process calls
	 * {@link #verify(boolean)} to check if the value of this component is still
	 * correct according to the new value.
	 * </p>
	 * 
	 * @param _maxDigits
	 *            - The new maximum digit count.
	 */
	public void setMaxDigits(Integer _maxDigits) {
		boolean changed = false;

		// Null-safe comparison. Equal values, including both null, return without re-verifying.
		if (maxDigits != null) {
			changed = !maxDigits.equals(_maxDigits);
		} else {
			changed = _maxDigits != null;
		}

		if (!changed) {
			return;
		}

		maxDigits = _maxDigits;
		verify(false);
	}

	/**
	 * Returns the minimum allowed digits in this range verifier. It is compared
	 * with every input while checking the contents of a field.
	 * 
	 * @return The minimum allowed digits
	 */
	public int getMinDigits() {
		return minDigits;
	}

	/**
	 * Changes the minimum allowed digits. This value is used, if the input will
	 * be checked for validation.
	 * <p>
	 * If the new digit count differs from the old, the process calls
	 * {@link #verify(boolean)} to check if the value of this component is still
	 * correct according to the new value.
	 * </p>
	 * 
	 * @param _minDigits
	 *            - The new minimum digit count.
	 */
	public void setMinDigits(Integer _minDigits) {
		boolean changed = false;

		// Same null-safe comparison as setMaxDigits.
		if (minDigits != null) {
			changed = !minDigits.equals(_minDigits);
		} else {
			changed = _minDigits != null;
		}

		if (!changed) {
			return;
		}

		minDigits = _minDigits;
		verify(false);
	}
}
