/*
 * Defines the application's menu and toolbar commands as shared Swing Action constants, and keeps
 * the recent-files menu, menu bar and toolbar for other UI code to reach. Most actions run a chain
 * of guards first: the CheckSave prompt, acceptance of the privacy notice, and an empty
 * invalid-attachments list held by OpenManager. Only then do they hand off to OpenManager,
 * SaveManager, PDFManager, ImportManager, SendGAA or a dialog. Every action reads or changes the
 * ApplicationStatus singleton and the main frame, so the order of status updates within an action
 * matters. The PDF, send and save-with-PDF commands share private helpers that apply the same
 * guards in the same order.
 */
package de.soltenix.bimschg.ui.menu;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.factory.AntragFactory;
import de.soltenix.bimschg.govello.AntragUtil;
import de.soltenix.bimschg.io.FileSystemIO;
import de.soltenix.bimschg.io.exception.FileConvertingException;
import de.soltenix.bimschg.io.exception.FileIOException;
import de.soltenix.bimschg.io.exception.FileLoadingException;
import de.soltenix.bimschg.io.exception.FileLoadingOldProgramException;
import de.soltenix.bimschg.io.exception.FileLoadingUnsupportedAntragVersionException;
import de.soltenix.bimschg.io.exception.FileSavingException;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.FileNameExtensionFilters;
import de.soltenix.bimschg.ui.MainFrame;
import de.soltenix.bimschg.ui.dialogs.ApplicationDialogs;
import de.soltenix.bimschg.ui.dialogs.CompareDialog;
import de.soltenix.bimschg.ui.dialogs.ProxyDialog;
import de.soltenix.bimschg.ui.fulltextsearch.FullTextSearchFrame;
import de.soltenix.bimschg.ui.menu.keyboard.Shortcuts;
import de.soltenix.bimschg.ui.menu.keyboard.Shortcuts.Shortcut;
import de.soltenix.bimschg.ui.resources.Icons;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.util.FileUtils;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.IOException;

import javax.swing.Action;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Holds one lazily created instance for the recent-files menu and its listeners, while the actions
 * and the bar holders are static and exist as soon as the class is loaded.
 */
public class MenuAndToolbar {
    private static final Logger logger = LogManager.getLogger(MenuAndToolbar.class);

    /**
     * Stays null until the first getInstance call, so the recent-files menu is not built at class
     * load time.
     */
    private static MenuAndToolbar instance;
    /**
     * Both bars start as null and hold whatever the setters last stored; the getters return null
     * until the frame code has registered them.
     */
    private static JToolBar toolBar = null;
    private static JMenuBar menuBar = null;

    /**
     * Built from the LRU cache of ApplicationStatus and registered there as a property listener,
     * so status changes reach this menu as long as the instance exists.
     */
    private LRUMenu lruMenu;

