package de.soltenix.bimschg.ui.components.table.renderer;

import java.text.DateFormat;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer for Date cells in the given format; null shows as an empty cell.
 */
public class DefaultDateRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = -3166403766393219218L;

	private final DateFormat format;

	public DefaultDateRenderer(DateFormat format) {
		this.format = format;
	}

	@Override
	protected void setValue(Object value) {
		// Anything that is not a date is shown with toString, as DefaultTableCellRenderer does.
		if (value instanceof java.util.Date) {
			setText(format.format(value));
		} else {
			super.setValue(value);
		}
	}
}
