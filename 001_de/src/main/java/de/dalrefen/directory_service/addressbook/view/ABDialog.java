/*
 * Address book dialog whose tabs hold search panels: user search, distribution lists only when the
 * controller uses them, and a favourites list. init restores the bounds and the selected tab from
 * the preference node "addressbook/frame", and cleanup writes them back on approve or cancel. In
 * CHOOSE mode an OK button exists: a tab change listener moves a selection listener to the visible
 * panel, which enables OK from its selection count, and getGUser returns that panel's selection.
 * setConnected(false) schedules a no-connection message on a java.util.Timer after 500 ms.
 * Alt+PageUp and Alt+PageDown cycle through the tabs.
 */
package de.dalrefen.directory_service.addressbook.view;

import de.dalrefen.bos_dialogs.AbstractDialog;
import de.dalrefen.bos_dialogs.HelpAccess;
import de.dalrefen.directory_service.DSType;
import de.dalrefen.directory_service.DirectoryServiceError;
import de.dalrefen.directory_service.DirectoryServiceException;
import de.dalrefen.directory_service.GUser;
import de.dalrefen.directory_service.UserSearchModeController;
import de.dalrefen.directory_service.addressbook.ABController;
import de.dalrefen.directory_service.addressbook.ABMode;
import de.dalrefen.directory_service.addressbook.AddressBook;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Collections;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Timer;
import java.util.TimerTask;
import java.util.prefs.Preferences;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Dialog of the {@link AddressBook}
 */

public class ABDialog extends AbstractDialog {

	private static final long serialVersionUID = 1L;

	/** LOG */
	private static final Log LOG = LogFactory.getLog(ABDialog.class);

	/**
	 * AddressBook
	 */
	private final AddressBook addressbook;

	/**
	 * ABMode
	 */
	private final ABMode mode;

	/**
	 * current
	 */
	private SearchPanel current;

	/**
	 * tabs
	 */
	private JTabbedPane tabs;

	/**
	 * connection flag true=configured false=in error
	 */
	private boolean connected = true;

	/**
	 * ErrorTasks for Timer
	 */
	private ErrorTask errorTask;
	/**
	 * Timer for ErrorTasks
	 */
	private final Timer timer;

	/** Preferences */
	private Preferences prefs;

	/**
	 * Constructor
	 * 
	 * @param _parent
	 *            Frame
	 * @param _help
	 *            HelpAccess
	 * @param _mode
	 *            ABMode
	 * @param _prefs
	 *            Preferences
	 * @param _addressbook
	 *            AddressBook
	 */
	public ABDialog(final JFrame _parent, final HelpAccess _help, final ABMode _mode,
			final Preferences _prefs, final AddressBook _addressbook) {
		super(_parent, _help, null, true, null);
		this.mode = _mode;
		this.prefs = _prefs;
		this.addressbook = _addressbook;

		// The timer is created before init, and each dialog owns its own timer; cleanup cancels
		// it.
		this.timer = new Timer();

		this.init();
	}

	/**
	 * Constructor
	 * 
	 * @param _parent
	 *            JDialog
	 * @param _help
	 *            HelpAccess
	 * @param _mode
	 *            ABMode
	 * @param _prefs
	 *            Preferences
	 * @param _addressbook
	 *            AddressBook
	 */
	public ABDialog(final JDialog _parent, final HelpAccess _help, final ABMode _mode,
			final Preferences _prefs, final AddressBook _addressbook) {
		super(_parent, _help, null, true, null);
		this.mode = _mode;
		this.prefs = _prefs;
		this.addressbook = _addressbook;

		this.timer = new Timer();

		this.init();
	}

	/**
	 * init
	 */
	private void init() {
		this.initComponents();

		if (this.mode == ABMode.CHOOSE) {
			this.setTitle(this.resources.getString("dialog.chose.title"));
		} else {
			this.setTitle(this.resources.getString("dialog.administer.title"));
		}

		final Preferences p = this.prefs.node("addressbook/frame");
		// Defaults are position (0,0) and size 650x600 when nothing is stored yet.
		this.setBounds(p.getInt("x", 0), p.getInt("y", 0), p.getInt("w", 650), p.getInt("h", 600));
		// The stored index is limited to the current tab count, which is two or three depending
		// on usesDistLists.
		this.tabs.setSelectedIndex(Math.min(p.getInt("tabs.selected", 0), this.tabs.getTabCount() - 1));
		// A position of (0,0), the default or a stored top-left corner, is treated as unset, and
		// the dialog is centered on its parent instead.
		if ((this.getLocation().x == 0) && (this.getLocation().y == 0)) {
			this.setLocationRelativeTo(this.getParent());
		}
		this.setKeyboardTabControl();
	}

