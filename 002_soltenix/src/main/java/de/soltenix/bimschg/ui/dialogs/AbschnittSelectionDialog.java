package de.soltenix.bimschg.ui.dialogs;

import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.tree.AbschnittSelectionFormularTree;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

/**
 * dialog for selecting and finally returning a set of abschnitte
 * 
 * 
 */
public class AbschnittSelectionDialog extends JDialog {

	/**
	 * Serial version uid.
	 */
	private static final long serialVersionUID = -4584871046368991181L;
	/**
	 * formulars selection tree.
	 */
	private final AbschnittSelectionFormularTree selectionTree;

	/**
	 * option pane as wrapper
	 */
	private final JOptionPane jOptionPane;

	/**
	 * Dialog for selecting formulars
	 * 
	 * @param parent
	 *            the parent
	 * @param title
	 *            the dialog's title
	 * @param excludedAbschnitte
	 *            abschnitte of the formulars not to be involved (e.g. aberrant
	 *            formular's samples)
	 */
	public AbschnittSelectionDialog(Frame parent, String title, int... excludedAbschnitte) {
		// Modal, so setVisible(true) blocks until one of the paths below hides the dialog.
		super(parent, title, true);

		final Object[] buttonLabels = { Messages.getString("ok"), Messages.getString("abbrechen") };

		JScrollPane scrollPane = new JScrollPane();
		selectionTree = new AbschnittSelectionFormularTree(excludedAbschnitte);
		scrollPane.setViewportView(this.selectionTree);

		jOptionPane = new JOptionPane(scrollPane, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null,
				buttonLabels, buttonLabels[0]);
		setContentPane(jOptionPane);

		// Closing the window goes through the option pane: the cancel label is set as its value,
		// which the listener below handles like the cancel button.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				super.windowClosing(e);
				jOptionPane.setValue(buttonLabels[1]);
			}
		});
		jOptionPane.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent e) {
				String prop = e.getPropertyName();

				// Only value changes while the dialog is shown count; the pane's reset to
				// UNINITIALIZED_VALUE is ignored.
				if (isVisible() && (e.getSource() == jOptionPane) && (prop.equals(JOptionPane.VALUE_PROPERTY)
						|| prop.equals(JOptionPane.INPUT_VALUE_PROPERTY))) {
					Object value = jOptionPane.getValue();

					if (value == JOptionPane.UNINITIALIZED_VALUE) {
						// ignore reset
						return;
					}

					// Both buttons only hide the dialog; which one was pressed stays in the pane's
					// value for getSelectedNodes.
					if (value.equals(buttonLabels[0])) {
						setVisible(false);
					} else { // user closed dialog or clicked cancel
						setVisible(false);
					}
				}
			}
		});

		pack();
		setLocationRelativeTo(null);
	}

	/**
	 * yields a set of selected nodes if the dialogs ok button has been pressed
	 * 
	 * @return a set of selected nodes if the dialogs ok button has been
	 *         pressed, else null
	 */
	public FormularDescriptor[] getSelectedNodes() {
		// Compares against a new lookup of the OK label, so it relies on Messages returning an
		// equal string each time; after cancel or window close the result is null.
		if (Messages.getString("ok").equals(jOptionPane.getValue())) {
			return selectionTree.getSelectedNodes();
		}
		return null;
	}

}
