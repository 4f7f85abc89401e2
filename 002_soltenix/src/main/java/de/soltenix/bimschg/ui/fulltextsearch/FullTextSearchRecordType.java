/*
 * Lists the kinds of search hits. Each display name appears in the first column of the result
 * table, and the frame compares that text with the HILFE and TABELLENFELD names to choose what a
 * double-click does.
 */
package de.soltenix.bimschg.ui.fulltextsearch;

enum FullTextSearchRecordType {

    LABEL("Label"),
    SPALTENUEBERSCHRIFT("Spaltenüberschrift"),
    FELD("Feld"),
    FREIFORM("Freitext"),
    TABELLENFELD("Tabellenfeld"),
    HILFE("Hilfe"),
    ANHANG("Anhang"),
    FEHLER("Fehler");

    private String displayName;

    FullTextSearchRecordType(String displayName) {
        this.displayName = displayName;
    }

    String getDisplayName() {
        return displayName;
    }
}
