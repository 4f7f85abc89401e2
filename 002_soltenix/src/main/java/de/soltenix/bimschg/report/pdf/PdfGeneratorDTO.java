/*
 * Gathers the inputs of one PDF generation run into a single object: the target file, the form
 * reports, a directory path, a PropertyChangeSupport for progress events, applicant and version
 * strings, an attachment flag and a bookmark list. The nested builder takes four of these in its
 * constructor and the rest through chained with-methods, and build() copies the builder's fields
 * into a new DTO. Nothing is validated or copied on the way, so nulls pass through and both lists
 * are the very list objects the caller supplied.
 */
package de.soltenix.bimschg.report.pdf;

import java.beans.PropertyChangeSupport;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PdfGeneratorDTO {

    private final File pdfFile;
    private final List<FormularReport> formularReports;
    private final String currentDirectory;
    private final String currentAntragsteller;
    private final String currentAntragVersion;
    private final String currentProgramVersion;
    private final boolean includeAttachments;
    private final PropertyChangeSupport dialogProgress;
    /**
     * Not copied from the builder, so changes made through getBookmarks() are seen by every holder
     * of this list.
     */
    private final List<PdfBookmark> bookmarks;

    /**
     * Reads the builder's private fields directly, which Java allows because the builder is nested
     * in this class; every value, including null, is taken as it is.
     */
    public PdfGeneratorDTO(final PdfGeneratorDTOBuilder builder) {
        pdfFile = builder.pdfFile;
        formularReports = builder.formularReports;
        currentDirectory = builder.currentDirectory;
        currentAntragsteller = builder.currentAntragsteller;
        currentAntragVersion = builder.currentAntragVersion;
        currentProgramVersion = builder.currentProgramVersion;
        includeAttachments = builder.includeAttachments;
        dialogProgress = builder.dialogProgress;
        bookmarks = builder.bookmarks;
    }

    public File getPdfFile() {
        return pdfFile;
    }

    public List<FormularReport> getFormularReports() {
        return formularReports;
    }

    public String getCurrentDirectory() {
        return currentDirectory;
    }

    public String getCurrentAntragsteller() {
        return currentAntragsteller;
    }

    public String getCurrentAntragVersion() {
        return currentAntragVersion;
    }

    public String getCurrentProgramVersion() {
        return currentProgramVersion;
    }

    public boolean isIncludeAttachments() {
        return includeAttachments;
    }

    public List<PdfBookmark> getBookmarks() {
        return bookmarks;
    }

    /**
     * Callers use this to fire progress events such as main_note or step_progress to whatever
     * listeners the caller registered.
     */
    public PropertyChangeSupport getDialogProgress() {
        return dialogProgress;
    }

    public static class PdfGeneratorDTOBuilder {

        private final File pdfFile;
        private final List<FormularReport> formularReports;
        private final String currentDirectory;
        private final PropertyChangeSupport dialogProgress;
        private String currentAntragsteller;
        private String currentAntragVersion;
        private String currentProgramVersion;
        /**
         * Stays false unless withIncludeAttachments(true) is called.
         */
        private boolean includeAttachments;
        /**
         * Starts as an empty list, so a DTO built without withBookmarks still returns a non-null
         * list; withBookmarks(null) would replace it with null.
         */
        private List<PdfBookmark> bookmarks = new ArrayList<>();

        public PdfGeneratorDTOBuilder(
            final File pdfFile,
            final List<FormularReport> formularReports,
            final String currentDirectory,
            final PropertyChangeSupport dialogProgress
        ) {
            this.pdfFile = pdfFile;
            this.formularReports = formularReports;
            this.currentDirectory = currentDirectory;
            this.dialogProgress = dialogProgress;
        }

        public PdfGeneratorDTOBuilder withAntragsteller(final String antragsteller) {
            this.currentAntragsteller = antragsteller;
            return this;
        }

        public PdfGeneratorDTOBuilder withAntragVersion(final String antragVersion) {
            this.currentAntragVersion = antragVersion;
            return this;
        }

        public PdfGeneratorDTOBuilder withProgramVersion(final String programVersion) {
            this.currentProgramVersion = programVersion;
            return this;
        }

        public PdfGeneratorDTOBuilder withIncludeAttachments(final boolean includeAttachments) {
            this.includeAttachments = includeAttachments;
            return this;
        }

        /**
         * Replaces the default list instead of adding to it, and keeps the caller's list by
         * reference.
         */
        public PdfGeneratorDTOBuilder withBookmarks(final List<PdfBookmark> bookmarks) {
            this.bookmarks = bookmarks;
            return this;
        }

        /**
         * Each call makes a new DTO from the builder's current state; scalar values are fixed at
         * that moment, while the lists stay shared between the builder and every DTO built from
         * it.
         */
        public PdfGeneratorDTO build() {
            return new PdfGeneratorDTO(this);
        }
    }
}
