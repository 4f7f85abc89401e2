package de.soltenix.bimschg.ui.fulltextsearch;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.iface.Attachment;
import de.soltenix.bimschg.iface.Blatt;
import de.soltenix.bimschg.iface.Formular;
import de.soltenix.bimschg.iface.Freiform;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.menu.AttachmentManager;
import de.soltenix.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

/**
 * Implementiert die Volltextsuche durch Anhänge des aktuellen Antrags.
 */
/* package */ class FullTextSearchAttachmentSearcher extends FullTextSearchSearcher {

    private static final Logger LOGGER = LogManager.getLogger(FullTextSearchAttachmentSearcher.class);

    FullTextSearchAttachmentSearcher(String searchString) {
        super(searchString);
    }

    @Override
    /* package */ List<FullTextSearchRecord> search() {
	// The current Antrag must be an Antrag instance, or the cast throws ClassCastException.
	final Antrag currentAntrag = (Antrag) BImSchGApplication.getInstance().getCurrentAntrag();
	final List<Formular> allFormulars = currentAntrag.getFormularList();
	for (final Formular formular : allFormulars) {
	    final List<Blatt> formularBlaetter = formular.getBlattList();
	    for (final Blatt blatt : formularBlaetter) {
		final List<Freiform> freiforms = blatt.getFreiformList();
		for (final Freiform freiform : freiforms) {
		    final List<Attachment> attachments = freiform.getAttachments();
		    for (final Attachment attachment : attachments) {
			final File attachmentFile = AttachmentManager.getAttachmentFile(attachment);
			searchAttachment(attachmentFile, formular, blatt);
		    }
		}
	    }
	}
	// Returns the inherited record list, holding hits and error records in walk order.
	return searchRecords;
    }

    /**
     * Handles one file. IOException and unchecked parser exceptions are caught: they are logged and
     * turned into a FEHLER record, so one unreadable attachment does not stop the rest.
     */
    private void searchAttachment(File attachmentFile, Formular formular, Blatt blatt) {
	final String attachmentFileName = attachmentFile.getName();
	// The stream is closed by try-with-resources even when extraction throws.
	try (FileInputStream attachmentFIS = new FileInputStream(attachmentFile)) {
	    final String attachmentFileExtension = FileUtils.getFileExtension(attachmentFileName);
	    final String documentText = extractTextFromFile(attachmentFIS, attachmentFileExtension);
	    searchDocumentText(documentText, formular, blatt, attachmentFileName);
	} catch (IOException | RuntimeException exception) {
	    LOGGER.error(exception.getMessage(), exception);
	    searchRecords.add(createErrorRecord(formular, blatt, attachmentFileName));
	}
    }

    /**
     * Extrahiert den Text aus dem uebergebenen File, je nachdem, was für ein
     * Format der Datei vorliegt.
     * 
     * @param attachmentFIS
     *            die Attachment-Datei als Inputstream
     * @param attachmentFileExtension
     *            die Dateiendung
     * @return der extrahierte String
     * @throws IOException
     *             falls die Datei nicht gelesen werden konnte
     */
    private String extractTextFromFile(FileInputStream attachmentFIS, String attachmentFileExtension)
	    throws IOException {
	final String documentText;
	// Matched case-insensitively, and the cases include the dot, e.g. "Bericht.PDF" gives ".pdf".
	// Any other type yields empty text and produces no record at all, not even an error.
	switch (attachmentFileExtension.toLowerCase()) {
	case ".pdf": //$NON-NLS-1$
	    documentText = extractTextFromPDFFile(attachmentFIS);
	    break;
	case ".docx": //$NON-NLS-1$
	    documentText = extractTextFromDOCXFile(attachmentFIS);
	    break;
	case ".doc": //$NON-NLS-1$
	    documentText = extractTextFromDOCFile(attachmentFIS);
	    break;
	default:
	    documentText = ""; //$NON-NLS-1$
	}
	return documentText;
    }

    /**
     * Extrahiert den Text aus dem uebergebenen PDF File.
     * 
     * @param attachmentFIS
     *            die Attachment-Datei als Inputstream
     * @return der extrahierte String
     * @throws IOException
     *             falls die Datei nicht gelesen werden konnte
     */
    private String extractTextFromPDFFile(FileInputStream attachmentFIS) throws IOException {
	try (PDDocument document = PDDocument.load(attachmentFIS)) {
	    final PDFTextStripper pdfTextStripper = new PDFTextStripper();
	    // normalizeSpace trims and collapses whitespace runs to one space. This lets a phrase
	    // match across line breaks, e.g. "Abgas\n  Anlage" becomes "Abgas Anlage".
	    return StringUtils.normalizeSpace(pdfTextStripper.getText(document));
	}
    }

    /**
     * Extrahiert den Text aus dem uebergebenen DOCX File.
     * 
     * @param attachmentFIS
     *            die Attachment-Datei als Inputstream
     * @return der extrahierte String
     * @throws IOException
     *             falls die Datei nicht gelesen werden konnte
     */
    private String extractTextFromDOCXFile(FileInputStream attachmentFIS) throws IOException {
	// The document and the extractor are both closed when the block ends.
	try (XWPFDocument document = new XWPFDocument(attachmentFIS);
		XWPFWordExtractor wordExtractor = new XWPFWordExtractor(document);) {
	    return StringUtils.normalizeSpace(wordExtractor.getText());
	}
    }

    /**
     * Extrahiert den Text aus dem uebergebenen DOC File.
     * 
     * @param attachmentFIS
     *            die Attachment-Datei als Inputstream
     * @return der extrahierte String
     * @throws IOException
     *             falls die Datei nicht gelesen werden konnte
     */
    private String extractTextFromDOCFile(FileInputStream attachmentFIS) throws IOException {
	try (HWPFDocument document = new HWPFDocument(attachmentFIS);
		WordExtractor wordExtractor = new WordExtractor(document);) {
	    return StringUtils.normalizeSpace(wordExtractor.getText());
	}
    }

    private void searchDocumentText(String text, Formular formular, Blatt blatt, String attachmentFileName) {
	// Empty text, from an unsupported type or a document without text, is skipped.
	if (!StringUtils.isEmpty(text)) {
	    final String excerpt = findSearchStringInText(text);
	    // An empty excerpt counts as no match, so no record is added.
	    if (!excerpt.isEmpty()) {
		searchRecords.add(createSearchRecord(formular, blatt, attachmentFileName, excerpt));
	    }
	}
    }

    private FullTextSearchRecord createSearchRecord(Formular formular, Blatt blatt, String attachmentFileName,
	    String excerpt) {
	return new FullTextSearchRecord.FullTextSearchRecordBuilder(FullTextSearchRecordType.ANHANG).withFormular(formular.getId())
		.withBlatt(blatt.getId()).withAttachment(attachmentFileName).withInhalt(excerpt).build();
    }

    /**
     * The record content is the localized error message, not text from the file.
     */
    private FullTextSearchRecord createErrorRecord(Formular formular, Blatt blatt, String attachmentFileName) {
	return new FullTextSearchRecord.FullTextSearchRecordBuilder(FullTextSearchRecordType.FEHLER).withFormular(formular.getId())
		.withBlatt(blatt.getId()).withAttachment(attachmentFileName)
		.withInhalt(Messages.getString("fulltextsearch.attachment.error")).build(); //$NON-NLS-1$
    }
}
