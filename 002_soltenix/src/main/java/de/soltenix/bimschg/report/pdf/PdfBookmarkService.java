/*
 * Builds the PDF outline: Abschnitt bookmarks at the top level, formular bookmarks beneath them
 * and attachment bookmarks beneath formulars. Bookmarks are recorded in a list that the caller
 * owns and passes into each call. That list is the shared state; it is searched to reuse an
 * Abschnitt bookmark by title, filtered to map Abschnitte by page, and scanned to attach
 * table-of-contents page numbers. Top-level items are added to the catalog's existing outline, so
 * one must be set before they are added.
 */
package de.soltenix.bimschg.report.pdf;

import de.soltenix.bimschg.resources.Messages;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;

class PdfBookmarkService {

    private static final PdfBookmarkService INSTANCE = new PdfBookmarkService();

    private PdfBookmarkService() {
    }

    static PdfBookmarkService get() {
        return INSTANCE;
    }

    /**
     * For "a1.x" the Abschnitt title comes from the keys "a1.nr" and "a1.text". The first formular
     * with that prefix creates the Abschnitt bookmark on its own page, later ones reuse it, and
     * the formular item is appended beneath it and the node opened. On either path the result is
     * added to bookmarks.
     */
    PdfBookmark addFormularBookmark(PDDocument pdfDocument, String formularName, int pageNumber, List<PdfBookmark> bookmarks) {
        PDPageFitDestination destination = createDestinationForPage(pdfDocument, pageNumber);

        PdfBookmark bookmark;

        // Checklisten werden direkt in der der Inhaltsverzeichnis-Ebene angezeigt und mit einem eigenen Namen
        // im Inhaltsverzeichnis aufgezählt.
        // Alle anderen Formulare werden unter ihrem eigenen Abschnitt angezeigt und mit ihrem Formularnamen
        // im Inhaltsverzeichnis aufgezählt.

        if (!formularIsChecklist(formularName)) {
            PdfBookmark abschnittBookmark = getAbschnittBookmark(pdfDocument, destination, formularName, bookmarks);
            bookmark = createBookmarkForDestination(destination, abschnittBookmark.getOutlineItem(),
                    Messages.getString(formularName), PdfBookmarkType.FORMULAR);

            abschnittBookmark.getOutlineItem().addLast(bookmark.getOutlineItem());
            abschnittBookmark.getOutlineItem().openNode();
        } else {
            bookmark = addBookmarkWithoutParentAbschnitt(pdfDocument, formularName, pageNumber);
        }

        bookmarks.add(bookmark);
        return bookmark;
    }

    /**
     * Created without a parent and typed ABSCHNITT, so getAbschnittBookmarksPerPage counts it and
     * the table-of-contents lookups skip it. addFirst puts it ahead of all top-level items, so the
     * checklist added last ends up first. This method does not add the bookmark to any list.
     */
    PdfBookmark addBookmarkWithoutParentAbschnitt(PDDocument pdfDocument, String formularName, int pageNumber) {
        PdfBookmark bookmark = createBookmarkForPagenumber(pdfDocument, null, pageNumber,
                Messages.getString(formularName), PdfBookmarkType.ABSCHNITT);
        pdfDocument.getDocumentCatalog().getDocumentOutline().addFirst(bookmark.getOutlineItem());
        return bookmark;
    }

    /**
     * pageNumber is the index where the attachment begins. addLast keeps attachments under a
     * formular in the order they were appended.
     */
    void addAttachmentBookmark(PDDocument pdfDocument, PdfBookmark formularBookmark, int pageNumber,
                               String title, List<PdfBookmark> bookmarks) {
        PdfBookmark bookmark = createBookmarkForPagenumber(pdfDocument, formularBookmark.getOutlineItem(),
                pageNumber, title, PdfBookmarkType.ATTACHMENT);

        formularBookmark.getOutlineItem().addLast(bookmark.getOutlineItem());
        bookmarks.add(bookmark);
    }

    void removeBookmarksFromDocument(PDDocument pdfDocument) {
        pdfDocument.getDocumentCatalog().setDocumentOutline(null);
    }

    /**
     * TreeMap keeps the entries sorted by ascending page number. If two Abschnitt bookmarks share
     * a page, the later one in the list replaces the earlier.
     */
    Map<Integer, PdfBookmark> getAbschnittBookmarksPerPage(List<PdfBookmark> bookmarks) {
        Map<Integer, PdfBookmark> abschnittBookmarks = new TreeMap<>();
        bookmarks.stream().filter(b -> b.getBookmarkType().equals(PdfBookmarkType.ABSCHNITT))
                .forEach(b -> {
                    PdfBookmark bookmark = abschnittBookmarks.put(b.getPageNumber(), b);
                });
        return abschnittBookmarks;
    }

