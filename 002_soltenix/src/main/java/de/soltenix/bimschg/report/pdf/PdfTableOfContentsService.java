/*
 * Fills page figures into the HTML DOM of the table-of-contents report: the TOC's own page range,
 * a page label for each form and attachment entry, and the total page count. It reads values
 * stored on bookmarks during page numbering, namely each bookmark's TOC page string and each
 * Abschnitt's page count, so numbering has to run before this. Progress is reported through
 * PropertyChangeSupport events.
 */
package de.soltenix.bimschg.report.pdf;

import de.soltenix.bimschg.resources.Messages;

import java.beans.PropertyChangeSupport;
import java.util.List;

import org.w3c.dom.Document;

class PdfTableOfContentsService {

    static final String TOC_IDENTIFIER = "inhaltsverzeichnis";
    private static final PdfTableOfContentsService INSTANCE = new PdfTableOfContentsService();

    private PdfTableOfContentsService() {
    }

    static PdfTableOfContentsService get() {
        return INSTANCE;
    }

    void addPageNumbersToToc(
        final FormularReport tableOfContents,
        final int numberOfTocPages,
        final List<PdfBookmark> bookmarks,
        final PropertyChangeSupport dialogProgress
    ) {
        // Fired even when there is no TOC, so the main progress advances by one step either way.
        dialogProgress.firePropertyChange("main_inc_progress", null, null);

        if (tableOfContents != null) {
            setUpDialogProgress(bookmarks, dialogProgress);

            final Document tocDocument = tableOfContents.getHtmlDocument();
            addPageNumbersForTocItselfToToc(tocDocument, numberOfTocPages);
            addBookmarkPageNumbersToToc(bookmarks, dialogProgress, tocDocument, numberOfTocPages);
        }
    }

    private void addBookmarkPageNumbersToToc(
        final List<PdfBookmark> bookmarks,
        final PropertyChangeSupport dialogProgress,
        final Document tocDocument,
        final int numberOfTocPages
    ) {
        // The total is the TOC pages plus the page counts stored on Abschnitt bookmarks; a 2-page
        // TOC with Abschnitte of 4 and 6 pages gives 12.
        int totalNumberOfPages = numberOfTocPages;
        for (int i = 0; i < bookmarks.size(); i++) {
            final PdfBookmark bookmark = bookmarks.get(i);
            addBookmarkPageNumbersToToc(tocDocument, bookmark);

            if (bookmark.getBookmarkType().equals(PdfBookmarkType.ABSCHNITT)) {
                totalNumberOfPages += bookmark.getLastPageOfCurrentAbschnitt();
            }

            // Index 0 equals the old value 0, so no event is sent for the first bookmark.
            dialogProgress.firePropertyChange("step_progress", 0, i);
        }
        addTotalNumberOfPagesToToc(tocDocument, totalNumberOfPages);
    }

    private void setUpDialogProgress(final List<PdfBookmark> bookmarks, final PropertyChangeSupport dialogProgress) {
        dialogProgress.firePropertyChange("main_note", "", Messages.getString("report.progress.toc"));
        dialogProgress.firePropertyChange("step_note", "", Messages.getString("report.progress.readsites"));
        dialogProgress.firePropertyChange("step_maximum", 0, bookmarks.size());
    }

    private void addPageNumbersForTocItselfToToc(final Document toc, final int numberOfTocPages) {
        // This lookup has no null check, so the document must contain an element with id
        // toc_numberOfPages.
        toc.getElementById("toc_numberOfPages").setTextContent("1/" + numberOfTocPages);
    }

    private void addBookmarkPageNumbersToToc(
        final Document tocDocument,
        final PdfBookmark bookmark
    ) {
        final String tocIdentifier = getTocIdentifier(bookmark);
        // Entries whose key has no matching element in the document are left out without error.
        if (tocDocument.getElementById("pageNumber_" + tocIdentifier) != null) {
            tocDocument.getElementById(
                "pageNumber_" + tocIdentifier).setTextContent(bookmark.getTocPageNumberString()
            );
        }
    }

    private void addTotalNumberOfPagesToToc(final Document toc, final int totalNumberOfPages) {
        toc.getElementById("toc_totalNumberOfPages").setTextContent(String.valueOf(totalNumberOfPages));
    }

    /**
     * Forms are keyed by their number and attachments by their parent form's number plus their own
     * title, so parent "3.1 Plan" with attachment "Karte" gives "3.1 Karte"; every other type gets
     * an empty key.
     */
    private String getTocIdentifier(final PdfBookmark pdfBookmark) {
        final String title = pdfBookmark.getOutlineItem().getTitle();
        switch (pdfBookmark.getBookmarkType()) {
            case FORMULAR:
                return extractFormularNumberFromTitle(title);
            case ATTACHMENT:
                final String titleOfParentFormular = pdfBookmark.getParentOutlineItem().getTitle();
                return extractFormularNumberFromTitle(titleOfParentFormular) + " " + title;
            default:
                return "";
        }
    }

    private String extractFormularNumberFromTitle(final String title) {
        // Returns the text before the first space, or an empty string when there is no space or
        // the title starts with one; "2.4 Antrag" gives "2.4".
        return title.indexOf(' ') > 0 ? title.substring(0, title.indexOf(' ')) : "";
    }
}
