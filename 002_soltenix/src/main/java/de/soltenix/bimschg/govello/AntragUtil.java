package de.soltenix.bimschg.govello;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.Attachment;
import de.soltenix.bimschg.govello.exception.GovelloAntragException;
import de.soltenix.bimschg.io.FileSystemIO;
import de.soltenix.bimschg.io.exception.FileIOException;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.version.MessageReceiver;
import de.soltenix.util.ApplicationProperties;
import de.soltenix.util.FileUtils;

import java.beans.PropertyChangeSupport;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdesktop.swingx.util.OS;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.jdom.xpath.XPath;

public class AntragUtil {
    private final static Logger logger = LogManager.getLogger(AntragUtil.class);

    /**
     * Gibt alle Attachments eines gegebenen XML-Dokument zurueck
     * 
     * @param changes
     *            Notificationdispatcher
     * @param antragXML
     *            das zu untersuchende XML-Dokument
     * @return alle Attachments
     * @throws GovelloAntragException
     *             wenn ein Fehler auftritt
     */
    @SuppressWarnings("unchecked")
    public static Attachment[] getAttachments(PropertyChangeSupport changes, Document antragXML)
            throws GovelloAntragException {
        changes.firePropertyChange("main_note", "", Messages.getString("SendGAA.status.attachments"));
        // Selects attachment elements at any depth; each must have a formular ancestor, since the
        // ancestor lookup result is used without a null check.
        String path = "//attachment";
        String ancestor = "ancestor::formular";
        List<Element> elements = null;
        Attachment[] atts = null;
        try {
            elements = XPath.selectNodes(antragXML, path);
            atts = new Attachment[elements.size()];
            // Resets the step bar to 0 and sets its maximum to the number of attachments before
            // the loop advances it one step per element.
            changes.firePropertyChange("step_progress", 1, 0);
            changes.firePropertyChange("step_maximum", 0, elements.size());
            Iterator<Element> it = elements.iterator();
            int count = 0;
            while (it.hasNext()) {
                Element att = it.next();
                changes.firePropertyChange("step_note", "", att.getChild("pfad").getText());
                Attachment singleAtt = new Attachment();
                // The original path is copied into the Attachment before the element is rewritten,
                // so getAttachmentFile can still find the file on disk while the XML carries the
                // archive path.
                singleAtt.setPfad(att.getChildText("pfad"));
                singleAtt.setDateiname(att.getChildText("dateiname"));
                Element formular = (Element) XPath.selectSingleNode(att, ancestor);
                singleAtt.setFormular(formular.getAttributeValue("id"));
                // Example: formular id F1 and file name plan.pdf give the path
                // /attachments/F1/plan.pdf, matching the entry attachments/F1/plan.pdf that
                // addAttachmentToZip creates.
                att.getChild("pfad").setText(
                        "/attachments/" + formular.getAttributeValue("id") + "/"
                                + att.getChildText("dateiname"));
                // A freiform whose wordDocPfad pointed at the same file as this attachment is
                // redirected to the rewritten path too, keeping both references consistent.
                if (att.getParentElement() != null && att.getParentElement().getName() != null
                        && att.getParentElement().getName().equals("freiform")
                        && att.getParentElement().getChild("wordDocPfad") != null
                        && att.getParentElement().getChild("wordDocPfad").getText()
                                .equals(singleAtt.getPfad())) {
                    att.getParentElement().getChild("wordDocPfad")
                            .setText(att.getChild("pfad").getText());
                }
                atts[count] = singleAtt;
                // Fires old value count and new value count + 1, so after the first attachment the
                // progress goes from 0 to 1.
                changes.firePropertyChange("step_progress", count++, count);
            }
            return atts;
        } catch (JDOMException e) {
            logger.error(e.getMessage(), e);
            throw new GovelloAntragException(Messages.getString("SendGAA.fehler.attachments"), e);
        }
    }

