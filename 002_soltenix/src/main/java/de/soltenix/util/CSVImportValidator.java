/*
 * Static checks for imported CSV rows: each returns true when the column count or value is
 * acceptable, and otherwise appends a localized message to validationMessages and returns false.
 */
package de.soltenix.util;

import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.list.Listen;
import de.soltenix.bimschg.resources.Messages;

import java.util.Arrays;
import java.util.List;

public class CSVImportValidator {

	/**
	 * Compared after lowercasing, so "Ja" and "NEIN" also pass.
	 */
	public static final List<String> VALID_BOOLEAN_VALUES = Arrays.asList("ja", "nein");

	public static boolean hasValidNumberOfEntries(long row, int nrOfCSVRecordColumns, int nrOfTableColumns, List<String> validationMessages) {
		if (nrOfCSVRecordColumns != nrOfTableColumns) {
			validationMessages.add(Messages.getString("csvimport.validator.invalid.col.count", row, nrOfCSVRecordColumns, nrOfTableColumns));
			return false;
		}
		return true;
	}

	/**
	 * csvValue must not be null, and columns are reported one-based.
	 */
	public static boolean validateCSVBooleanValue(long row, int colIndex, String csvValue, List<String> validationMessages) {
		if (!VALID_BOOLEAN_VALUES.contains(csvValue.toLowerCase())) {
			validationMessages.add(Messages.getString("csvimport.validator.invalid.boolean.value", csvValue, row, colIndex + 1));
			return false;
		}
		return true;
	}

	public static boolean validateCSVListValue(long row, int colIndex, String csvValue, Listen listen, ListType listType, List<String> validationMessages) {
		// An empty value is accepted without looking up the list.
		if (!csvValue.isEmpty()) {
			List<String> listEntries = listen.getList(listType).getEintraege();

			// Only the trimmed text before the first "|" of each entry is compared, and it only
			// needs to start with csvValue, so partial values pass.
			boolean isValidListEntry = listEntries.stream().anyMatch(e -> checkListValueAgainstCSVValue(e.split("\\|")[0].trim(), csvValue, listType));
			if (!isValidListEntry) {
				validationMessages.add(Messages.getString("csvimport.validator.invalid.list.value", csvValue, row, colIndex + 1));
				return false;
			}
		}
		return true;
	}

	private static boolean checkListValueAgainstCSVValue(String listValue, String csvValue, ListType listType) {
		if (!listType.equals(ListType.AVV)) {
			return listValue.startsWith(csvValue);
		} else {
			return checkAVVListValueAgainstCSVValue(listValue, csvValue);
		}
	}

	/**
	 * AVV values also match with spaces removed, so for an entry "12 34 56" both "12 34" and
	 * "1234" are accepted.
	 */
	private static boolean checkAVVListValueAgainstCSVValue(String avvValue, String csvValue) {
		return avvValue.startsWith(csvValue) || avvValue.replace(" ", "").startsWith(csvValue);
	}
}
