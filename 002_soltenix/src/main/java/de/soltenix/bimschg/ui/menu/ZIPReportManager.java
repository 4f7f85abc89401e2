/*
 * Builds the PDF report files that go into the exported archive: either one file for the whole
 * application, or one file per section followed by a table-of-contents file. Each builder creates
 * a temp file that is deleted on exit and sets the step progress of the passed worker. It then
 * runs a ReportManager subclass by calling doInBackground directly; the subclass's reportsCreated
 * override turns the built documents into a PDF through PdfGenerator. An error in that callback is
 * shown in a dialog and stored in a one-element array, and checkedReportFile turns it into an
 * IOException. In the per-section path, the bookmarks of every section PDF are gathered into one
 * shared list, which the table-of-contents build receives last.
 */
package de.soltenix.bimschg.ui.menu;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.Formular;
import de.soltenix.bimschg.report.exception.ReportException;
import de.soltenix.bimschg.report.pdf.PdfBookmark;
import de.soltenix.bimschg.report.pdf.PdfGenerator;
import de.soltenix.bimschg.report.pdf.PdfGeneratorDTO;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.dialogs.ApplicationDialogs;
import de.soltenix.bimschg.ui.tree.data.AbschnittDescriptor;
import de.soltenix.bimschg.ui.tree.data.FormularDescriptor;
import de.soltenix.util.DualStatusSwingWorker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import org.w3c.dom.Document;

class ZIPReportManager {
	/**
	 * Asks the attachment question once, then builds a single PDF from every form that
	 * ReportManager lists as required for currentAntrag.
	 */
	static File generateReport(Antrag currentAntrag, DualStatusSwingWorker<Object, Integer> dualStatusSwingWorker) throws IOException {
		boolean mustAddAttachmentsToDocument = ApplicationDialogs.showConfirmDialog("report.add_attachment_to_pdf_question", "report.attachment") == JOptionPane.YES_OPTION;
		return generateFullAntragReport(currentAntrag, dualStatusSwingWorker, mustAddAttachmentsToDocument);
	}

	/**
	 * Files are returned in the section order of formularLinking, with the table-of-contents file
	 * appended last. Sections with no required form get no file, and the table of contents is
	 * still built if no section produced a file.
	 */
	static List<File> generateReportKapitelweise(Antrag currentAntrag, DualStatusSwingWorker<Object, Integer> dualStatusSwingWorker) throws IOException {
		List<File> pdfFiles = new ArrayList<>();
		boolean mustAddAttachmentsToDocument = ApplicationDialogs.showConfirmDialog("report.add_attachment_to_pdf_question", "report.attachment") == JOptionPane.YES_OPTION;
		AbschnittDescriptor[] abschnitte = BImSchGApplication.formularLinking.getAbschnitte();
		List<String> formulare = ReportManager.getNotwendigeFormulareProperties(currentAntrag);
		// Each section build appends to this list in turn, so it must exist before the loop, and
		// createTocReport may only receive it after the loop has finished.
		List<PdfBookmark> createdBookmarks = new ArrayList<>();
		for (AbschnittDescriptor abschnitt : abschnitte) {
			// For example, a section with forms A, B and C, checked against the required list [B,
			// D], yields [B]; the section is then built with that one form.
			String[] versandFormulare = getFormularProperties(abschnitt, formulare);
			if (versandFormulare.length > 0) {
				pdfFiles.add(generateAbschnittReport(dualStatusSwingWorker, mustAddAttachmentsToDocument, createdBookmarks, abschnitt, versandFormulare));
			}
		}
		pdfFiles.add(createTocReport(dualStatusSwingWorker, mustAddAttachmentsToDocument, createdBookmarks));
		return pdfFiles;
	}

	private static File generateFullAntragReport(Antrag currentAntrag, DualStatusSwingWorker<Object, Integer> dualStatusSwingWorker, boolean mustAddAttachmentsToDocument) throws IOException {
		final File pdfFile = File.createTempFile("report", ".pdf");
		pdfFile.deleteOnExit();
		List<String> formulare = ReportManager.getNotwendigeFormulareProperties(currentAntrag);
		String[] formularList = formulare.toArray(new String[0]);
		// Resets the step bar and sizes it to the number of forms, so the reports built below
		// advance it.
		dualStatusSwingWorker.firePropertyChange("step_progress", 1, 0);
		dualStatusSwingWorker.firePropertyChange("step_maximum", 0, formularList.length);
		// An anonymous class can only capture effectively final locals, so this one-element array
		// carries the callback's exception back out to checkedReportFile.
		final ReportException[] failure = new ReportException[1];
		ReportManager reportManager = new ReportManager(mustAddAttachmentsToDocument, formularList, false, BImSchGApplication.formularLinking.getExtrasReport()) {
			@Override
			protected void reportsCreated(boolean mustAddAttachmentsToDocument, Document[] reports, String[] formulare, Formular[] formulars, DualStatusSwingWorker<Object, Integer> dualStatus) {
				try {
					final PdfGeneratorDTO pdfGeneratorDTO = PDFManager.createPdfGeneratorDTO(pdfFile, reports, formulars, formulare, mustAddAttachmentsToDocument, new ArrayList<PdfBookmark>(), dualStatusSwingWorker);
					new PdfGenerator(pdfGeneratorDTO).createPdfFile();
				} catch (ReportException e) {
					// The error is shown to the user and recorded, so the caller gets an
					// IOException instead of the temp file.
					failure[0] = e;
					ApplicationDialogs.showErrorDialog("message.general", "fehler", e.getMessage());
				}
			}
		};
		reportManager.addPropertyChangeListener(dualStatusSwingWorker);
		// Called directly instead of through execute(), so the report is built within this call
		// and the result can be checked right after.
		reportManager.doInBackground();
		return checkedReportFile(pdfFile, failure[0]);
	}

