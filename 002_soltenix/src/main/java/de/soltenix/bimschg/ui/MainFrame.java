/*
 * Builds the main application window. A horizontal split puts the form tree on the left, and a
 * vertical split on the right holds the current form above a help panel. A toolbar row with the
 * version field sits on top and a status bar at the bottom. Form panels are built by reflection
 * from a descriptor's panel class, kept in a small cache keyed by panel class plus sheet, and
 * shown through the private loadPanel. That method wraps the panel with a header, sets the import
 * toggle, refreshes help and records the last form on the bound Antrag. The cache is replaced
 * whenever the application status reports a new current file. Closing the window runs a save
 * check, lock and temp-directory cleanup, then exits the JVM.
 */
package de.soltenix.bimschg.ui;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.Formular;
import de.soltenix.bimschg.io.FileSystemIO;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.components.BlattPanel;
import de.soltenix.bimschg.ui.components.BoundComponent;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.FreiformPanel;
import de.soltenix.bimschg.ui.components.NonScrollBlattPanel;
import de.soltenix.bimschg.ui.components.ResourceJLabel;
import de.soltenix.bimschg.ui.components.statusbar.StatusBar;
import de.soltenix.bimschg.ui.components.table.GuiUtilities;
import de.soltenix.bimschg.ui.dialogs.ApplicationDialogs;
import de.soltenix.bimschg.ui.forms.checkliste.Checkliste;
import de.soltenix.bimschg.ui.forms.inhalt.Inhaltsverzeichnis;
import de.soltenix.bimschg.ui.menu.CheckSave;
import de.soltenix.bimschg.ui.menu.MenuAndToolbar;
import de.soltenix.bimschg.ui.menu.MenuToolbarInterface;
import de.soltenix.bimschg.ui.menu.MoreToolbar;
import de.soltenix.bimschg.ui.resources.Icons;
import de.soltenix.bimschg.ui.resources.SaveBoundsIcon;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;
import de.soltenix.bimschg.ui.utils.CopyPasteHelper;
import de.soltenix.bimschg.ui.utils.FocusDrivenScroller;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.util.ApplicationProperties;
import de.soltenix.util.FileUtils;
import de.soltenix.util.UserPrefLRUCache;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.LinkedList;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MainFrame extends JFrame implements BoundComponent {

	private final static Logger logger = LogManager.getLogger(MainFrame.class);

	/**
	 * Built from the prefix returned by Messages.getLand() followed by the help.helpset setting.
	 * It is computed once at class load, and every HelpPanel created here gets the same path.
	 */
	private static final String HELP_FILE = Messages.getInstance().getLand()
			+ ApplicationProperties.getSetting("help.helpset");

	/**
	 * Passed unchanged to every child panel, and resolved through Binder to the Antrag whose forms
	 * are shown.
	 */
	private final Object boundParent;
	private final String boundProperty;

	private JToolBar toolBar;
	private TreePanel treePanel;
	private FormularPanel formularPanel;
	private JSplitPane middleBottom;
	private JSplitPane leftMiddle;
	private HelpPanel helpPanel;

	/**
	 * Set by the private loadPanel only after all earlier steps succeed, so after an exception it
	 * still holds the previously shown panel.
	 */
	private JPanel currentFormularPanel;

	public Object getBoundParent() {
		return boundParent;
	}

	public String getBoundProperty() {
		return boundProperty;
	}

	private final StatusBar statusBar = new StatusBar();

	public StatusBar getStatusBar() {
		return statusBar;
	}

	public TreePanel getTreePanel() {
		return treePanel;
	}

	public JToolBar getToolBar() {
		return toolBar;
	}

	private final JLabel versionsnrLabel = new ResourceJLabel("versionsnummer", "font.text");
	/**
	 * Built in the constructor before initComponent, because initComponent places it in the
	 * toolbar row.
	 */
	private final JTextField versionsnr;

	public MainFrame(Object boundParent, String boundProperty) {
		Image image = ((ImageIcon) ((SaveBoundsIcon) Icons.APP_ICON.getIcon()).getIcon()).getImage();
		setIconImage(image);
		this.boundParent = boundParent;
		this.boundProperty = boundProperty;
		addWindowListener(new WindowEventHandler());
		// Closing is left entirely to WindowEventHandler, which can cancel it when the save check
		// fails.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		// The 1024x768 bounds act as the restore size once the maximized state is left.
		setBounds(0, 0, 1024, 768);
		setExtendedState(JFrame.MAXIMIZED_BOTH);
		ApplicationStatus.getInstance().addPropertyChangeListener(new PropertyChangeListener() {

			public void propertyChange(PropertyChangeEvent evt) {
				// Panels built for the previous file must not be reused, so both file-change
				// events drop the whole cache.
				if (evt.getPropertyName().equals("currentFile") || evt.getPropertyName().equals("currentAntragxFile")) {
					System.out.println("File has changed" + evt);
					clearCache();
				}
			}
		});

		// Bound to the currentAntragVersion property of the application instance. It has to exist
		// before initComponent adds it to the toolbar row.
		versionsnr = new FeldTextField(BImSchGApplication.getInstance(), "", "currentAntragVersion", 5, true);
		initComponent();

	}

	public HelpPanel getHelpPanel() {
		return helpPanel;
	}

	/**
	 * Puts the empty formularPanel back on top. The divider position is saved and restored so the
	 * swap does not move the user's split.
	 */
	public void emptyPanel() {
		int saveMiddleBottomDividerLocation = middleBottom.getDividerLocation();
		middleBottom.setTopComponent(formularPanel);
		middleBottom.setDividerLocation(saveMiddleBottomDividerLocation);
	}

	/**
	 * Builds a fresh table-of-contents panel on every call, with no caching. It records the
	 * descriptor as the current extra in ApplicationStatus, then shows it with the wait cursor
	 * active.
	 */
	public void loadInhaltsverzeichnis() {
		if (logger.isDebugEnabled()) {
			logger.debug(Messages.getString("log.mainframe.loadinhalt"));
		}
		getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		JPanel inhaltsverzeichnis = new Inhaltsverzeichnis(getBoundParent(), getBoundProperty());
		ApplicationStatus.getInstance().setCurrentExtra(BImSchGApplication.formularLinking.getInhaltsverzeichnis());
		loadPanel(inhaltsverzeichnis, BImSchGApplication.formularLinking.getInhaltsverzeichnis());
		getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Same flow as loadInhaltsverzeichnis, but for the checklist panel and its descriptor.
	 */
	public void loadCheckliste() {
		if (logger.isDebugEnabled()) {
			logger.debug(Messages.getString("log.mainframe.loadchecklist"));
		}
		getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		JPanel checkliste = new Checkliste(getBoundParent(), getBoundProperty());
		ApplicationStatus.getInstance().setCurrentExtra(BImSchGApplication.formularLinking.getCheckliste());
		loadPanel(checkliste, BImSchGApplication.formularLinking.getCheckliste());
		getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Pending edits are stopped first so they are committed to the outgoing panel before it is
	 * replaced. Any exception is logged and the remaining steps are skipped, which leaves the wait
	 * cursor set.
	 */
	private void loadPanel(JPanel mainPanel, FormularDescriptor descriptor) {
		CheckSave.stopEditing();

		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		JPanel header = new MainFrameHeader(getBoundParent(), getBoundProperty(), descriptor);
		panel.add(header, BorderLayout.NORTH);

		try {
			getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			panel.add(mainPanel, BorderLayout.CENTER);
			// Import is disabled for the table of contents, or when the enableFormularImport
			// setting is "false"; for example, any other form with the setting "true" enables it.
			if (descriptor.getFormularProperty().equals("formulare(Inhaltsverzeichnis)")
					|| ApplicationProperties.getSetting("de.soltenix.bimschg.ui.menu.enableFormularImport").equals("false")) {
				((MenuToolbarInterface) toolBar).setImportEnabled(false);
			} else {
				((MenuToolbarInterface) toolBar).setImportEnabled(true);
			}
			int saveMiddleBottomDividerLocation = middleBottom.getDividerLocation();
			middleBottom.setTopComponent(panel);
			middleBottom.setDividerLocation(saveMiddleBottomDividerLocation);
			helpPanel.loadHelp(mainPanel);
			helpPanel.loadNotizen();
			helpPanel.loadBemerkungen();

			// Undo history is discarded so undo cannot reach edits made on the panel that was just
			// replaced.
			CopyPasteHelper.getUndoManager().discardAllEdits();

			((Antrag) Binder.getObject(getBoundParent(), getBoundProperty())).setLastFormular(descriptor
					.getFormularProperty());
			getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			currentFormularPanel = mainPanel;
			// Focus-driven scrolling is registered only for BlattPanel subclasses other than
			// FreiformPanel and NonScrollBlattPanel.
			if (!(mainPanel instanceof FreiformPanel) && !(mainPanel instanceof NonScrollBlattPanel)
					&& mainPanel instanceof BlattPanel) {
				new FocusDrivenScroller((BlattPanel) mainPanel).registerFocusDrivenScroller();
			}
		} catch (Exception e) {
			logger.error(e, e);
		}

	}

	/**
	 * Size-limited map that drops the oldest inserted key once more than 10 entries are stored.
	 */
	@SuppressWarnings("serial")
	private HashMap<String, JPanel> cache = new HashMap<String, JPanel>() {

		// Records keys in the order of their last put. Putting an existing key again moves it to
		// the end, while get does not change the order.
		LinkedList<String> list = new LinkedList<String>();

		@Override
		public JPanel put(String key, JPanel value) {
			JPanel p = super.put(key, value);
			list.remove(key);
			list.add(key);
			// For example, after eleven puts of distinct keys k1..k11, k1 is removed from both the
			// list and the map, leaving ten. Only put is overridden, so removals through the map
			// itself do not touch the list.
			if (list.size() > 10) {
				String keyFirst = list.removeFirst();
				remove(keyFirst);
			}
			return p;
		}
	};

	/**
	 * Swaps in a new map of the same kind, so the key list starts empty along with the entries.
	 */
	public void clearCache() {
		cache = new HashMap<String, JPanel>() {

			LinkedList<String> list = new LinkedList<String>();

			@Override
			public JPanel put(String key, JPanel value) {
				JPanel p = super.put(key, value);
				list.remove(key);
				list.add(key);
				if (list.size() > 10) {
					String keyFirst = list.removeFirst();
					remove(keyFirst);
				}
				return p;
			}
		};
	}

	/**
	 * Works like the public loadPanel, but always constructs a new panel and overwrites the cached
	 * entry under the same key.
	 */
	public void recreatePanel(FormularDescriptor descriptor, String blatt) {
		JPanel mainPanel = null;
		try {
			if (logger.isDebugEnabled()) {
				logger.debug(Messages.getString("log.mainframe.loadformular", Messages.getString(descriptor.getName())));
			}

			ApplicationStatus.getInstance().setCurrentFormular(descriptor);
			ApplicationStatus.getInstance().setCurrentBlatt(blatt);

			Constructor<? extends JPanel> constructor;
			// The panel class must declare a public (Object, String, String) constructor;
			// otherwise the reflection exception is logged and nothing changes on screen.
			constructor = descriptor.getPanel().getConstructor(Object.class, String.class, String.class);

			// The property path is the bound property plus "." plus the form property, so the
			// panel binds to that form inside the Antrag.
			mainPanel = constructor.newInstance(getBoundParent(),
					getBoundProperty() + "." + descriptor.getFormularProperty(), blatt);
			// The key is the panel class's toString followed by the sheet string; a null sheet
			// appends "null".
			cache.put(descriptor.getPanel() + blatt, mainPanel);

			loadPanel(mainPanel, descriptor);
			getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			Formular f = (Formular) Binder.getObject(getBoundParent(), getBoundProperty() + "."
					+ descriptor.getFormularProperty());
			// The not-required notice appears after the form is displayed, so the user sees the
			// form behind the dialog.
			if (!f.getNotwendig()) {
				ApplicationDialogs.showInformationDialog("meldung.formular.istNichtErforderlich", "application.title");
			}
		} catch (Exception e) {
			logger.error(e, e);
		}
	}

	/**
	 * Reuses the cached panel for this class-plus-sheet key when one exists; otherwise it
	 * constructs and caches a new one exactly as recreatePanel does.
	 */
	public void loadPanel(FormularDescriptor descriptor, String blatt) {
		JPanel mainPanel = null;
		try {
			if (logger.isDebugEnabled()) {
				logger.debug(Messages.getString("log.mainframe.loadformular", Messages.getString(descriptor.getName())));
			}

			ApplicationStatus.getInstance().setCurrentFormular(descriptor);
			ApplicationStatus.getInstance().setCurrentBlatt(blatt);

			mainPanel = cache.get(descriptor.getPanel() + blatt);
			if (mainPanel == null) {

				Constructor<? extends JPanel> constructor;
				constructor = descriptor.getPanel().getConstructor(Object.class, String.class, String.class);

				mainPanel = constructor.newInstance(getBoundParent(),
						getBoundProperty() + "." + descriptor.getFormularProperty(), blatt);
				cache.put(descriptor.getPanel() + blatt, mainPanel);
			} else {
				// A cached panel is made visible again before loadPanel places it back into the
				// split.
				mainPanel.setVisible(true);
			}
			loadPanel(mainPanel, descriptor);
			getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			Formular f = (Formular) Binder.getObject(getBoundParent(), getBoundProperty() + "."
					+ descriptor.getFormularProperty());
			if (!f.getNotwendig()) {
				ApplicationDialogs.showInformationDialog("meldung.formular.istNichtErforderlich", "application.title");
			}
		} catch (Exception e) {
			logger.error(e, e);
		}

	}

	public void openNodeByProperty(String formularProperty) {
		treePanel.openNodeByProperty(formularProperty);
	}

	public void openNodeByProperty(String formularProperty, String blatt) {
		treePanel.openNodeByProperty(formularProperty, blatt);
	}

	/**
	 * Drops cached panels and rebuilds the tree, form and help panels against the current bound
	 * objects, keeping both divider positions. It then refreshes the version field and reopens the
	 * last form shown for the Antrag.
	 */
	public void refreshComponents() {
		cache.clear();
		int saveLeftDividerLocation = leftMiddle.getDividerLocation();
		int saveMiddleBottomDividerLocation = middleBottom.getDividerLocation();
		treePanel = new TreePanel(getBoundParent(), getBoundProperty());
		formularPanel = new FormularPanel(getBoundParent(), getBoundProperty());
		helpPanel = new HelpPanel(HELP_FILE);
		leftMiddle.setLeftComponent(treePanel);
		middleBottom.setTopComponent(formularPanel);
		middleBottom.setBottomComponent(helpPanel);
		leftMiddle.setDividerLocation(saveLeftDividerLocation);
		middleBottom.setDividerLocation(saveMiddleBottomDividerLocation);
		treePanel.revalidate();
		formularPanel.revalidate();
		helpPanel.revalidate();

		Antrag antrag = (Antrag) BImSchGApplication.getInstance().getCurrentAntrag();
		versionsnr.setText(antrag.getAntragVersion());

		String lastFormular = ((Antrag) Binder.getObject(getBoundParent(), getBoundProperty())).getLastFormular();
		// The value is null when no form has been displayed for this Antrag yet; the empty
		// formularPanel then stays on top.
		if (lastFormular != null) {
			treePanel.openNodeByProperty(lastFormular);

		}
	}

	public void initComponent() {
		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());
		JPanel mainPanel = new JPanel();
		treePanel = new TreePanel(getBoundParent(), getBoundProperty());
		helpPanel = new HelpPanel(HELP_FILE);
		formularPanel = new FormularPanel(getBoundParent(), getBoundProperty());
		leftMiddle = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		leftMiddle.setOneTouchExpandable(true);
		leftMiddle.setDividerLocation(200);
		// The resize weight gives the tree 15% of any extra width. For example, widening the
		// window by 100 pixels widens the tree by 15 and the right side by 85.
		leftMiddle.setResizeWeight(0.15);
		leftMiddle.setContinuousLayout(true);
		// JSplitPane.add without constraints fills the left or top slot first and the right or
		// bottom slot second, so the order of these add calls fixes the layout.
		leftMiddle.add(treePanel);
		middleBottom = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		middleBottom.setOneTouchExpandable(true);
		middleBottom.setDividerLocation(480);// FIXME do not hardcode
		middleBottom.add(formularPanel);
		middleBottom.add(helpPanel);
		// The form area receives 75% of any extra height and the help panel the rest.
		middleBottom.setResizeWeight(0.75);
		middleBottom.setContinuousLayout(true);
		leftMiddle.add(middleBottom);
		mainPanel.setLayout(new GridLayout(1, 1));
		mainPanel.add(leftMiddle);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(mainPanel, BorderLayout.CENTER);
		getContentPane().add(statusBar, BorderLayout.SOUTH);
		// MoreToolbar takes all the horizontal weight, while the version label and field keep
		// their natural size at the right. A failure here is logged and the window is shown
		// without the menu and toolbar.
		try {
			setJMenuBar(MenuAndToolbar.getMenuBar());
			toolBar = MenuAndToolbar.getToolbar();
			JPanel jp = new JPanel(new GridBagLayout());

			GridBagConstraints c = new GridBagConstraints();
			c.gridx = 0;
			c.gridy = 0;
			c.weightx = 1.0;
			c.weighty = 1.0;
			c.gridheight = GridBagConstraints.REMAINDER;
			c.anchor = GridBagConstraints.LINE_START;

			jp.add(new MoreToolbar(toolBar), c);

			c.gridx = 1;
			c.gridy = 0;
			c.weightx = 0;
			c.weighty = 0;
			c.gridheight = GridBagConstraints.REMAINDER;
			jp.add(versionsnrLabel, c);

			c.gridx = 2;
			c.gridy = 0;
			c.weightx = 0;
			c.weighty = 0;
			c.gridwidth = GridBagConstraints.REMAINDER;
			c.gridheight = GridBagConstraints.REMAINDER;
			jp.add(versionsnr, c);

			contentPane.add(jp, BorderLayout.NORTH);

		} catch (Exception ex) {
			logger.error(ex, ex);
		}

	}

	/**
	 * When the current Antrag is not flagged as locked, it runs the save check, removes the lock
	 * for the current antragx file and stores the LRU list. It then deletes the working directory
	 * only if it is the Antrag's temp directory, and exits.
	 */
	public class WindowEventHandler extends WindowAdapter {

		@Override
		public void windowClosing(WindowEvent evt) {
			if (!ApplicationStatus.getInstance().isLockedAntrag()) {
				if (!CheckSave.checkSave(true, null, -1, 0)) {
					// Returning leaves the window open, because the default close operation does
					// nothing.
					return;
				}
				FileSystemIO.removeLock(ApplicationStatus.getInstance().getCurrentAntragxFile());
				UserPrefLRUCache.saveLRUCache(ApplicationStatus.class, ApplicationStatus.getInstance().getLruCache(),
						4);
			}

			if (ApplicationStatus.getInstance().hasAntragxDirectory()) {
				// Remove the whole temporary directory, including any externally modified files
				if (ApplicationStatus.getInstance().isTempDirForAntrag(
						ApplicationStatus.getInstance().getCurrentDirectory())) {
					FileUtils
							.deleteAntragxDirectoryRecursively(ApplicationStatus.getInstance().getCurrentDirectory());
				}
			}
			// Ends the JVM outright, whether or not other windows are open.
			System.exit(0);
		}
	}

	public void setChanged(boolean changed) {
		// This only has an effect on macOS, where the Window.documentModified root-pane property
		// marks the title bar as unsaved. On other platforms it does nothing.
		if (GuiUtilities.isMacOs()) {
			getRootPane().putClientProperty("Window.documentModified", new Boolean(changed));
		}
	}

	public void setCurrentFile(File file) {
		// On macOS, Window.documentFile associates the window with the file shown in its title
		// bar. On other platforms it does nothing.
		if (GuiUtilities.isMacOs()) {
			getRootPane().putClientProperty("Window.documentFile", file);
		}
	}

	public JPanel getCurrentFormularPanel() {
		return currentFormularPanel;
	}

	public void setVersionNr(String versionNr) {
		versionsnr.setText(versionNr);

	}

	public String getVersionNr() {
		return versionsnr.getText();
	}
}
