/*
 * Shows dates as text in the given DateFormat while exchanging them with callers as
 * epoch-millisecond strings.
 */
package de.soltenix.bimschg.ui.components.table;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import javax.swing.JTextField;

public class TableJDateField extends JTextField {
	private static final long serialVersionUID = 1637405117167906222L;

	private DateFormat format;

	public TableJDateField(DateFormat format) {
		this.format = format;
		setRequestFocusEnabled(true);
	}

	@Override
	public String getText() {
		try {
			// Text the format can parse is returned as milliseconds; anything else is returned as
			// typed.
			return String.valueOf(format.parse(super.getText()).getTime());
		} catch (ParseException e) {
		}
		return super.getText();
	}

	@Override
	public void setText(String text) {
		try {
			Date date = new Date(Long.parseLong(text));
			text = format.format(date);
		} catch (NumberFormatException ne) {
			// Null or non-numeric text skips formatting, but the finally block still shows it
			// unchanged.
			return;
		} finally {
			super.setText(text);
		}
	}
}
