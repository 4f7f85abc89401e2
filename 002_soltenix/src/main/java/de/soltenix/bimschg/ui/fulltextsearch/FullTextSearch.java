/*
 * Runs a full-text search over the areas switched on in a FullTextSearchDTO. The constructor
 * copies the flags and a lower-cased search string. Each call to getSearchRecords then runs the
 * enabled searchers, each with that same string, and collects their hits in one shared list.
 */
package de.soltenix.bimschg.ui.fulltextsearch;

import de.soltenix.bimschg.ui.ApplicationStatus;

import java.util.ArrayList;

/**
 * Implementiert die Volltextsuche.
 */
/* package */ class FullTextSearch {

    private boolean searchLabels;
    private boolean searchFields;
    private boolean searchHelp;
    private boolean searchAttachments;

    private String searchString;

    /**
     * One list is reused by every call. It is cleared at the start of each search, so a list
     * returned earlier is emptied and refilled by the next call.
     */
    private ArrayList<FullTextSearchRecord> searchRecords = new ArrayList<>();

    /**
     * Hilfsklasse zum Übergeben der Parameter des Volltextsuche-Panels.
     */
    static class FullTextSearchDTO {
	private boolean searchLabels;
	private boolean searchFields;
	private boolean searchHelp;
	private boolean searchAttachments;

	private String searchString;

	void setSearchLabels(boolean searchLabels) {
	    this.searchLabels = searchLabels;
	}

	void setSearchFields(boolean searchFields) {
	    this.searchFields = searchFields;
	}

	void setSearchHelp(boolean searchHelp) {
	    this.searchHelp = searchHelp;
	}

	void setSearchAttachments(boolean searchAttachments) {
	    this.searchAttachments = searchAttachments;
	}

	void setSearchString(String searchString) {
	    this.searchString = searchString;
	}
    }

    /**
     * Erzeugt eine neue Volltextsuche mit den übergebenen Parametern.
     * 
     * @param fullTextSearchDTO
     *            die Suchparameter (zu durchsuchende Bereiche und Suchausdruck)
     */
    FullTextSearch(FullTextSearchDTO fullTextSearchDTO) {
	this.searchLabels = fullTextSearchDTO.searchLabels;
	this.searchFields = fullTextSearchDTO.searchFields;
	this.searchHelp = fullTextSearchDTO.searchHelp;
	this.searchAttachments = fullTextSearchDTO.searchAttachments;
	// Lower-cased once here, so every searcher receives the same lower-case string. The DTO's
	// string must not be null, because toLowerCase is called on it.
	this.searchString = fullTextSearchDTO.searchString.toLowerCase();
    }

    /**
     * Führt die Suche durch.
     * 
     * @return Einträge mit Treffern.
     */
    ArrayList<FullTextSearchRecord> getSearchRecords() {
	// Blank input such as "   " returns null instead of an empty list, and no searcher runs.
	if (searchString == null || searchString.trim().isEmpty()) {
	    return null;
	}

	searchRecords.clear();

	// Freitext-Warnung während der Suche temporär abschalten
	boolean originalWarnStatus = ApplicationStatus.getInstance().getZeigeFreitextWarnung();
	if (originalWarnStatus) {
	    ApplicationStatus.getInstance().setZeigeFreitextWarnung(false);
	}

	// Hits come out grouped in this order: field contents, help, attachments, labels.
	if (searchFields) {
	    searchFieldsOfCurrentAntrag();
	}

	if (searchHelp) {
	    searchHelpFiles();
	}

	if (searchAttachments) {
	    searchAttachmentsOfCurrentAntrag();
	}

	if (searchLabels) {
	    searchLabels();
	}

	ApplicationStatus.getInstance().setZeigeFreitextWarnung(originalWarnStatus);
	return searchRecords;
    }

    /**
     * Durchsucht Feldinhalte im aktuellen Antrag.
     */
    private void searchFieldsOfCurrentAntrag() {
	FullTextSearchFieldSearcher fullTextSearchFieldSearcher = new FullTextSearchFieldSearcher(searchString);
	searchRecords.addAll(fullTextSearchFieldSearcher.search());
    }

    /**
     * Durchsucht die integrierte html-Hilfe.
     */
    private void searchHelpFiles() {
	FullTextSearchHelpSearcher fullTextSearchHelpSearcher = new FullTextSearchHelpSearcher(searchString);
	searchRecords.addAll(fullTextSearchHelpSearcher.search());
    }

    /**
     * Durchsucht die Anhaenge des aktuellen Antrags.
     */
    private void searchAttachmentsOfCurrentAntrag() {
	FullTextSearchAttachmentSearcher fullTextSearchAttachmentSearcher = new FullTextSearchAttachmentSearcher(
		searchString);
	searchRecords.addAll(fullTextSearchAttachmentSearcher.search());
    }

    /**
     * Durchsucht Labels.
     */
    private void searchLabels() {
	FullTextSearchUIComponentSearcher fullTextSearchUIComponentSearcher = new FullTextSearchUIComponentSearcher(
		searchString);
	searchRecords.addAll(fullTextSearchUIComponentSearcher.search());
    }

}
