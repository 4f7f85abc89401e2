package de.soltenix.bimschg.report.pdf;

import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.ComThread;
import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

import de.soltenix.bimschg.report.exception.ReportException;
import de.soltenix.bimschg.report.exception.WordVersionNotSupportedException;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.util.ApplicationProperties;
import de.soltenix.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Konvertiert Word-Files in PDF.
 *
 */
class WordToPdfAttachmentConverter {

	private static final Logger LOGGER = LogManager.getLogger(WordToPdfAttachmentConverter.class);

	// erlaubte Version des Word Office. wird nur der Major Version nach gesucht.
	private static final List<String> SUPPORTED_WORD_VERSIONS = Arrays.asList(ApplicationProperties.getSetting("supportedOfficeVersions").split(" "));
	private static final String PDF_FILE_EXTENSION = ".pdf";
	/**
	 * Passed to Word's SaveAs as the file format argument, so the output is written as PDF rather
	 * than as a Word document.
	 */
	private static final int WORD_EXPORT_TO_PDF_CODE = 17;

	/**
	 * Konvertiert das übergebene Word-Dokument in eine PDF-Datei
	 *
	 * @param attachmentFile
	 *            zu konvertierendes Word-Dokument
	 * @return durch Konvertierung erzeugte PDF-Datei
	 * @throws ReportException
	 *             Fehler beim Konvertieren
	 */
	static File createPDFfromWordDocument(File attachmentFile) throws ReportException {
		// Declared outside the try so the file can be returned after the finally block has
		// released the COM thread.
		File tempPdfFile;
		try {
			// Word opens this temp copy, not the attachment itself. Both temp files exist before
			// Word is started, so an IOException here fails before any COM call.
			File tempWordFile = createWordTempFile(attachmentFile);
			tempPdfFile = createPdfTempFile(attachmentFile);

			ActiveXComponent wordInstance = new ActiveXComponent("Word.Application");
			// Checked before any document is opened, so an unsupported version ends the conversion
			// here.
			try {
				checkForUnsupportedWordVersion(wordInstance);
				saveWordFileAsPdf(tempWordFile, tempPdfFile, wordInstance);
			} finally {
				// False quits without saving changes to the document.
				wordInstance.invoke("Quit", new Variant[] { new Variant(false) }); //$NON-NLS-1$
			}
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
			throw new ReportException(Messages.getString("reprot.error.temp.file.creation", e.getMessage()), //$NON-NLS-1$
					e);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new ReportException(Messages.getString("report.error.word.access", e.getMessage()), e); //$NON-NLS-1$
		} finally {
			// Runs on success and on failure, releasing this thread's COM objects and ending the
			// main STA.
			ComThread.Release();
			ComThread.quitMainSTA();
		}
		return tempPdfFile;
	}

	/**
	 * Prüft die Word-Version. Wird eine nicht unterstützte Version eingesetzt, so erfolgt eine Exception.
	 *
	 * @param wordInstance
	 *            Word-Instanz zum Prüfen der Version gegen die Supported-Word-Versions
	 * @throws WordVersionNotSupportedException
	 *             Nicht unterstützte Version von Word
	 */
	private static void checkForUnsupportedWordVersion(ActiveXComponent wordInstance)
			throws WordVersionNotSupportedException {
		String version = wordInstance.getProperty("Version").getString(); //$NON-NLS-1$
		// Word reports a version such as "16.0". Only the part before the first dot, here "16", is
		// compared with the space-separated supportedOfficeVersions setting, which is read once
		// when the class loads. A version without a dot makes substring throw, and the caller
		// reports that as a Word access error.
		if (!SUPPORTED_WORD_VERSIONS.contains(version.substring(0, version.indexOf(".")))) { //$NON-NLS-1$
			throw new WordVersionNotSupportedException(Messages.getString("html.word.fehler"));
		}
	}

	/**
	 * Speichert das angegebene Word-Dokument auf Basis der Word-Instanz als PDF-Datei.
	 *
	 * @param tempWordFile
	 *            zum PDF zu konvertierende Word-Datei
	 * @param tempPdfFile
	 *            erstellte PDF-Datei
	 * @param wordInstance
	 *            Word-Instanz zum Konvertieren des Word-Files in eine PDF-Datei
	 */
	private static void saveWordFileAsPdf(File tempWordFile, File tempPdfFile, ActiveXComponent wordInstance) {
		Dispatch document;
		// Word runs hidden, so no window appears during the conversion.
		wordInstance.setProperty("Visible", new Variant(false)); //$NON-NLS-1$
		Dispatch documents = wordInstance.getProperty("Documents").toDispatch(); //$NON-NLS-1$

		document = Dispatch.call(documents, "Open", new Object[] { tempWordFile.getAbsolutePath() }) //$NON-NLS-1$
				.toDispatch();

		Dispatch.call(document, "SaveAs", new Object[] { tempPdfFile.getAbsolutePath(), //$NON-NLS-1$
				new Variant(WORD_EXPORT_TO_PDF_CODE) });
	}

	/**
	 * Erstellt zum übergebenen Datei-Objekt eine temporäre Datei und kopiert den Inhalt.
	 *
	 * @param attachmentFile
	 *            zum Kopieren in eine temporäre Datei
	 * @return Datei-Objekt, das eine Referenz auf die temporäre Datei enthält
	 * @throws IOException
	 *             IOException
	 */
	private static File createWordTempFile(File attachmentFile) throws IOException {
		String attachmentFileName = attachmentFile.getName();
		// The full file name, extension included, becomes the temp file prefix. createTempFile
		// rejects a prefix shorter than three characters.
		File tempWordFile = createAutoDeleteTempFile(attachmentFileName,
				FileUtils.getFileExtension(attachmentFileName));
		FileUtils.copyAndReplaceExistingFile(attachmentFile, tempWordFile);
		return tempWordFile;
	}

	/**
	 * Erstellt eine temporäre PDF-Datei.
	 *
	 * @param attachmentFile
	 *            zum Extrahieren des Dateinamens
	 * @return temporäre PDF-Datei
	 * @throws IOException
	 *             IOException
	 */
	private static File createPdfTempFile(File attachmentFile) throws IOException {
		return createAutoDeleteTempFile(attachmentFile.getName(), PDF_FILE_EXTENSION);
	}

	/**
	 * Erstellt eine temporäre Datei und setzt das Löschen beim Beenden von <em>BImschG-Soltenix</em> automatisch.
	 *
	 * @param name
	 *            Name der zu erstellenden Datei
	 * @param extension
	 *            Extension der zu erstellenden Datei
	 * @return Datei-Objekt, das eine Referenz auf die temporäre Datei enthält
	 * @throws IOException
	 *             IOException
	 */
	private static File createAutoDeleteTempFile(String name, String extension) throws IOException {
		File tempFile = File.createTempFile(name, extension);
		// The file is removed only when the JVM exits normally, so the returned PDF stays
		// available to the caller until then.
		tempFile.deleteOnExit();
		return tempFile;
	}
}
