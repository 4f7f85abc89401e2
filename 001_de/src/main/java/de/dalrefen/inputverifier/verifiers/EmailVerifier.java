/*
 * Checks an email address typed into a text component in a fixed order of steps and stops at the
 * first one that fails. Each failing step stores its own error-message key, and the bad character
 * where there is one, through setErrorMessage, so the user sees the specific reason. The final
 * regular-expression match only runs after all the hand-written checks pass. It accepts some
 * inputs the earlier steps allow but the pattern rejects.
 */
package de.dalrefen.inputverifier.verifiers;

import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * This class is used as an input verifier for verifying an email address.
 * <p>
 * Following rules are checked:
 * </p>
 * <p>
 * <ul>
 * <li>Only a limited set of the ASCII characters are allowed in an email
 * address</li>
 * <li>Email address must contain exactly one '@'</li>
 * <li>Domain should have at least 2 characters</li>
 * <li>TLD should have 2 to 4 letters</li>
 * </ul>
 * </p>
 */
public class EmailVerifier extends RangeVerifier {

	// ^- Fields
	private static final String VALID_CHARACTERS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ.-_@";
	/**
	 * The whole address must match: at least two local-part characters, '@', at least two domain
	 * characters, a final dot, then two to six letters.
	 */
	private static final String REGEX = "[A-Za-z0-9.!#$%&\'*+\\-/=?^_`{|}~]{2,}@[\\w.\\-_]{2,}\\.[a-zA-Z]{2,6}";
	private static final Pattern pattern = Pattern.compile(REGEX);

	// ------------------------------------------------------------------------

	public EmailVerifier(String _name, JTextComponent _reference,
			JComponent _refLabel, Object _props, String _inputLabel,
			String _propertyKey, boolean _mandatory,
			boolean _useEditableFlag, int _minLength, int _maxLength,
			boolean _leadingWhitespacesAllowed,
			boolean _trailingWhitespacesAllowed, String _tooltip,
			Properties _errorMessages) {
		super(_name, _reference, _refLabel, _props, _inputLabel, _propertyKey,
				_mandatory, _useEditableFlag, _minLength, _maxLength,
				_leadingWhitespacesAllowed, _trailingWhitespacesAllowed,
				_tooltip, _errorMessages);

	}

	@Override
	protected boolean actuallyVerify(String _text) {
		// An empty text gets its own key rather than the generic character or '@' messages.
		if (_text.length() == 0) {
			setErrorMessage("email.empty", null, null);
			return false;
		}

		char[] text = _text.toCharArray();
		for (int i = 0; i < text.length; i++) {
			char c = text[i];
			// The first character not in the allowed set is passed as the add-on, so the message
			// can name it.
			if (VALID_CHARACTERS.indexOf(c) == -1) {
				setErrorMessage("email.char", Character
						.toString(c), null);
				return false;
			}
		}

		int firstAtSign = _text.indexOf("@");
		// count '@'
		if (firstAtSign == -1) {
			setErrorMessage("email.at_sign.zero", null, null);
			return false;
		} else if (firstAtSign != _text.lastIndexOf('@')) {
			setErrorMessage("email.at_sign.multiple", null, null);
			return false;
		}

		// An '@' at index 0 means there is no name part before it.
		if (firstAtSign < 1) {
			setErrorMessage("email.name.to_short", null, null);
			return false;
		}

		if (_text.indexOf('.') == -1) {
			setErrorMessage("email.period.zero", null, null);
			return false;
		}

		int lastEmailPunkt = _text.lastIndexOf(".");

		if (lastEmailPunkt < firstAtSign + 2) {
			setErrorMessage("email.domain.to_short", null, null);
			return false;
		}

		if (lastEmailPunkt > _text.length() - 3) {
			setErrorMessage("email.top_level_domain.to_short", null, null);
			return false;
		}

		if (lastEmailPunkt < _text.length() - 5) {
			setErrorMessage("email.top_level_domain.to_large", null, null);
			return false;
		}

		text = _text.substring(lastEmailPunkt + 1).toCharArray();
		for (int i = 0; i < text.length; i++) {
			char c = text[i];
			if (!Character.isLetter(c)) {
				setErrorMessage("email.top_level_domain.char", Character
						.toString(c), null);
				return false;
			}
		}

		// Only the maximum length from the range fields is checked here, not the minimum.
		if (_text.length() > maxDigits) {
			setErrorMessage("email.to_large", null, null);
			return false;
		}

		Matcher m = pattern.matcher(_text);
		boolean matches = m.matches();

		if (!matches) {
			setErrorMessage("email.not_valid", null, null);
			return false;
		}

		return true;
	}
}