    /**
     * Only the first FORMULAR or ATTACHMENT bookmark on that page, in list order, receives the
     * string; if no such bookmark is on the page, nothing happens.
     */
    void addTocPageNumbersToBookmark(List<PdfBookmark> bookmarks, int pageNumber, String pageNumberString) {
        PdfBookmark bookmark = getNonAbschnittBookmarkForPageNumber(bookmarks, pageNumber);
        if (bookmark != null) {
            bookmark.setTocPageNumberString(pageNumberString);
        }
    }

    /**
     * Appended last at the top level, so Abschnitte appear in the order their first formular is
     * added.
     */
    private PdfBookmark addAbschnittBookmark(PDDocument pdfDocument, PDPageFitDestination destination,
                                             String abschnittName, List<PdfBookmark> bookmarks) {
        PdfBookmark abschnittBookmark = createBookmarkForDestination(destination, abschnittName, PdfBookmarkType.ABSCHNITT);
        pdfDocument.getDocumentCatalog().getDocumentOutline().addLast(abschnittBookmark.getOutlineItem());
        bookmarks.add(abschnittBookmark);
        return abschnittBookmark;
    }

    private PDPageFitDestination createDestinationForPage(PDDocument pdfDocument, int pageNumber) {
        PDPage page = pdfDocument.getPage(pageNumber);
        PDPageFitDestination destination = new PDPageFitDestination();
        destination.setPage(page);
        return destination;
    }

    private PdfBookmark createBookmarkForPagenumber(PDDocument pdfDocument, PDOutlineItem parentOutlineItem,
                                                    int pageNumber, String title, PdfBookmarkType bookmarkType) {
        return createBookmarkForDestination(createDestinationForPage(pdfDocument, pageNumber),
                parentOutlineItem, title, bookmarkType);
    }

    private PdfBookmark createBookmarkForDestination(PDPageFitDestination destination, String title, PdfBookmarkType bookmarkType) {
        return createBookmarkForDestination(destination, null, title, bookmarkType);
    }

    /**
     * The page number stored in PdfBookmark is taken from the destination itself, so it always
     * matches the page the item jumps to.
     */
    private PdfBookmark createBookmarkForDestination(PDPageFitDestination destination, PDOutlineItem parentOutlineItem,
                                                     String title, PdfBookmarkType bookmarkType) {
        PDOutlineItem bookmark = new PDOutlineItem();
        bookmark.setDestination(destination);
        bookmark.setTitle(title);
        return new PdfBookmark(bookmark, parentOutlineItem, bookmarkType, destination.retrievePageNumber());
    }

    /**
     * Matches on the localized title, not the key, so two prefixes that resolve to the same nr and
     * text share one bookmark. Checklist bookmarks typed ABSCHNITT are candidates too.
     */
    private PdfBookmark getAbschnittBookmark(PDDocument pdfDocument, PDPageFitDestination destination,
                                             String formularName, List<PdfBookmark> bookmarks) {
        String abschnittName = getAbschnittName(formularName);

        // Search for an existing Abschnittsbezeichnung bookmark
        for (PdfBookmark bookmark : bookmarks) {
            if (bookmark.getBookmarkType().equals(PdfBookmarkType.ABSCHNITT)
                    && bookmark.getOutlineItem().getTitle().equals(abschnittName)) {
                return bookmark;
            }
        }
        // If there is not one then create a new one
        return addAbschnittBookmark(pdfDocument, destination, abschnittName, bookmarks);
    }

    /**
     * The prefix before the first '.' names the Abschnitt; "b2.foo.bar" uses "b2.nr" and
     * "b2.text", joined by a space. A name without '.' makes indexOf return -1, and substring then
     * throws StringIndexOutOfBoundsException.
     */
    private String getAbschnittName(String formularName) {
        String abschnittName = formularName.substring(0, formularName.indexOf('.'));
        return Messages.getString(abschnittName + ".nr") + " " + Messages.getString(abschnittName + ".text");
    }

    private PdfBookmark getNonAbschnittBookmarkForPageNumber(List<PdfBookmark> bookmarks, int pageNumber) {
        return bookmarks.stream().filter(b -> !b.getBookmarkType().equals(PdfBookmarkType.ABSCHNITT)
                && b.getPageNumber() == pageNumber).findFirst().orElse(null);
    }

    /**
     * Case-sensitive prefix test; "Checkliste..." does not count.
     */
    private boolean formularIsChecklist(String formularName) {
        return formularName.startsWith("checkliste");
    }
}