	/**
	 * mouseDoubleClick
	 */
	public void mouseDoubleClick() {
		// button_ok is null when the dialog has no OK button, as outside CHOOSE mode, where
		// createOKButton returns null; a double click then does nothing.
		if (this.button_ok == null) {
			return;
		}
		this.button_ok.doClick();
	}

	/**
	 * set connection flag
	 * 
	 * @param _flag
	 *            true -> normal connection, false -> connection error
	 */
	public void setConnected(final boolean _flag) {
		// Only changes of state act; repeating the current value is ignored.
		if (this.connected == _flag) {
			return;
		}
		LOG.info("connected: " + _flag);

		this.connected = _flag;
		if (this.connected) {
			if (this.errorTask != null) {
				this.errorTask.cancel();
			}
			// The reference is dropped because a cancelled TimerTask cannot be scheduled again;
			// the next disconnect creates a new ErrorTask.
			this.errorTask = null;
			return;
		}

		if (this.errorTask == null) {
			this.errorTask = new ErrorTask();
		}
		// The message appears 500 ms later on the timer's own thread, unless setConnected(true)
		// cancels the task before then.
		this.timer.schedule(this.errorTask, 500);
	}

	/**
	 * keyboard-navigation <br>
	 * alt-pgup => navigate to previous tab-page <br>
	 * alt-pgdwn => navigate to next tab-page
	 */
	private void setKeyboardTabControl() {
		final Action previousTab = new AbstractAction() {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(final ActionEvent _e) {
				final int selected = ABDialog.this.tabs.getSelectedIndex();
				final int last = ABDialog.this.tabs.getTabCount();
				// Wraps around: with three tabs, moving back from index 0 selects index 2.
				if ((selected - 1) < 0) {
					// first Tab
					ABDialog.this.tabs.setSelectedIndex(last - 1);
				} else {
					ABDialog.this.tabs.setSelectedIndex(selected - 1);
				}
			}
		};
		final KeyStroke pageUp = KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, InputEvent.ALT_MASK);
		this.getRootPane().registerKeyboardAction(previousTab, "previous tab", pageUp,
				JComponent.WHEN_IN_FOCUSED_WINDOW);

