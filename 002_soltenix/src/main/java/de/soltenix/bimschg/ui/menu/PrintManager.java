/*
 * Prints reports through java.awt.print. printEmptyChecklist shows the print dialog, saves the
 * chosen page format in ApplicationStatus, asks whether attachments belong in the print, and then
 * runs a PrintManager as a background worker linked to a progress dialog. When the inherited
 * background work has built the report documents, reportsCreated renders them into a temporary PDF
 * and passes it, with the job and an attribute set, to Printer. getPrintRequestAttributeSet and
 * getPageFormat convert between a PageFormat, measured in points at 72 per inch, and print request
 * attributes. This lets the stored format prefill the dialog and be read back from it.
 */
package de.soltenix.bimschg.ui.menu;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.Formular;
import de.soltenix.bimschg.report.exception.ReportException;
import de.soltenix.bimschg.report.pdf.PdfGeneratorDTO;
import de.soltenix.bimschg.report.print.Printer;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.dialogs.ApplicationDialogs;
import de.soltenix.bimschg.ui.dialogs.CloseableDualProgressDialog;
import de.soltenix.util.DualStatusSwingWorker;

import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.print.attribute.Attribute;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;

import org.w3c.dom.Document;

public class PrintManager extends ReportManager {

	/**
	 * getMediaForPage searches these candidates in array order and returns the first one within
	 * tolerance, so order decides the result whenever two sizes lie within 0.5% of each other.
	 */
	private static final MediaSizeName[] MEDIA_SIZES = new MediaSizeName[] { MediaSizeName.EXECUTIVE, MediaSizeName.FOLIO, MediaSizeName.INVOICE, MediaSizeName.ISO_A0, MediaSizeName.ISO_A1, MediaSizeName.ISO_A10, MediaSizeName.ISO_A2, MediaSizeName.ISO_A3, MediaSizeName.ISO_A4,
			MediaSizeName.ISO_A5, MediaSizeName.ISO_A6, MediaSizeName.ISO_A7, MediaSizeName.ISO_A8, MediaSizeName.ISO_A9, MediaSizeName.ISO_B0, MediaSizeName.ISO_B10, MediaSizeName.ISO_B2, MediaSizeName.ISO_B3, MediaSizeName.ISO_B4, MediaSizeName.ISO_B5,
			MediaSizeName.ISO_B6, MediaSizeName.ISO_B7, MediaSizeName.ISO_B8, MediaSizeName.ISO_B9, MediaSizeName.ISO_C0, MediaSizeName.ISO_C1, MediaSizeName.ISO_C2, MediaSizeName.ISO_C3, MediaSizeName.ISO_C4, MediaSizeName.ISO_C5,
			MediaSizeName.ISO_C6, MediaSizeName.ISO_DESIGNATED_LONG, MediaSizeName.ITALY_ENVELOPE, MediaSizeName.JAPANESE_DOUBLE_POSTCARD, MediaSizeName.JAPANESE_POSTCARD, MediaSizeName.JIS_B0, MediaSizeName.JIS_B1, MediaSizeName.JIS_B10, MediaSizeName.JIS_B2,
			MediaSizeName.JIS_B3, MediaSizeName.JIS_B4, MediaSizeName.JIS_B5, MediaSizeName.JIS_B6, MediaSizeName.JIS_B7, MediaSizeName.JIS_B8, MediaSizeName.JIS_B9, MediaSizeName.LEDGER, MediaSizeName.MONARCH_ENVELOPE, MediaSizeName.NA_10X13_ENVELOPE,
			MediaSizeName.NA_10X14_ENVELOPE, MediaSizeName.NA_10X15_ENVELOPE, MediaSizeName.NA_5X7, MediaSizeName.NA_6X9_ENVELOPE, MediaSizeName.NA_7X9_ENVELOPE, MediaSizeName.NA_8X10, MediaSizeName.NA_9X11_ENVELOPE, MediaSizeName.NA_9X12_ENVELOPE,
			MediaSizeName.NA_LEGAL, MediaSizeName.NA_LETTER, MediaSizeName.NA_NUMBER_10_ENVELOPE, MediaSizeName.NA_NUMBER_11_ENVELOPE, MediaSizeName.NA_NUMBER_12_ENVELOPE, MediaSizeName.NA_NUMBER_14_ENVELOPE, MediaSizeName.NA_NUMBER_9_ENVELOPE,
			MediaSizeName.PERSONAL_ENVELOPE, MediaSizeName.QUARTO, MediaSizeName.TABLOID };
	/**
	 * getPrinterJob has already applied the dialog's copy count to this job, so the attribute set
	 * built later does not need to carry copies.
	 */
	private PrinterJob job;

