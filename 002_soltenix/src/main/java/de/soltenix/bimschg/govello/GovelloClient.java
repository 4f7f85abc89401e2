package de.soltenix.bimschg.govello;

import de.dalrefen.directory_service.DSEntry;
import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.Formular;
import de.soltenix.bimschg.govello.exception.GovelloClientException;
import de.soltenix.bimschg.govello.exception.GovelloException;
import de.soltenix.bimschg.io.FileSystemIO;
import de.soltenix.bimschg.list.Datalist;
import de.soltenix.bimschg.resources.Messages;

import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Ermittelt die installierten Govello Clients und ermöglicht den Zugriff darauf.
 *
 */
public class GovelloClient {

	private static final Logger logger = LogManager.getLogger(GovelloClient.class);

	private static final String GOVELLO_PROPERTIES_FILE = "govello20.properties";
	private static final String POBOX_PROPERTIES = "pobox.preferences";
	private static final String OSCI_FOLDER = "osci.folder";
	private static final String POBOX_NAME = "NAME";
	private static final String POBOX_FACHDATENVERZEICHNIS = "IMPORT_OUTBOX_FOLDER";
	private static final String USER_HOME = "user.home";
	// name prefix of the mailbox folders
	private static final String POSTFACH_MAILBOX = "postfach_mailbox";

	/**
	 * Location of the governikus application folder
	 */
	private String govelloApplication;

	/**
	 * List of available recipients from the address book
	 */
	private Hashtable<String, DSEntry> addressBook;

	private File govelloApplicationPath;

	/**
	 * Get the current user home folder.
	 * 		
	 * @return current user home folder
	 */
	private static String getUserHome() {
		return (String) System.getProperties().get(USER_HOME);
	}

	/**
	 * Returns a list of installed Govello clients.
	 * 
	 * @return list of Govello clients installed on the current system
	 * @throws GovelloClientException
	 */
	public static File[] getGovelloClients() throws GovelloClientException {
		// try to get the Govello client. information hidden in the preferences
		File govelloProperties = new File(getUserHome(), GOVELLO_PROPERTIES_FILE);
		// The properties file has to sit directly in the user's home folder. Without it no client
		// counts as installed, and the call throws instead of returning an empty array.
		if (!govelloProperties.exists()) {
			throw new GovelloClientException(Messages.getString("SendGAA.fehler.nogovello"));
		}

		// load the Govello properties
		Properties props = new Properties();
		try (FileInputStream in = new FileInputStream(govelloProperties)) {
			props.load(in);
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
			throw new GovelloClientException(
					Messages.getString("SendGAA.fehler.govelloRead", e.getMessage()), e);
		}

		// get the folder...
		File govelloDirectory = new File(props.getProperty(OSCI_FOLDER));
		// Every entry of the configured osci.folder is returned, files and folders alike, with no
		// filtering at this point.
		File[] files = govelloDirectory.listFiles();
		if (logger.isDebugEnabled()) {
			logger.debug(Messages.getString("log.govelloclient.list", Arrays.asList(files)));
		}
		return files;
	}

	/**
	 * Create new instance for the Govello application location.
	 * 
	 * @param mailbox
	 *            location of the governikus application folder
	 * @throws GovelloException
	 */
	public GovelloClient(File mailbox) throws GovelloException {
		// The absolute path is kept as a string because getMailboxes rebuilds its File from it.
		// The address book starts out unloaded.
		govelloApplicationPath = mailbox;
		this.govelloApplication = mailbox.getAbsolutePath();
		addressBook = null;
	}

