package de.soltenix.util;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.Blatt;
import de.soltenix.bimschg.Formular;
import de.soltenix.bimschg.Tabelle;
import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.character.set.CharacterValidator;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.list.Listen;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.util.TableBindingInformation;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Parses a CSV file against the bindings of one table and keeps rows that pass every check, still
 * as strings. Messages collected during the run feed getImportResultMessage. The static helpers
 * then turn the kept rows into Zeilen and put them into an Antrag.
 */
public class CSVImporter {

  private static final Logger LOGGER = LogManager.getLogger(CSVImporter.class);

  private final File csvFile;
  private final char delimiter;
  private final TableBindingInformation[] tableBindingInformations;

  private final Listen listen;
  private final Map<Integer, ListType> columnsWithListValidation;

  private final List<List<String>> validCSVRecords = new ArrayList<>();
  private final List<String> importLogMessages = new ArrayList<>();


  public CSVImporter(File csvFile, char delimiter, TableBindingInformation[] tableBindingInformations,
      Listen listen, Map<Integer, ListType> columnsWithListValidation) {
    this.csvFile = csvFile;
    this.delimiter = delimiter;
    this.tableBindingInformations = tableBindingInformations;
    this.listen = listen;
    this.columnsWithListValidation = columnsWithListValidation;
  }

  /**
   * Parse the CSV-File row by row and validate all csv values with the properties of the selected table.
   * No change persists into the content. i.e. the actual UI-formulars.
   *
   * @return boolean value if the import succeed or not
   */
  public boolean importFromCSV() {
    // Excel quoting rules with a caller-chosen delimiter. Record numbers from this parser start at
    // 1.
    CSVFormat csvFormat = CSVFormat.EXCEL.withDelimiter(delimiter);
    try (FileReader fileReader = new FileReader(csvFile);
        CSVParser csvParser = new CSVParser(fileReader, csvFormat);) {

      for (CSVRecord csvRecord : csvParser) {

        long recordNumber = csvRecord.getRecordNumber();
        // Record 1 is treated as a header and never validated. It adds a log message, so every
        // non-empty file starts with exactly one message.
        if (recordNumber > 1) {
          parseAndValidateCSVRecord(csvRecord, recordNumber);
        } else {
          importLogMessages.add(Messages.getString("csvimport.skip.first.line"));
        }
      }
    } catch (IOException e) {
      LOGGER.error(e.getMessage(), e);
      // Rows accepted before the read failed remain in validCSVRecords.
      return false;
    }
    return true;
  }

  /**
   * The CSV-Parser/Validator saves all entries as strings. Rows with an invalid number of entries
   * or with invalid values are not contained in the validCSVRecords.
   *
   * @return all valid str-csv entries
   */
  public List<List<String>> getValidCSVRecords() {
    // This is the live list, not a copy. Later imports on this instance append to it.
    return validCSVRecords;
  }

  public String getImportResultMessage() {

    // The first message is the header-skip notice. More than one means a validator added
    // something. An empty file produces no messages and reports success.
    if (importLogMessages.size() > 1) {
      StringBuilder validationMessageBuilder = new StringBuilder();
      for (String validationError : importLogMessages) {
        validationMessageBuilder.append(validationError);
        validationMessageBuilder.append(System.lineSeparator());
      }
      validationMessageBuilder.append(Messages.getString("csvimport.finished.with.errors"));
      return validationMessageBuilder.toString();
    }
    return Messages.getString("csvimport.success");
  }

  /**
   * Creates a list of {@link Zeile} objects from the given rows and their values.
   *
   * @param csvRows                     contains line-data of a csv-file
   * @param tableBindingInformations    the information about the csv-column positions and their
   *                                    representation and validation.
   * @return a list of new {@link Zeile} objects.
   */
  public static List<Zeile> createZeilenFromCSVValues(
      List<List<String>> csvRows,
      TableBindingInformation[] tableBindingInformations
  ) {
    List<Zeile> zeilen = new ArrayList<>();

    // iterate over each row
    for (List<String> csvRow : csvRows) {
      Zeile zeile = new Zeile();

      // Reads as many entries as there are bindings. A row shorter than the bindings array makes
      // csvRow.get throw IndexOutOfBoundsException.
      for (int colIndex = 0; colIndex < tableBindingInformations.length; colIndex++) {
        // get the entry from colIdx"s position in csvRow.
        String value = csvRow.get(colIndex);
        addValueToZeile(tableBindingInformations, zeile, colIndex, value);
      }
      // add the new Zeile with the current rows-values to the zeilen-list
      zeilen.add(zeile);
    }
    return zeilen;
  }

