/*
 * Renders table cell text unchanged, except that a String array shows only its first element, and
 * tells the main frame's help panel whenever a rendered cell has focus. The help ID and focus
 * listener are registered once in the constructor.
 */
package de.soltenix.bimschg.ui.components.table.renderer.help;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.ui.MainFrame;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.help.CSH;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer for string values in a {@link JTable} with enabled focus
 * listener.
 * 
 * 
 */
public class HelpFocusTextRenderer extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 8213621312628410155L;
	/**
	 * Set only by the colour constructor and read through isColored.
	 */
	private boolean colored = false;

	/**
	 * Constructor.
	 * 
	 * @param helpId
	 *            Help ID for the ContextSensitiveHelp.
	 */
	public HelpFocusTextRenderer(String helpId) {
		super();

		if (helpId != null && helpId.length() > 0) {
			CSH.setHelpIDString(this, helpId);
			this.addFocusListener(((MainFrame) BImSchGApplication.getInstance().getMainFrame()).getHelpPanel()
					.getHelpFocusListener());
		}
	}

	public HelpFocusTextRenderer(String helpId, Color backgroundColor) {
		this(helpId);
		// The superclass uses this colour as the background for unselected cells.
		setBackground(backgroundColor);
		this.colored = true;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {

		Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		// Focused cells hand a synthetic focus-gained event straight to the help listener on each
		// paint.
		if (hasFocus) {
			FocusListener focusListener = ((MainFrame) BImSchGApplication.getInstance().getMainFrame()).getHelpPanel()
					.getHelpFocusListener();
			focusListener.focusGained(new FocusEvent(component, 0));
		}

		return component;
	}

	@Override
	protected void setValue(Object value) {

		// For example {"A", "B"} is displayed as A.
		if (value instanceof String[]) {
			String[] sa = (String[]) value;
			value = sa[0];
		}

		super.setValue(value);
	}

	public boolean isColored() {
		return colored;
	}
}
