/*
 * Starts the whole program through its main entry with the argument "BB" and then operates the
 * main window the way a user would. The tests run in @Order sequence (1 to 8; order 7 sits above
 * order 6 in the source but runs after it) and share one frame, one current Antrag and preferences
 * kept in the temp dir, so each test starts from what the one before left. A daemon thread polls
 * the open windows every 150 ms and answers each modal dialog by clicking the button that matches
 * the head of answers, or DEFAULT_ANSWER. It also records each dialog's title and text in seen,
 * which later assertions search. Swing state is only touched through onEdt and waitFor, which run
 * code on the event thread and poll for up to 30 seconds.
 */
package de.soltenix.bimschg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.MainFrame;
import de.soltenix.bimschg.ui.UserProperties;
import de.soltenix.bimschg.ui.SplashWindow;
import de.soltenix.bimschg.ui.components.ChecklistTree;
import de.soltenix.bimschg.ui.components.InhaltTable;
import de.soltenix.bimschg.ui.forms.checkliste.Checkliste;
import de.soltenix.bimschg.ui.forms.inhalt.Inhaltsverzeichnis;
import de.soltenix.bimschg.ui.menu.EulaManager;
import de.soltenix.bimschg.ui.menu.MenuAndToolbar;
import de.soltenix.bimschg.ui.menu.SavePathManager;
import de.soltenix.bimschg.ui.resources.Icons;
import de.soltenix.bimschg.ui.tree.FormularTree;
import de.soltenix.bimschg.ui.tree.data.AbschnittTableTreeNode;
import de.soltenix.bimschg.ui.tree.data.FormularInfo;
import de.soltenix.bimschg.ui.tree.data.FormularLinking;
import de.soltenix.bimschg.ui.tree.data.FormularMapping;
import de.soltenix.bimschg.ui.utils.CopyPasteHelper;
import de.soltenix.util.ApplicationProperties;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;
import java.util.prefs.Preferences;

