package de.soltenix.bimschg.report.print;

import com.sun.pdfview.PDFFile;

/**
 * Printable for all pages of a parsed PDF file; the page index given by the Book selects the
 * page. Rendering is done by pdf-renderer.
 */
public class PDFPrintPage extends com.sun.pdfview.PDFPrintPage {

	public PDFPrintPage(PDFFile pdfFile) {
		super(pdfFile);
	}
}
