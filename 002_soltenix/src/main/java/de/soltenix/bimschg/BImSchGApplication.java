/*
 * Swing application shell. It holds the current Antrag and the Listen built from it, plus static
 * shared objects: the instance, the form linking and four HTML editors. run, or the alternative
 * main, shows a splash window, then builds the application on the event thread. startup creates a
 * new Antrag, binds the main frame title, changed flag and current file to ApplicationStatus, and
 * runs the EULA, end-of-support and JRE checks. It then marks the 16.1 forms, 16.2 and 16.3 as not
 * required. A file passed at start is opened only if its name passes the "antrag" or "antragx"
 * filename check.
 */
package de.soltenix.bimschg;

import de.soltenix.bimschg.factory.AntragFactory;
import de.soltenix.bimschg.list.Listen;
import de.soltenix.bimschg.list.ListenContainer;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.MainFrame;
import de.soltenix.bimschg.ui.SplashWindow;
import de.soltenix.bimschg.ui.components.table.GuiUtilities;
import de.soltenix.bimschg.ui.dialogs.ApplicationDialogs;
import de.soltenix.bimschg.ui.html.HTMLEditorPro;
import de.soltenix.bimschg.ui.menu.EulaManager;
import de.soltenix.bimschg.ui.menu.MenuAndToolbar;
import de.soltenix.bimschg.ui.menu.OpenManager;
import de.soltenix.bimschg.ui.resources.Icons;
import de.soltenix.bimschg.ui.resources.SaveBoundsIcon;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;
import de.soltenix.bimschg.ui.tree.data.FormularInfo;
import de.soltenix.bimschg.ui.tree.data.FormularLinking;
import de.soltenix.bimschg.ui.utils.CopyPasteHelper;
import de.soltenix.bimschg.util.Binder;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdesktop.application.SingleFrameApplication;
import org.jdesktop.beansbinding.AutoBinding;

public class BImSchGApplication extends SingleFrameApplication implements ListenContainer {
	private static final Logger logger = LogManager.getLogger(BImSchGApplication.class);
	/**
	 * The ten property paths of section 16.1, which toggleAbschnitt16_1 switches together.
	 */
	private static final String[] ABSCHNITT_16_1 = {"formulare(Formular16-1-1)", "formulare(Formular16-1-2)", "formulare(Formular16-1-3)",
			"formulare(Formular16-1-4)", "formulare(Formular16-1-5)", "formulare(Formular16-1-6)", "formulare(Formular16-1-7)",
			"formulare(Formular16-1-8)", "formulare(Formular16-1-9)", "formulare(Formular16-1-10)"};
	private static final String FORMULAR_16_2 = "formulare(Formular16-2)";
	private static final String FORMULAR_16_3 = "formulare(Formular16-3)";

	/**
	 * Set in startGUI before startup runs, so code reached from startup can already use
	 * getInstance.
	 */
	private static BImSchGApplication instance;
	/**
	 * These public statics are overwritten by each constructor call and shared by everything that
	 * reads them.
	 */
	public static FormularLinking formularLinking;
	public static HTMLEditorPro htmleditor;
	public static HTMLEditorPro htmleditor_2;
	public static HTMLEditorPro htmleditor_3;
	public static HTMLEditorPro htmleditor_4;

	public static BImSchGApplication getInstance() {
		return instance;
	}

	public static void setInstance(final BImSchGApplication instance) {
		BImSchGApplication.instance = instance;
	}

	private Object currentAntrag;

	private Listen listen;

	public Object getCurrentAntrag() {
		return currentAntrag;
	}

	public void setCurrentAntrag(final Object antrag) {
		this.currentAntrag = antrag;
		// A new Listen is built for each new Antrag, so lists from the previous Antrag are not
		// carried over.
		listen = new Listen(antrag);
	}

	public void setCurrentAntragVersion(final String value) {
		((Antrag) currentAntrag).setAntragVersion(value);
	}

	public String getCurrentAntragVersion() {
		return ((Antrag) currentAntrag).getAntragVersion();
	}

	@Override
	public Listen getListen() {
		return listen;
	}

	public void setListen(final Listen listen) {
		this.listen = listen;
	}

