/*
 * Wraps a PDFBox outline item together with its parent item, its PdfBookmarkType and the page
 * number of its destination, all four fixed at construction. The last page of the current
 * Abschnitt and the table-of-contents page text are set later through setters, and until then they
 * hold 0 and null.
 */
package de.soltenix.bimschg.report.pdf;

import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;

public class PdfBookmark {

    private final PDOutlineItem outlineItem;

    private final PDOutlineItem parentOutlineItem;

    private final PdfBookmarkType bookmarkType;

    private final int pageNumber;

    private int lastPageOfCurrentAbschnitt;

    /**
     * Filled in by PdfBookmarkService.addTocPageNumbersToBookmark, only on non-ABSCHNITT
     * bookmarks.
     */
    private String tocPageNumberString;

    PdfBookmark(PDOutlineItem outlineItem, PDOutlineItem parentOutlineItem, PdfBookmarkType bookmarkType, int pageNumber) {
        this.outlineItem = outlineItem;
        this.parentOutlineItem = parentOutlineItem;
        this.bookmarkType = bookmarkType;
        this.pageNumber = pageNumber;
    }

    PDOutlineItem getOutlineItem() {
        return outlineItem;
    }

    PDOutlineItem getParentOutlineItem() {
        return parentOutlineItem;
    }

    PdfBookmarkType getBookmarkType() {
        return bookmarkType;
    }

    int getPageNumber() {
        return pageNumber;
    }

    public int getLastPageOfCurrentAbschnitt() {
        return lastPageOfCurrentAbschnitt;
    }

    public void setLastPageOfCurrentAbschnitt(int lastPageOfCurrentAbschnitt) {
        this.lastPageOfCurrentAbschnitt = lastPageOfCurrentAbschnitt;
    }

    String getTocPageNumberString() {
        return tocPageNumberString;
    }

    void setTocPageNumberString(String tocPageNumberString) {
        this.tocPageNumberString = tocPageNumberString;
    }
}