    /**
     * Packt das Antrag XML-Dokument in den ZIP-Stream
     * 
     * @param outputStream
     *            der OutputStream des ZIP-Files
     * @param antragXML
     *            das Antrag-Dokument
     * @param name
     *            der Name der Datei
     * @throws GovelloAntragException
     *             wenn ein Fehler auftritt
     */
    public static void addAntragToZip(ZipOutputStream outputStream, Document antragXML, String name)
            throws GovelloAntragException {
        try {
            if (logger.isDebugEnabled()) {
                logger.debug(Messages.getString("log.antragutil.addantrag", name));
            }
            // The entry is named after the Antrag file, so the XML sits at the root of the
            // archive.
            ZipEntry entry = new ZipEntry(name);
            outputStream.putNextEntry(entry);
            XMLOutputter xmlOut = new XMLOutputter();
            // Raw format writes the document without added indentation, encoded as UTF-8 to match
            // the writer below.
            Format format = Format.getRawFormat();
            format.setEncoding("UTF-8");
            xmlOut.setFormat(format);
            // The writer is not closed because closing it would also close the ZipOutputStream;
            // closeEntry then ends this entry and leaves the archive open for the reports.
            OutputStreamWriter streamWriter = new OutputStreamWriter(outputStream, "UTF-8");
            xmlOut.output(antragXML, streamWriter);
            outputStream.closeEntry();
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
            throw new GovelloAntragException(Messages.getString("SendGAA.fehler.zipAntrag"), e);
        }
    }

    /**
     * Packt die Berichte als PDF-Dateien in den ZIP-Stream
     * 
     * @param outputStream
     *            der OutputStream des ZIP-Files
     * @param reports
     *            die Berichte
     * @param antragFilename
     *            der Dateiname des Antrags, aus dem die PDF-Dateinamen gebildet werden
     * @param reportsKapitelweise
     *            ob die Berichte kapitelweise vorliegen
     * @throws GovelloAntragException
     *             wenn ein Fehler auftritt
     */
    public static void addReportToZip(ZipOutputStream outputStream, List<File> reports, String antragFilename,
            boolean reportsKapitelweise) throws GovelloAntragException {
        try {
            for (File report : reports) {
                String pdfFilename;
                // Chapter-wise reports each get a name derived from the report file; otherwise the
                // report takes the Antrag name, e.g. Anlage.antrag becomes Anlage.pdf. The Antrag
                // name must contain ".antrag", or substring throws
                // StringIndexOutOfBoundsException.
                if (reportsKapitelweise) {
                    pdfFilename = getKapitelweisePDFFilename(report, antragFilename);
                } else {
                    pdfFilename = antragFilename.substring(0, antragFilename.lastIndexOf(".antrag")) + ".pdf";
                }
                if (logger.isDebugEnabled()) {
                    logger.debug(Messages.getString("log.antragutil.addreport", pdfFilename));
                }
                ZipEntry entry = new ZipEntry(pdfFilename);
                outputStream.putNextEntry(entry);

                FileUtils.copy(new FileInputStream(report), outputStream, false);
                outputStream.closeEntry();
            }
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
            throw new GovelloAntragException(Messages.getString("SendGAA.fehler.zipReport"), e);
        }
    }

    /**
     * Liefert eine gegebene Attachment-Datei zurueck
     * 
     * @param att
     *            die zu findende Datei
     * @param antragOriginalFile
     *            die Datei, relativ zu der der Pfad der Attachment-Datei liegt
     * @return die Datei
     */
    public static File getAttachmentFile(Attachment att, File antragOriginalFile) {
        File file = null;
        String path = att.getPfad();
        // Relative Pfade (auf dem Mac: mit /attachments beginnende) relativ zur Antrag-Datei aufloesen
        if ((!OS.isMacOSX() && !new File(path).isAbsolute())
                || (OS.isMacOSX() && path.startsWith("/attachments"))) {
            path = antragOriginalFile.getParent() + path;
        }
        file = new File(path);
        return file;
    }