import javax.help.HelpSet;
import javax.help.JHelp;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.treetable.TreeTableNode;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * Startet das Programm wie ein Benutzer (Application BB, unter Xvfb) und bedient das Hauptfenster.
 * Dialoge beantwortet ein Hintergrund-Thread: er klickt die Schaltfläche, deren Text in
 * {@link #answers} steht, und merkt sich Titel und Text jedes Dialogs.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MainWindowTest {

	@TempDir
	static Path dir;

	/**
	 * Synchronized because entries are added on the event thread inside answer while the tests
	 * read the list from the test thread.
	 */
	private static final List<String> seen = Collections.synchronizedList(new ArrayList<>());
	/** Answers for the next dialogs, one each; "Ja|Yes" matches either text. */
	private static final Queue<String> answers = new ConcurrentLinkedQueue<>();
	/**
	 * A regex alternation that is tried after the queued answer, or alone when the queue is empty;
	 * at start it accepts the licence with "Zustimmen".
	 */
	private static final String DEFAULT_ANSWER = "Zustimmen|OK";
	/**
	 * Given to every JFileChooser the watcher sees; despite the name, it is also set to plain file
	 * paths for the export and save-as dialogs. It is volatile because the test thread writes it
	 * and the event thread reads it.
	 */
	private static volatile File chooseDirectory;
	private static Thread watcher;
	/**
	 * Set once in startProgram and used by every test and helper.
	 */
	private static MainFrame frame;
	private static BImSchGApplication app;

	@BeforeAll
	static void startProgram() throws Exception {
		// Preferences and the home directory are redirected into the temp dir before the first
		// Preferences call, so the run works on fresh settings.
		System.setProperty("java.util.prefs.userRoot", dir.resolve("prefs").toString());
		System.setProperty("user.home", dir.resolve("home").toString());
		// With the flag false the start shows the licence dialog, which the default answer
		// accepts; test 1 checks both.
		Preferences.userNodeForPackage(EulaManager.class).putBoolean(EulaManager.EULA_PROPERTY, false);
		// The watcher must run before main so that dialogs shown during startup are answered; as a
		// daemon it does not keep the JVM alive.
		watcher = new Thread(MainWindowTest::answerDialogs, "dialog-answerer");
		watcher.setDaemon(true);
		watcher.start();

		Application.main(new String[] { "BB" });
		// Startup is done once the instance and its main frame exist and the splash window has
		// gone.
		waitFor(() -> BImSchGApplication.getInstance() != null && BImSchGApplication.getInstance().getMainFrame() != null
				&& !anyShowing(SplashWindow.class));
		app = BImSchGApplication.getInstance();
		frame = (MainFrame) app.getMainFrame();
	}

	@AfterAll
	static void stop() {
		// The interrupt ends the watcher either at its loop test or through the
		// InterruptedException from its sleep.
		watcher.interrupt();
		onEdt(() -> {
			frame.dispose();
			return null;
		});
	}

	@Test
	@Order(1)
	void startShowsWindowWithTreeForEveryLand() throws Exception {
		// First start: the licence had to be accepted, and the end-of-support notice showed.
		assertTrue(seen.stream().anyMatch(s -> s.startsWith("Lizenzvereinbarung")), seen.toString());
		// Only true because the watcher clicked "Zustimmen" in the licence dialog during startup.
		assertTrue(EulaManager.isEulaAccepted());
		assertTrue(seen.stream().anyMatch(s -> s.contains("Programmversion wird nicht mehr")), seen.toString());
		assertTrue(frame.isShowing());

		// formularLinking is a static shared by the whole program; it is swapped per land below
		// and restored in finally, because the later tests expect BB.
		FormularLinking bb = BImSchGApplication.formularLinking;
		try {
			// The "laender" setting is a space-separated list of land codes, and each one is
			// checked in turn.
			for (String land : ApplicationProperties.getSetting("laender").split(" ")) {
				FormularMapping mapping = new FormularMapping(land);
				BImSchGApplication.formularLinking = mapping;
				// A separate tree built on the event thread from that land's mapping; the window's
				// own tree is not touched until the finally block.
				FormularTree tree = onEdt(() -> new FormularTree(app, "currentAntrag"));
				TreeTableNode root = (TreeTableNode) tree.getTreeTableModel().getRoot();
				// Checklist, table of contents, then one node per section of that land.
				assertEquals(mapping.getAbschnitte().length + 2, root.getChildCount(), land);
				// Index 2 is the first section node, after the checklist and the table of
				// contents.
				assertTrue(root.getChildAt(2) instanceof AbschnittTableTreeNode);
				List<String> forms = new ArrayList<>();
				// Counts one entry per form node, so the total must equal the mapping's full form
				// list.
				collectForms(root, forms);
				assertEquals(mapping.getAlleFormulare().size(), forms.size(), land);
				// Form 2-7 must appear exactly for the lands in this list and be absent for all
				// others.
				assertEquals("BE HH SH TH".contains(land), forms.contains("formulare(Formular2-7)"), land);
				// Each land ships its help set (with the start page "main") and its licence text.
				HelpSet help = new HelpSet(null, HelpSet.findHelpSet(getClass().getClassLoader(), land + ApplicationProperties.getSetting("help.helpset")));
				assertTrue(help.getCombinedMap().isValidID("main", help), land);
				assertNotNull(getClass().getClassLoader().getResource(land + "/eula/eula.txt"), land);
			}
		} finally {
			// Messages is set back to the BB locale the program was started with.
			Messages.init(new Locale("de", "DE", "BB"));
			BImSchGApplication.formularLinking = bb;
			// The trees above took over the sheet listeners of the forms; the window's tree is
			// built again, as after opening a file.
			onEdt(() -> {
				frame.refreshComponents();
				return null;
			});
		}
	}

	@Test
	@Order(2)
	void declineLicenceExits() throws Exception {
		// The flag is cleared again so that ensureEula shows the licence dialog once more.
		Preferences.userNodeForPackage(EulaManager.class).putBoolean(EulaManager.EULA_PROPERTY, false);
		// The watcher clicks "Ablehnen" instead of the default "Zustimmen".
		answers.add("Ablehnen");
		try {
			// exitStatusOf returns -1 if System.exit is never called, so 0 proves the refusal ends
			// the program with status 0.
			assertEquals(0, exitStatusOf(() -> EulaManager.ensureEula()));
			assertFalse(EulaManager.isEulaAccepted());
		} finally {
			answers.clear();
			// Accepted again so that no later licence check stops the run.
			EulaManager.setEulaAccepted(true);
		}
	}

	@Test
	@Order(3)
	void openFormAddSheetAndMarkRequiredDone() throws Exception {
		FormularTree tree = frame.getTreePanel().getTree();
		onEdt(() -> {
			tree.openNodeByProperty("formulare(Formular1-2)");
			return null;
		});
		assertEquals("formulare(Formular1-2)", ApplicationStatus.getInstance().getCurrentFormular().getFormularProperty());
		// The panel class that the form names must be the class of the panel the frame now shows.
		assertSame(ApplicationStatus.getInstance().getCurrentFormular().getPanel(), frame.getCurrentFormularPanel().getClass());

		// Multi-sheet form 5.4: selecting the "new sheet" row adds a sheet and opens it.
		Formular f54 = ((Antrag) app.getCurrentAntrag()).getFormularByProperty("formulare(Formular5-4)");
		int before = f54.getBlattCount();
		onEdt(() -> {
			tree.openNodeByProperty("formulare(Formular5-4)");
			// When the form already has sheets, opening it selects the first sheet, so the form
			// row is the parent of the selected path.
			TreePath form = tree.getTreeSelectionModel().getSelectionPath();
			if (f54.getBlattCount() > 0) {
				form = form.getParentPath();
			}
			TreeTableNode formNode = (TreeTableNode) form.getLastPathComponent();
			// The last child of the form node is the "new sheet" row; selecting it adds a sheet.
			// With before = 2, the new sheet is "Blatt3" and its tree row reads "Blatt 3".
			tree.getTreeSelectionModel().setSelectionPath(form.pathByAddingChild(formNode.getChildAt(formNode.getChildCount() - 1)));
			return null;
		});
		assertEquals(before + 1, f54.getBlattCount());
		assertEquals("Blatt" + (before + 1), ApplicationStatus.getInstance().getCurrentBlatt());
		// The new sheet is a row of the tree, and it is the selected one.
		assertEquals("Blatt " + (before + 1), onEdt(() -> tree.getValueAt(tree.getSelectedRow(), 0)));

		// A click on the flag cells of form 1.2 writes notwendig and erledigt.
		Formular f12 = ((Antrag) app.getCurrentAntrag()).getFormularByProperty("formulare(Formular1-2)");
		// The flags are read first so the test works whatever state earlier tests left; each click
		// must invert them.
		boolean required = f12.getNotwendig();
		boolean done = f12.getErledigt();
		onEdt(() -> {
			// Column 1 holds notwendig and column 2 holds erledigt.
			clickFlag(tree, "formulare(Formular1-2)", 1);
			clickFlag(tree, "formulare(Formular1-2)", 2);
			return null;
		});
		assertEquals(!required, f12.getNotwendig());
		assertEquals(!done, f12.getErledigt());
		Object icon = onEdt(() -> {
			tree.openNodeByProperty("formulare(Formular1-2)");
			int row = tree.getSelectedRow();
			// Renders column 1 of the form row the same way the table would, to read the icon that
			// is shown.
			return ((JLabel) tree.prepareRenderer(tree.getCellRenderer(row, 1), row, 1)).getIcon();
		});
		assertEquals(f12.getNotwendig() ? Icons.REQUIRED.getIcon() : Icons.OPTIONAL.getIcon(), icon);
	}

	@Test
	@Order(4)
	void flagColumnsFollowTheEditRulesAndUnknownFormsOpenNothing() {
		FormularTree tree = frame.getTreePanel().getTree();
		onEdt(() -> {
			// Multi-sheet form 5.4: "done" is set per sheet, not on the form row.
			tree.openNodeByProperty("formulare(Formular5-4)", "Blatt1");
			int sheet = tree.getSelectedRow();
			// Blatt1 is the first child, so its form is the row directly above it.
			int form = sheet - 1;
			// The "new sheet" row is the form's last child. With three children (Blatt1, Blatt2,
			// new sheet) and Blatt1 at row r, it is row r + 3 - 1 = r + 2.
			int newSheet = sheet + ((TreeTableNode) tree.getPathForRow(form).getLastPathComponent()).getChildCount() - 1;
			assertTrue(tree.isCellEditable(form, 1));
			assertFalse(tree.isCellEditable(form, 2));
			assertTrue(tree.isCellEditable(sheet, 2));
			assertFalse(tree.isCellEditable(newSheet, 2));
			// An unknown form or sheet leaves the selection as it is.
			tree.openNodeByProperty("formulare(Formular99-1)");
			tree.openNodeByProperty("formulare(Formular5-4)", "Blatt99");
			// Neither unknown property nor unknown sheet may move the selection away from Blatt1.
			assertEquals(sheet, tree.getSelectedRow());
			return null;
		});
	}

	@Test
	@Order(5)
	void checklistAndTableOfContents() throws Exception {
		onEdt(() -> {
			// The checklist is opened through its own form property, like any form.
			frame.openNodeByProperty(BImSchGApplication.formularLinking.getCheckliste().getFormularProperty());
			return null;
		});
		assertTrue(frame.getCurrentFormularPanel() instanceof Checkliste);
		ChecklistTree checklist = find(frame.getCurrentFormularPanel(), ChecklistTree.class);
		Formular f13 = ((Antrag) app.getCurrentAntrag()).getFormularByProperty("formulare(Formular1-3)");
		boolean required = f13.getNotwendig();
		onEdt(() -> {
			// Looks for the row whose first column shows the text for form 1.3; writing column 1
			// of that row must flip notwendig on the form itself.
			for (int row = 0; row < checklist.getRowCount(); row++) {
				if (String.valueOf(checklist.getValueAt(row, 0)).equals(Messages.getString("abschnitt01.formular1.3.nr abschnitt01.formular1.3.text"))) {
					checklist.setValueAt(!required, row, 1);
				}
			}
			return null;
		});
		assertEquals(!required, f13.getNotwendig());

		onEdt(() -> {
			frame.openNodeByProperty(BImSchGApplication.formularLinking.getInhaltsverzeichnis().getFormularProperty());
			return null;
		});
		assertTrue(frame.getCurrentFormularPanel() instanceof Inhaltsverzeichnis);
		InhaltTable inhalt = find(frame.getCurrentFormularPanel(), InhaltTable.class);
		// One row per section plus one per form; with 5 sections and 40 forms the table has 45
		// rows.
		int rows = BImSchGApplication.formularLinking.getAbschnitte().length + BImSchGApplication.formularLinking.getAlleFormulare().size();
		assertEquals(rows, inhalt.getRowCount());
	}

	@Test
	@Order(7)
	void helpFollowsFocusAndF1OpensHelp() throws Exception {
		onEdt(() -> {
			frame.loadInhaltsverzeichnis();
			return null;
		});
		InhaltTable inhalt = find(frame.getCurrentFormularPanel(), InhaltTable.class);
		onEdt(() -> inhalt.requestFocusInWindow());
		// The help panel's current ID follows the focused component, so the test waits until it
		// shows the table of contents.
		waitFor(() -> "inhaltsverzeichnis".equals(frame.getHelpPanel().getCurrentId()));

		onEdt(() -> {
			MenuAndToolbar.HILFE.actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, ""));
			return null;
		});
		// Any showing frame that contains a JHelp counts as the help window; it is closed again so
		// it does not stay open for later tests.
		waitFor(() -> {
			for (Frame f : Frame.getFrames()) {
				if (f.isShowing() && find(f, JHelp.class) != null) {
					f.dispose();
					return true;
				}
			}
			return false;
		});
	}

	@Test
	@Order(6)
	void undoRedoCutCopyPasteInTheVersionField() throws Exception {
		// The version number of the Antrag, next to the toolbar.
		JTextField field = findAll(frame.getContentPane(), JTextField.class).stream()
				.filter(c -> c.isEditable() && c.isShowing() && c.getText().equals(frame.getVersionNr())).findFirst().get();
		onEdt(() -> {
			// The field is brought into focus and the test waits for it, because the undo and
			// clipboard actions below are run without naming the field.
			frame.toFront();
			field.requestFocus();
			return null;
		});
		waitFor(() -> field.isFocusOwner());
		onEdt(() -> {
			// Clearing and then inserting "7" gives two edits, so undo must return "" and redo
			// "7".
			field.setText("");
			field.replaceSelection("7");
			return null;
		});
		run(CopyPasteHelper.getUndoManager().getUndoAction());
		assertEquals("", field.getText());
		run(CopyPasteHelper.getUndoManager().getRedoAction());
		assertEquals("7", field.getText());

		onEdt(() -> {
			field.selectAll();
			return null;
		});
		// Cut empties the selected field and paste brings the "7" back from the clipboard.
		run(CopyPasteHelper.getCutActionInstance());
		assertEquals("", field.getText());
		run(CopyPasteHelper.getPasteActionInstance());
		assertEquals("7", field.getText());
		onEdt(() -> {
			field.selectAll();
			return null;
		});
		run(CopyPasteHelper.getCopyActionInstance());
		// Copy must put the text on the system clipboard.
		assertEquals("7", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
		// The field writes through to the Antrag's version.
		assertEquals("7", app.getCurrentAntragVersion());
	}

	@Test
	@Order(8)
	void menuNewAboutReleaseNotesOptionsProxyAndExit() throws Exception {
		// Options: the chosen directory becomes the default save path.
		chooseDirectory = dir.toFile();
		// The watcher approves the chooser with the temp dir, which must become the default save
		// path.
		run(MenuAndToolbar.OPTIONS);
		assertEquals(dir.toFile().getAbsolutePath(), SavePathManager.getDefaultSavePath());
		// The saved default is removed again once it has been checked.
		UserProperties.removeProperty("defaultSavePath_BB");

		// ELiA-online export from the file menu: a name with invalid characters is refused, a valid one is written.
		JMenuItem export = onEdt(() -> menuItems(frame.getJMenuBar().getComponents()).stream()
				.filter(i -> i.getAction() == MenuAndToolbar.EXPORT_TO_ELIA_ONLINE).findFirst().orElse(null));
		assertNotNull(export);
		// The first name, with "?", must be refused with a message; the second must be written.
		for (String name : new String[] { "fa?lsch.xml", "elia.xml" }) {
			chooseDirectory = dir.resolve(name).toFile();
			onEdt(() -> {
				export.doClick();
				return null;
			});
		}
		assertTrue(seen.stream().anyMatch(s -> s.contains("unzulässigen Zeichen")), seen.toString());
		// The written export must begin with an XML declaration.
		assertTrue(Files.readString(dir.resolve("elia.xml")).startsWith("<?xml"));

		run(MenuAndToolbar.UEBER);
		assertTrue(seen.stream().anyMatch(s -> s.startsWith("Über das Programm") && s.contains("Build 4")), seen.toString());

		run(MenuAndToolbar.RELEASE_NOTES);
		assertTrue(seen.stream().anyMatch(s -> s.startsWith("Versionshinweise") && s.contains("Version 2.7")), seen.toString());

		// Proxy settings are written to eliaproxy.properties in the working directory, also over settings without a password.
		Files.writeString(dir.resolve("eliaproxy.properties"), "proxyhost=alt.test\nproxyport=8080\n");
		String userDir = System.getProperty("user.dir");
		// The proxy file is written in the working directory, so user.dir points to the temp dir
		// until the action is done.
		System.setProperty("user.dir", dir.toString());
		// The watcher fills the first two text fields of the proxy dialog with proxy.test and
		// 3128, then clicks "Speichern".
		answers.add("Speichern");
		try {
			run(MenuAndToolbar.SHOW_PROXY_SETTINGS);
		} finally {
			System.setProperty("user.dir", userDir);
			answers.clear();
		}
		Properties proxy = new Properties();
		try (FileInputStream in = new FileInputStream(dir.resolve("eliaproxy.properties").toFile())) {
			proxy.load(in);
		}
		assertEquals("proxy.test", proxy.getProperty("proxyhost"));
		assertEquals("3128", proxy.getProperty("proxyport"));
		// only the owner may read the file with the password
		assertEquals(PosixFilePermissions.fromString("rw-------"), Files.getPosixFilePermissions(dir.resolve("eliaproxy.properties")));

		// Save as: the file becomes the first entry of the recent files, which opens it again.
		File saved = dir.resolve("probe.antragx").toFile();
		// The save-as chooser is approved with this file.
		chooseDirectory = saved;
		run(MenuAndToolbar.SAVE_AS);
		// The archive is written in the background.
		waitFor(() -> recentFile(saved) != null && !ApplicationStatus.getInstance().isChanged());
		JMenuItem recent = onEdt(() -> recentFile(saved));
		// The current file is cleared so that reopening it from the recent-files menu is visible
		// as a change.
		ApplicationStatus.getInstance().setCurrentAntragxFile(null);
		onEdt(() -> {
			recent.doClick();
			return null;
		});
		// Reopening is complete once the current file is the saved file again.
		waitFor(() -> saved.getAbsoluteFile().equals(ApplicationStatus.getInstance().getCurrentAntragxFile()));

		// A recent file that holds no Antrag: the error is shown and the status bar is ready again.
		File damaged = Files.writeString(dir.resolve("kaputt.antrag"), "<x/>").toFile();
		// Adds a file with no valid Antrag content to the recent files, so it appears in the menu.
		ApplicationStatus.getInstance().addLRUEntry(damaged);
		// Unsaved changes: "Nein" (do not save), then "Ja" (discard them).
		answers.add("Nein|No");
		answers.add("Ja|Yes");
		onEdt(() -> {
			recentFile(damaged).doClick();
			return null;
		});
		// Passes only when the error text naming the file was shown and the status bar label is
		// back to "fertig".
		waitFor(() -> seen.stream().anyMatch(s -> s.contains("keinen gültigen Antrag: " + damaged.getAbsolutePath()))
				&& find(frame.getStatusBar(), JLabel.class).getText().equals(Messages.getString("fertig")));
		// Clears any answers that no dialog used, so they cannot affect the next dialogs.
		answers.clear();

		// New: a fresh Antrag, the checklist opens.
		Object old = app.getCurrentAntrag();
		// Unsaved changes: "Nein" (do not save), then "Ja" (discard them).
		answers.add("Nein|No");
		answers.add("Ja|Yes");
		onEdt(() -> {
			// the "new" button of the toolbar
			for (AbstractButton button : findAll(frame.getToolBar(), AbstractButton.class)) {
				if (button.getAction() == MenuAndToolbar.NEU) {
					button.doClick();
				}
			}
			return null;
		});
		answers.clear();
		// A new Antrag object must replace the old one.
		assertNotSame(old, app.getCurrentAntrag());
		assertTrue(frame.getCurrentFormularPanel() instanceof Checkliste);

		// Exit with unsaved changes asks to save; "Nein" ends the program.
		ApplicationStatus.getInstance().setChanged(true);
		answers.add("Nein|No");
		answers.add("Ja|Yes");
		try {
			// Answering "Nein" to saving and then "Ja" must end the program with status 0.
			assertEquals(0, exitStatusOf(() -> MenuAndToolbar.EXIT.actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, ""))));
			assertTrue(seen.stream().anyMatch(s -> s.contains("gespeichert werden")), seen.toString());
		} finally {
			answers.clear();
		}
	}

	// ---------------------------------------------------------------------------------------

	private static void run(javax.swing.Action action) {
		// Each action gets an ActionEvent with the frame as its source and an empty command; the
		// call runs on the event thread and is awaited.
		onEdt(() -> {
			action.actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, ""));
			return null;
		});
	}

	/**
	 * Matches menu items whose text equals the file's absolute path; it returns null when there is
	 * none yet, which waitFor treats as "not yet".
	 */
	private static JMenuItem recentFile(File file) {
		return menuItems(frame.getJMenuBar().getComponents()).stream().filter(i -> file.getAbsolutePath().equals(i.getText())).findFirst()
				.orElse(null);
	}

	/**
	 * Depth-first over the menu bar. JMenu is itself a JMenuItem, so it must be tested first;
	 * otherwise submenus would be added as items and their entries never searched.
	 */
	private static List<JMenuItem> menuItems(Component[] components) {
		List<JMenuItem> items = new ArrayList<>();
		for (Component c : components) {
			if (c instanceof JMenu) {
				items.addAll(menuItems(((JMenu) c).getMenuComponents()));
			} else if (c instanceof JMenuItem) {
				items.add((JMenuItem) c);
			}
		}
		return items;
	}

	/**
	 * A node with a FormularInfo counts as one form and its children (the sheets) are not visited,
	 * so a form is counted once however many sheets it has.
	 */
	private static void collectForms(TreeTableNode node, List<String> forms) {
		if (node.getUserObject() instanceof FormularInfo) {
			forms.add(((FormularInfo) node.getUserObject()).getDescriptor().getFormularProperty());
			return;
		}
		for (int i = 0; i < node.getChildCount(); i++) {
			collectForms(node.getChildAt(i), forms);
		}
	}

	/**
	 * Opens the form, starts the cell editor in the given column and clicks its checkbox, which
	 * inverts the flag the same way a user click would.
	 */
	private static void clickFlag(FormularTree tree, String property, int column) {
		tree.openNodeByProperty(property);
		int row = tree.getSelectedRow();
		tree.editCellAt(row, column);
		((JCheckBox) tree.getEditorComponent()).doClick();
	}

	/**
	 * Runs the action on the event thread while System.exit is turned into an exception, and
	 * returns the status it was called with (or -1).
	 */
	@SuppressWarnings("removal")
	private static int exitStatusOf(Runnable action) throws Exception {
		// -1 remains when the action never calls System.exit.
		AtomicReference<Integer> status = new AtomicReference<>(-1);
		SecurityManager previous = System.getSecurityManager();
		// checkExit records the status and throws, so the JVM keeps running. The empty
		// checkPermission allows everything else, including putting back the previous manager in
		// finally.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int code) {
				status.set(code);
				throw new SecurityException("exit " + code);
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			// The SecurityException from checkExit leaves the action and arrives here as an
			// InvocationTargetException; only that case is ignored, and any other failure is
			// rethrown.
			SwingUtilities.invokeAndWait(action);
		} catch (InvocationTargetException e) {
			if (!(e.getCause() instanceof SecurityException)) {
				throw e;
			}
		} finally {
			System.setSecurityManager(previous);
		}
		return status.get();
	}

	/**
	 * Polls every window. A showing modal JDialog is answered once, because answer names it
	 * "answered"; once hidden, its name is reset so that a dialog shown again is answered again.
	 */
	private static void answerDialogs() {
		while (!Thread.currentThread().isInterrupted()) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && ((Dialog) w).isModal() && !"answered".equals(w.getName())) {
					answer((JDialog) w);
				} else if (w instanceof JDialog && !w.isShowing()) {
					// a dialog shown again later is answered again
					w.setName(null);
				}
			}
			try {
				// The InterruptedException clears the interrupt flag, so the loop has to be left
				// here with a return.
				Thread.sleep(150);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/**
	 * Runs on the event thread and waits. The check for a showing dialog is repeated there,
	 * because the dialog may have closed since the watcher saw it.
	 */
	private static void answer(JDialog dialog) {
		try {
			SwingUtilities.invokeAndWait(() -> {
				if (!dialog.isShowing()) {
					return;
				}
				dialog.setName("answered");
				// String.valueOf turns a missing title into "null", so startsWith checks do not
				// fail on null.
				StringBuilder text = new StringBuilder(String.valueOf(dialog.getTitle()));
				collectText(dialog, text);
				seen.add(text.toString());
				// A file chooser is approved with chooseDirectory; no button is clicked and the
				// answer queue stays as it is.
				JFileChooser chooser = find(dialog, JFileChooser.class);
				if (chooser != null) {
					chooser.setSelectedFile(chooseDirectory);
					chooser.approveSelection();
					return;
				}
				if (String.valueOf(dialog.getTitle()).startsWith("Proxy")) {
					List<JTextField> fields = findAll(dialog, JTextField.class);
					fields.get(0).setText("proxy.test");
					fields.get(1).setText("3128");
				}
				// The queued answer is tried first and DEFAULT_ANSWER second. With the queue
				// ["Nein|No", "Ja|Yes"], the first dialog gets "Nein" and the next one "Ja"; if no
				// button matches the queued answer, the default is tried and the queue is left as
				// it is.
				String next = answers.peek();
				for (String answer : next != null ? List.of(next, DEFAULT_ANSWER) : List.of(DEFAULT_ANSWER)) {
					for (AbstractButton button : findAll(dialog, AbstractButton.class)) {
						// matches needs the whole button text to fit the regex, so "Ja|Yes"
						// matches "Ja" but not "Jahr".
						if (button.getText() != null && button.getText().matches(answer)) {
							// The identity check is true only for the queued string, so the queue
							// is only consumed when that answer was used.
							if (answer == next) {
								answers.poll();
							}
							// The click is deferred until this invokeAndWait returns. A click that
							// opens another modal dialog would otherwise block the event thread
							// here, and the watcher, still waiting, could never answer it.
							SwingUtilities.invokeLater(button::doClick);
							return;
						}
					}
				}
				// No button matched, so the dialog is simply hidden.
				SwingUtilities.invokeLater(() -> dialog.setVisible(false));
			});
		} catch (Exception e) {
			// a dialog that vanished meanwhile
		}
	}

	/**
	 * Appends the text of every label and editor pane at any depth, each after a space, behind the
	 * title.
	 */
	private static void collectText(Container c, StringBuilder text) {
		for (Component child : c.getComponents()) {
			if (child instanceof JLabel) {
				text.append(' ').append(((JLabel) child).getText());
			} else if (child instanceof JEditorPane) {
				text.append(' ').append(((JEditorPane) child).getText());
			}
			if (child instanceof Container) {
				collectText((Container) child, text);
			}
		}
	}

	/**
	 * Returns the first match in depth-first order, or null when there is none.
	 */
	private static <T> T find(Container c, Class<T> type) {
		List<T> all = findAll(c, type);
		return all.isEmpty() ? null : all.get(0);
	}

	/**
	 * A parent is added before its descendants, and every depth is searched, including below a
	 * match.
	 */
	private static <T> List<T> findAll(Container c, Class<T> type) {
		List<T> result = new ArrayList<>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				result.add(type.cast(child));
			}
			if (child instanceof Container) {
				result.addAll(findAll((Container) child, type));
			}
		}
		return result;
	}

	private static boolean anyShowing(Class<? extends Window> type) {
		for (Window w : Window.getWindows()) {
			if (type.isInstance(w) && w.isShowing()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks the condition on the event thread every 100 ms and fails with "timeout" after 30
	 * seconds.
	 */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!onEdt(condition)) {
			assertTrue(System.currentTimeMillis() < end, "timeout");
			Thread.sleep(100);
		}
	}

	/**
	 * Runs the call on the event thread and waits for it. Checked exceptions are wrapped, and an
	 * InvocationTargetException is unwrapped to its cause before it is rethrown as a
	 * RuntimeException.
	 */
	private static <T> T onEdt(Callable<T> call) {
		AtomicReference<T> result = new AtomicReference<>();
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					result.set(call.call());
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
		} catch (InvocationTargetException | InterruptedException e) {
			throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
		}
		return result.get();
	}
}