	/**
	 * Get all mailboxes of the governikus application.
	 * 
	 * @return all mailbox of the governikus application
	 */
	public Map<String, File> getMailboxes() {
		Map<String, File> result = new HashMap<String, File>();
		File govelloDirectory = new File(govelloApplication);
		File[] mailboxes = govelloDirectory.listFiles(new FilenameFilter() {

			@Override
			public boolean accept(File file, String s) {
				// The name is lower-cased before the check, so "Postfach_Mailbox1" matches too.
				// This only works because the prefix constant is itself lower case.
				if (s.toLowerCase().startsWith(POSTFACH_MAILBOX)) {
					return true;
				}
				return false;
			}
		});
		if (logger.isDebugEnabled()) {
			logger.debug(Messages.getString("log.govelloclient.mailboxlist", Arrays.asList(mailboxes)));
		}
		for (int i = 0; i < mailboxes.length; i++) {
			Properties props = new Properties();
			try (FileInputStream in = new FileInputStream(new File(mailboxes[i], POBOX_PROPERTIES))) {
				// A mailbox whose pobox.preferences cannot be read is logged and skipped, so one
				// broken folder does not stop the others from being listed.
				props.load(in);
				String poboxName = (String) props.get(POBOX_NAME);
				// Folders without a NAME entry are left out. If two folders share a NAME, the one
				// listed later replaces the earlier one, and listFiles guarantees no order.
				if (poboxName != null) {
					result.put(poboxName, mailboxes[i]);
				}
			} catch (IOException e) {
				logger.error(e.getMessage(), e);
			}
		}
		return result;
	}

	/**
	 * Returns the import outbox folder for a given mailbox.
	 * 
	 * @param mailbox
	 *            mailbox to check
	 * @return the import outbox folder of the given mailbox
	 * @throws GovelloClientException
	 */
	public String getFachdatenverzeichnis(File mailbox) throws GovelloClientException {
		Properties props = new Properties();
		try (FileInputStream in = new FileInputStream(new File(mailbox, POBOX_PROPERTIES))) {
			// Unlike getMailboxes, a read failure here is thrown to the caller.
			props.load(in);
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
			throw new GovelloClientException(
					Messages.getString("SendGAA.fehler.poBoxPropertyRead", e.getMessage()), e);
		}
		// Returns null when the mailbox has no IMPORT_OUTBOX_FOLDER entry.
		return props.getProperty(POBOX_FACHDATENVERZEICHNIS);
	}

	/**
	 * Erstellt aus den Angaben im Antrag die Nachrichten Dateien im Fachdatenverzeichnis.
	 * 
	 * @param changes
	 *            zum melden des Fortschritts
	 * @param fachdatenVerzeichnis
	 *            Verzeichnis, in den die Nachrichten abgelegt werden
	 * @param recipient
	 *            Empfänger der Nachricht
	 * @param emailAttachments
	 *            Anhänge der Email
	 * @param antrag
	 *            Antrag
	 * @throws GovelloException
	 */
	public void createNachricht(PropertyChangeSupport changes, String fachdatenVerzeichnis,
			String[] recipient, Collection<File> emailAttachments, Antrag antrag)
			throws GovelloException {

		// add a "creating message" text
		changes
				.firePropertyChange("main_note", "", Messages.getString("SendGAA.status.nachrichtenerstellen"));

		// iterate all email attachment files
		int totalNrOfEmailAttachments = emailAttachments.size();
		// init the progress
		changes.firePropertyChange("step_progress", 1, 0);
		// The old value 1 differs from the new value 0, so PropertyChangeSupport fires the reset.
		// It skips events whose old and new values are equal and non-null.
		changes.firePropertyChange("step_maximum", 0, totalNrOfEmailAttachments);

		int indexOfCurrentEmailAttachment = 0;
		// Each attachment gets its own message folder, control file and xjustiz file. Three files
		// therefore produce three separate messages. recipient must hold at least two entries: [0]
		// is the id for the control file and [1] is the name in the xjustiz file.
		for (File file : emailAttachments) {
			// get the message folder
			File messageDirectory = MessageUtil.getMessageDirectory(fachdatenVerzeichnis);
			// get the path for the attachments within the message folder
			File attachmentDirectory = MessageUtil.getAttachmentsDirectory(messageDirectory);

			// set the current working file
			changes.firePropertyChange("step_note", "", file.getName());

			// extract the subject for the current email attachment from the form
			String subject = createSubject(antrag, totalNrOfEmailAttachments, indexOfCurrentEmailAttachment);

			// add the email attachment file
			MessageUtil.addAttachments(Collections.singletonList(file), attachmentDirectory);
			// create the control file
			MessageUtil.createSteuerdatei(messageDirectory, recipient[0]);
			// create the xjustiz file, content generated by project arguments
			MessageUtil.createXjustizFile(attachmentDirectory, recipient[1], subject, file.getName(),
					antrag);

			// update the progress
			indexOfCurrentEmailAttachment++;
			// The old value is always one below the new value, so every step fires an event.
			changes.firePropertyChange("step_progress", indexOfCurrentEmailAttachment - 1,
					indexOfCurrentEmailAttachment);
		}
	}