	@Override
	protected void startup() {
		if (logger.isDebugEnabled()) {
			logger.debug(Messages.getString("log.bimschgapplication.copypastehelper"));
		}
		CopyPasteHelper.install();
		// The Antrag must exist before MainFrame is built, because the frame is given the
		// "currentAntrag" property of this object.
		setCurrentAntrag(AntragFactory.createAntrag());

		// The listeners are set before the first Binder.bind calls below, so those bindings
		// already report to ApplicationStatus.
		Binder.bindingListener = ApplicationStatus.getInstance();
		Binder.observableListListener = ApplicationStatus.getInstance();

		final JFrame frame = new MainFrame(this, "currentAntrag");
		frame.setVisible(true);

		// READ bindings copy the title, changed flag and current file from ApplicationStatus into
		// the frame. They do not copy back.
		Binder.bind(AutoBinding.UpdateStrategy.READ, ApplicationStatus.getInstance(), "", "applicationTitle", frame, "title");
		Binder.bind(AutoBinding.UpdateStrategy.READ, ApplicationStatus.getInstance(), "", "changed", frame, "changed");
		Binder.bind(AutoBinding.UpdateStrategy.READ, ApplicationStatus.getInstance(), "", "currentFile", frame, "currentFile");

		setMainFrame(frame);

		// zeigt EULA-Warnung an
		EulaManager.ensureEula();
		// prueft EOL-Datum, zeigt ggf. Infofenster an
		checkForEndOfSupport();
		checkForJREUpgrade();

		// default: kein Abschnitt 16.1
		toggleAbschnitt16_1(false);

		// default: kein Formular 16.2
		toggleFormular16_2(false);

		// default: kein Formular 16.3
		toggleFormular16_3(false);

		// Called after all the setup steps above, so the saved state is recorded only after the
		// default toggles.
		ApplicationStatus.getInstance().changesSaved();
	}

	public static void initGUI() {
		// Any exception from the look-and-feel steps is logged and not rethrown. Steps after the
		// failing one are skipped, and startup goes on.
		try {
			if (logger.isDebugEnabled()) {
				logger.debug(Messages.getString("log.bimschgapplication.laf", UIManager.getSystemLookAndFeelClassName()));
			}

			GuiUtilities.initLookAndFeel();
			GuiUtilities.initUISettings();
			GuiUtilities.initAppleMenuHandler();
			GuiUtilities.initTooltipManager();

		} catch (final Exception ex) {
			logger.error(ex, ex);
		}
	}

	private static void startGUI(final JMenuBar menuBar, final JToolBar toolBar, final HTMLEditorPro htmlEditor, final FormularLinking fm) {
		BImSchGApplication.initGUI();
		// startup is called directly here, on the event thread that run or main schedules.
		final BImSchGApplication t = new BImSchGApplication(menuBar, toolBar, htmlEditor, fm);
		setInstance(t);
		t.startup();
	}

	/**
	 * Shown before the GUI is built and hidden once the start task ends, whether or not a file was
	 * opened.
	 */
	private static SplashWindow sw = null;

	public BImSchGApplication(final JMenuBar menuBar, final JToolBar toolBar, final HTMLEditorPro htmlEditor, final FormularLinking fm) {
		formularLinking = fm;
		htmleditor = htmlEditor;
		// Editors 2 to 4 are always created here, while the first editor comes from the caller.
		htmleditor_2 = new HTMLEditorPro();
		htmleditor_3 = new HTMLEditorPro();
		htmleditor_4 = new HTMLEditorPro();
		MenuAndToolbar.setMenuBar(menuBar);
		MenuAndToolbar.setToolBar(toolBar);
	}

