package de.dalrefen.inputverifier.verifiers;

import java.math.BigInteger;
import java.util.Properties;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * This verifier is used to verify values for integer typed edit fields. <br>
 * This verifier does check the input against minimum and maximum values.
 */
public class IntegerVerifier extends RangeVerifier {
	// ^- Fields
	protected BigInteger maxValue = new BigInteger("-1");
	/**
	 * The constructor replaces both defaults, even with null.
	 */
	protected BigInteger minValue = new BigInteger("0");

	// ------------------------------------------------------------------------

	/**
	 * Constructs a new InputVerifier. This verifier checks the contents of this
	 * component and is able to do some simple tasks as marking the component on
	 * wrong inputs (by color).
	 * 
	 * @param _name
	 *            Name of this verifier.
	 * @param _reference
	 *            the component that this verifier does inspect.
	 * @param _props
	 *            this property is used for setting or getting the correct value
	 *            for this verifier. this parameter can be null and set later.
	 * @param _inputLabel
	 *            the value that will be set in the errortip classes. if this
	 *            parameter is null, the reference will be used instead.
	 * @param _propertyKey
	 *            the key to set the inputvalue to properties
	 * @param _mandatory
	 *            the default state
	 * @param _useEditableFlag
	 * 
	 * @param _minDigits
	 *            the minimum number of digits for the input. (used for example
	 *            for a zipcode).
	 * @param _maxDigits
	 *            the maximum number of digits for the input. (used for example
	 *            for a zipcode).
	 * @param _minValue
	 *            minimum integer value allowed
	 * @param _maxValue
	 *            maximum integer value allowed
	 * @param _leadingWhitespacesAllowed
	 * @param _trailingWhitespacesAllowed
	 * @param _tooltip
	 * @param _errorMessages
	 */
	public IntegerVerifier(String _name, JTextComponent _reference,
			JComponent _refLabel, Object _props, String _inputLabel,
			String _propertyKey, boolean _mandatory,
			boolean _useEditableFlag, int _minDigits, int _maxDigits,
			BigInteger _minValue, BigInteger _maxValue,
			boolean _leadingWhitespacesAllowed,
			boolean _trailingWhitespacesAllowed, String _tooltip,
			Properties _errorMessages) {
		super(_name, _reference, _refLabel, _props, _inputLabel, _propertyKey,
				_mandatory, _useEditableFlag, _minDigits, _maxDigits,
				_leadingWhitespacesAllowed, _trailingWhitespacesAllowed,
				_tooltip, _errorMessages);

		maxValue = _maxValue;

		minValue = _minValue;
	}

	/**
	 * Verifies the contents, to check if this is a valid integer within the
	 * allowed value range and digit count.
	 * 
	 * @return true, if the contents of this component is a valid integer.
	 */
	@Override
	protected boolean actuallyVerify(String _text) {
		try {
			// Accepts an optional leading sign. Whitespace or empty text throws and is reported as
			// "int.not_a_number".
			BigInteger value = new BigInteger(_text);

			// -^- Check the range
			if (minValue == null || maxValue == null) {
				return false;
			}

			if (value.compareTo(minValue) < 0) {
				// The value replaces ADDON_PARAMETER and the bound replaces VALUE in the message.
				setErrorMessage("int.less_than", value.toString(), minValue.
						toString());
				return false;
			}

			if (value.compareTo(maxValue) > 0) {
				setErrorMessage("int.greater_than", value.toString(), maxValue.
						toString());
				return false;
			}
		} catch (NumberFormatException ex) {
			setErrorMessage("int.not_a_number", _text, null);
			return false;
		}

		// The digit-count check runs only after the value check. The sign counts toward the
		// length, so "-12" has length 3.
		return super.actuallyVerify(_text);
	}

	/**
	 * Returns the maximum allowed value in this integer field. If is compared
	 * with every input while checking the contents of a field.
	 * 
	 * @return The maximum allowed value
	 */
	public BigInteger getMaxValue() {
		return maxValue;
	}

	/**
	 * Changes the maximum allowed value. This value is used, if the input will
	 * be checked for correctness.
	 * <p>
	 * If the new value differs from the old value, this action forces a revalidation
	 * of the input.
	 * </p>
	 * 
	 * @param _maxValue
	 *            - The new maximum value.
	 */
	public void setMaxValue(BigInteger _maxValue) {
		boolean changed = false;

		// Null-safe comparison. Null to null counts as unchanged and does not re-verify. A null
		// bound makes every later check fail.
		if (maxValue != null) {
			changed = !maxValue.equals(_maxValue);
		} else {
			changed = _maxValue != null;
		}

		if (!changed) {
			return;
		}

		maxValue = _maxValue;
		verify(false);
	}

	/**
	 * Returns the minimum allowed value in this integer field. It is compared
	 * with every input while checking the contents of a field.
	 * 
	 * @return The minimum allowed value
	 */
	public BigInteger getMinValue() {
		return minValue;
	}

	/**
	 * Changes the minimum allowed value for this input. This value is used, if
	 * the input will be checked for correctness.
	 * <p>
	 * If the new value differs from the old value, the {@link #verify(boolean)}
	 * method of this component will be called to the value of this component.
	 * </p>
	 * 
	 * @param _minValue
	 *            - The new minimum value.
	 */
	public void setMinValue(BigInteger _minValue) {
		boolean changed = false;

		// Same null-safe comparison as setMaxValue. A null minimum makes every later check fail.
		if (minValue != null) {
			changed = !minValue.equals(_minValue);
		} else {
			changed = _minValue != null;
		}

		if (!changed) {
			return;
		}

		minValue = _minValue;
		verify(false);
	}
}
