/*
 * Unbound text field that, for a non-empty helpId, registers that context-help ID and the main
 * frame's help focus listener; otherwise it is a plain text field.
 */
package de.soltenix.bimschg.ui.components;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.ui.MainFrame;

import javax.help.CSH;
import javax.swing.JTextField;

public class HelpFocusTextField extends JTextField
{

	public HelpFocusTextField(final String helpId)
	{
		super();
		if (helpId != null && helpId.length() > 0)
		{
			CSH.setHelpIDString(this, helpId);
			addFocusListener(((MainFrame) BImSchGApplication.getInstance().getMainFrame()).getHelpPanel().getHelpFocusListener());
		}

	}
}
