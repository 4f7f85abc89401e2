/*
 * Kinds of PdfBookmark; they decide outline placement and whether table-of-contents lookups
 * consider a bookmark.
 */
package de.soltenix.bimschg.report.pdf;

enum PdfBookmarkType {
    ABSCHNITT,
    FORMULAR,
    ATTACHMENT
}
