/*
 * Prints a PDF report by generating it first, then memory-mapping the file at the DTO's path,
 * parsing it with PDFFile and handing the printer job a Book with one page format per PDF page.
 * Every Book entry uses the same PDFPrintPage painter; only the page format differs, so
 * orientation is chosen page by page.
 */
package de.soltenix.bimschg.report.print;

import com.sun.pdfview.PDFFile;
import com.sun.pdfview.PDFPage;

import de.soltenix.bimschg.report.exception.ReportException;
import de.soltenix.bimschg.report.pdf.PdfGenerator;
import de.soltenix.bimschg.report.pdf.PdfGeneratorDTO;
import de.soltenix.bimschg.resources.Messages;

import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import javax.print.attribute.PrintRequestAttributeSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Hilfklasse zum Generieren eines Dokuments für den Druck.
 *
 */
public class Printer {
	private static final Logger logger = LogManager.getLogger(Printer.class);

	public static void printReports(PdfGeneratorDTO pdfGeneratorDTO, PrinterJob job,
			PrintRequestAttributeSet printRequestAttributeSet)
			throws PrinterException, IOException, ReportException {
		File tempFile = pdfGeneratorDTO.getPdfFile();
		if (logger.isDebugEnabled()) {
			logger.debug(Messages.getString("log.printer.temppdf", tempFile.getAbsolutePath())); //$NON-NLS-1$
		}

		// Runs before the file is opened, so the mapping below reads the file as it stands after
		// generation.
		new PdfGenerator(pdfGeneratorDTO).createPdfFile();

		FileInputStream fis = new FileInputStream(tempFile);
		try {
		FileChannel fc = fis.getChannel();
		// The read-only mapping covers the whole file, from offset 0 to its current size.
		ByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
		PDFFile pdfFile = new PDFFile(bb);
		PDFPrintPage pages = new PDFPrintPage(pdfFile);

		job.setJobName(Messages.getString("drucken.jobname")); //$NON-NLS-1$

		Book book = new Book();

		for (int j = 0; j < pdfFile.getNumPages(); j++) {
			if (logger.isDebugEnabled()) {
				logger.debug(Messages.getString("log.printer.printpage", j + 1)); //$NON-NLS-1$
			}
			// PDF page numbers start at 1, so loop index 0 reads page 1.
			PDFPage page = pdfFile.getPage(j + 1);

			PageFormat pageFormat = job.getPageFormat(printRequestAttributeSet);
			Paper paper = (Paper) pageFormat.getPaper().clone();
			// The imageable area starts at the origin and spans the full sheet, so no printer
			// margin is kept.
			paper.setImageableArea(0, 0, pageFormat.getPaper().getWidth(), pageFormat.getPaper().getHeight());
			pageFormat.setPaper(paper);
			// A page wider than tall, for example 842 by 595 points, prints landscape; a square
			// page prints portrait.
			pageFormat
					.setOrientation(page.getWidth() > page.getHeight() ? PageFormat.LANDSCAPE : PageFormat.PORTRAIT);

			book.append(pages, pageFormat);
		}
		job.setPageable(book);
		if (logger.isDebugEnabled()) {
			logger.debug(Messages.getString("log.printer.print")); //$NON-NLS-1$
		}
		job.print(printRequestAttributeSet);
		} finally {
			fis.close();
		}
	}
}
