/*
 * Provides shared Swing file-chooser filters, each built once when the class loads from localized
 * message keys. Each filter pairs a description text with one or two accepted extensions. Because
 * FileNameExtensionFilter rejects a null or empty extension with IllegalArgumentException, a
 * missing or empty message value would make class initialization fail for every filter at once.
 */
package de.soltenix.bimschg.ui;

import de.soltenix.bimschg.resources.Messages;

import javax.swing.filechooser.FileNameExtensionFilter;

public class FileNameExtensionFilters {
    /**
     * The display extension is passed as an argument to the description lookup, while the filter
     * itself matches only the separate "extension2" value.
     */
    public static final FileNameExtensionFilter PDF_FILE_FILTER =
            new FileNameExtensionFilter(
                    Messages.getString("pdf.extension.desc",
                                       Messages.getString("pdf.extension")),
                    Messages.getString("pdf.extension2"));
    
    public static final FileNameExtensionFilter CSV_FILE_FILTER =
            new FileNameExtensionFilter(
                    Messages.getString("csv.extension.desc",
                                       Messages.getString("csv.extension")),
                    Messages.getString("csv.extension2"));
    
    public static final FileNameExtensionFilter ANTRAGX_FILTER =
            new FileNameExtensionFilter(
                    Messages.getString("filex.extension.desc",
                                       Messages.getString("filex.extension")),
                    Messages.getString("filex.extension2"));

    /**
     * The description is looked up without an argument, and the filter accepts both the x-variant
     * and the plain extension.
     */
    public static final FileNameExtensionFilter ANTRAGX_ANTRAG_FILTER =
            new FileNameExtensionFilter(
                    Messages.getString("file_filex.extension.desc"),
                    Messages.getString("filex.extension2"), Messages.getString("file.extension2"));

    /**
     * Accepts two extensions under one description.
     */
    public static final FileNameExtensionFilter MUSTERANTRAG_FILE_FILTER =
            new FileNameExtensionFilter(
                    Messages.getString("musterantrag.extension.desc"),
                    Messages.getString("musterantrag.extension"), Messages.getString("musterantrag.extension2"));

    public static final FileNameExtensionFilter XML_FILTER =
            new FileNameExtensionFilter(
                    Messages.getString("xml.extension.desc",
                                       Messages.getString("xml.extension")),
                    Messages.getString("xml.extension2"));

	

}
