/*
 * Renders table cell text, reformatting values that parse as numbers through a DecimalFormat
 * pattern, optionally painting negative values red and telling the main frame's help panel when a
 * cell has focus. The constructors choose the pattern and optionally set a help ID, a background
 * or negative highlighting, and setValue routes every value through getFormattedString before
 * display.
 */
package de.soltenix.bimschg.ui.components.table.renderer.help;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.ui.MainFrame;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.DecimalFormat;

import javax.help.CSH;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Table cell renderer for string values in a {@link JTable} with enabled focus
 * listener.
 * 
 * 
 */
public class HelpFocusFormattedTextRenderer extends DefaultTableCellRenderer {

	/**
	 * Seial version UID.
	 */
	private static final long serialVersionUID = -2284908210150616259L;
	/**
	 * When true, cells whose raw string starts with a minus sign get a red background.
	 */
	private boolean negativeRed = false;
	private String format = null;
	private static final Logger logger = LogManager.getLogger(DefaultTableCellRenderer.class);

	public HelpFocusFormattedTextRenderer(String helpId, boolean negativeRed) {
		this(helpId);
		this.negativeRed = negativeRed;
	}

	/**
	 * Constructor.
	 * 
	 * @param helpId
	 *            Help ID for the ContextSensitiveHelp.
	 */
	public HelpFocusFormattedTextRenderer(String helpId) {
		super();

		if (helpId != null && helpId.length() > 0) {
			CSH.setHelpIDString(this, helpId);
			addFocusListener(((MainFrame) BImSchGApplication.getInstance().getMainFrame()).getHelpPanel()
					.getHelpFocusListener());
		}

		// The default pattern groups thousands and keeps up to twenty fraction digits without
		// padding.
		format = "###,###.####################";
	}

	/**
	 * Constructor.
	 * 
	 * @param helpId
	 *            Help ID for the ContextSensitiveHelp.
	 */
	public HelpFocusFormattedTextRenderer(String helpId, String format) {
		super();

		if (helpId != null && helpId.length() > 0) {
			CSH.setHelpIDString(this, helpId);
			addFocusListener(((MainFrame) BImSchGApplication.getInstance().getMainFrame()).getHelpPanel()
					.getHelpFocusListener());
		}

		this.format = format;
	}

	public HelpFocusFormattedTextRenderer(String helpId, Color backgroundColor) {
		this(helpId);
		setBackground(backgroundColor);
		this.format = "###,###.####################";
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		// Focused cells pass a synthetic focus-gained event straight to the help listener on each
		// paint.
		if (hasFocus) {
			FocusListener focusListener = ((MainFrame) BImSchGApplication.getInstance().getMainFrame()).getHelpPanel()
					.getHelpFocusListener();
			focusListener.focusGained(new FocusEvent(component, 0));
		}
		
		if (negativeRed) {

			// In this mode the foreground is reset to black on every call, and the background is
			// cleared for unselected non-negative cells, so a red left by an earlier cell does not
			// linger.
			component.setForeground(Color.black);
			if (value != null && value instanceof String) {
				try {
					if (!((String) value).isEmpty() && ((String) value).startsWith("-")) {
						component.setBackground(Color.RED);
					} else if (!isSelected) {
						component.setBackground(null);
					}
				} catch (NumberFormatException e) {
					logger.debug(e.getMessage());
				}
			}
		}
		

		return component;
	}

	

	@Override
	protected void setValue(Object value) {
		super.setValue(getFormattedString(value == null ? null : value.toString()));
	}

	/**
	 * Reads the input with dots as grouping and comma as decimal separator: dots are dropped and
	 * the comma becomes a point, so "1.234,5" turns into "1234.5" and is then formatted with the
	 * pattern, while a non-number such as "a.b" comes back as "ab" unformatted.
	 */
	private String getFormattedString(String value) {
		DecimalFormat df = new DecimalFormat(format);
		String dummy = value == null ? null : value.replace(".", "");
		dummy = dummy == null ? null : dummy.replace(",", ".");
		if (value != null && NumberUtils.isNumber(dummy))
			dummy = df.format(Double.valueOf(dummy));
		return dummy;
	}

}
