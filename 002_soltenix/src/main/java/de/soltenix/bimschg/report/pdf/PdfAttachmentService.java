/*
 * Appends each attachment of a Formular to a PDFBox document under construction and gives each one
 * a child bookmark beneath the formular's bookmark. Files ending in .pdf are used as they are,
 * .doc and .docx files are first converted by WordToPdfAttachmentConverter, and any other file is
 * skipped. Before merging, each attachment is rescaled, stripped of outline, metadata, layers,
 * structure tree and page labels, then stamped on every page with a footer. The class has no
 * instance fields and is reached through get().
 */
package de.soltenix.bimschg.report.pdf;

import de.soltenix.bimschg.Formular;
import de.soltenix.bimschg.iface.Attachment;
import de.soltenix.bimschg.report.exception.ReportException;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.util.AttachmentUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.pdfbox.multipdf.PDFMergerUtility;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;

class PdfAttachmentService {

    private static final Logger LOGGER = LogManager.getLogger(PdfAttachmentService.class);

    private static final PdfAttachmentService INSTANCE = new PdfAttachmentService();

    private static final String PDF_FILE_EXTENSION = ".pdf";
    private static final String DOC_FILE_EXTENSION = ".doc";
    private static final String DOCX_FILE_EXTENSION = ".docx";

    private PdfAttachmentService() {
    }

    static PdfAttachmentService get() {
        return INSTANCE;
    }

    /**
     * Attachments are appended in the order getAllAttachments returns them, so both page order and
     * bookmark order follow that list. A ReportException stops the loop, and attachments appended
     * before it stay merged in pdfDocument.
     */
    void addAttachmentsOfFormularToPdf(PDDocument pdfDocument, Formular formular, PdfBookmark formularBookmark,
                                       List<PdfBookmark> bookmarks, String currentDirectory, String currentAntragVersion,
                                       String currentProgramVersion) throws ReportException {
        for (Attachment attachment : formular.getAllAttachments()) {
            File attachmentPdfFile = getAttachmentPdfFile(attachment, currentDirectory);
            LOGGER.debug(Messages.getString("log.pdf.attachment.service.add.attachment", attachmentPdfFile));
            addAttachmentToPdf(pdfDocument, attachmentPdfFile, formularBookmark, bookmarks, currentAntragVersion, currentProgramVersion, attachment);
        }
    }

    /**
     * The file name is lower-cased first, so the extension check ignores case; "Plan.PDF" counts
     * as a PDF. Any other extension returns null, which addAttachmentToPdf treats as a skip.
     */
    private File getAttachmentPdfFile(Attachment attachment, String currentDirectory) throws ReportException {
        File attachmentFile = AttachmentUtils.getAttachmentFile(attachment, currentDirectory);
        String attachmentFilename = attachmentFile.getName().toLowerCase();
        if (isPdfAttachment(attachmentFilename)) {
            return attachmentFile;
        } else if (isWordAttachment(attachmentFilename)) {
            return WordToPdfAttachmentConverter.createPDFfromWordDocument(attachmentFile);
        }
        return null;
    }

    private void addAttachmentToPdf(PDDocument pdfDocument, File attachmentPdfFile, PdfBookmark formularBookmark,
                                    List<PdfBookmark> bookmarks, String currentAntragVersion, String currentProgramVersion,
                                    Attachment attachment) throws ReportException {
        // A null file means an unsupported type; such an attachment is skipped with no error and
        // no bookmark.
        if (attachmentPdfFile != null) {
            // Read before the try so that the catch block can name the formular in its message.
            String formularName = formularBookmark.getOutlineItem().getTitle();

            // try-with-resources closes the loaded attachment once it has been appended, whether
            // or not the append succeeds.
            try (PDDocument attachmentDocument = PDDocument.load(attachmentPdfFile)) {

                prepareAttachmentForAppending(attachmentDocument, attachmentPdfFile.getName(), formularName,
                        currentAntragVersion, currentProgramVersion);

                // GET page number to which the attachment is appended to set the attachment bookmarks
                int pageNrForBookmark = pdfDocument.getNumberOfPages();

                // Attachment is appended to the PDF document
                PDFMergerUtility pdfMergerUtility = new PDFMergerUtility();
                pdfMergerUtility.setDocumentMergeMode(PDFMergerUtility.DocumentMergeMode.OPTIMIZE_RESOURCES_MODE);
                // pageNrForBookmark was read before this append, so it points at the attachment's
                // first page. With 10 pages already present, the attachment starts at index 10 of
                // the merged document.
                pdfMergerUtility.appendDocument(pdfDocument, attachmentDocument);

                // Set bookmark of the attachment
                PdfBookmarkService.get().addAttachmentBookmark(pdfDocument, formularBookmark, pageNrForBookmark,
                        attachment.getDateiname(), bookmarks);
            } catch (IOException e) {
                // Only IOExceptions from loading or merging are caught here. They are wrapped with
                // a localized message naming the formular and the attachment file, while the
                // ReportExceptions from rescaling and the footer pass straight through.
                LOGGER.error(e.getMessage(), e);
                throw new ReportException(Messages.getString("report.error.attachment.load", e.getMessage(),
                        formularName, attachmentPdfFile.getName()), e);
            }
        }
    }

