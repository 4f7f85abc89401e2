/*
 * Text field for table cells that, when given a NumberFormat, shows numbers in that format and
 * returns them as plain number strings; without a format it acts as an ordinary JTextField with no
 * full selection.
 */
package de.soltenix.bimschg.ui.components.table;

import de.soltenix.bimschg.resources.Messages;

import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.JTextField;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TableJTextField extends JTextField
{
	
	private static final long serialVersionUID = -3653931456011740055L;

	/**
	 * Der Logger für diese Klasse
	 */
	private static final Logger	logger	= LogManager.getLogger(TableJTextField.class);

	private final NumberFormat	format;
	private final boolean		fullSelection;

	public TableJTextField()
	{
		this(null);
	}

	public TableJTextField(final NumberFormat format)
	{
		setRequestFocusEnabled(true);
		this.format = format;
		this.fullSelection = format != null;
	}

	@Override
	public void setText(String s)
	{
		if (format != null)
		{
			if (s == null || s.length() == 0)
			{
				// Null or empty input is shown as a formatted zero.
				s = "0";
			}
			final Number number = Double.parseDouble(s);
			s = format.format(number);
		}
		super.setText(s);
	}

	@Override
	public String getText()
	{
		String result = super.getText();
		if (format != null)
		{
			try
			{
				// Removes the formatting: a format with comma grouping turns "1,234.5" into the
				// Number 1234.5 and returns its string form; text it can't parse is logged and
				// returned as typed.
				result = String.valueOf(format.parse(result));

			}
			catch (final ParseException e)
			{
				logger.debug(Messages.getString("log.format.number.error",
						result));
			}
		}
		return result;
	}

	@Override
	public void addNotify()
	{
		// Selects the whole text when the field joins a displayed hierarchy, so typing into a
		// formatted cell replaces the old number.
		if (fullSelection)
		{
			setSelectionStart(0);
			setSelectionEnd(super.getText().length());
		}
		super.addNotify();
	}

}