	public PrintManager(final boolean mustAddAttachmentsToDocument, final String[] formulare, final PrinterJob job, final boolean mainTask, final String[] extras) {
		super(mustAddAttachmentsToDocument, formulare, mainTask, extras);
		this.job = job;
	}

	/**
	 * Called from doInBackground on the worker thread once every report exists. The attribute set
	 * is rebuilt from the page format stored in ApplicationStatus, not taken from the dialog's
	 * set. Failures are shown as an error dialog instead of being rethrown, so the caller's
	 * finally block still signals completion.
	 */
	@Override
	protected void reportsCreated(final boolean mustAddAttachmentsToDocument, final Document[] reports, final String[] formulare, final Formular[] formulars,
			final DualStatusSwingWorker<Object, Integer> dualStatus) {
		try {
			// Drucken

			final PrintRequestAttributeSet printRequestAttributeSet = getPrintRequestAttributeSet(job, ApplicationStatus.getInstance().getPageFormat());

			// The temporary PDF is only removed when the JVM exits, so each print leaves one file
			// behind until then.
			final File file = File.createTempFile("antrag", ".pdf");
			file.deleteOnExit();
			final PdfGeneratorDTO pdfGeneratorDTO = PDFManager.createPdfGeneratorDTO(file, reports, formulars, formulare, mustAddAttachmentsToDocument, new ArrayList<>(), dualStatus);
			Printer.printReports(pdfGeneratorDTO, job, printRequestAttributeSet);
		} catch (final PrinterException | IOException | ReportException e) {
			ApplicationDialogs.showErrorDialog("menu.fehler.drucken", "menu.fehler", e.getMessage());
		}
	}

	/**
	 * Does nothing if the print dialog is cancelled. The checklist form goes in as the only extra
	 * and the form list is null, so getMainMax is 1. Replacing the captured application with a new
	 * Antrag before execute makes the checklist render without user data.
	 */
	public static void printEmptyChecklist() {
		final PrinterJob job = getPrinterJob();
		if (job != null) {
			final ReportManager reportManager = getReportManager(job, null, new String[] { BImSchGApplication.formularLinking.getCheckliste().getFormularProperty() });
			reportManager.setAntrag(new Antrag());
			runReport(reportManager);
		}
	}

	/**
	 * Prefills the dialog with the stored page format. printDialog writes the user's choices into
	 * the same attribute set, and these are then saved back as the new page format. Returns null
	 * when the user cancels.
	 */
	private static PrinterJob getPrinterJob() {
		final PrinterJob job = PrinterJob.getPrinterJob();
		final PrintRequestAttributeSet printRequestAttributeSet = getPrintRequestAttributeSet(job, ApplicationStatus.getInstance().getPageFormat());

		if (job.printDialog(printRequestAttributeSet)) {
			ApplicationStatus.getInstance().setPageFormat(getPageFormat(printRequestAttributeSet));
			final Attribute copies = printRequestAttributeSet.get(Copies.class);
			if (copies != null) {
				job.setCopies(((Copies) copies).getValue());
			}
			return job;
		}

		return null;
	}

	/**
	 * Only a confirm result of 0 counts as including attachments. Any other answer, including
	 * closing the dialog, prints without them.
	 */
	private static ReportManager getReportManager(final PrinterJob job, final String[] formulare, final String[] extras) {
		final boolean mustAddAttachmentsToDocument = (ApplicationDialogs.showConfirmDialog("report.add_attachment_to_print_question", "report.attachment") == 0);
		return new PrintManager(mustAddAttachmentsToDocument, formulare, job, true, extras);
	}

	/**
	 * Listeners are wired both ways: the dialog receives the worker's note and progress events,
	 * and the worker receives the dialog's events. execute runs before show, so the background
	 * work has started even if show blocks until the dialog closes.
	 */
	private static void runReport(final ReportManager reportManager) {
		final CloseableDualProgressDialog dialog = new CloseableDualProgressDialog(BImSchGApplication.getInstance().getMainFrame(), Messages.getString("report.progress"), 0, reportManager.getMainMax(), 0, reportManager.getStepMax());
		reportManager.addPropertyChangeListener(dialog);
		dialog.addPropertyChangeListener(reportManager);
		reportManager.execute();
		dialog.show();
	}

