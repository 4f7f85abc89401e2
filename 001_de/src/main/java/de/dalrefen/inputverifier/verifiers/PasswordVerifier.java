/*
 * Checks a password's length and, unless alphanumeric input is allowed, that it parses as an
 * integer. Error messages never carry the typed text, only a masked copy of the same length.
 * Changing the alphanumeric flag re-runs verification.
 */
package de.dalrefen.inputverifier.verifiers;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Properties;

import javax.swing.JComponent;
import javax.swing.JPasswordField;
import javax.swing.text.JTextComponent;

public class PasswordVerifier extends RangeVerifier {

	// ^- Fields
	private boolean alphanumeric;

	public PasswordVerifier(String _name, JTextComponent _reference,
			JComponent _refLabel, Object _props, String _inputLabel,
			String _propertyKey, boolean _mandatory,
			boolean _useEditableFlag, int _minLength, int _maxLength,
			boolean _alphanumeric, String _tooltip, Properties _errorMessages) {
		// Leading and trailing whitespace flags are always passed as false.
		super(_name, _reference, _refLabel, _props, _inputLabel, _propertyKey,
				_mandatory, _useEditableFlag, _minLength, _maxLength, false,
				false, _tooltip, _errorMessages);
		this.alphanumeric = _alphanumeric;
	}

	@Override
	protected boolean actuallyVerify(String _text) {
		// error messages show the echo characters instead of the password
		char[] chars = new char[_text.length()];
		// '*' is used when the reference is not a JPasswordField.
		char c = '*';
		if (getReference() instanceof JPasswordField) {
			c = ((JPasswordField) getReference()).getEchoChar();
		}
		Arrays.fill(chars, c);
		String text = new String(chars);

		// Lengths are compared on the real input, which has the same length as the mask.
		if (_text.length() < minDigits) {
			setErrorMessage("range.less_than", text, Integer.toString(
					minDigits));
			return false;
		}

		if (_text.length() > maxDigits) {
			setErrorMessage("range.greater_than", text, Integer.toString(
					maxDigits));
			return false;
		}

		// With alphanumeric allowed, any characters pass once the length fits.
		if (alphanumeric) {
			return true;
		}

		try {
			// BigInteger accepts an optional leading sign, so "-123" passes and "12a" fails. An
			// empty string also lands in the catch.
			new BigInteger(_text);
		} catch (NumberFormatException ex) {
			setErrorMessage("int.not_a_number", text, null);
			return false;
		}

		return true;
	}

	/**
	 * @return true, if the password may contain other characters than digits
	 */
	public boolean isAlphanumeric() {
		return alphanumeric;
	}

	/**
	 * @param _alphanumeric
	 *            - Whether the password may contain other characters than
	 *            digits
	 */
	public void setAlphanumeric(boolean _alphanumeric) {
		// Re-verification happens only on a real change, so repeating a value does not fire
		// valid-change events.
		if (alphanumeric == _alphanumeric) {
			return;
		}

		alphanumeric = _alphanumeric;
		verify(false);
	}
}
