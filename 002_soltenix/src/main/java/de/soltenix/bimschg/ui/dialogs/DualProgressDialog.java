/*
 * Abstract base for a dialog with two progress bars, each with a text note, inside a JOptionPane.
 * Subclasses choose the buttons and the close behaviour through createOptionPane and createDialog.
 * The owner drives the dialog by sending property change events to propertyChange, and a "done"
 * event with value true hides and disposes it. The changes support lets subclasses publish their
 * own events to listeners added with addPropertyChangeListener.
 */
package de.soltenix.bimschg.ui.dialogs;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;

/**
 * Base Class for Dual-ProgressDialog
 */
public abstract class DualProgressDialog implements PropertyChangeListener {
	final String title;
	final Component parent;

	final JProgressBar mainProgress;
	final JProgressBar stepProgress;
	final JOptionPane pane;
	/**
	 * Holds a single space rather than empty text, so each label reserves a line's height before
	 * its first note arrives.
	 */
	final JLabel mainNote = new JLabel(" ");
	final JLabel stepNote = new JLabel(" ");
	private final JDialog dialog;
	final PropertyChangeSupport changes = new PropertyChangeSupport(this);

	DualProgressDialog(final Component parent, final String title, final int mainMin, final int mainMax,
			final int stepMin, final int stepMax) {
		this.title = title;
		this.parent = parent;

		mainProgress = new JProgressBar(mainMin, mainMax);
		stepProgress = new JProgressBar(stepMin, stepMax);

		// Called in this order because createDialog implementations use pane. Both run before the
		// subclass constructor body, so they may rely only on base fields and statics.
		pane = createOptionPane();
		dialog = createDialog();
	}

	protected abstract JOptionPane createOptionPane();

	protected abstract JDialog createDialog();

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changes.addPropertyChangeListener(l);
	}

	public void show() {
		// Both shown subclasses make the dialog application-modal, so this call blocks until a
		// "done" event hides it.
		dialog.setVisible(true);
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) { // called by owner
		if ("main_progress".equals(evt.getPropertyName())) {
			// The new value must be an Integer, or the cast throws.
			mainProgress.setValue((Integer) evt.getNewValue());
		} else if ("main_inc_progress".equals(evt.getPropertyName())) {
			// Advances the main bar by one and ignores the event's value.
			mainProgress.setValue(mainProgress.getValue() + 1);
		} else if ("step_progress".equals(evt.getPropertyName())) {
			stepProgress.setValue((Integer) evt.getNewValue());
		} else if ("main_note".equals(evt.getPropertyName())) {
			mainNote.setText((String) evt.getNewValue());
		} else if ("step_note".equals(evt.getPropertyName())) {
			stepNote.setText((String) evt.getNewValue());
		} else if ("step_maximum".equals(evt.getPropertyName())) {
			stepProgress.setMaximum((Integer) evt.getNewValue());
		} else if ("indeterminate".equals(evt.getPropertyName())) {
			// Always switches the step bar to indeterminate, whatever the event's value is.
			stepProgress.setIndeterminate(true);
		} else if ("done".equals(evt.getPropertyName()) && (Boolean) evt.getNewValue()) {
			// Hidden first, then disposed, which unblocks the thread waiting in show().
			dialog.setVisible(false);
			dialog.dispose();
		}
	}

	public JProgressBar getMainProgress() {
		return mainProgress;
	}

	public JProgressBar getStepProgress() {
		return stepProgress;
	}

	public JOptionPane getPane() {
		return pane;
	}

	public JLabel getMainNote() {
		return mainNote;
	}

	public JLabel getStepNote() {
		return stepNote;
	}

	public JDialog getDialog() {
		return dialog;
	}
}