    /**
     * Fuegt das gegebene Attachment zu der ZIP-Datei hinzu
     * 
     * @param outputStream
     *            OutputStream des ZIP-Files
     * @param attachment
     *            das hinzuzufuegende Attachment
     * @param currentAntrag
     *            die Antrag-Datei, die hochgeladen werden soll
     * @param antragOriginalFile
     *            die Antrag-Quelldatei
     * @throws GovelloAntragException
     *             wenn ein Fehler auftritt
     */
    public static void addAttachmentToZip(ZipOutputStream outputStream, Attachment attachment,
            File currentAntrag, File antragOriginalFile) throws GovelloAntragException {
        if (logger.isDebugEnabled()) {
            logger.debug(Messages.getString("log.antragutil.addattachment", attachment.getPfad()));
        }
        File attFile = null;
        try {
            attFile = getAttachmentFile(attachment, antragOriginalFile);
            // The entry name mirrors the path written into the XML by getAttachments, without its
            // leading slash.
            ZipEntry entry = new ZipEntry("attachments/" + attachment.getFormular() + "/"
                    + attachment.getDateiname());
            outputStream.putNextEntry(entry);
            FileUtils.copy(new FileInputStream(attFile), outputStream, false);
            outputStream.closeEntry();
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
            // The message names the attachment's stored path so the failing file can be
            // identified.
            throw new GovelloAntragException(Messages.getString("SendGAA.fehler.zipAttachments",
                    attachment.getPfad()), e);
        }
    }

    /**
     * Erzeugt eine ZIP-Datei mit dem Antrag und den Attachments
     * 
     * @param changes
     *            NotificationDispatcher
     * @param zipFile
     *            die erzeugte Datei
     * @param currentAntrag
     *            die Datei, die hochgeladen werden soll
     * @param atts
     *            die Attachments, die zu inkludieren sind
     * @param antragOriginalFile
     *            die Antrag-Quelldatei
     * @param reportsKapitelweise
     * @throws GovelloAntragException
     *             wenn ein Fehler auftritt
     */
    public static void zipFiles(PropertyChangeSupport changes, File zipFile, File currentAntrag,
            Attachment[] atts, List<File> reports, Document antragXML, File antragOriginalFile,
            boolean reportsKapitelweise) throws GovelloAntragException {
        changes.firePropertyChange("main_note", "", Messages.getString("SendGAA.status.attachmentszip"));
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        ZipOutputStream zipOutput = null;
        try {
        	File file = new File(zipFile.getAbsolutePath());
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            // UTF-8 is used for entry names, so formular ids and file names with umlauts keep
            // their characters.
            zipOutput = new ZipOutputStream(bos, Charset.forName("UTF-8"));
            // Fixed order inside the archive: Antrag XML first, then the reports, then the
            // attachments.
            addAntragToZip(zipOutput, antragXML, currentAntrag.getName());
            addReportToZip(zipOutput, reports, currentAntrag.getName(), reportsKapitelweise);
            changes.firePropertyChange("step_progress", 1, 0);
            // The step bar counts attachments only; writing the XML and reports is covered by the
            // main note alone.
            changes.firePropertyChange("step_maximum", 0, atts.length);
            for (int i = 0; i < atts.length;i++) {
                changes.firePropertyChange("step_note", "", atts[i].getDateiname());
                addAttachmentToZip(zipOutput, atts[i], currentAntrag, antragOriginalFile);
                changes.firePropertyChange("step_progress", i, i +  1);
            }
            bos.flush();
            zipOutput.flush();
            zipOutput.close();
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
            throw new GovelloAntragException(Messages.getString("SendGAA.fehler.zip"), e);
        } finally {
            try {
                if (zipOutput != null) {
                    zipOutput.close();
                }
            } catch (IOException e) {
                logger.error(e.getMessage(), e);
            }
        }
    }

