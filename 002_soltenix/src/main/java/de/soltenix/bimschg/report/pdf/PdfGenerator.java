/*
 * Turns a list of form reports into a single PDF with bookmarks, optional attachments, page
 * numbers and a table of contents in front. createPdfFile renders every form's HTML into one
 * shared PDDocument through openhtmltopdf and numbers the pages. It then renders the table of
 * contents into a separate document, prepends its pages and sets the open action and document
 * information. The result is written to a temporary file, which is copied onto the target. The
 * bookmark list from the DTO is filled along the way and passed to the page-numbering,
 * table-of-contents and attachment services, and progress is reported as named property changes on
 * the supplied PropertyChangeSupport.
 */
package de.soltenix.bimschg.report.pdf;

import com.openhtmltopdf.pdfboxout.PdfBoxRenderer;
import com.openhtmltopdf.pdfboxout.PdfRendererBuilder;
import com.openhtmltopdf.util.XRLog;

import de.soltenix.bimschg.Formular;
import de.soltenix.bimschg.report.exception.ReportException;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.util.FileUtils;

import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentCatalog;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageTree;
import org.apache.pdfbox.pdmodel.PageMode;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;

public class PdfGenerator {

  private static final Logger LOGGER = LogManager.getLogger(PdfGenerator.class);

  private final File pdfFile;
  /**
   * A table of contents, when present, is expected at index 0 of this list.
   */
  private final List<FormularReport> formularReports;
  private final PropertyChangeSupport dialogProgress;
  private final String currentAntragsteller;
  private final String currentAntragVersion;
  private final String currentProgramVersion;
  private final boolean includeAttachments;
  private final String currentDirectory;
  /**
   * The same list instance is passed to every service call and returned by getBookmarks.
   */
  private final List<PdfBookmark> bookmarks;

  public PdfGenerator(PdfGeneratorDTO pdfGeneratorDTO) {
    pdfFile = pdfGeneratorDTO.getPdfFile();
    formularReports = pdfGeneratorDTO.getFormularReports();
    dialogProgress = pdfGeneratorDTO.getDialogProgress();
    currentAntragsteller = pdfGeneratorDTO.getCurrentAntragsteller();
    currentAntragVersion = pdfGeneratorDTO.getCurrentAntragVersion();
    currentProgramVersion = pdfGeneratorDTO.getCurrentProgramVersion();
    includeAttachments = pdfGeneratorDTO.isIncludeAttachments();
    currentDirectory = pdfGeneratorDTO.getCurrentDirectory();
    bookmarks = pdfGeneratorDTO.getBookmarks();

    // Fires the first progress events right away, so dialogProgress must not be null.
    setUpInitialDialogProgress();
  }

  public void createPdfFile() throws ReportException {
    // The step range is the number of reports, counting a table of contents too.
    dialogProgress.firePropertyChange("step_maximum", 0, formularReports.size());

    // One document collects every form; try-with-resources closes it even when rendering fails.
    try (PDDocument pdfDocument = setUpPdfDocument()) {
      PdfRendererBuilder builder = setUpPdfRendererBuilder(pdfDocument);
      // Picks the first report whose name contains the lowercase word, matched case-sensitively;
      // null means no table of contents is built.
      FormularReport tableOfContents = getTableOfContents();

      renderFormularsIntoPdf(pdfDocument, builder, tableOfContents);
      addPageNumbers(pdfDocument, tableOfContents);
      // The temporary file is created here, and finishPdfFile deletes it whatever the outcome.
      finishPdfFile(pdfDocument, tableOfContents, File.createTempFile("Antrag", ".pdf"));
    } catch (IOException e) {
      LOGGER.error(e.getMessage(), e);
      throw new ReportException(Messages.getString("report.error.creating.pdf", e.getMessage()), e);
    }
  }

  public List<PdfBookmark> getBookmarks() {
    // Returns the DTO's own list, filled in place during createPdfFile.
    return bookmarks;
  }