	/**
	 * Orientation values other than the three handled add no orientation attribute. The imageable
	 * area is converted from points to inches. For example, A4 with 72 pt margins gives x = y = 1
	 * inch and a width of about (595.3 − 144) / 72 ≈ 6.27 inches. A media size is added only when
	 * the paper size matches a known size.
	 */
	public static PrintRequestAttributeSet getPrintRequestAttributeSet(final PrinterJob job, final PageFormat pageFormat) {
		final HashPrintRequestAttributeSet result = new HashPrintRequestAttributeSet();
		switch (pageFormat.getOrientation()) {
			case PageFormat.LANDSCAPE:
				result.add(OrientationRequested.LANDSCAPE);
			break;
			case PageFormat.PORTRAIT:
				result.add(OrientationRequested.PORTRAIT);
			break;
			case PageFormat.REVERSE_LANDSCAPE:
				result.add(OrientationRequested.REVERSE_LANDSCAPE);
			break;
		}

		final double inch = 72;
		final float x = (float) (pageFormat.getPaper().getImageableX() / inch);
		final float y = (float) (pageFormat.getPaper().getImageableY() / inch);
		final float width = (float) (pageFormat.getPaper().getImageableWidth() / inch);
		final float height = (float) (pageFormat.getPaper().getImageableHeight() / inch);
		result.add(new MediaPrintableArea(x, y, width, height, MediaPrintableArea.INCH));

		final MediaSizeName mediaSizeName = getMediaForPage(pageFormat);
		if (mediaSizeName != null) {
			result.add(mediaSizeName);
		}

		return result;
	}

	/**
	 * Reverses getPrintRequestAttributeSet. Without an orientation attribute, PageFormat keeps its
	 * default portrait orientation. If the media is missing, is not a MediaSizeName, or has no
	 * known size, Paper keeps its default size. The imageable area is converted from inches back
	 * to points by multiplying by 72.
	 */
	public static PageFormat getPageFormat(final PrintRequestAttributeSet printRequestAttributeSet) {
		final PageFormat result = new PageFormat();

		final Attribute orientation = printRequestAttributeSet.get(OrientationRequested.class);
		if (orientation == OrientationRequested.LANDSCAPE) {
			result.setOrientation(PageFormat.LANDSCAPE);
		} else
			if (orientation == OrientationRequested.PORTRAIT) {
				result.setOrientation(PageFormat.PORTRAIT);
			} else
				if (orientation == OrientationRequested.REVERSE_LANDSCAPE) {
					result.setOrientation(PageFormat.REVERSE_LANDSCAPE);
				}

		final Attribute mediaSizeName = printRequestAttributeSet.get(Media.class);
		final Paper paper = new Paper();
		if (mediaSizeName != null) {
			final Media media = (Media) mediaSizeName;
			if (media instanceof MediaSizeName) {
				final MediaSize mediaSize = MediaSize.getMediaSizeForName((MediaSizeName) mediaSizeName);
				if (mediaSize != null) {
					final double mediaSizeWidth = mediaSize.getX(MediaSize.INCH) * 72;
					final double mediaSizeHeight = mediaSize.getY(MediaSize.INCH) * 72;
					paper.setSize(mediaSizeWidth, mediaSizeHeight);
				}
			}
		}

		final Attribute printableArea = printRequestAttributeSet.get(MediaPrintableArea.class);
		if (printableArea != null) {
			final MediaPrintableArea area = (MediaPrintableArea) printableArea;
			final double x = area.getX(MediaPrintableArea.INCH) * 72;
			final double y = area.getY(MediaPrintableArea.INCH) * 72;
			final double width = area.getWidth(MediaPrintableArea.INCH) * 72;
			final double height = area.getHeight(MediaPrintableArea.INCH) * 72;
			paper.setImageableArea(x, y, width, height);
		}
		result.setPaper(paper);
		return result;
	}

	/**
	 * Compares the paper's own width and height, not the orientation-adjusted page size. Returns
	 * null when no candidate matches, and the caller then leaves the media attribute out.
	 */
	private static MediaSizeName getMediaForPage(final PageFormat pageFormat) {
		final double width = pageFormat.getPaper().getWidth();
		final double height = pageFormat.getPaper().getHeight();
		for (final MediaSizeName mediaSizeName : MEDIA_SIZES) {
			final MediaSize mediaSize = MediaSize.getMediaSizeForName(mediaSizeName);
			if (mediaSize != null) {
				final double mediaSizeWidth = mediaSize.getX(MediaSize.INCH) * 72;
				final double mediaSizeHeight = mediaSize.getY(MediaSize.INCH) * 72;
				final double diffWidth = mediaSizeWidth / width;
				final double diffHeight = mediaSizeHeight / height;
				// Both ratios must lie within 0.5% of 1. For example, ISO A4 is about 595.3 x
				// 841.9 pt, so a 595 x 842 page matches. The unrotated paper width and height
				// are compared, so a landscape A4 page (842 x 595) also matches ISO_A4.
				if ((Math.abs(1 - diffHeight) < 0.005) && (Math.abs(1 - diffWidth) < 0.005)) {
					return mediaSizeName;
				}
			}
		}
		return null;
	}
}