    /**
     * Teilt eine Datei in mehrere kleinere
     * 
     * @param changes
     *            NotificationDispatcher
     * @param file
     *            die zu teilende Datei
     * @param fileSize
     *            die maximale Groesse einer Datei
     * @return die entstandenen Dateien
     * @throws GovelloAntragException
     *             wenn ein Fehler auftritt
     */
    public static Collection<File> splitFile(PropertyChangeSupport changes, File file, long fileSize)
            throws GovelloAntragException {
        changes.firePropertyChange("main_note", "", Messages.getString("SendGAA.status.attachmentszipsplit"));
        Collection<File> result = new ArrayList<File>();
        int j = 0;
        try {
            // Files not larger than fileSize are returned unchanged as the single element of the
            // result.
            if (file.length() > fileSize) {
                byte[] buf = new byte[1024];
                int counter = 0;
                DecimalFormat format = (DecimalFormat) NumberFormat.getInstance();
                format.applyPattern("000");
                // Example: 2500 bytes with fileSize 1000 give 3 pieces and a target of 833 bytes
                // per piece. The step maximum is set to 2 because progress counts closed pieces
                // starting from 0.
                int numberOfPieces = (int) (file.length() / fileSize) + 1;
                changes.firePropertyChange("step_progress", 1, 0);
                changes.firePropertyChange("step_maximum", 0, numberOfPieces - 1);
                long sizePerPiece = file.length() / numberOfPieces;
                FileInputStream in = new FileInputStream(file);
                // Pieces are named after the file with a three-digit suffix, e.g. plan.zip001,
                // plan.zip002; a file with an empty name falls back to Antrag.antragx.
                String filename = file.getName().isEmpty() ? "Antrag.antragx" : file.getName();
                File pieces = new File(file.getParentFile(), filename + format.format(counter + 1));
                // Each piece is marked for deletion when the JVM exits, so the parts are
                // temporary.
                pieces.deleteOnExit();
                changes.firePropertyChange("step_note", "", pieces.getName());
                FileOutputStream writer = new FileOutputStream(pieces);
                while ((j = in.read(buf)) != -1) {
                    writer.write(buf, 0, j);
                    // A piece is closed once its length exceeds the target, checked after each
                    // buffer of up to 1024 bytes. Traced with the example above, each full
                    // 1024-byte read closes a piece, giving pieces of 1024, 1024 and 452 bytes.
                    if (pieces.length() > sizePerPiece) {
                        writer.close();
                        result.add(pieces);
                        changes.firePropertyChange("step_progress", counter++, counter);
                        pieces = new File(file.getParentFile(), filename + format.format(counter + 1));
                        pieces.deleteOnExit();
                        writer = new FileOutputStream(pieces);
                        changes.firePropertyChange("step_note", "", pieces.getName());
                    }
                }
                in.close();
                // The piece open at the end is always added; if the last read had just closed a
                // piece, this one is empty.
                writer.close();
                result.add(pieces);
            } else {
                result.add(file);
            }
            return result;
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
            throw new GovelloAntragException(Messages.getString("SendGAA.fehler.zipsplit", e.getMessage()),
                    e);
        }
    }

    /**
     * Writes the Antrag to a temporary file and loads it back, then stamps the reloaded Antrag
     * with the build number from the program.build setting and strips its attachments, so the
     * removal acts on the reloaded object. A non-numeric build setting makes parseInt throw
     * NumberFormatException.
     */
    public static Antrag getAntragWithoutAttachments(Antrag currentAntrag, String fileName)
            throws FileIOException {
        File antragFile = FileUtils.createTempAntrag(currentAntrag, fileName);
        Antrag processedAntrag = FileSystemIO.loadAntrag(antragFile, antragFile, new MessageReceiver());
        processedAntrag.setBuildVersion(Integer.parseInt(ApplicationProperties.getSetting("program.build")));
        processedAntrag.removeAttachments();
        return processedAntrag;
    }

    /**
     * Builds the PDF name for one chapter report. Example: Antrag file Anlage.antrag and a report
     * whose name without extension is x_Abschnitt3_Kap2 give Anlage_Abschnitt3.pdf; a name
     * starting with Inhaltsverzeichnis keeps the part from there up to _Kap. Both the report type
     * and _Kap must occur in the name, or substring throws.
     */
    private static String getKapitelweisePDFFilename(File report, String antragFilename) {
        String antragName = antragFilename.substring(0, antragFilename.lastIndexOf(".antrag"));
        String reportName = FileUtils.getExtensionlessFilename(report.getName());
        String reportType = reportName.startsWith("Inhaltsverzeichnis") ? "Inhaltsverzeichnis" : "Abschnitt";

        reportName = reportName.substring(reportName.indexOf(reportType), reportName.indexOf("_Kap"));

        return antragName + "_" + reportName + ".pdf";
    }
}