  private void renderFormularsIntoPdf(PDDocument pdfDocument, PdfRendererBuilder builder,
      FormularReport tableOfContents)
  throws ReportException {
    // Starting at 1 skips index 0, which leaves out only the table of contents, and only when it
    // is first in the list; with five reports and a table of contents, indices 1 to 4 are
    // rendered.
    for (int i = (tableOfContents != null ? 1 : 0); i < formularReports.size(); i++) {
      // PropertyChangeSupport drops events whose old and new values are equal, so the update for
      // index 0 is not delivered.
      dialogProgress.firePropertyChange("step_progress", 0, i);
      renderFormularHtmlDocumentIntoPdfDocument(pdfDocument, builder, formularReports.get(i));
    }
  }

  private void addPageNumbers(PDDocument pdfDocument, FormularReport tableOfContents) throws ReportException {
    // Main pages are numbered first; the table-of-contents numbers are filled only after that, and
    // only if a table exists.
    PdfPageNumberingService.get().addPageNumberingToDocument(pdfDocument, bookmarks, dialogProgress);

    if (tableOfContents != null) {
      int numberOfTocPages = getNumberOfTocPages(tableOfContents);
      PdfTableOfContentsService.get().addPageNumbersToToc(tableOfContents, numberOfTocPages, bookmarks, dialogProgress);
    }
  }

  private int getNumberOfTocPages(FormularReport tableOfContents) throws ReportException {
    // A trial pass with offset 0 fills in numbers so that the rendered table has realistic length;
    // its page count then becomes the offset for the final pass in addPageNumbers, e.g. a two-page
    // table gives offset 2.
    PdfTableOfContentsService.get().addPageNumbersToToc(tableOfContents, 0, bookmarks, dialogProgress);

    // The trial document is only counted and closed; finishPdfFile renders the table again from
    // the updated HTML.
    try (PDDocument tocDocument = createToc(tableOfContents)) {
      return tocDocument.getNumberOfPages();
    } catch (IOException e) {
      LOGGER.error(e.getMessage(), e);
      throw new ReportException(Messages.getString("report.error.finalizing.pdf", e.getMessage()), e);
    }
  }

  private void finishPdfFile(PDDocument pdfDocument, FormularReport tableOfContents, File tempPdfFile)
  throws ReportException {
    setUpFinishingDialogProgress();

    // createToc returns null when there is no table of contents; try-with-resources skips closing
    // a null resource, and the integration checks for null.
    try (PDDocument tocDocument = createToc(tableOfContents)) {
      integrateTocIntoMainDocument(pdfDocument, tocDocument, tableOfContents);
      postProcessDocument(pdfDocument);
      // Saving inside this try keeps tocDocument open until the merged document is written, since
      // its pages are added to the main document by reference.
      saveFinalPdfFile(tempPdfFile, pdfDocument);
    } catch (IOException e) {
      LOGGER.error(e.getMessage(), e);
      throw new ReportException(Messages.getString("report.error.finalizing.pdf", e.getMessage()), e);
    } finally {
      // Runs after both success and failure; the target file is written only by the copy in
      // saveFinalPdfFile.
      tempPdfFile.delete();
    }
  }

  private void integrateTocIntoMainDocument(PDDocument pdfDocument, PDDocument tocDocument,
      FormularReport tableOfContents)
  throws IOException {
    if (tocDocument != null) {
      PDPageTree allPages = pdfDocument.getPages();
      PDPageTree allTocPages = tocDocument.getPages();
      insertTocPagesIntoMainDocument(allPages, allTocPages);
      // The table-of-contents bookmark points at page 0, where its first page now sits.
      PdfBookmarkService.get().addBookmarkWithoutParentAbschnitt(pdfDocument, tableOfContents.getFormularName(), 0);
    }
  }

  private void insertTocPagesIntoMainDocument(PDPageTree allPages, PDPageTree allTocPages) {
    // Walking backwards and inserting each page before the current first page keeps the original
    // order: table pages A, B go in as B, then A, giving A, B, form pages.
    for (int i = (allTocPages.getCount() - 1); i >= 0; i--) {
      PDPage currentTocPage = allTocPages.get(i);

      if (allPages.getCount() > 0) {
        allPages.insertBefore(currentTocPage, allPages.get(0));
      } else {
        // Only reached when the main document has no pages, so there is no first page to insert
        // before.
        allPages.add(currentTocPage);
      }
    }
  }

