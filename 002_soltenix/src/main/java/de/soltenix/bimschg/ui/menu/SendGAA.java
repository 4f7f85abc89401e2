/*
 * Sends the open Antrag as a message through a GovelloClient, working in the background while a
 * dual progress dialog follows its property changes. The static sendMessage checks saving and
 * validity, then asks the user for a client installation, a mailbox and a recipient; any cancel
 * ends it quietly. It then starts the worker and shows a non-closeable dialog. doInBackground
 * builds the PDF reports and writes the Antrag to a temp file, which it parses as XML to collect
 * attachments; it zips everything, splits the zip with MESSAGE_MAX_FILE_SIZE as the limit and
 * hands the parts to the client. Any exception is stored and shown by done(), which also fires
 * "done" to the listeners.
 */
package de.soltenix.bimschg.ui.menu;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.Attachment;
import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.Formular;
import de.soltenix.bimschg.govello.AntragUtil;
import de.soltenix.bimschg.govello.GCCharacterUtil;
import de.soltenix.bimschg.govello.GovelloClient;
import de.soltenix.bimschg.govello.exception.GovelloClientException;
import de.soltenix.bimschg.govello.exception.GovelloException;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.dialogs.ApplicationDialogs;
import de.soltenix.bimschg.ui.dialogs.NonCloseableDualProgressDialog;
import de.soltenix.bimschg.ui.dialogs.SelectGAARecipientDialog;
import de.soltenix.util.DualStatusSwingWorker;
import de.soltenix.util.FileUtils;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdom.Document;
import org.jdom.input.SAXBuilder;

public class SendGAA extends DualStatusSwingWorker<Object, Integer> {
    private static final Logger logger = LogManager.getLogger(SendGAA.class);
    /**
     * Limit passed to AntragUtil.splitFile when the zip is cut into the parts of one message.
     */
    private static final long MESSAGE_MAX_FILE_SIZE = 60000000;
    private Antrag antrag;
    private File mailBox;
    private String[] recipient;
    private GovelloClient govelloClient;
    private boolean kapitelweise;
    /**
     * Written by doInBackground when any exception ends the run and read by done(); null means the
     * run finished or returned early without error.
     */
    private Exception anException = null;

    /**
     * Top of the main progress range: the main_progress events below climb 1, 2, 3, 4, 5, and
     * sendMessage opens the dialog with the same 5.
     */
    public int getMainMax() {
        return 5;
    }

    public int getStepMax() {
        return 2;
    }

    /**
     * addressee is kept as recipient and passed unchanged to createNachricht; kapitelweise chooses
     * one report per chapter instead of a single report.
     */
    public SendGAA(GovelloClient govelloClient, Antrag antrag, File mailBox, String[] addressee, boolean kapitelweise) {
        this.antrag = antrag;
        this.mailBox = mailBox;
        this.recipient = addressee;
        this.govelloClient = govelloClient;
        this.kapitelweise = kapitelweise;
    }

