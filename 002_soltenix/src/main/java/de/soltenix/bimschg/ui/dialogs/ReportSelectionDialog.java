/*
 * Modal dialog that shows a form selection tree inside a JOptionPane with OK and Cancel. Choosing
 * an option hides the dialog, which ends the caller's blocking setVisible call. The caller then
 * asks getSelectedNodes for the result.
 */
package de.soltenix.bimschg.ui.dialogs;

import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.tree.ReportSelectionFormularTree;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

public class ReportSelectionDialog extends JDialog {

	private static final long serialVersionUID = -4584871046368991181L;
	private final ReportSelectionFormularTree selectionTree;
	private final JOptionPane jOptionPane;

	public ReportSelectionDialog(Frame aFrame, String aTitle) {
		super(aFrame, aTitle, true);

		final Object[] data = new Object[] { Messages.getString("ok"), Messages.getString("abbrechen") };

		JScrollPane scrollPane = new JScrollPane();

		selectionTree = new ReportSelectionFormularTree();

		scrollPane.setViewportView(selectionTree);



		// The two labels in data are the pane's options; the OK label is the default.
		jOptionPane = new JOptionPane(scrollPane, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null, data, data[0]);

		setContentPane(jOptionPane);

		// The window listener below handles closing instead, turning it into a Cancel value.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent we) {
				super.windowClosing(we);
				jOptionPane.setValue(data[1]);
			}
		});

		jOptionPane.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				String prop = e.getPropertyName();
				if (isVisible() && (e.getSource() == jOptionPane) && (prop.equals(JOptionPane.VALUE_PROPERTY) || prop.equals(JOptionPane.INPUT_VALUE_PROPERTY))) {
					Object value = jOptionPane.getValue();
					// This value appears when the pane is reset, not when the user chooses.
					if (value == JOptionPane.UNINITIALIZED_VALUE) {
						return;
					}

					if (value.equals(data[0])) {
						setVisible(false);
					}
					else {
						setVisible(false);
					}
				}
			}
		});

		pack();
		this.setLocationRelativeTo(null);
	}

	/**
	 * Compares the pane's value with the OK label. Returns null after Cancel, after closing the
	 * window, or when nothing has been chosen yet.
	 */
	public FormularDescriptor[] getSelectedNodes() {
		if (Messages.getString("ok").equals(jOptionPane.getValue())) {
			return selectionTree.getSelectedNodes();
		}
		return null;
	}

}
