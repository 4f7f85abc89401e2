/*
 * Progress dialog with no buttons and with window closing disabled. It disappears only when the
 * owner sends a "done" event with value true, which the base class handles.
 */
package de.soltenix.bimschg.ui.dialogs;

import java.awt.Component;
import java.awt.Dialog;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

/**
 * DualProgressDialog that cannot be closed by the user
 */
public class NonCloseableDualProgressDialog extends DualProgressDialog {

	public NonCloseableDualProgressDialog(final Component parent, final String title, final int mainMin,
			final int mainMax, final int stepMin, final int stepMax) {
		super(parent, title, mainMin, mainMax, stepMin, stepMax);
	}

	@Override
	protected JOptionPane createOptionPane() {
		return  new JOptionPane(new Object[] { mainNote, mainProgress, stepNote, stepProgress  },
				JOptionPane.INFORMATION_MESSAGE, JOptionPane.DEFAULT_OPTION,
				null, new Object[] { }, null);
	}

	@Override
	protected JDialog createDialog() {
		final JDialog dialog = pane.createDialog(parent, title);

		dialog.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);

		// closing the window by the user does nothing
		dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		// Pane events reach the base propertyChange, which ignores them because their names match
		// none of the progress events.
		pane.addPropertyChangeListener(this);
		return dialog;
	}
}
