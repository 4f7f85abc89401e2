package de.dalrefen.inputverifier.verifiers;

import de.dalrefen.inputverifier.InputVerifier;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * This input verifier does inspect a given component for a phonenumber
 * matching the default <tt>RegEx</tt> format.
 */
public class PhoneNumberVerifier extends RangeVerifier {

	// ^- Fields
	private static final String DEFAULT_FORMAT = "[+()-/0-9 ]{2,}";
	/**
	 * Inside the brackets, ")-/" is a range from ')' to '/', so '*', ',' and '.' match too. The
	 * whole input must match, with at least 2 characters.
	 */
	private static final Pattern pattern = Pattern.compile(DEFAULT_FORMAT);
	private Properties properties;

	// ------------------------------------------------------------------------

	/**
	 * Constructs this verifier. After the call of this method a new verifier is
	 * created and the phonenumber properties are loaded from file.
	 */
	public PhoneNumberVerifier(String _name, JTextComponent _reference,
			JComponent _refLabel, Object _props, String _inputLabel,
			String _propertyKey, boolean _mandatory,
			boolean _useEditableFlag, int _minDigits, int _maxDigits,
			boolean _leadingWhitespacesAllowed,
			boolean _trailingWhitespacesAllowed, String _tooltip,
			Properties _errorMessages) {
		super(_name, _reference, _refLabel, _props, _inputLabel, _propertyKey,
				_mandatory, _useEditableFlag, _minDigits, _maxDigits,
				_leadingWhitespacesAllowed, _trailingWhitespacesAllowed,
				_tooltip, _errorMessages);

		properties = new Properties();

		// The resource is resolved relative to the package of InputVerifier. An IOException is
		// printed, and the verifier keeps empty properties.
		try (InputStream in = InputVerifier.class.getResourceAsStream(
				"phonenumber.properties")) {
			properties.load(in);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Verifies the phonenumber, if it is not too long and not too short. This
	 * is handled in the super type of this class.
	 * <p>
	 * Additionally it checks for a correct phonenumber input.
	 * </p>
	 * 
	 * @return true, if the contents of this component is a valid phonenumber.
	 */
	@Override
	protected boolean actuallyVerify(String _text) {

		// The length range is checked first, so input that is too short or too long reports a
		// range error, not a format error.
		boolean range = super.actuallyVerify(_text);
		if (!range) {
			return false;
		}

		// -^- Match the phonenumber and return the state for this verification.
		Matcher m = pattern.matcher(_text);
		boolean valid = m.matches();
		if (!valid) {
			setErrorMessage("phonenumber.not_valid", _text, null);
			return false;
		}

		return true;
	}
}