    /**
     * Pages are rescaled before the footer is drawn, so the footer's text matrix is computed from
     * the rescaled page. All the removals happen before the append, so none of that data reaches
     * pdfDocument.
     */
    private void prepareAttachmentForAppending(PDDocument attachmentDocument, String filename, String formularName,
                                               String currentAntragVersion, String currentProgramVersion) throws ReportException {

        // Rescale the pages in the attachment to DIN A4
        PdfScalingService.get().rescalePagesOfDocumentToA4(attachmentDocument, filename, formularName);

        // Bookmarks and some other data are removed from the attachment, so that these won't be used by the PDF document in the end
        PdfBookmarkService.get().removeBookmarksFromDocument(attachmentDocument);
        removeMetaDataFromDocument(attachmentDocument);
        removeLayersFromDocument(attachmentDocument);
        removeStructureTreeRootFromDocument(attachmentDocument);
        removePageLabelsFromDocument(attachmentDocument);

        addFooterToAttachment(attachmentDocument, filename, formularName, currentAntragVersion, currentProgramVersion);
    }

    /**
     * Each of these removals sets one catalog entry to null on the attachment only.
     */
    private void removeMetaDataFromDocument(PDDocument attachmentDocument) {
        attachmentDocument.getDocumentCatalog().setMetadata(null);
    }

    private void removeLayersFromDocument(PDDocument attachmentDocument) {
        attachmentDocument.getDocumentCatalog().setOCProperties(null);
    }

    private void removeStructureTreeRootFromDocument(PDDocument attachmentDocument) {
        attachmentDocument.getDocumentCatalog().setStructureTreeRoot(null);
    }

    private void removePageLabelsFromDocument(PDDocument attachmentDocument) {
        attachmentDocument.getDocumentCatalog().setPageLabels(null);
    }

    /**
     * AppendMode.APPEND keeps the existing page content and draws the footer on top of it. The
     * final flag resets the graphics context, so transforms left over from the page content do not
     * move the footer.
     */
    private void addFooterToAttachment(PDDocument pdfDocument, String filename, String formularName,
                                       String currentAntragVersion, String currentProgramVersion) throws ReportException {
        int numberOfPages = pdfDocument.getNumberOfPages();
        // Built once outside the loop, so every page of the attachment shows the same date and
        // versions.
        String footer = getFooterString(currentAntragVersion, currentProgramVersion);

        for (int pageIndex = 0; pageIndex < numberOfPages; pageIndex++) {
            PDPage pdfPage = pdfDocument.getPage(pageIndex);

            try (PDPageContentStream contentStream = new PDPageContentStream(pdfDocument, pdfPage,
                    PDPageContentStream.AppendMode.APPEND, true, true)) {

                contentStream.beginText();
                contentStream.setFont(PdfFontLoader.getRegularFont(), PdfFontLoader.DEFAULT_FONT_SIZE);
                // The matrix comes from PdfRotationService for each page, so each page gets its
                // own position and rotation.
                contentStream.setTextMatrix(PdfRotationService.get().getTextMatrixWithRotationForBottomLeft(pdfPage));
                contentStream.showText(footer);
                contentStream.endText();
            } catch (IOException e) {
                LOGGER.error(e.getMessage(), e);
                throw new ReportException(Messages.getString("report.error.attachment.footer", e.getMessage(),
                        formularName, filename), e);
            }
        }
    }

    /**
     * Layout is label, date in dd.MM.yyyy format, two spaces, version label, space, antrag
     * version, two spaces, program-version label, space, program version. The date uses the
     * default time zone, and a new formatter is made on each call.
     */
    private String getFooterString(String currentAntragVersion, String currentProgramVersion) {
        String currentDateString = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
        StringBuilder footer = new StringBuilder(Messages.getString("pageinfo.erstelldatum"));
        footer
                .append(" ").append(currentDateString)
                .append("  ").append(Messages.getString("pageinfo.version"))
                .append(" ").append(currentAntragVersion)
                .append("  ").append(Messages.getString("pageinfo.program.version"))
                .append(" ").append(currentProgramVersion);
        return footer.toString();
    }

    /**
     * endsWith is case-sensitive, so this relies on the caller having lower-cased the name
     * already.
     */
    private boolean isPdfAttachment(String attachmentFilename) {
        return attachmentFilename.endsWith(PDF_FILE_EXTENSION);
    }

    private boolean isWordAttachment(String attachmentFilename) {
        return attachmentFilename.endsWith(DOC_FILE_EXTENSION) || attachmentFilename.endsWith(DOCX_FILE_EXTENSION);
    }
}
