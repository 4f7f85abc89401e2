/*
 * Checks zip-code text against per-country rules from the zipcode.properties resource, where each
 * ISO3 country code maps to a pipe-separated entry: minimum length, maximum length, numeric flag
 * and an optional regular expression. actuallyVerify tests the length range first, then either
 * digits only or the regex, and records an error key through setErrorMessage on each failure.
 * setLocale switches the country, resizes the bound text field to the new maximum and verifies
 * again.
 */
package de.dalrefen.inputverifier.verifiers;

import de.dalrefen.inputverifier.InputVerifier;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

public class ZIPCodeVerifier
extends AbstractInputVerifier {

	/**
	 * Used when the country is null, has no entry or its length field is not an int.
	 */
	public static final int DEFAULT_MINIMUM = 4;
	public static final int DEFAULT_MAXIMUM = 10;
	private Properties properties;
	private String locale;

	/**
	 * Creates a verifier for zip codes of the given locale. Min./max. lengths,
	 * numeric flag and an optional regular expression per locale are read
	 * from zipcode.properties.
	 */
	public ZIPCodeVerifier(String _name, JTextComponent _reference, JComponent _refLabel, Object _props, String _inputLabel, String _propertyKey, boolean _mandatory, boolean _useEditableFlag, Locale _locale, String _tooltip, Properties _errorMessages) {
		super(_name, _reference, _refLabel, _props, _inputLabel, _propertyKey, _mandatory, _useEditableFlag, false, false, _tooltip, _errorMessages);
		
		// Rules are keyed by the three-letter country code, so locales that differ only in
		// language share one entry.
		this.locale = _locale.getISO3Country();
		
		properties = new Properties();
		try (InputStream in = InputVerifier.class.getResourceAsStream("zipcode.properties")) {
			properties.load(in);
		} catch (IOException ex) {
			// If reading fails the properties stay empty and every lookup falls back to the
			// defaults.
			ex.printStackTrace();
		}
	}

	

	@Override
	protected boolean actuallyVerify(final String _text) {

		// Any exception not handled below, such as one from an entry with too few fields, is
		// reported as int.not_a_number.
		try {
			int min = getMinLength(locale);
			int max = getMaxLength(locale);
			// With an entry of 5|5|true, the text 1234 fails here with range.less_than and the
			// bound 5.
			if (_text.length() < min) {
				setErrorMessage("range.less_than", _text, Integer.toString(min));
				return false;
			} else if (_text.length() > max) {
				setErrorMessage("range.greater_than", _text, Integer.toString(max));
				return false;
			}
			if (isNumeric(locale)) {
				if (!_text.matches("[0-9]+")) {
					setErrorMessage("int.not_a_number", _text, null);
					return false;
				}
				// A digit string above Integer.MAX_VALUE, such as 3000000000, passes the digit
				// test but fails here.
				try {
					// Numeric means digits only and parseable as an int.
					Integer.valueOf(_text);
				} catch (Exception ex) {
					setErrorMessage("int.not_a_number", _text, null);
					return false;
				}
				return true;
				
			}
			try {
				// look for an explicit regEx
				String regEx = getRegEx(locale);
				// Without a fourth field only the length range applies.
				if (regEx == null) {
					return true;
				}
				// String.matches requires the whole text to match; an invalid pattern throws and
				// is reported as zipcode.not_a_zipcode below.
				boolean matches = _text.matches(regEx);
				if (matches) {
					return true;
				}
				setErrorMessage("zipcode.not_a_zipcode", _text, null);
				return false;
			} catch (Exception ex) {
				ex.printStackTrace();
				setErrorMessage("zipcode.not_a_zipcode", _text, null);
				return false;
			}
		} catch (Exception ex) {
			setErrorMessage("int.not_a_number", _text, null);
			return false;
		}
	}

	
	/**
	 * If set through properties this method will return a regular expression, that
	 * will be used to determine a valid zip code.
	 * @param _locale a locale as ISO3.
	 * @return null or a regEx if set.
	 */
	private String getRegEx(final String _locale) {
		if(_locale == null) return null;
		String value = properties.getProperty(_locale);
		if (value != null && !"".equals(value)) {
			String[] split = value.split("\\|");
			if (split.length < 4) {
				return null;
			}
			try {
				return split[3];
			}
			catch (Exception ex) {
				ex.printStackTrace();
				return null;
			}
		}
		return null;
	}
	
	public String getLocale() {
		return locale;
	}
	
	/**
	 * A null locale keeps the current country and skips re-verification.
	 */
	public void setLocale(final Locale _locale) {
		if (_locale == null) {
			return;
		}
		
		locale = _locale.getISO3Country();
		
		// The reference is cast to JTextField, so it must be one; the layout is refreshed only
		// when the column count changes.
		JTextField tf = (JTextField)reference;
		int len = getMaxLength(locale);
		if (len != tf.getColumns()) {
			tf.setColumns(len);
			JComponent parent = (JComponent)tf.getParent();
			if (parent != null) {
				parent.revalidate();
				parent.repaint();
			}
			
			// A maximum of 0 turns the field read-only and empty.
			tf.setEditable(len > 0);
			if (len == 0) {
				tf.setText("");
			}
		}

		// dontFocus is set only for this verify call and cleared in finally even if verify throws.
		dontFocus = true;
		try {
			verify(false);
		}
		finally {
			dontFocus = false;
		}
	}
	
	public int getMinLength(final String _locale) {
		
		if(_locale == null) {
			return DEFAULT_MINIMUM;
		}
		String value = properties.getProperty(_locale);
		if (value != null && !"".equals(value)) {
			String[] split = value.split("\\|");
			try {
				return Integer.parseInt(split[0]);
			} catch (NumberFormatException ex) {
				ex.printStackTrace();
				return DEFAULT_MINIMUM;
			}
		} else {
			return DEFAULT_MINIMUM;
		}

	}

	public int getMaxLength(final String _locale) {
		if(_locale == null) {
			return DEFAULT_MAXIMUM;
		}

		String value = properties.getProperty(_locale);
		if (value != null && !"".equals(value)) {
			String[] split = value.split("\\|");
			try {
				// An entry without a pipe throws ArrayIndexOutOfBoundsException here, which this
				// catch does not handle.
				return Integer.parseInt(split[1]);
			} catch (NumberFormatException ex) {
				ex.printStackTrace();
				return DEFAULT_MAXIMUM;
			}
		} else {
			return DEFAULT_MAXIMUM;
		}

	}
	
	private boolean isNumeric(final String _locale) {
		
		if(_locale == null) {
			return false;
		}
		
		String value = properties.getProperty(_locale);
		if (value != null && !"".equals(value)) {
			String[] split = value.split("\\|");
			try {
				// Only a third field equal to true, ignoring case, makes the country numeric.
				return Boolean.parseBoolean(split[2]);

			} catch (Exception ex) {
				ex.printStackTrace();
				return false;
			}
		}
		return false;
	}
	
	
}
