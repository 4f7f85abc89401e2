/*
 * Holds the shared file-chooser filters, each built once when the class loads. Every filter takes
 * its description and accepted extensions from the localized Messages texts, and some descriptions
 * are formatted with an extension value. Callers use the static fields directly; the empty
 * constructor adds nothing.
 */
package de.soltenix.bimschg.ui.menu;

import de.soltenix.bimschg.resources.Messages;

import javax.swing.filechooser.FileNameExtensionFilter;

public class CommonManager {

	/**
	 * The description key is formatted with the file.extension text, while the filter itself
	 * accepts only the file.extension2 value.
	 */
	public static final FileNameExtensionFilter ANTRAG_FILTER = new FileNameExtensionFilter(
			Messages.getString("file.extension.desc", Messages.getString("file.extension")),
			Messages.getString("file.extension2"));

	public static final FileNameExtensionFilter ZIP_FILE_FILTER = new FileNameExtensionFilter(
			Messages.getString("zip.extension.desc", Messages.getString("zip.extension")),
			Messages.getString("zip.extension2"));
	
	public static final FileNameExtensionFilter CSV_FILE_FILTER = new FileNameExtensionFilter(
			Messages.getString("csv.extension.desc", Messages.getString("csv.extension")),
			Messages.getString("csv.extension2"));

	public static final FileNameExtensionFilter ANTRAGX_FILTER = new FileNameExtensionFilter(
			Messages.getString("filex.extension.desc", Messages.getString("filex.extension")),
			Messages.getString("filex.extension2"));
	
	/**
	 * Accepts the extensions of two filters above in one filter, so a chooser can list both kinds
	 * of file at once.
	 */
	public static final FileNameExtensionFilter ANTRAGX_ANTRAG_FILTER = new FileNameExtensionFilter(
			Messages.getString("file_filex.extension.desc"),
			Messages.getString("filex.extension2"),
			Messages.getString("file.extension2"));

	public static final FileNameExtensionFilter MUSTERANTRAG_FILE_FILTER = new FileNameExtensionFilter(
			Messages.getString("musterantrag.extension.desc"),
			Messages.getString("musterantrag.extension"),
			Messages.getString("musterantrag.extension2"));


	public CommonManager(){

	}
}