	/**
	 * Extracts the subject for the email from the form data
	 * 
	 * @param antrag
	 *            the gaa application form
	 * @param totalNrOfEmailAttachments
	 *            the total number of email attachments (files that are send via the nachricht)
	 * @param indexOfCurrentEmailAttachment
	 *            the index of the current working email attachment (file)
	 * @return the subject for the email constructed from given form data.
	 */
	private String createSubject(Antrag antrag, int totalNrOfEmailAttachments, int indexOfCurrentEmailAttachment) {
		Formular formular1_1 = antrag.getFormularByProperty("formulare(Formular1-1)");

		// construct the subject that will be send in the nachricht containing the email
		String betrieb = formular1_1.getBlaetter().get("Blatt1").getFelder().get("bezeichnungdeswerkes").getWert();
		// A missing value still leaves the separator in place. For example, betrieb "Werk A",
		// anlage null and standort "Bremen" pass "Werk A, ", ", " and "Bremen".
		betrieb = betrieb != null ? betrieb + ", " : ", ";
		String anlage = formular1_1.getBlaetter().get("Blatt1").getFelder().get("betriebsinternebezeichnung").getWert();
		anlage = anlage != null ? anlage + ", " : ", ";
		String standort = formular1_1.getBlaetter().get("Blatt1").getFelder().get("werkort").getWert();
		standort = standort != null ? standort : "";
		String subject;
		// The index is zero-based, so the third of five attachments passes 3 and 5.
		if (totalNrOfEmailAttachments == 1) {
			subject = Messages.getString("SendGAA.subject.single", betrieb, anlage, standort);
		} else {
			subject = Messages.getString("SendGAA.subject.multiple", indexOfCurrentEmailAttachment + 1, totalNrOfEmailAttachments, betrieb, anlage, standort);
		}
		// remove not allowed special chars
		subject = GCCharacterUtil.removeSpecialCharactersForSubject(subject);
		return subject;
	}

	public String[] getColumnHeaderByXMLAddressData() {

		Datalist list = null;

		try {
			// The recipient list is read from the classpath, from the folder of the configured
			// Land.
			list = (Datalist) FileSystemIO.loadList(Thread.currentThread().getContextClassLoader()
					.getResourceAsStream(Messages.getInstance().getLand() + "/Lists/governikusempfaengerliste.xml"));
		}
		catch(Exception e) {
			// Any failure while loading the list yields null rather than an exception.
			return null;
		}

		return list.getHeaderList().toArray(new String[0]);
	}

	public String[][] getXMLAddressData() {

		Datalist list = null;

		try {
			list = (Datalist) FileSystemIO.loadList(Thread.currentThread().getContextClassLoader()
					.getResourceAsStream(Messages.getInstance().getLand() + "/Lists/governikusempfaengerliste.xml"));
		}
		catch(Exception e) {
			return null;
		}

		String[][] addressData = null;
		ArrayList<String[]> data = new ArrayList<>();

		// A missing list, and below it an empty list, both yield null rather than an empty array.
		if(list == null || list.getEintraege() == null) return addressData;

		int size = list.getEintraege().size();
		if(size > 0) {

			for(int i = 0; i < size; i++) {
				String wert = list.getEintraege().get(i);
				// Each entry is split on '|' into columns. String.split drops trailing empty
				// fields, so "a|b||" gives two columns, and rows can differ in length.
				data.add(wert.split("\\|"));
			}

			addressData = data.toArray(new String[0][]);
		}

		return addressData;
	}

	public File getGovelloApplicationPath() {
		return govelloApplicationPath;
	}
}