	public static void run(final File file, final JMenuBar menuBar, final JToolBar toolBar, final HTMLEditorPro htmlEditor, final FormularLinking fm) {
		// The splash window is built on the calling thread before any GUI work is queued on the
		// event thread.
		final ImageIcon image = (ImageIcon) ((SaveBoundsIcon) Icons.SPLASH.getIcon()).getIcon();
		sw = new SplashWindow(image, null);

		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				BImSchGApplication.startGUI(menuBar, toolBar, htmlEditor, fm);
				if (file != null) {
					// The file was already checked for existence in Application.main. Here only
					// its extension is checked, and the user gets an error dialog for any other
					// extension.
					if (ApplicationDialogs.checkForValidFileName(file.getName(), "antrag") || ApplicationDialogs.checkForValidFileName(file.getName(), "antragx")) {
						OpenManager.initOpenStart(file);
					} else {
						// Dateiendung ist weder antrag noch antragx
						ApplicationDialogs.showErrorDialog("fehler.wrongfilename2", "fehler", "");
					}
				}
				if (sw != null) {
					sw.setVisible(false);
					sw = null;
				}
			}
		});
	}

	public static void main(final String[] args) {
		final ImageIcon image = (ImageIcon) ((SaveBoundsIcon) Icons.SPLASH.getIcon()).getIcon();
		sw = new SplashWindow(image, null);

		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// Starts with null menu bar, toolbar, editor and form linking. The statics set by
				// the constructor are therefore null on this path.
				BImSchGApplication.startGUI(null, null, null, null);
				if (args.length > 0) {
					String filename = args[0];
					// If the first of at least two arguments starts with "-" or "/", the second is
					// taken as the filename. For example, ["-open", "a.antrag"] opens "a.antrag",
					// while ["/tmp/a.antrag"] alone is used as given.
					if (args.length > 1 && (args[0].startsWith("-") || args[0].startsWith("/"))) {
						filename = args[1];
					}
					final File file = new File(filename);
					// A path that does not exist is ignored without any message.
					if (file.exists()) {
						if (ApplicationDialogs.checkForValidFileName(file.getName(), "antrag") || ApplicationDialogs.checkForValidFileName(file.getName(), "antragx")) {
							OpenManager.initOpenStart(file);
						} else {
							// Dateiendung ist weder antrag noch antragx
							ApplicationDialogs.showErrorDialog("fehler.wrongfilename2", "fehler", "");
						}
					}
				}
				if (sw != null) {
					sw.setVisible(false);
					sw = null;
				}
			}
		});
	}

	private void checkForEndOfSupport() {
		final String showMessageDateString = Messages.getString("Old.Version.ShowMessage.Date");
		final String denyAccessDateString = Messages.getString("Old.Version.DenyAccess.Date");
		final DateFormat dateFormatter = new SimpleDateFormat("dd.MM.yyyy");
		try {
			// The show date from the messages is parsed as dd.MM.yyyy. The dialog appears only
			// when today is strictly after that date.
			final Date showMessageDate = dateFormatter.parse(showMessageDateString);
			final Date today = new Date();
			if (today.after(showMessageDate)) {
				// The deny-access date is passed to the dialog as unparsed text.
				ApplicationDialogs.showEndOfSupportDialog(denyAccessDateString);
			}

		} catch (final ParseException e) {
			// A date in the wrong format is logged at debug level only, and no dialog appears.
			logger.debug("Fehler beim Parsen der Meldungs-Daten");
		}
	}

	/*
	 * Prueft, ob im Arbeitsverzeichnis ein JRE-Update angekuendigt ist, und zeigt dann einen Hinweis an
	 */
	private void checkForJREUpgrade() {
		final String workingDirectory = System.getProperty("user.dir");
		// Only whether this marker file exists in the working directory matters; its content is
		// not read.
		final File jreUpdateAvailableFile = new File(workingDirectory + File.separator + "JRE-UpdateAvailable.properties");
		if (jreUpdateAvailableFile.exists()) {
			ApplicationDialogs.showJREUpdateDialog();
		}
	}

	public void toggleAbschnitt16_1(final boolean required) {
		for (final String formular : ABSCHNITT_16_1) {
			// Each of the ten property paths is looked up in formularLinking and set in turn.
			setRequiredForFormular(formularLinking.getFormularDescriptor(formular), required);
		}
	}

	public void toggleFormular16_3(final boolean required) {
		setRequiredForFormular(formularLinking.getFormularDescriptor(FORMULAR_16_3), required);
	}

	public void toggleFormular16_2(final boolean required) {
		setRequiredForFormular(formularLinking.getFormularDescriptor(FORMULAR_16_2), required);
	}

	private void setRequiredForFormular(final FormularDescriptor formularDescriptor, final boolean required) {
		// A new FormularInfo is built on every call and not kept. The setting reaches the current
		// Antrag through the "currentAntrag" property of this object.
		final FormularInfo formularInfo = new FormularInfo(this, "currentAntrag", formularDescriptor);
		formularInfo.setRequired(required);
	}

	public HTMLEditorPro getHTMLEditor() {
		// Returns null when the application was started through main, which passes a null editor.
		return htmleditor;
	}

	public HTMLEditorPro getHTMLEditor_2() {
		return htmleditor_2;
	}

	public HTMLEditorPro getHTMLEditor_3() {
		return htmleditor_3;
	}

	public HTMLEditorPro getHTMLEditor_4() {
		return htmleditor_4;
	}

	public static FormularLinking getFormularLinking() {
		return formularLinking;
	}
}
