package de.soltenix.bimschg.ui.components.table.editor;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.ui.MainFrame;
import de.soltenix.bimschg.ui.components.table.OneClickDefaultCellEditor;

import javax.help.CSH;
import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

/**
 * Cell editor for boolean values: a centered check box that toggles on a single click.
 * 
 * 
 */
public class DefaultBooleanEditor extends OneClickDefaultCellEditor {

	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = -4914573245812190862L;

	/**
	 * Constructor.
	 * 
	 */
	public DefaultBooleanEditor() {
		super(new JCheckBox());
		((JCheckBox) this.getComponent()).setHorizontalAlignment(SwingConstants.CENTER);
	}

	/**
	 * Boolean editor whose check box shows the context help of the column when it gets the focus.
	 */
	public static class HelpFocusBooleanEditor extends DefaultBooleanEditor {

		/**
		 * Serial version UID.
		 */
		private static final long serialVersionUID = 6420934716905287724L;

		/**
		 * Constructor.
		 * 
		 * @param helpId
		 *            Help ID for the ContextSensitiveHelp; without one no help is wired.
		 */
		public HelpFocusBooleanEditor(String helpId) {
			if (helpId != null && helpId.length() > 0) {
				JCheckBox checkbox = (JCheckBox) this.getComponent();
				CSH.setHelpIDString(checkbox, helpId);
				checkbox.addFocusListener(((MainFrame) BImSchGApplication.getInstance().getMainFrame()).getHelpPanel()
						.getHelpFocusListener());
			}
		}
	}
}