		final Action nextTab = new AbstractAction() {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(final ActionEvent _e) {
				final int selected = ABDialog.this.tabs.getSelectedIndex();
				final int count = ABDialog.this.tabs.getTabCount();
				// Wraps around: moving forward from the last tab selects index 0.
				if ((selected + 1) >= count) {
					// last Tab
					ABDialog.this.tabs.setSelectedIndex(0);
				} else {
					ABDialog.this.tabs.setSelectedIndex(selected + 1);
				}
			}
		};
		final KeyStroke pageDown = KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, InputEvent.ALT_MASK);
		this.getRootPane().registerKeyboardAction(nextTab, "next tab", pageDown,
				JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	/**
	 * get Selection of ABDialog
	 * 
	 * @return List of GUser<?>
	 */
	public List<GUser<?>> getGUser() {

		// current is set only by the CHOOSE-mode tab listener and is cleared on cancel, so in
		// other modes or after a cancel this returns an empty list.
		if (this.current != null) {
			return this.current.getSelection();
		}
		return Collections.emptyList();
	}

	@SuppressWarnings("boxing")
	@Override
	protected JComponent buildIconPanel() {
		return null;
	}

	@Override
	protected JComponent buildCenterPanel() {
		final JPanel result = new JPanel(new BorderLayout());
		result.setBorder(new EmptyBorder(10, 10, 0, 10));

		final ABController abController = this.addressbook.getController();
		// This flag decides whether the distribution list tab exists and which selection rule
		// enables OK.
		final boolean usesDistList = abController.usesDistLists();

		final ActionListener doubleClick = new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				ABDialog.this.mouseDoubleClick();
			}
		};

		this.tabs = new JTabbedPane(SwingConstants.TOP, JTabbedPane.WRAP_TAB_LAYOUT);
		final UserSearchModeController usmc = abController.getUserSearchModeController();
		this.tabs.add(this.resources.getString("tab.title.usersearch"), new ABDSEntryPanel(this,
				this.addressbook, doubleClick, this.resources, this.prefs, usmc));
		// Tab indices depend on this flag: favourites is index 1 without distribution lists and
		// index 2 with them, which is why init limits the stored tab index.
		if (usesDistList) {
			this.tabs.add(this.resources.getString("tab.title.distributionlists"), new ABDLPanel(
					doubleClick, this.resources, this.prefs, this.addressbook, usmc));
		}
		this.tabs.add(this.resources.getString("tab.title.favouritelist"), new ABFLPanel(
				doubleClick, this.addressbook, this.resources, this.prefs, usmc));

		if (this.mode == ABMode.CHOOSE) {

			final ListSelectionListener lsl = new ListSelectionListener() {
				public void valueChanged(final ListSelectionEvent _e) {

					// OK is enabled for any non-empty selection when distribution lists are used,
					// and otherwise only for exactly one entry; e.g. two selected users without
					// lists leave OK disabled.
					boolean b = ABDialog.this.current != null;
					b = b
							&& (usesDistList ? (ABDialog.this.current.getSelectionCount() > 0)
									: (ABDialog.this.current.getSelectionCount() == 1));
					ABDialog.this.button_ok.setEnabled(b);
				}
			};

			final ChangeListener cl = new ChangeListener() {
				public void stateChanged(final ChangeEvent _e) {

					// The selection listener moves from the previous panel to the newly selected
					// one, so only the visible tab drives OK. The cast requires every tab to be a
					// SearchPanel, and calling valueChanged(null) re-evaluates OK at once for the
					// new tab.
					if (ABDialog.this.current != null) {
						ABDialog.this.current.removeListSelectionListener(lsl);
					}
					ABDialog.this.current = (SearchPanel) ABDialog.this.tabs.getSelectedComponent();
					if (ABDialog.this.current != null) {
						ABDialog.this.current.addListSelectionListener(lsl);
					}
					lsl.valueChanged(null);
				}
			};

			this.tabs.getModel().addChangeListener(cl);

			// Deferred to the event queue so that it runs after construction has finished. It sets
			// current and the OK state for the first selected tab, then adds a second OK listener
			// that calls closeDialog(0) alongside okAction.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					cl.stateChanged(null);
					ABDialog.this.button_ok.addActionListener(new ActionListener() {
						public void actionPerformed(final ActionEvent e) {
							ABDialog.this.closeDialog(0);
						}
					});
				}
			});
		}
		result.add(this.tabs);
		return result;

	}

	/**
	 * create OK Button (only for mode==ABMode.CHOOSE)
	 */
	@SuppressWarnings("boxing")
	@Override
	protected JButton createOKButton() {
		// Outside CHOOSE mode no OK button is created. The tooltip and mnemonic keys are optional,
		// and a missing key is only logged; the mnemonic is the first character of its text.
		JButton result = null;
		if (this.mode == ABMode.CHOOSE) {
			result = new JButton();
			result.setText(this.resources.getString("button.ok.text"));
			result.addActionListener(this.okAction);
			try {
				result.setToolTipText(this.resources.getString("button.ok.tooltiptext"));
			} catch (MissingResourceException ex) {
				LOG.info("");
			}
			try {
				result.setMnemonic(this.resources.getString("button.ok.mnemonic").charAt(0));
			} catch (MissingResourceException ex) {
				LOG.info("");
			}
		}
		return result;
	}

	@Override
	protected JButton[] createMiscellaneousButtons() {
		return new JButton[0];
	}

	/**
	 * dialogWillApprove
	 */
	public void dialogWillApprove() {
		this.cleanup();
	}

	/**
	 * dialogWillCancel
	 */
	public void dialogWillCancel() {
		this.cleanup();
		// Only cancel clears current, so after approve getGUser still returns the chosen
		// selection, while after cancel it returns an empty list.
		this.current = null;
	}

	/**
	 * cleanup
	 */
	private void cleanup() {
		// Saves the geometry and selected tab, lets every panel clean up, and stops the timer so
		// no pending error message fires. For a SAFE directory service it also clears the address
		// book's content.
		final Preferences p = this.prefs.node("addressbook/frame");
		p.putInt("x", this.getX());
		p.putInt("y", this.getY());
		p.putInt("w", this.getWidth());
		p.putInt("h", this.getHeight());
		p.putInt("tabs.selected", this.tabs.getSelectedIndex());
		final int count = this.tabs.getTabCount();
		for (int i = 0; i < count; i++) {
			final SearchPanel panel = (SearchPanel) this.tabs.getComponentAt(i);
			panel.cleanup();
		}
		this.timer.cancel();

		if (this.addressbook.getDirectoryService().getType() == DSType.SAFE) {
			this.addressbook.clear();
		}
	}

	/**
	 * ErrorTask
	 */
	private class ErrorTask extends TimerTask {
		@Override
		public void run() {
			// Passes a DB_NO_CONNECTION exception with an empty message to the controller, with
			// this dialog as the message's parent.
			ABDialog.this.addressbook.getController().showMessage(
					ABDialog.this,
					new DirectoryServiceException(DirectoryServiceError.DB_NO_CONNECTION, "")); //$NON-NLS-1$
		}
	}

	/**
	 * get the AdressBook
	 * 
	 * @return the addressbook
	 */
	public AddressBook getAddressBook() {
		return this.addressbook;
	}

	/**
	 * Returns the packages root resource bundle.
	 * 
	 * @return The root resource bundle.
	 */
	public ResourceBundle getBundle() {
		// Returns the same bundle the dialog itself uses for its texts.
		return super.resources;
	}

}
