/*
 * Stamps a label of the form current/total at the bottom right of every page, with both numbers
 * counted within the page's Abschnitt rather than the whole document. The main method walks the
 * pages in order, restarts the count whenever an Abschnitt bookmark starts on the current page,
 * draws the label and hands it with the page index to PdfBookmarkService for the table of
 * contents. It also writes each Abschnitt's page count into its bookmark. A second method numbers
 * table-of-contents pages straight through, and progress goes out as PropertyChangeSupport events.
 */
package de.soltenix.bimschg.report.pdf;

import de.soltenix.bimschg.report.exception.ReportException;
import de.soltenix.bimschg.resources.Messages;

import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;

class PdfPageNumberingService {

    private static final Logger LOGGER = LogManager.getLogger(PdfPageNumberingService.class);
    private static final PdfPageNumberingService INSTANCE = new PdfPageNumberingService();

    private PdfPageNumberingService() {
    }

    static PdfPageNumberingService get() {
        return INSTANCE;
    }

    void addPageNumberingToDocument(
            final PDDocument pdfDocument,
            final List<PdfBookmark> bookmarks,
            final PropertyChangeSupport dialogProgress
    ) throws ReportException {
        final Map<Integer, PdfBookmark> abschnittBookmarks = PdfBookmarkService.get().getAbschnittBookmarksPerPage(bookmarks);
        // Page numbering restarts at 1 on the first page of each Abschnitt and counts up to the
        // number of pages of that Abschnitt.
        final List<Integer> abschnittPageIndexes = new ArrayList<>(abschnittBookmarks.keySet());

        final int totalNrOfPages = pdfDocument.getNumberOfPages();
        int currentPageIndex = 0;
        // Until the first Abschnitt start is reached, offset 0 and the document's full page count
        // apply.
        int offset = 0;
        int lastPageOfCurrentAbschnitt = totalNrOfPages;

        setUpDialogProgress(dialogProgress, totalNrOfPages);

        for (; currentPageIndex < totalNrOfPages; currentPageIndex++) {
            if (abschnittPageIndexes.contains(currentPageIndex)) {
                // if the current page index is the page number of an abschnitt, we have to start a new page counting
                offset = currentPageIndex - 1; // currentPageIndex and - 1 because pages start with 1
                lastPageOfCurrentAbschnitt = getLastPageOfCurrentAbschnitt(
                    abschnittPageIndexes,
                    totalNrOfPages,
                    currentPageIndex
                );
                // The stored value is the Abschnitt's page count, not a page index;
                // PdfTableOfContentsService later sums these counts into the document's total page
                // figure.
                abschnittBookmarks.get(currentPageIndex).setLastPageOfCurrentAbschnitt(lastPageOfCurrentAbschnitt);
            }

            final String pageNumberString = getPageNrString(
                currentPageIndex,
                offset,
                lastPageOfCurrentAbschnitt
            );
            addPageNumberingToDocumentForPage(pdfDocument, currentPageIndex, pageNumberString);
            PdfBookmarkService.get().addTocPageNumbersToBookmark(bookmarks, currentPageIndex, pageNumberString);

            // PropertyChangeSupport sends no event when old and new int values are equal, so the
            // page at index 0 produces no step_progress event.
            dialogProgress.firePropertyChange("step_progress", 0, currentPageIndex);
        }
    }

    /**
     * Uses offset -1 and the TOC's own page count on every page, so a three-page TOC reads 1/3,
     * 2/3, 3/3; no progress events are fired here.
     */
    void addPageNumberingToTocDocument(final PDDocument tocDocument) throws ReportException {
        final int numberOfTocPages = tocDocument.getNumberOfPages();
        for (int i = 0; i < numberOfTocPages; i++) {
            final String pageNumberString = getPageNrString(i, -1, numberOfTocPages);
            addPageNumberingToDocumentForPage(tocDocument, i, pageNumberString);
        }
    }

    private void setUpDialogProgress(final PropertyChangeSupport dialogProgress, final int totalNrOfPages) {
        dialogProgress.firePropertyChange("main_note", "", Messages.getString("report.progress.numbering"));
        // Null old and new values still fire an event, so listeners receive this as a bare signal
        // to advance the main progress.
        dialogProgress.firePropertyChange("main_inc_progress", null, null);
        dialogProgress.firePropertyChange("step_note", "", Messages.getString("report.progress.readsites"));
        // With old value 0, a document without pages sends no step_maximum event.
        dialogProgress.firePropertyChange("step_maximum", 0, totalNrOfPages);
    }

    private int getLastPageOfCurrentAbschnitt(
            final List<Integer> abschnittPageIndexes,
            final int totalNrOfPages,
            final int currentPageIndex
    ) {
        // Trace with starts [0, 4] and 10 pages: for index 0 the next start is 4, giving 4 pages;
        // for index 4 there is no next start, so 10 - 4 = 6. Only indexes contained in the list
        // are passed in, so indexOf never yields -1 here.
        int firstPageIndexOfNextAbschnitt  = totalNrOfPages;
        final int indexOfNextAbschnitt = abschnittPageIndexes.indexOf(currentPageIndex) + 1;
        if (indexOfNextAbschnitt < abschnittPageIndexes.size()) {
            firstPageIndexOfNextAbschnitt = abschnittPageIndexes.get(indexOfNextAbschnitt);
        }
        return firstPageIndexOfNextAbschnitt - currentPageIndex;
    }

    private String getPageNrString(
        final int currentPage,
        final int offset,
        final int lastPageOfCurrentAbschnitt
    ) {
        final int currentPageToDisplay = (currentPage - offset);
        return currentPageToDisplay + "/" + lastPageOfCurrentAbschnitt;
    }

    private void addPageNumberingToDocumentForPage(
        final PDDocument pdfDocument,
        final int currentPageIndex,
        final String pageNumberString
    ) throws ReportException {
        final PDPage page = pdfDocument.getPage(currentPageIndex);
        // APPEND draws the label over the existing content; the last argument wraps the earlier
        // content in its own graphics state so its transformations do not shift the label.
        try (PDPageContentStream contentStream = new PDPageContentStream(pdfDocument, page, PDPageContentStream.AppendMode.APPEND, true, true)) {
            contentStream.beginText();
            contentStream.setFont(PdfFontLoader.getRegularFont(), PdfFontLoader.DEFAULT_FONT_SIZE);
            contentStream.setTextMatrix(PdfRotationService.get().getTextMatrixWithRotationForBottomRight(page));
            contentStream.showText(pageNumberString);
            contentStream.endText();
        } catch (IOException e) {
            LOGGER.error(e.getMessage(), e);
            throw new ReportException(Messages.getString("report.error.page.numbering", e.getMessage()), e);
        }
    }
}
