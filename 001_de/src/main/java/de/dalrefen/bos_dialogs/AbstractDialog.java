package de.dalrefen.bos_dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

/**
 * Base of the dialogs: an optional icon panel on the left, the center panel, and a row of
 * buttons (miscellaneous buttons, OK, Cancel) at the bottom. Subclasses build the parts in the
 * template methods and call {@link #initComponents()} from their constructor.
 * <p>
 * Without a given bundle the dialog reads the bundle <code>resources</code> of the subclass's
 * package (for example <code>de/dalrefen/xyz/resources.properties</code>), which holds
 * <code>button.ok.text</code>, <code>button.cancel.text</code> and optionally
 * <code>dialog.title</code>.
 */
public abstract class AbstractDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	/** result after OK */
	public static final int APPROVE = JOptionPane.OK_OPTION;
	/** result after Cancel or closing the window */
	public static final int CANCEL = JOptionPane.CANCEL_OPTION;

	/** the dialog's resources */
	protected final ResourceBundle resources;
	/** the help, may be null */
	protected final HelpAccess help;
	/** help topic, may be null */
	protected final String helpID;
	/** the OK button, null if the dialog has none */
	protected JButton button_ok;
	/** the Cancel button */
	protected JButton button_cancel;

	/** approves and closes the dialog */
	protected final Action okAction = new AbstractAction() {
		private static final long serialVersionUID = 1L;

		public void actionPerformed(ActionEvent _e) {
			dialogWillApprove();
			closeDialog(APPROVE);
		}
	};

	/** cancels and closes the dialog */
	protected final Action cancelAction = new AbstractAction() {
		private static final long serialVersionUID = 1L;

		public void actionPerformed(ActionEvent _e) {
			dialogWillCancel();
			closeDialog(CANCEL);
		}
	};

	private int result = CANCEL;

	public AbstractDialog(Window _parent, HelpAccess _help, ResourceBundle _resources,
			boolean _modal, String _helpID) {
		super(_parent, _modal ? DEFAULT_MODALITY_TYPE : ModalityType.MODELESS);
		this.help = _help;
		this.helpID = _helpID;
		this.resources = _resources != null ? _resources : ResourceBundle.getBundle(getClass()
				.getPackage().getName() + ".resources");
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent _e) {
				AbstractDialog.this.cancelAction.actionPerformed(null);
			}
		});
	}

	public AbstractDialog(JFrame _parent, HelpAccess _help, ResourceBundle _resources,
			boolean _modal, String _helpID) {
		this((Window) _parent, _help, _resources, _modal, _helpID);
	}

	public AbstractDialog(JDialog _parent, HelpAccess _help, ResourceBundle _resources,
			boolean _modal, String _helpID) {
		this((Window) _parent, _help, _resources, _modal, _helpID);
	}

	/**
	 * Builds the content of the dialog from the template methods.
	 */
	protected void initComponents() {
		try {
			setTitle(this.resources.getString("dialog.title"));
		} catch (MissingResourceException ex) {
			// no default title
		}
		JPanel content = new JPanel(new BorderLayout());
		JComponent icon = buildIconPanel();
		if (icon != null) {
			content.add(icon, BorderLayout.WEST);
		}
		JComponent center = buildCenterPanel();
		if (center != null) {
			content.add(center, BorderLayout.CENTER);
		}
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.setBorder(new EmptyBorder(5, 5, 5, 5));
		JButton[] misc = createMiscellaneousButtons();
		if (misc != null) {
			for (JButton b : misc) {
				buttons.add(b);
			}
		}
		this.button_ok = createOKButton();
		if (this.button_ok != null) {
			buttons.add(this.button_ok);
			getRootPane().setDefaultButton(this.button_ok);
		}
		this.button_cancel = new JButton(this.cancelAction);
		this.button_cancel.setText(this.resources.getString("button.cancel.text"));
		buttons.add(this.button_cancel);
		content.add(buttons, BorderLayout.SOUTH);
		getRootPane().registerKeyboardAction(this.cancelAction,
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		setContentPane(content);
	}

	/**
	 * @return the panel on the left, or null
	 */
	protected abstract JComponent buildIconPanel();

	/**
	 * @return the main panel of the dialog
	 */
	protected abstract JComponent buildCenterPanel();

	/**
	 * @return the OK button, or null for a dialog without one
	 */
	protected JButton createOKButton() {
		JButton b = new JButton(this.okAction);
		b.setText(this.resources.getString("button.ok.text"));
		return b;
	}

	/**
	 * @return further buttons left of OK and Cancel
	 */
	protected abstract JButton[] createMiscellaneousButtons();

	/** called before the dialog closes with OK */
	protected abstract void dialogWillApprove();

	/** called before the dialog closes with Cancel */
	protected abstract void dialogWillCancel();

	/**
	 * Closes the dialog with the given result.
	 */
	public void closeDialog(int _result) {
		this.result = _result;
		setVisible(false);
		dispose();
	}

	/**
	 * @return APPROVE after OK, CANCEL after Cancel or closing the window
	 */
	public int getResult() {
		return this.result;
	}
}