  private void saveFinalPdfFile(File tempPdfFile, PDDocument documentToSave) throws IOException {
    // The full document goes to the temporary file first and is then copied over pdfFile,
    // replacing any existing file.
    try (OutputStream outputStream = new FileOutputStream(tempPdfFile)) {
      documentToSave.save(outputStream);
      FileUtils.copyAndReplaceExistingFile(tempPdfFile, pdfFile);
    }
  }

  private PDDocument createToc(FormularReport tableOfContents) throws ReportException {
    if (tableOfContents != null) {
      // Uses a fresh document with its own builder, since fonts are loaded per document.
      PDDocument pdfDocument = setUpPdfDocument();
      try {
        PdfRendererBuilder builder = setUpPdfRendererBuilder(pdfDocument);
        renderHtmlDocumentIntoPdfDocument(pdfDocument, builder, tableOfContents);
        PdfPageNumberingService.get().addPageNumberingToTocDocument(pdfDocument);
        return pdfDocument;
      } catch (ReportException e) {
        try {
          pdfDocument.close();
        } catch (IOException closeException) {
          e.addSuppressed(closeException);
        }
        throw e;
      }
    }
    return null;
  }

  private FormularReport getTableOfContents() {
    return formularReports.stream()
        .filter(r -> r.getFormularName().contains("inhaltsverzeichnis"))
        .findFirst()
        .orElse(null);
  }

  private PDDocument setUpPdfDocument() {
    PDDocument pdfDocument = new PDDocument();
    PDDocumentCatalog documentCatalog = pdfDocument.getDocumentCatalog();
    documentCatalog.setDocumentOutline(new PDDocumentOutline());
    // Starts each document with an empty outline and tells viewers to show the bookmark panel when
    // opening it.
    documentCatalog.setPageMode(PageMode.USE_OUTLINES);
    return pdfDocument;
  }

  private PdfRendererBuilder setUpPdfRendererBuilder(PDDocument pdfDocument) throws ReportException {
    PdfRendererBuilder builder = new PdfRendererBuilder();
    // Disables openhtmltopdf's logging globally, not just for this builder.
    XRLog.setLoggingEnabled(false);
    builder.useFastMode();
    // Loads the application fonts into this document and registers them with the builder; a font
    // failure aborts with a ReportException.
    PdfFontLoader.registerFonts(builder, pdfDocument);
    return builder;
  }

  private void renderHtmlDocumentIntoPdfDocument(PDDocument pdfDocument, PdfRendererBuilder builder,
      FormularReport formularReport)
  throws ReportException {
    builder.withW3cDocument(formularReport.getHtmlDocument(), "file:///");
    builder.usePDDocument(pdfDocument);

    try (PdfBoxRenderer renderer = builder.buildPdfRenderer()) {
      // Appends the rendered pages to pdfDocument and leaves it open, so later forms are added to
      // the same document.
      renderer.createPDFWithoutClosing();
    } catch (IOException e) {
      LOGGER.error(e.getMessage(), e);
      throw new ReportException(Messages.getString(
          "report.error.formular.rendering", Messages.getString(formularReport.getFormularName()), e.getMessage()), e);
    }
  }

  private void renderFormularHtmlDocumentIntoPdfDocument(PDDocument pdfDocument, PdfRendererBuilder builder,
      FormularReport formularReport)
  throws ReportException {
    // The page count before rendering is the zero-based index of the form's first page: with 7
    // pages already present, the bookmark points at page 7.
    int pageNrForBookmark = pdfDocument.getNumberOfPages();
    renderHtmlDocumentIntoPdfDocument(pdfDocument, builder, formularReport);
    PdfBookmark formularBookmark = PdfBookmarkService.get().addFormularBookmark(
        pdfDocument, formularReport.getFormularName(), pageNrForBookmark, bookmarks);
    addAttachmentsIfNecessary(pdfDocument, formularReport.getFormular(), formularBookmark);
  }