    /**
     * Always returns null; the outcome reaches the user only through property changes, the final
     * information dialog and anException. Every exception is caught, so none escapes to get().
     */
    @Override
    protected Object doInBackground() throws Exception {
        try {
            if (logger.isDebugEnabled()) {
                logger.debug(Messages.getString("log.sendgaa.start", antrag));
            }

            // The Fachdaten folder of the chosen mailbox; if it is null the run aborts with a
            // GovelloClientException, which the catch below stores for done().
            String fachdatenVerzeichnis = govelloClient.getFachdatenverzeichnis(mailBox);

            if (logger.isDebugEnabled()) {
                logger.debug(Messages.getString("log.sendgaa.govellofachdaten", fachdatenVerzeichnis));
            }
            if (fachdatenVerzeichnis == null) {
                throw new GovelloClientException(Messages.getString("SendGAA.fehler.keinFachdatenverzeichnis"));
            }

            firePropertyChange("main_note", "", Messages.getString("SendGAA.status.pdf"));
            List<File> reports;
            // The non-chapter branch always adds exactly one element, so the empty check below can
            // only trigger for per-chapter reports.
            if (kapitelweise) {
                reports = ZIPReportManager.generateReportKapitelweise(antrag, this);
            } else {
                reports = new ArrayList<File>();
                reports.add(ZIPReportManager.generateReport(antrag, this));
            }

            // An empty report list ends the run with no message sent and no error stored, so
            // done() shows nothing.
            if (reports.isEmpty()) {
                return null;
            }

            // The bar moves from 0 to 1 once the reports exist; mainStep then counts the finished
            // main steps.
            firePropertyChange("main_progress", 0, 1);
            int mainStep = 1;

            // The Antrag is written to a temp file and read back as UTF-8 so that JDOM can parse
            // it; a parse failure lands in the catch like any other error.
            File antragFile = FileUtils
                    .createTempAntrag(antrag, ApplicationStatus.getInstance().getDesiredFilename());

            String xml = FileUtils.readFileAsString(antragFile, "UTF-8");
            Document antragXML = new SAXBuilder().build(new StringReader(xml));

            if (logger.isDebugEnabled()) {
                logger.debug(Messages.getString("log.sendgaa.xml", antragXML));
            }

            // The zip goes into java.io.tmpdir under the name from
            // getAntragNameForMessageAttachment, which may show a dialog first; deleteOnExit
            // removes it only when the JVM exits.
            File temp = new File(System.getProperty("java.io.tmpdir"));
            File antragZip = new File(temp, getAntragNameForMessageAttachment());
            antragZip.deleteOnExit();
            if (logger.isDebugEnabled()) {
                logger.debug(Messages.getString("log.sendgaa.tempzip", antragZip));
            }

            // Attachments are found from the parsed Antrag XML, not from the Antrag object.
            Attachment[] atts = AntragUtil.getAttachments(getPropertyChangeSupport(), antragXML);

            if (logger.isDebugEnabled()) {
                logger.debug(Messages.getString("log.sendgaa.attachments", Arrays.asList(atts)));
            }

            firePropertyChange("main_progress", mainStep++, mainStep);
            File originalAntrag = ApplicationStatus.getInstance().getCurrentFile();
            // The zip holds the temp Antrag file, the attachments, the reports, the XML and the
            // file currently open in the application; the temp Antrag file is deleted afterwards
            // because only the zip is sent on.
            AntragUtil.zipFiles(getPropertyChangeSupport(), antragZip, antragFile, atts, reports, antragXML,
                    originalAntrag, kapitelweise);
            antragFile.delete();

            firePropertyChange("main_progress", mainStep++, mainStep);
            Collection<File> result = AntragUtil.splitFile(getPropertyChangeSupport(), antragZip, MESSAGE_MAX_FILE_SIZE);

            firePropertyChange("main_progress", mainStep++, mainStep);

            if (logger.isDebugEnabled()) {
                logger.debug(Messages.getString("log.sendgaa.splits", result));
            }

            // Passes the application's current Antrag, which sendMessage also stored in the antrag
            // field, together with the split parts.
            govelloClient.createNachricht(getPropertyChangeSupport(), fachdatenVerzeichnis, recipient, result,
                    (Antrag) BImSchGApplication.getInstance().getCurrentAntrag());
            // Both increments run: the event goes from 4 to 5, reaching getMainMax(), and mainStep
            // ends at 6.
            firePropertyChange("main_progress", mainStep++, mainStep++);

            ApplicationDialogs.showInformationDialog("SendGAA.fertig", "SendGAA.19");
        } catch (Exception e) {
            anException = e;
        }

        // Logged on success, on early return and after a caught failure alike.
        if (logger.isDebugEnabled()) {
            logger.debug(Messages.getString("log.sendgaa.finish"));
        }

        return null;
    }

    /**
     * True when ReportManager lists at least one required form for the Antrag.
     */
    private static boolean hasNotwendigeFormulare(Antrag antrag) {
        return ReportManager.getNotwendigeFormulareProperties(antrag).size() > 0;
    }

