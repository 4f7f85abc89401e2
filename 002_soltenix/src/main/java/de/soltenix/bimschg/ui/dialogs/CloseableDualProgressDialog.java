/*
 * Progress dialog with a single Cancel button. Clicking Cancel or closing the window sets the
 * pane's value to CANCEL_OPTION. propertyChange turns that into a "cancel" event for registered
 * listeners, and isCanceled lets the caller poll for it.
 */
package de.soltenix.bimschg.ui.dialogs;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * DualProgressDialog that can be canceled by the user
 */
public class CloseableDualProgressDialog extends DualProgressDialog {

	/**
	 * The look-and-feel's cancel label serves both as the only button and as the marker value that
	 * equals() comparisons look for.
	 */
	private static final Object CANCEL_OPTION = UIManager.getString("OptionPane.cancelButtonText");

	public CloseableDualProgressDialog(final Component parent, final String title, final int mainMin,
			final int mainMax, final int stepMin, final int stepMax) {
		super(parent, title, mainMin, mainMax, stepMin, stepMax);
	}

	@Override
	protected JOptionPane createOptionPane() {
		return new JOptionPane(new Object[] { mainNote, mainProgress, stepNote, stepProgress },
				JOptionPane.INFORMATION_MESSAGE, JOptionPane.DEFAULT_OPTION,
				null, new Object[] { CANCEL_OPTION}, null);
	}

	@Override
	protected JDialog createDialog() {
		final JDialog dialog = pane.createDialog(parent, title);

		// Application-modal, so show() blocks the calling thread, and progress must be driven from
		// another thread.
		dialog.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);

		// this is called when the user closes the window
		dialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(final WindowEvent e) {
				super.windowClosing(e);
				// Setting the value fires the pane's "value" property change, so closing the
				// window is handled exactly like clicking Cancel.
				pane.setValue(CANCEL_OPTION);
			}
		});

		// The same propertyChange method receives both the pane's events and the owner's progress
		// events.
		pane.addPropertyChangeListener(this);
		return dialog;
	}

	public boolean isCanceled() {
		// The null check comes before equals so an unset value counts as not canceled.
		return (pane.getValue() != null) && pane.getValue().equals(CANCEL_OPTION);
	}

	@Override
	public void propertyChange(final PropertyChangeEvent evt) { // called by JOptionPane
		super.propertyChange(evt);

		// If user presses Cancel, notify the underlying implementation
		if ("value".equals(evt.getPropertyName()) && CANCEL_OPTION.equals(evt.getNewValue())) {
			// Goes to listeners registered through addPropertyChangeListener, so the running work
			// can stop itself.
			changes.firePropertyChange("cancel", false, true);
		}
	}
}
