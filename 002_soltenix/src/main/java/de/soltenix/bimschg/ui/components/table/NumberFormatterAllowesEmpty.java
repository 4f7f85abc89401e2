package de.soltenix.bimschg.ui.components.table;

import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.text.NumberFormatter;

/**
 * NumberFormatter, der ein leeres Feld als gültige Eingabe ohne Wert (null) annimmt.
 */
public class NumberFormatterAllowesEmpty extends NumberFormatter {

	private static final long serialVersionUID = 6407520587140377426L;

	public NumberFormatterAllowesEmpty(NumberFormat format) {
		super(format);
	}

	/**
	 * Blank text (also only spaces) gives null instead of a ParseException, so the field can be
	 * cleared.
	 */
	@Override
	public Object stringToValue(String text) throws ParseException {
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		return super.stringToValue(text);
	}

	@Override
	public String valueToString(Object value) throws ParseException {
		if (value == null) {
			return "";
		}
		return super.valueToString(value);
	}
}