    /**
     * Returns false at the first form that is notwendig but not erledigt; an Antrag with no forms
     * counts as complete.
     */
    private static boolean isAlleFormulareErledigt(Antrag antrag) {
        for (Formular formular : antrag.getFormulare().values()) {
            if (formular.isNotwendig() && !formular.isErledigt()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The dialog is registered as a listener before execute(), so it receives the worker's first
     * events; show() comes last, after the worker has started. A GovelloException thrown while
     * choosing the client, the mailbox or the recipient is shown as an error dialog.
     */
    public static void sendMessage(boolean kapitelweise) {
        if (!CheckSave.checkSave(true, null, -1, 1)) {
            return;
        }

        Antrag antrag = (Antrag) BImSchGApplication.getInstance().getCurrentAntrag();

        if (!isAntragValid(antrag)) {
            return;
        }

        try {
            File govelloApplicationPath = selectGovelloClient();
            if (govelloApplicationPath == null) {
                return;
            }
            GovelloClient client = new GovelloClient(govelloApplicationPath);
            File mailbox = selectMailBox(client);
            if (mailbox == null) {
                return;
            }
            String[] recipient = selectRecipient(client);
            if (recipient == null) {
                return;
            }
            NonCloseableDualProgressDialog dialog = new NonCloseableDualProgressDialog(BImSchGApplication.getInstance()
                    .getMainFrame(), Messages.getString("SendGAA.19"), 0, 5, 0, 1);
            SendGAA sendGaa = new SendGAA(client, antrag, mailbox, recipient, kapitelweise);
            sendGaa.addPropertyChangeListener(dialog);
            sendGaa.execute();
            dialog.show();
        } catch (GovelloException e) {
            ApplicationDialogs.showErrorDialog("message.general", "fehler", e.getMessage());
        }
    }

    /**
     * Returns null, which sendMessage treats as a cancel, when the address data or the headers are
     * missing or when no recipient is chosen; element 0 of the chosen row is logged as its id.
     */
    private static String[] selectRecipient(GovelloClient govelloClient) {
        String[][] recipients = govelloClient.getXMLAddressData();
        String[] columnHeaders = govelloClient.getColumnHeaderByXMLAddressData();
        if (recipients == null || columnHeaders == null) {
            ApplicationDialogs.showErrorDialog("SendGAA.fehler.addressbook", "fehler");
            return null;
        }
        SelectGAARecipientDialog dialog = new SelectGAARecipientDialog(BImSchGApplication.getInstance().getMainFrame(),
                true, recipients, columnHeaders);
        String[] selectedRecipient = dialog.getSelectedRecipient();
        if(selectedRecipient != null) {
            logger.debug("Selected recipient id:" + selectedRecipient[0]);
        } else {
            logger.debug("Abort message creation: No recipient id selected.");
        }
        return selectedRecipient;
    }

    /**
     * With no mailboxes it shows an error and returns null, with exactly one it returns it without
     * asking, and with more it lists the map keys for the user to pick; a cancelled choice gives a
     * null key for the lookup.
     */
    private static File selectMailBox(GovelloClient govelloClient) {
        Map<String, File> mailBoxesFiles = govelloClient.getMailboxes();
        Object[] mailBoxesOptions = mailBoxesFiles.keySet().toArray();
        switch (mailBoxesOptions.length) {
            case 0:
                ApplicationDialogs.showErrorDialog("SendGAA.13", "SendGAA.2");
                return null;
            case 1:
                return mailBoxesFiles.get(mailBoxesOptions[0]);
            default:
                break;
        }
        Object selectedMailBox = JOptionPane.showInputDialog(BImSchGApplication.getInstance().getMainFrame(),
                Messages.getString("SendGAA.15"), Messages.getString("SendGAA.16"), JOptionPane.PLAIN_MESSAGE, null,
                mailBoxesOptions, null);
        return mailBoxesFiles.get(selectedMailBox);
    }

    /**
     * A single installation is used without asking. Otherwise each path is wrapped so the list
     * shows folder names only, and a cancel returns null.
     */
    private static File selectGovelloClient() throws GovelloClientException {
        File[] govelloApplicationPaths = GovelloClient.getGovelloClients();
        if (govelloApplicationPaths.length == 1) {
            return govelloApplicationPaths[0];
        }
        File[] options = new File[govelloApplicationPaths.length];
        for (int i = 0; i < govelloApplicationPaths.length; i++) {
            // Same path as the original; only toString changes, so the option list shows getName()
            // instead of the full path.
            options[i] = new File(govelloApplicationPaths[i].getAbsolutePath()) {
                private static final long serialVersionUID = 214901633041340550L;

                public String toString() {
                    return getName();
                }
            };
        }
        return (File) JOptionPane.showInputDialog(BImSchGApplication.getInstance().getMainFrame(),
                Messages.getString("SendGAA.chooseClient"), Messages.getString("SendGAA.chooseClientTitle"),
                JOptionPane.PLAIN_MESSAGE, null, options, null);
    }

    /**
     * A null Antrag or one with no required forms is rejected with an error. If some required form
     * is not yet erledigt, the user decides, and sending goes on only when the confirm dialog
     * returns 0.
     */
    private static boolean isAntragValid(Antrag antrag) {
        if (antrag == null) {
            ApplicationDialogs.showErrorDialog("SendGAA.1", "SendGAA.2");
            return false;
        }

        if (!hasNotwendigeFormulare(antrag)) {
            ApplicationDialogs.showErrorDialog("menu.exportieren.error.notwendig", "application.title");
            return false;
        }
        if (!isAlleFormulareErledigt(antrag)) {
            return ApplicationDialogs.showConfirmDialog("SendGAA.fehler.nichterledigt", "application.title") == 0;
        }
        return true;
    }

    /**
     * The default name from createFilename gets the configured extension. If GCCharacterUtil
     * rejects the default name for a message, the user is told and the generated name is used
     * instead.
     */
    private static String getAntragNameForMessageAttachment() {
        String defaultAntragName = ((Antrag) BImSchGApplication.getInstance().getCurrentAntrag()).createFilename();
        String defaultAntragNameWithExt = defaultAntragName + Messages.getString("filex.extension");

        if (GCCharacterUtil.isAntragNameInvalidForGCMessage(defaultAntragName)) {
            String generatedAntragName = GCCharacterUtil.getAntragNameForGCMessage(defaultAntragName);
            ApplicationDialogs.showInformationDialog("SendGAA.generated.name", "SendGAA.information",
                    defaultAntragNameWithExt, generatedAntragName);

            return generatedAntragName;
        }

        return defaultAntragNameWithExt;
    }

    /**
     * Runs after doInBackground has finished. The "done" event goes out before any error dialog,
     * whether the run failed or not.
     */
    @Override
    protected void done() {
        super.done();
        firePropertyChange("done", false, true);
        if (anException != null) {
            ApplicationDialogs.showErrorDialog("message.general", "fehler", anException.getMessage());
        }
    }
}