  /**
   * Looks up the table by formularId, blattId and tableId and replaces all
   * Zeile objects with given ones.
   *
   * @param antrag the actual UI-Antrag witch has to be modified
   * @param zeilen the Zeilen set witch will be decorated to the Antrag
   * @param formularId the actual Formular.key
   * @param blattId the actual Blatt.key (Formular -> blaetter -> Blatt)
   * @param tableId the Tabelle.key  (Formular -> blaetter -> Blatt -> tabellen -> Tabelle)
   */
  public static void replaceZeilenInFormular(Antrag antrag, List<Zeile> zeilen, String formularId,
      String blattId, String tableId) {
    //Clear all Zeilen in Tabelle and add the new Zeilen.
    antrag.getFormulare()
        .get(formularId)
        .getBlaetter()
        .get(blattId)
        .getTabellen()
        .get(tableId)
        .getZeilen()
        .clear();

    for (Zeile zeile : zeilen) {
      // The table ends with exactly these Zeilen in list order. An empty list leaves the table
      // empty.
      antrag.getFormulare()
          .get(formularId)
          .getBlaetter()
          .get(blattId)
          .getTabellen()
          .get(tableId)
          .getZeilen().add(zeile);
    }
  }

  /**
   * Validate the given value of the csv row and adds the to the valid list if is valid
   *
   * @param csvRecord the record with all row entries
   * @param row       actual row of the parser
   */
  private void parseAndValidateCSVRecord(CSVRecord csvRecord, long row) {

    // Check if number of entries is valid
    if (CSVImportValidator
        .hasValidNumberOfEntries(csvRecord.getRecordNumber(), csvRecord.size(),
            tableBindingInformations.length, importLogMessages)) {

      List<String> csvRecordValues = new ArrayList<>();

      boolean validRow = true;
      // iterate over each entry
      for (int colIndex = 0; colIndex < csvRecord.size(); colIndex++) {
        // Validators and stored values both see the string with invalid characters already
        // removed.
        String csvValue = CharacterValidator.getInstance().removeInvalidChars(csvRecord.get(colIndex));

        // Some entries need additional validation.
        if (isInvalidBooleanValue(row, colIndex, csvValue)
            || isInvalidListValue(row, colIndex, csvValue)) {
          validRow = false;
          break;
        }

        csvRecordValues.add(csvValue);
      }
      //only valid entries will be taken for the antrag
      if (validRow) {
        validCSVRecords.add(csvRecordValues);
      }
    }
  }

  private boolean isInvalidBooleanValue(long row, int colIndex, String csvValue) {
    // Indexes the bindings by CSV column. This relies on the preceding count check keeping
    // colIndex inside the array.
    return isBooleanColumn(tableBindingInformations[colIndex])
        && !CSVImportValidator.validateCSVBooleanValue(row, colIndex, csvValue, importLogMessages);
  }

  private boolean isInvalidListValue(long row, int colIndex, String csvValue) {
    // Keys are zero-based column indexes. A column without an entry gets no list check.
    ListType listType = columnsWithListValidation.get(colIndex);
    if (listType != null) {
      return !CSVImportValidator
          .validateCSVListValue(row, colIndex, csvValue, listen, listType, importLogMessages);
    }
    return false;
  }

  private static boolean isBooleanColumn(TableBindingInformation tableBindingInformation) {
    // Also true when the target type is a supertype of Boolean, such as Object.
    return tableBindingInformation.getTargetType().isAssignableFrom(Boolean.class);
  }

  /**
   * Add the given value to the {@link Zeile}
   *
   * @param tableBindingInformations information to get the fields to map.
   * @param zeile                    the Zeile to add the entries on the positions.
   * @param colIndex                 the postion of the csv inside a row
   * @param value                    the value of the csv
   */
  private static void addValueToZeile(TableBindingInformation[] tableBindingInformations, Zeile zeile,
      int colIndex, String value) {

    // Uses only the second dot-separated segment: "zeile.name.x" gives "name". A property without
    // a dot throws ArrayIndexOutOfBoundsException.
    String propertyname = tableBindingInformations[colIndex].getSourceProperty().split("\\.")[1];

    if (isBooleanColumn(tableBindingInformations[colIndex])) {
      zeile.getWahrheitswerte().get(propertyname)
          .setWert(getBooleanValueFromString(value));
    } else {
      zeile.getFelder().get(propertyname).setWert(value);
    }

  }

  private static Boolean getBooleanValueFromString(String csvValue) {
    // True only when the lowercased value equals the first accepted boolean value. Every other
    // value maps to false. Lowercasing uses the default locale.
    return csvValue.toLowerCase().equals(CSVImportValidator.VALID_BOOLEAN_VALUES.get(0));
  }
}
