/*
 * Draws boolean table cells as one shared, centred check box that carries a context-help ID and
 * tells the main frame's help panel when a cell has focus. The constructor registers the help on
 * the check box, and each render call recolours, ticks and borders that same check box, then
 * returns it instead of this label.
 */
package de.soltenix.bimschg.ui.components.table.renderer.help;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.ui.MainFrame;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.help.CSH;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer for boolean values in a {@link JTable} with enabled focus
 * listener.
 * 
 * 
 */
public class HelpFocusBooleanRenderer extends DefaultTableCellRenderer {

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = -2148499341419762238L;
	/**
	 * Single check box reused for every cell this renderer paints, so each call must reset all
	 * state it changes.
	 */
	private JCheckBox checkbox = new JCheckBox();
	private static final Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);

	/**
	 * Constructor.
	 * 
	 * @param helpId
	 *            Help ID for the ContextSensitiveHelp.
	 */
	public HelpFocusBooleanRenderer(String helpId) {

		// A null or empty help ID skips help registration, leaving a plain check box.
		if (helpId != null && helpId.length() > 0) {
			CSH.setHelpIDString(checkbox, helpId);
			this.checkbox.addFocusListener(((MainFrame) BImSchGApplication.getInstance().getMainFrame()).getHelpPanel()
					.getHelpFocusListener());
		}

		this.checkbox.setHorizontalAlignment(SwingConstants.CENTER);
		this.checkbox.setBorderPainted(true);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// Only selected cells without focus get selection colours; a focused cell is drawn with
		// the table's normal colours.
		if (isSelected && !hasFocus) {
			checkbox.setForeground(table.getSelectionForeground());
			checkbox.setBackground(table.getSelectionBackground());
		} else {
			checkbox.setForeground(table.getForeground());
			checkbox.setBackground(table.getBackground());
		}

		// Null counts as unticked.
		this.checkbox.setSelected(value != null && (Boolean) value);

		if (hasFocus) {
			checkbox.setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));

			FocusListener focusListener = ((MainFrame) BImSchGApplication.getInstance().getMainFrame()).getHelpPanel()
					.getHelpFocusListener();
			// The help listener is called directly with a synthetic focus-gained event on each
			// paint of the focused cell.
			focusListener.focusGained(new FocusEvent(checkbox, 0));
		} else {
			checkbox.setBorder(noFocusBorder);
		}

		return checkbox;
	}
}
