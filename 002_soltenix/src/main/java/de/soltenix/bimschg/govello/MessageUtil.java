package de.soltenix.bimschg.govello;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.Blatt;
import de.soltenix.bimschg.Formular;
import de.soltenix.bimschg.govello.exception.GovelloMessageException;
import de.soltenix.bimschg.govello.xjustiz.Absender;
import de.soltenix.bimschg.govello.xjustiz.Dokument;
import de.soltenix.bimschg.govello.xjustiz.Empfaenger;
import de.soltenix.bimschg.govello.xjustiz.Grunddaten;
import de.soltenix.bimschg.govello.xjustiz.Identifikation;
import de.soltenix.bimschg.govello.xjustiz.Instanzdaten;
import de.soltenix.bimschg.govello.xjustiz.Nachrichtenkopf;
import de.soltenix.bimschg.govello.xjustiz.Schriftgutobjekte;
import de.soltenix.bimschg.govello.xjustiz.UebermittlungSchriftgut;
import de.soltenix.bimschg.govello.xjustiz.Verfahrensdaten;
import de.soltenix.bimschg.govello.xjustiz.Verfahrensgegenstand;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.UUID;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Erstellt und verwaltet die Verzeichnisse und Dateien für die Govello-Nachrichten.
 *
 */
public class MessageUtil {

    private static final Logger logger = LogManager.getLogger(MessageUtil.class);

    private static final String NACHRICHTEN = "Nachrichten";
    private static final String STEUERDATEI = "govello.txt";
    private static final String ATTACHMENTS = "attachments";
    // specific for all xJustiz messages
    private static final String XJUSTIZ_CONFIG_FILE	= "xjustiz_nachricht.xml";

    /**
     * Creates a new message folder in the given import outbox folder, using the first unused
     * name msgNNNNNN. The folder will be created in a subfolder called Nachrichten.
     * 
     * @param importOutboxFolder
     *            poBox import outbox folder as configured in the poBox.preferences
     * @return new file folder
     */
    public static File getMessageDirectory(String importOutboxFolder) {

        File messagesDirectory = new File(importOutboxFolder, NACHRICHTEN);

        // Probes msg000000, msg000001 and so on, and creates the first name that is free. If
        // msg000000 and msg000001 exist, msg000002 is created.
        File messageDirectory = new File(messagesDirectory, "msg000000");
        long i = 0;
        DecimalFormat format = (DecimalFormat) NumberFormat.getInstance();
        // The pattern has no grouping and pads to six digits, so 12 becomes "000012". From 1000000
        // on the name simply grows to seven digits.
        format.applyPattern("000000");
        while (messageDirectory.exists()) {
            i++;
            messageDirectory = new File(messagesDirectory, "msg" + format.format(i));
        }
        messageDirectory.mkdirs();
        if (logger.isDebugEnabled()) {
            logger.debug(Messages.getString("log.messageutils.messagedir", messageDirectory.getAbsolutePath()));
        }
        return messageDirectory;
    }

    /**
     * Returns the attachments folder within the message folder and creates it if needed.
     * 
     * @param messagePath
     *            location of the current messageDir
     * @return path to the attachments
     */
    public static File getAttachmentsDirectory(File messagePath) {
        File attachments = new File(messagePath, ATTACHMENTS);
        // mkdir on a folder that already exists just returns false, so calling this again for the
        // same message has no effect.
        attachments.mkdir();
        if (logger.isDebugEnabled()) {
            logger.debug(Messages.getString("log.messageutils.attachmentdir", attachments.getAbsolutePath()));
        }
        return attachments;
    }

    /**
     * Adds the given files as attachments to the given folder.
     * 
     * @param files
     *            list of attachment files
     * @param attachments
     *            destination of the attachments
     * @throws GovelloMessageException
     */
    public static void addAttachments(Collection<File> files, File attachments) throws GovelloMessageException {
        // The first file that fails ends the loop. Files copied before it stay in the folder.
        try {
            for (File file : files) {
                // The copy keeps the source file name. An existing file of the same name in the
                // folder is truncated and overwritten.
                try (FileInputStream in = new FileInputStream(file);
                        FileOutputStream out = new FileOutputStream(new File(attachments, file.getName()))) {
                    FileUtils.copy(in, out);
                }
            }
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
            throw new GovelloMessageException(Messages.getString("SendGAA.fehler.addAttachments"), e);
        }
    }

    /**
     * Creates the control file that names the recipient of the message.
     * 
     * @param messageDirectory
     *            folder where to place the file
     * @param empfaenger
     *            recipient id
     * @throws GovelloMessageException
     */
    public static void createSteuerdatei(File messageDirectory, String empfaenger)
            throws GovelloMessageException {
        try {
            File steuerdatei = new File(messageDirectory, STEUERDATEI);
            steuerdatei.createNewFile();
            PrintWriter p = new PrintWriter(new BufferedOutputStream(new FileOutputStream(steuerdatei)));
            // The control file holds exactly two lines, e.g. "id=abc" followed by "key=USER_ID",
            // written with the platform line separator.
            p.println("id=" + empfaenger);
            p.println("key=USER_ID");
            // Closing flushes the buffered stream. Without it the lines would not reach the file.
            p.close();
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
            throw new GovelloMessageException(Messages.getString("SendGAA.fehler.createMessage"), e);
        }
    }
    