	private static File generateAbschnittReport(DualStatusSwingWorker<Object, Integer> dualStatusSwingWorker, boolean mustAddAttachmentsToDocument, final List<PdfBookmark> createdBookmarks, AbschnittDescriptor abschnitt, String[] versandFormulare) throws IOException {
		// The prefix carries the localized section number; createTempFile appends a random part,
		// so the actual file names differ from run to run.
		final File pdfFile = File.createTempFile("Abschnitt-" + Messages.getString(abschnitt.getNumber()) + "_Kap", ".pdf");
		pdfFile.deleteOnExit();
		dualStatusSwingWorker.firePropertyChange("step_progress", 1, 0);
		dualStatusSwingWorker.firePropertyChange("step_maximum", 0, versandFormulare.length);
		final ReportException[] failure = new ReportException[1];
		// No extras report is passed for a section; only the full report and the table of contents
		// receive it.
		ReportManager reportManager = new ReportManager(mustAddAttachmentsToDocument, versandFormulare, false, null) {
			@Override
			protected void reportsCreated(boolean mustAddAttachmentsToDocument, Document[] reports, String[] formulare, Formular[] formulars, DualStatusSwingWorker<Object, Integer> dualStatus) {
				try {
					final PdfGeneratorDTO pdfGeneratorDTO = PDFManager.createPdfGeneratorDTO(pdfFile, reports, formulars, formulare, mustAddAttachmentsToDocument, new ArrayList<PdfBookmark>(), dualStatusSwingWorker);
					PdfGenerator pdfGenerator = new PdfGenerator(pdfGeneratorDTO);
					pdfGenerator.createPdfFile();
					// Only a successful section build adds its bookmarks, so a failed section
					// leaves no entries in the table of contents.
					createdBookmarks.addAll(pdfGenerator.getBookmarks());
				} catch (ReportException e) {
					failure[0] = e;
					ApplicationDialogs.showErrorDialog("message.general", "fehler", e.getMessage());
				}
			}
		};
		reportManager.addPropertyChangeListener(dualStatusSwingWorker);
		reportManager.doInBackground();
		return checkedReportFile(pdfFile, failure[0]);
	}

	private static File createTocReport(DualStatusSwingWorker<Object, Integer> dualStatusSwingWorker, boolean mustAddAttachmentsToDocument, final List<PdfBookmark> createdBookmarks) throws IOException {
		final File pdfFile = File.createTempFile("Inhaltsverzeichnis_Kap", ".pdf");
		pdfFile.deleteOnExit();
		final ReportException[] failure = new ReportException[1];
		// Gets no form list; its content comes from the extras report and the section bookmarks
		// gathered earlier, which are passed below instead of an empty list.
		ReportManager tocReportManager = new ReportManager(mustAddAttachmentsToDocument, null, false, BImSchGApplication.formularLinking.getExtrasReport()) {
			@Override
			protected void reportsCreated(boolean mustAddAttachmentsToDocument, Document[] reports, String[] formulare, Formular[] formulars, DualStatusSwingWorker<Object, Integer> dualStatus) {
				try {
					final PdfGeneratorDTO pdfGeneratorDTO = PDFManager.createPdfGeneratorDTO(pdfFile, reports, formulars, formulare, mustAddAttachmentsToDocument, createdBookmarks, dualStatusSwingWorker);
					PdfGenerator pdfGenerator = new PdfGenerator(pdfGeneratorDTO);
					pdfGenerator.createPdfFile();
				} catch (ReportException e) {
					failure[0] = e;
					ApplicationDialogs.showErrorDialog("message.general", "fehler", e.getMessage());
				}
			}
		};
		tocReportManager.addPropertyChangeListener(dualStatusSwingWorker);
		tocReportManager.doInBackground();
		return checkedReportFile(pdfFile, failure[0]);
	}

	/**
	 * Returns pdfFile once its report was written. A recorded failure, or a report that was never
	 * built and so left the temp file empty, throws instead.
	 */
	private static File checkedReportFile(File pdfFile, ReportException failure) throws IOException {
		if (failure != null) {
			throw new IOException(failure.getMessage(), failure);
		}
		// createTempFile leaves the file empty, so a zero length means the PDF was never written,
		// for example because reportsCreated was not reached.
		if (pdfFile.length() == 0) {
			throw new IOException("Bericht wurde nicht erstellt: " + pdfFile.getName());
		}
		return pdfFile;
	}

	/**
	 * Keeps the section's own form order, not the order of the required list. A form listed twice
	 * in the section appears twice in the result.
	 */
	private static String[] getFormularProperties(AbschnittDescriptor abschnitt, List<String> formulare) {
		List<String> formulareAbschnitt = new ArrayList<>();
		for (FormularDescriptor formular : abschnitt.getFormulare()) {
			boolean notwendig = false;
			for (String notwendigesFormular : formulare) {
				if (formular.getFormularProperty().equals(notwendigesFormular)) {
					notwendig = true;
					break;
				}
			}
			if (notwendig) {
				formulareAbschnitt.add(formular.getFormularProperty());
			}
		}
		return formulareAbschnitt.toArray(new String[0]);
	}
}
