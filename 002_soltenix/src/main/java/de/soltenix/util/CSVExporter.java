/*
 * Writes a header row and then one record per inner list to a file, in Excel CSV format with
 * semicolons as delimiter, replacing any existing content; it returns true on success, and any
 * IOException is logged and turned into false.
 */
package de.soltenix.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CSVExporter {
	
	private static final Logger LOGGER = LogManager.getLogger(CSVExporter.class);
	private static final CSVFormat EXPORT_FORMAT = CSVFormat.EXCEL.withDelimiter(';');

	public static boolean exportToCSV(File csvFile, String[] headers, List<List<String>> data) {
		try (FileWriter fileWriter = new FileWriter(csvFile)) {
			// The nested resources close the printer, which flushes it, before the writer.
			try (CSVPrinter csvPrinter = new CSVPrinter(fileWriter, EXPORT_FORMAT.withHeader(headers))) {
				csvPrinter.printRecords(data);
				return true;
			}
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
			return false;
		}
	}
}