    public static void createXjustizFile(File attachmentDirectory, String recipientName, String subject, String attachment, Antrag antrag)
			throws GovelloMessageException {
		try {
			// The xjustiz file is placed in the attachments folder, next to the attachment it
			// describes.
			File xjustizfile = new File(attachmentDirectory, XJUSTIZ_CONFIG_FILE);
			xjustizfile.createNewFile();
			createXjustizContent(xjustizfile, recipientName, subject, attachment, antrag);
		} catch (JAXBException | IOException e) {
			logger.error(e.getMessage(), e);
			throw new GovelloMessageException(Messages.getString("SendGAA.fehler.createMessage"), e);
		}
	}

	/**
	 * Creates the specific xjustiz message xml file by using the corresponding data from the generated GAA data.
	 *
	 * @param xjustizConfigFile
	 * @param recipientName
	 * @param subject
	 * @param attachmentName
	 * @param antrag
	 * @throws JAXBException
	 */
	private static void createXjustizContent(File xjustizConfigFile, String recipientName, String subject, String attachmentName, Antrag antrag) throws JAXBException {
		JAXBContext jaxbContext = JAXBContext.newInstance(UebermittlungSchriftgut.class);
		Marshaller jaxbMarshaller = jaxbContext.createMarshaller();

		// set desired marshaller formatted output encoding
		jaxbMarshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
		jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);

		Nachrichtenkopf nachrichtenkopf = createXjustizNachrichtenKopf(recipientName, antrag);
		Grunddaten grunddaten = createXjustizGrunddaten(subject);
		Schriftgutobjekte schriftgutobjekte = createXjustizSchriftgutobjekte(attachmentName);

		UebermittlungSchriftgut nachricht = new UebermittlungSchriftgut();
		nachricht.setNachrichtenkopf(nachrichtenkopf);
		nachricht.setGrunddaten(grunddaten);
		nachricht.setSchriftgutobjekte(schriftgutobjekte);

		// Marshalling to the file replaces the empty file created by createNewFile.
		jaxbMarshaller.marshal(nachricht, xjustizConfigFile);
	}

	/**
	 * Creates the message header with sender, recipient, case number, creation time and a new message id.
	 *
	 * @param recipientName the recipient
	 * @param antrag the GAA form
	 * @return message header for the submission
	 */
	private static Nachrichtenkopf createXjustizNachrichtenKopf(String recipientName, Antrag antrag) {
		Formular formular1_1 = antrag.getFormulare().get("Formular1-1");
		Blatt formularBlatt_1_1 = formular1_1.getBlaetter().get("Blatt1");

		// get correct applicant
		String antragsteller = formularBlatt_1_1.getFelder().get("firma").getWert();
		// get correct case number
		String aktenzeichen = formularBlatt_1_1.getFelder().get("aktenzeichen").getWert();

		// \R matches every line-break form (\n, \r\n, \r and others). A multi-line firm name "A
		// GmbH\nWerk 2" becomes "A GmbH Werk 2", and a missing name becomes "".
		antragsteller = antragsteller != null ? antragsteller.replaceAll("\\R", " ") : "";

		// SimpleDateFormat is not thread-safe, so each call builds its own. XXX writes the offset
		// as "+01:00", or "Z" for UTC.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");

		Nachrichtenkopf nachrichtenkopf = new Nachrichtenkopf();
		nachrichtenkopf.setAktenzeichenAbsender(aktenzeichen != null ? aktenzeichen : "");
		nachrichtenkopf.setErstellungszeitpunkt(dateFormat.format(new Date()));
		nachrichtenkopf.setAbsender(new Absender(antragsteller));
		nachrichtenkopf.setEmpfaenger(new Empfaenger(recipientName));
		// A fresh random ID per call, so each attachment's message of one Antrag gets its own ID.
		nachrichtenkopf.setEigeneNachrichtenID(UUID.randomUUID().toString());

		return nachrichtenkopf;
	}

	/**
	 * Creates the basic data description for the submission. This includes information about the case.
	 *
	 * @param subject the subject from the GAA form
	 * @return basic data about the submission
	 */
	private static Grunddaten createXjustizGrunddaten(String subject) {
		// The subject is wrapped through Instanzdaten and Verfahrensdaten into Grunddaten, in that
		// nesting order.
		Verfahrensgegenstand verfahrensgegenstand = new Verfahrensgegenstand(subject);
		Instanzdaten instanzdaten = new Instanzdaten(verfahrensgegenstand);
		Verfahrensdaten verfahrensdaten = new Verfahrensdaten(instanzdaten);

		return new Grunddaten(verfahrensdaten);
	}

	/**
	 * Creates the object that describes the attached document.
	 *
	 * @param attachment name of the attached file
	 * @return data about custody object
	 */
	private static Schriftgutobjekte createXjustizSchriftgutobjekte(String attachment) {
		// The document entry carries only the file name and a default Identifikation.
		Dokument dokument = new Dokument(new Identifikation(), attachment);

		return new Schriftgutobjekte(dokument);
	}
}