  private void addAttachmentsIfNecessary(PDDocument pdfDocument, Formular formular, PdfBookmark formularBookmark)
  throws ReportException {
    // Attachments are added only when requested and when the report carries a form.
    if (includeAttachments && formular != null) {
      PdfAttachmentService.get().addAttachmentsOfFormularToPdf(
          pdfDocument, formular, formularBookmark, bookmarks, currentDirectory, currentAntragVersion,
          currentProgramVersion);
    }
  }

  private void postProcessDocument(PDDocument pdfDocument) {
    setStartPageOfDocument(pdfDocument);
    setDocumentInformationForDocument(pdfDocument);
  }

  private void setStartPageOfDocument(PDDocument pdfDocument) {
    PDPageFitDestination dest = new PDPageFitDestination();
    // Page 0 is the first table-of-contents page when one was inserted, otherwise the first form
    // page.
    dest.setPage(pdfDocument.getPage(0));
    PDActionGoTo action = new PDActionGoTo();
    action.setDestination(dest);
    pdfDocument.getDocumentCatalog().setOpenAction(action);
  }

  private void setDocumentInformationForDocument(PDDocument pdfDocument) {
    PDDocumentInformation pdfDocumentInformation = pdfDocument.getDocumentInformation();
    // Author is currentAntragsteller and title is the output file's name.
    new PDDocumentInformationSetter(pdfDocumentInformation)
        .withAuthor(currentAntragsteller)
        .withTitle(pdfFile.getName())
        .setDocumentInformation();
  }

  private void setUpInitialDialogProgress() {
    dialogProgress.firePropertyChange("main_note", "", Messages.getString("report.progress.generatepdf"));
    // A null-to-null change is always delivered, so this event carries no value, only its name.
    dialogProgress.firePropertyChange("main_inc_progress", null, null);
    dialogProgress.firePropertyChange("step_note", "", Messages.getString("report.progress.layout"));
    // Old value 1 and new value 0 differ, so the reset to 0 is delivered.
    dialogProgress.firePropertyChange("step_progress", 1, 0);
  }

  private void setUpFinishingDialogProgress() {
    dialogProgress.firePropertyChange("main_note", "", Messages.getString("report.progress.finishing"));
    dialogProgress.firePropertyChange("step_note", "", Messages.getString("report.progress.assembling"));
    dialogProgress.firePropertyChange("indeterminate", null, null);
  }

  /**
   * Collects author and title, then writes them together with the fixed creator, subject, keywords
   * and producer in one call.
   */
  private final class PDDocumentInformationSetter {
    private static final String CREATOR = "ELiA";
    private static final String SUBJECT = "ELiA Antrag";
    private static final String KEYWORDS = "BImSchG, ELiA";
    private static final String PRODUCER = "ELiA";

    private final PDDocumentInformation pdfDocumentInformation;
    /**
     * Taken once at construction, so the creation and modification dates are identical.
     */
    private final Calendar currentDate = Calendar.getInstance();

    private String author;
    private String title;

    private PDDocumentInformationSetter(PDDocumentInformation pdfDocumentInformation) {
      this.pdfDocumentInformation = pdfDocumentInformation;
    }

    private PDDocumentInformationSetter withAuthor(String author) {
      this.author = author;
      return this;
    }


    private PDDocumentInformationSetter withTitle(String title) {
      this.title = title;
      return this;
    }

    private void setDocumentInformation() {
      pdfDocumentInformation.setAuthor(author);
      pdfDocumentInformation.setTitle(title);
      pdfDocumentInformation.setCreator(CREATOR);
      pdfDocumentInformation.setSubject(SUBJECT);
      pdfDocumentInformation.setKeywords(KEYWORDS);
      pdfDocumentInformation.setProducer(PRODUCER);
      pdfDocumentInformation.setCreationDate(currentDate);
      pdfDocumentInformation.setModificationDate(currentDate);
    }
  }
}