    /**
     * Runs only once, from getInstance, so the menu is added to ApplicationStatus as a listener a
     * single time.
     */
    private MenuAndToolbar() {
        lruMenu = new LRUMenu(ApplicationStatus.getInstance().getLruCache());
        ApplicationStatus.getInstance().addPropertyChangeListener(lruMenu);
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static MenuAndToolbar getInstance() {
        if (instance == null) {
            instance = new MenuAndToolbar();
        }
        return instance;
    }

    public LRUMenu getLruMenu() {
        return lruMenu;
    }

    /**
     * Listeners added through the two methods below are kept here, separate from the listeners
     * registered on ApplicationStatus.
     */
    private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(final PropertyChangeListener l) {
        changes.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(final PropertyChangeListener l) {
        changes.removePropertyChangeListener(l);
    }

    /**
     * Replaces the open application with a fresh one from AntragFactory and resets the stored
     * status to that of a new, unsaved document.
     */
    public static final Action NEU = new MenuAction("menu.neu", Icons.NEW.getIcon(), KeyEvent.VK_N, Shortcuts.getKeystroke(Shortcut.NEU)) {
        public void actionPerformed(final ActionEvent e) {
            if (logger.isDebugEnabled()) {
                logger.debug(Messages.getString("log.menuandtoolbar.neu")); //$NON-NLS-1$
            }

            // A false result from the save check aborts the action before anything is changed, so
            // the current document stays as it was.
            if (!CheckSave.checkSave(true, null, -1, 1)) {
                return;
            }

            final MainFrame frame = (MainFrame) BImSchGApplication.getInstance().getMainFrame();
            // The wait cursor is switched back to the default only after the checklist node has
            // been opened at the end of this method.
            frame.getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            File currentAntragxFile = ApplicationStatus.getInstance().getCurrentAntragxFile();
            if (currentAntragxFile != null && !ApplicationStatus.getInstance().isLockedAntrag()) {
                FileSystemIO.isLocked(currentAntragxFile);
            }
            // Saved bindings are emptied before the new application is set, so that no binding
            // from the previous document is carried over to it.
            Binder.emptySavedBindings();
            BImSchGApplication.getInstance().setCurrentAntrag(AntragFactory.createAntrag());

            // Both optional sections start switched off for a new application.
            BImSchGApplication.getInstance().toggleAbschnitt16_1(false);
            BImSchGApplication.getInstance().toggleFormular16_2(false);

            // The current directory is deleted only when an antragx directory exists and the
            // status reports that directory as the temporary one for this application. This must
            // happen before the directory is cleared below, because the path is read from
            // getCurrentDirectory.
            if (ApplicationStatus.getInstance().hasAntragxDirectory()
                && ApplicationStatus.getInstance().isTempDirForAntrag(
                    ApplicationStatus.getInstance().getCurrentDirectory())) {
                FileUtils.deleteAntragxDirectoryRecursively(ApplicationStatus.getInstance().getCurrentDirectory());
            }
            // Paths are reset to empty strings and files to null, which SAVE later sees as "no
            // file yet" and answers by redirecting to SAVE_AS.
            ApplicationStatus.getInstance().setCurrentAntragxDirectory(""); //$NON-NLS-1$
            ApplicationStatus.getInstance().setCurrentAntragxFile(null);
            ApplicationStatus.getInstance().setCurrentDirectory(""); //$NON-NLS-1$
            ApplicationStatus.getInstance().setCurrentFile(null);
            ApplicationStatus.getInstance().changesSaved();
            ApplicationStatus.getInstance().setMusterAntrag(false);
            ApplicationStatus.getInstance().setLockedAntrag(false);
            // A new application always starts at version number "1".
            frame.setVersionNr("1"); //$NON-NLS-1$

            frame.refreshComponents();

            // The invalid-attachments list can be null, so it is checked before it is cleared.
            // Clearing it lets checkIfValidAttachments pass again for the new document.
            if (OpenManager.getInvalidAttachments() != null) {
                OpenManager.getInvalidAttachments().clear();
            }
            SaveManager.recentlyAddedAttachments.clear();

            // Once the components are refreshed, the frame opens the checklist form as the first
            // node the user sees.
            frame.openNodeByProperty(BImSchGApplication.formularLinking.getCheckliste().getFormularProperty());
            frame.getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    };

    /**
     * Runs the same save check as NEU and then leaves the whole opening flow to OpenManager.
     */
    public static final Action OPEN = new MenuAction("menu.oeffnen", Icons.OPEN.getIcon(), KeyEvent.VK_F,
        Shortcuts.getKeystroke(Shortcut.OPEN)) {
        public void actionPerformed(final ActionEvent event) {
            if (logger.isDebugEnabled()) {
                logger.debug(Messages.getString("log.menuandtoolbar.open")); //$NON-NLS-1$
            }
            if (!CheckSave.checkSave(true, null, -1, 1)) {
                return;
            }

            OpenManager.initOpen();
        }
    };

    /**
     * Uses the same save check as OPEN, but opens a sample application through OpenManager.
     */
    public static final Action OPEN_MUSTERANTRAG = new MenuAction("menu.musterantrag", Icons.OPEN.getIcon(),
        KeyEvent.VK_U) {
        public void actionPerformed(final ActionEvent event) {
            if (logger.isDebugEnabled()) {
                logger.debug(Messages.getString("log.menuandtoolbar.openmuster")); //$NON-NLS-1$
            }
            if (!CheckSave.checkSave(true, null, -1, 1)) {
                return;
            }

            OpenManager.initOpenMusterantrag();
        }
    };

    /**
     * Lets the user pick a file and opens a comparison between it and the application now loaded,
     * without changing the current document.
     */
    public static final Action COMPARE_ANTRAG = new MenuAction("menu.antragvergleichen", Icons.OPEN.getIcon(),
        KeyEvent.VK_F) {
        public void actionPerformed(final ActionEvent event) {
            if (logger.isDebugEnabled()) {
                logger.debug(Messages.getString("log.menuandtoolbar.compareantrag")); //$NON-NLS-1$
            }

            String savePath = SavePathManager.getDefaultSavePathOrCurrentAntragxDir();
            File f = ApplicationDialogs.showOpenDialog(
                savePath,
                FileNameExtensionFilters.ANTRAGX_ANTRAG_FILTER,
                null);

            File tempAntragxDirectory = null;

            if (f != null) {
                // Picking the current antragx file itself is refused with an error, because a
                // document cannot be compared with itself.
                if (f.equals(ApplicationStatus.getInstance().getCurrentAntragxFile())) {
                    ApplicationDialogs.showErrorDialog(
                        "ImportFormular.fehler.gleicheDatei", "OpenManager.error"); //$NON-NLS-1$ //$NON-NLS-2$
                    return;
                }

                File antragxFile = null;
                try {
                    antragxFile = f;
                    String fileExtension = FileUtils.getFileExtension(f.getName());

                    // The chosen name's extension is compared with the value of the message key
                    // "filex.extension". When they match, the archive is unzipped into a temporary
                    // directory and the application file inside it is used for the comparison.
                    if (fileExtension.equals(Messages.getString("filex.extension"))) { //$NON-NLS-1$
                        tempAntragxDirectory = OpenManager.unzipAntragx(f);
                        f = OpenManager.findAntragInDirectory(tempAntragxDirectory);
                        // If no application file is found inside the archive, the action returns
                        // early, and the finally block still deletes the temporary directory.
                        if (f == null) {
                            return;
                        }
                    }

                    final Antrag currentAntrag = ((Antrag) BImSchGApplication.getInstance().getCurrentAntrag());

                    // The dialog gets the current application, the file actually read (the one
                    // found inside the archive when unzipped), and the file the user originally
                    // chose.
                    new CompareDialog(currentAntrag, f, antragxFile);

                    if (tempAntragxDirectory != null && tempAntragxDirectory.exists()) {
                        FileUtils.deleteAntragxDirectoryRecursively(tempAntragxDirectory.getAbsolutePath());
                    }

                    FileSystemIO.isLocked(antragxFile);
                } catch (final FileLoadingException e) {
                    // Each loading exception type is shown with its own message key. The
                    // old-program and unsupported-version cases pass the version and build numbers
                    // through as message arguments.
                    ApplicationDialogs.showErrorDialog(
                        "OpenManager.fileNoClaim", "OpenManager.error", e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
                } catch (final FileConvertingException e) {
                    ApplicationDialogs.showErrorDialog(
                        "OpenManager.conversionFailed", "OpenManager.error", e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
                } catch (final FileLoadingOldProgramException e) {
                    ApplicationDialogs.showErrorDialog(
                        "OpenManager.version.error", "OpenManager.error", e.getProgramVersion(), e.getProgramBuild(), e.getAntragVersion(), e.getAntragBuild()); //$NON-NLS-1$ //$NON-NLS-2$
                } catch (final FileLoadingUnsupportedAntragVersionException e) {
                    ApplicationDialogs.showErrorDialog(
                        "fehler.openwrongversion", "OpenManager.error", e.getAntragVersion(), e.getSupportedVersions()); //$NON-NLS-1$ //$NON-NLS-2$
                } finally {
                    // This cleanup also runs on the early return and on any of the caught
                    // exceptions, so the unzipped temporary directory does not stay on disk.
                    if (tempAntragxDirectory != null && tempAntragxDirectory.exists()) {
                        FileUtils.deleteAntragxDirectoryRecursively(tempAntragxDirectory.getAbsolutePath());
                    }
                }
            }
        }
    };

    /**
     * Saves in place when both a file and an antragx file are known, and otherwise falls back to
     * SAVE_AS with the same event.
     */
    public static final Action SAVE = new MenuAction("menu.speichern", Icons.SAVE.getIcon(), KeyEvent.VK_S,
        Shortcuts.getKeystroke(Shortcut.SAVE), Icons.SAVE_D.getIcon()) {
        public void actionPerformed(final ActionEvent event) {
            if (logger.isDebugEnabled()) {
                logger.debug(Messages.getString("log.menuandtoolbar.save")); //$NON-NLS-1$
            }
            // If either file is null, the document has not been saved under a name yet, so a file
            // name must be asked for first.
            if (ApplicationStatus.getInstance().getCurrentFile() == null
                || ApplicationStatus.getInstance().getCurrentAntragxFile() == null) {
                SAVE_AS.actionPerformed(event);
            } else {
                if (checkIfValidAttachments()) {
                    // The wrong-filename error is shown only when both names fail their checks. If
                    // either the antrag name or the antragx name passes, SaveManager.initSave
                    // runs.
                    if (!ApplicationDialogs.checkForValidFileName(
                        ApplicationStatus.getInstance().getCurrentFile().getName(), "antrag") //$NON-NLS-1$
                        && !ApplicationDialogs.checkForValidFileName(ApplicationStatus.getInstance()
                            .getCurrentAntragxFile().getName(), "antragx")) { //$NON-NLS-1$
                        ApplicationDialogs.showErrorDialog("fehler.wrongfilename2", "fehler", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    } else {
                        try {
                            SaveManager.initSave(null);
                        } catch (final FileSavingException e) {
                            // ignore
                        } catch (final IOException e) {
                            // ignore
                        }
                    }
                } else {
                    // Invalid attachments block saving and show the same wrong-filename error key
                    // used by the PDF and send helpers.
                    ApplicationDialogs.showErrorDialog("fehler.wrongfilename", "fehler", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                }

            }

        }
    };

    /**
     * Always asks for a target through SaveManager, whether or not the document already has a
     * file.
     */
    public static final Action SAVE_AS = new MenuAction("menu.speichernunter", Icons.SAVE.getIcon(), KeyEvent.VK_U,
        Shortcuts.getKeystroke(Shortcut.SAVE_AS), Icons.SAVE_D.getIcon()) {
        public void actionPerformed(final ActionEvent event) {
            if (logger.isDebugEnabled()) {
                logger.debug(Messages.getString("log.menuandtoolbar.saveas")); //$NON-NLS-1$
            }

            try {
                SaveManager.initSaveAs(null);
            } catch (final FileSavingException e) {
                // ignore
            } catch (final IOException e) {
                // ignore
            }
        }
    };

    /**
     * Has no icon; the menu entry still works through its mnemonic and shortcut.
     */
    public static final Action EXIT = new MenuAction("menu.beenden", null, KeyEvent.VK_B,
        Shortcuts.getKeystroke(Shortcut.EXIT)) {

        public void actionPerformed(final ActionEvent event) {
            if (logger.isDebugEnabled()) {
                logger.debug(Messages.getString("log.menuandtoolbar.exit")); //$NON-NLS-1$
            }
            final MainFrame main = (MainFrame) BImSchGApplication.getInstance().getMainFrame();
            // Creates the main frame's inner window handler and passes it a made-up WINDOW_CLOSING
            // event. This way a menu exit takes the same path, including any save prompt the
            // handler shows, as closing the window.
            final MainFrame.WindowEventHandler evth = main.new WindowEventHandler();
            evth.windowClosing(
                new WindowEvent(
                    BImSchGApplication.getInstance().getMainFrame(),
                    WindowEvent.WINDOW_CLOSING));
        }
    };

    public static final Action PDF_FORMULAR = new MenuAction("menu.exportieren.aktuellesformular", Icons.PDF.getIcon(),
        KeyEvent.VK_A) {
        public void actionPerformed(final ActionEvent event) {
            triggerPDFAction("formularToPDF", true); //$NON-NLS-1$
        }
    };

    /**
     * The only PDF command that passes false, so the preview opens even if the privacy notice has
     * not been accepted. Trace: triggerPDFAction("formularToPDFPreview", false) skips the first
     * branch, checks attachments, then looks up PDFManager.formularToPDFPreview.
     */
    public static final Action PDF_FORMULAR_PREVIEW = new MenuAction("druck.vorschau", Icons.PRINT_PREVIEW.getIcon(),
        KeyEvent.VK_A) {
        public void actionPerformed(final ActionEvent event) {
            triggerPDFAction("formularToPDFPreview", false); //$NON-NLS-1$
        }
    };

    /**
     * Calls the same PDFManager method as the preview, but with the privacy-notice check turned
     * on.
     */
    public static final Action PDF_DRUCK_FORMULAR = new MenuAction("menu.drucken.aktuellesformular",
        Icons.PRINT.getIcon(), KeyEvent.VK_A) {
        public void actionPerformed(final ActionEvent event) {
            triggerPDFAction("formularToPDFPreview", true); //$NON-NLS-1$
        }
    };

    public static final Action PDF_GEWAEHLTE_FORMULARE = new MenuAction("menu.exportieren.ausgewaehlteformulare",
        Icons.PDF.getIcon(), KeyEvent.VK_F) {
        public void actionPerformed(final ActionEvent event) {
            triggerPDFAction("formulareToPDF", true); //$NON-NLS-1$
        }
    };

    public static final Action PDF_DRUCK_GEWAEHLTE_FORMULARE = new MenuAction("menu.drucken.ausgewaehlteformulare",
        Icons.PRINT.getIcon(), KeyEvent.VK_U) {
        public void actionPerformed(final ActionEvent event) {
            triggerPDFAction("formulareToPDFPreview", true); //$NON-NLS-1$
        }
    };

    public static final Action PDF_ANTRAG = new MenuAction("menu.exportieren.antrag", Icons.PDF.getIcon(),
        KeyEvent.VK_G) {
        public void actionPerformed(final ActionEvent event) {
            triggerPDFAction("antragToPDF", true); //$NON-NLS-1$
        }
    };

    public static final Action PDF_ANTRAG_KAPITELWEISE = new MenuAction("menu.exportieren.antragkapitelweise",
        Icons.PDF.getIcon(), KeyEvent.VK_6) {
        public void actionPerformed(final ActionEvent event) {
            triggerPDFAction("antragToPDFKapitelweise", true); //$NON-NLS-1$
        }
    };

    /**
     * Runs the same guards as triggerSendGAAAction, in the same order: privacy notice,
     * attachments, then the version prompt. It then passes antragToPDFPreview to the save check.
     */
    public static final Action PDF_DRUCK_ANTRAG = new MenuAction("menu.drucken.antrag", Icons.PRINT.getIcon(),
        KeyEvent.VK_G) {
        public void actionPerformed(final ActionEvent event) {
            if (ApplicationStatus.getInstance().isDatenschutzHinweisAkzeptiert()) {
                if (checkIfValidAttachments()) {

                    // A null reply from the version dialog ends the action before the frame's
                    // version number is changed.
                    final String versionresponse = askToSetVersion("menu.abfrage.version.druck.gesamt"); //$NON-NLS-1$
                    if (versionresponse != null) {
                        final MainFrame frame = (MainFrame) BImSchGApplication.getInstance().getMainFrame();
                        frame.setVersionNr(versionresponse);
                        try {
                            // PDFManager.antragToPDFPreview is looked up by reflection and handed
                            // to the save check. A missing method shows up only as a logged
                            // NoSuchMethodException.
                            CheckSave.checkSave(
                                true,
                                PDFManager.class.getMethod("antragToPDFPreview"), -1, 1); //$NON-NLS-1$
                        } catch (final SecurityException e) {
                            logger.error(e, e);
                        } catch (final NoSuchMethodException e) {
                            logger.error(e, e);
                        }
                    }
                } else {
                    ApplicationDialogs.showErrorDialog("fehler.wrongfilename", "fehler", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                }
            } else {
                ApplicationDialogs.showErrorDialog("fehler.datenschutzhinweis", "fehler"); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
    };

    /**
     * The two send actions differ only in the flag passed on to SendGAA.sendMessage, which selects
     * whether the PDF is produced chapter by chapter.
     */
    public static final Action SENDEN_GAA = new MenuAction("menu.antrag.abschliessen.senden.gesamt",
        Icons.SEND.getIcon(), KeyEvent.VK_E, Icons.SEND_D.getIcon()) {
        public void actionPerformed(final ActionEvent event) {
            triggerSendGAAAction(false);
        }
    };

    public static final Action SENDEN_GAA_KAPITELWEISE = new MenuAction("menu.antrag.abschliessen.senden.kapitel",
        Icons.SEND.getIcon(), KeyEvent.VK_E, Icons.SEND_D.getIcon()) {
        public void actionPerformed(final ActionEvent event) {
            triggerSendGAAAction(true);
        }
    };

    /**
     * Has no mnemonic; it passes the chapter-wise flag to triggerSaveWithPdfAction like the send
     * actions.
     */
    public static final Action SAVE_AS_WITH_PDF = new MenuAction(
        "menu.antrag.abschliessen.speichern.gesamt", Icons.SAVE.getIcon(), Icons.SAVE_D.getIcon()) { //$NON-NLS-1$
        public void actionPerformed(final ActionEvent event) {
            triggerSaveWithPdfAction(false);
        }
    };

    public static final Action SAVE_AS_WITH_PDF_KAPITELWEISE = new MenuAction(
        "menu.antrag.abschliessen.speichern.kapitel", Icons.SAVE.getIcon(), Icons.SAVE_D.getIcon()) { //$NON-NLS-1$
        public void actionPerformed(final ActionEvent event) {
            triggerSaveWithPdfAction(true);
        }
    };

    public static final Action IMPORTAKTUELL = new MenuAction("menu.importierenAktuellesFormular",
        Icons.IMPORT.getIcon(), KeyEvent.VK_I, Icons.IMPORT_D.getIcon()) {

        {
            // This instance initializer runs after the MenuAction constructor, so the action
            // starts enabled whatever the constructor set.
            setEnabled(true);
        }

        public void actionPerformed(final ActionEvent event) {
            ImportManager.importCurrentFormular();
        }
    };

    public static final Action IMPORTGEWAEHLTE = new MenuAction("menu.importierenGewaehlteFormulare",
        Icons.IMPORT.getIcon(), KeyEvent.VK_I, Icons.IMPORT_D.getIcon()) {

        {
            // Forces the action to start enabled, the same as IMPORTAKTUELL.
            setEnabled(true);
        }

        public void actionPerformed(final ActionEvent event) {
            ImportManager.importGewaehlteFormulare();
        }
    };

    public static final Action PRINT_CHECKLIST = new MenuAction("menu.printchecklist", Icons.CHECKLIST.getIcon(),
        KeyEvent.VK_C) {
        public void actionPerformed(final ActionEvent event) {
            // Printing is queued with invokeLater, so it runs after the current event has been
            // handled on the Swing event thread.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    PrintManager.printEmptyChecklist();
                }});
        }
    };

    /**
     * Shows the single full-text search window from getInstance each time, rather than creating a
     * new one.
     */
    public static final Action FULL_TEXT_SEARCH = new MenuAction("menu.fulltextsearch", Icons.FIND.getIcon(),
        KeyEvent.VK_F) {
        public void actionPerformed(final ActionEvent event) {
            FullTextSearchFrame.getInstance().setVisible(true);
        }
    };

    public static final Action SHOW_PROXY_SETTINGS = new MenuAction("menu.showproxysettings", null, KeyEvent.VK_X) {
        public void actionPerformed(final ActionEvent event) {
            new ProxyDialog();
        }
    };

    /**
     * Despite the options label, this only lets the user pick the default save directory.
     */
    public static final Action OPTIONS = new MenuAction("menu.optionen", Icons.OPEN.getIcon(), KeyEvent.VK_O) {
        public void actionPerformed(final ActionEvent event) {
            setDefaultDirectory();
        }
    };

    public static final Action HILFE = new MenuAction("menu.hilfehilfe", Icons.HELP.getIcon(), KeyEvent.VK_H,
        Shortcuts.getKeystroke(Shortcut.HELP)) {
        public void actionPerformed(final ActionEvent e) {
            HilfeManager.getInstance().showHelpFocus(e);
        }
    };

    public static final Action HILFE_TOPICS = new MenuAction("menu.hilfetopics", Icons.HELP.getIcon(),
        KeyEvent.VK_H, Shortcuts.getKeystroke(Shortcut.HELP_TOPICS)) {
        public void actionPerformed(final ActionEvent e) {
            HilfeManager.getInstance().showHelpTopics(e);
        }
    };

    public static final Action RELEASE_NOTES = new MenuAction("menu.releasenotes", null, KeyEvent.VK_C) {
        public void actionPerformed(final ActionEvent e) {
            HilfeManager.getInstance().showReleaseNotes();
        }
    };

    public static final Action UEBER = new MenuAction("menu.ueber", null, KeyEvent.VK_B) {
        public void actionPerformed(final ActionEvent e) {
            HilfeManager.getInstance().showUeber();
        }
    };

    /**
     * Writes the current application as XML, without attachments, to a file the user picks.
     * Failures that arrive as FileIOException are logged and reported in a dialog.
     */
    public static final Action EXPORT_TO_ELIA_ONLINE = new MenuAction("menu.export.elia.online",
        Icons.EXPORT_ELIA_ONLINE.getIcon(), KeyEvent.VK_3) {
        public void actionPerformed(final ActionEvent event) {
            try {
                final String savePath = SavePathManager.getDefaultSavePathOrCurrentAntragxDir();
                // The suggested name is built by ApplicationStatus from the message key for the
                // XML extension, and the save dialog opens prefilled with that name.
                String fileName = ApplicationStatus.getInstance().getSuggestedFileName("xml.extension");
                final File exportFile = ApplicationDialogs.showSaveDialog(savePath, new File(fileName), FileNameExtensionFilters.XML_FILTER);
                // A null file means the dialog was cancelled, so nothing is written and no success
                // message appears.
                if (exportFile != null) {
                    Antrag currentAntrag = (Antrag) BImSchGApplication.getInstance().getCurrentAntrag();
                    // The export writes a copy with attachments removed, built with the desired
                    // file name, and not the loaded application itself.
                    Antrag antragWithoutAttachments = AntragUtil.getAntragWithoutAttachments(currentAntrag, ApplicationStatus.getInstance().getDesiredFilename());
                    FileSystemIO.saveAntrag(exportFile, antragWithoutAttachments);
                    ApplicationDialogs.showInformationDialog("elia.online.export.success.message", "elia.online.export.success.title");
                }
            } catch (final FileIOException e) {
                logger.error(e, e);
                ApplicationDialogs.showErrorDialog("SaveManager.save.error", "SaveManager.fehler", e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
    };

    public static JMenuBar getMenuBar() {
        return menuBar;
    }

    /**
     * Frame code stores the bars here so actions and other classes can reach them through the
     * static getters.
     */
    public static void setMenuBar(final JMenuBar menuBar) {
        MenuAndToolbar.menuBar = menuBar;
    }

    public static JToolBar getToolbar() {
        return toolBar;
    }

    public static void setToolBar(final JToolBar toolBar) {
        MenuAndToolbar.toolBar = toolBar;
    }

    /**
     * Opens a text dialog prefilled with the frame's current version number. Callers treat a null
     * result as a cancel and leave the version unchanged.
     */
    public static String askToSetVersion(final String messageKey) {
        final MainFrame frame = (MainFrame) BImSchGApplication.getInstance().getMainFrame();
        return ApplicationDialogs.showTextConfirmDialog(
            messageKey, "menu.abfrage.version.titel", frame.getVersionNr()); //$NON-NLS-1$
    }

    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case; for example "yes" or a
     * null value both give false.
     */
    public static boolean isExportToEliaOnlineAllowed() {
        return Boolean.parseBoolean(Messages.getString("allow.elia.online.export"));
    }

    /**
     * The directory dialog starts at the current default save path or antragx directory, and
     * whatever it returns is passed straight to saveDefaultSavePath.
     */
    private static void setDefaultDirectory() {
        String path = SavePathManager.getDefaultSavePathOrCurrentAntragxDir();
        File chosenDirectory = ApplicationDialogs.showChooseDirectoryDialog(path, Messages.getString("menu.optionendialog"));
        SavePathManager.saveDefaultSavePath(chosenDirectory);
    }


    /**
     * A null list counts as valid. Otherwise the attachments are valid only when the list is
     * empty, so a single entry blocks printing, saving and sending.
     */
    private static boolean checkIfValidAttachments() {
        if (OpenManager.getInvalidAttachments() != null) {
            return OpenManager.getInvalidAttachments().isEmpty();
        } else {
            return true;
        }
    }

    /**
     * Checks the privacy notice only when the flag is set, then checks attachments, then resolves
     * pdfAction by name as a public no-argument method of PDFManager and passes it to the save
     * check.
     */
    private static void triggerPDFAction(final String pdfAction,
            final boolean checkForDatenschutzHinweis) {
        if (checkForDatenschutzHinweis
                && !ApplicationStatus.getInstance().isDatenschutzHinweisAkzeptiert()) {
            ApplicationDialogs.showErrorDialog(
                "fehler.datenschutzhinweis", "fehler"); //$NON-NLS-1$ //$NON-NLS-2$
        } else if (checkIfValidAttachments()) {
            try {
                // The method name must match a public no-argument PDFManager method exactly. A
                // misspelt name throws NoSuchMethodException, which is only logged, so the user
                // gets no dialog.
                CheckSave.checkSave(true,
                    PDFManager.class.getMethod(pdfAction), -1, 1);
            } catch (final SecurityException e) {
                logger.error(e, e);
            } catch (final NoSuchMethodException e) {
                logger.error(e, e);
            }
        } else {
            ApplicationDialogs.showErrorDialog(
                "fehler.wrongfilename", "fehler"); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * The version prompt comes last, after both checks have passed, so the user is never asked for
     * a version when sending would be refused anyway.
     */
    private static void triggerSendGAAAction(final boolean pdfKapitelweise) {
        if (ApplicationStatus.getInstance().isDatenschutzHinweisAkzeptiert()) {
            if (checkIfValidAttachments()) {
                final String versionresponse = askToSetVersion("menu.abfrage.version.send.gaa"); //$NON-NLS-1$
                if (versionresponse != null) {
                    final MainFrame frame = (MainFrame) BImSchGApplication.getInstance().getMainFrame();
                    // The confirmed version is set on the frame before sendMessage runs, so it is
                    // already in place while sending.
                    frame.setVersionNr(versionresponse);
                    SendGAA.sendMessage(pdfKapitelweise);
                }
            } else {
                ApplicationDialogs.showErrorDialog(
                    "fehler.wrongfilename", "fehler"); //$NON-NLS-1$ //$NON-NLS-2$
            }
        } else {
            ApplicationDialogs.showErrorDialog(
                "fehler.datenschutzhinweis", "fehler"); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /**
     * Logs the same save-as message as SAVE_AS and, unlike the PDF helpers, does not check
     * attachments here.
     */
    private static void triggerSaveWithPdfAction(final boolean pdfKapitelweise) {
        if (logger.isDebugEnabled()) {
            logger.debug(Messages.getString("log.menuandtoolbar.saveas")); //$NON-NLS-1$
        }

        if (ApplicationStatus.getInstance().isDatenschutzHinweisAkzeptiert()) {
            try {
                // The extra arguments ask SaveManager to save together with a PDF, made chapter by
                // chapter when pdfKapitelweise is true.
                SaveManager.initSaveAs(null, true, pdfKapitelweise);
            } catch (final FileSavingException e) {
                // ignore
            } catch (final IOException e) {
                // ignore
            }
        } else {
            ApplicationDialogs.showErrorDialog(
                "fehler.datenschutzhinweis", "fehler"); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

}
