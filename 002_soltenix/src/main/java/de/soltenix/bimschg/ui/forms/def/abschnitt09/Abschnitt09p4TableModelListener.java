/*
 * Keeps the two waste tables of one form sheet consistent after each cell edit: it numbers rows,
 * switches which quantity columns are editable, fills default transport distances and computes
 * disposal costs and their sums. One listener serves both tables and tells them apart by the
 * column count of the event's model. A whole-table or column-0 event recomputes every row of both
 * tables, while an edit in a single column runs only the steps that depend on it. Per-row costs
 * are written before the grand cost total is summed, because that total is built from the per-row
 * values.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt09;

import de.soltenix.bimschg.Feld;
import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.components.table.EnhancedJTable;
import de.soltenix.bimschg.util.Binder;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class Abschnitt09p4TableModelListener implements TableModelListener {

	private Abschnitt09p4Table1 inputTable;

	private Abschnitt09p4Table1 outputTable;

	/**
	 * Row lists taken once in the constructor; every renumbering and sum in this listener walks
	 * these lists, not the table models.
	 */
	private List<Zeile> zeilenInputTable;

	private List<Zeile> zeilenOutputTable;

	/**
	 * Fixed base rates for the cost formula in calcEntsorgungskosten: codes in this list get 10,
	 * the next list 25, the last 180. A code must match exactly, including any trailing asterisk.
	 */
	private static final List<String> abfaelleEntsorgungskosten_10 = Arrays.asList("170101", "170102", "170103", "170107", "170302", "170504", "170508");

	private static final List<String> abfaelleEntsorgungskosten_25 = Arrays.asList("191209", "150103", "200138", "200307", "150110*", "170201", "170204*", "191206*", "191207");

	private static final List<String> abfaelleEntsorgungskosten_180 = Arrays.asList("170303*");

	public Abschnitt09p4TableModelListener(Abschnitt09p4Table1 inputTable, Abschnitt09p4Table1 outputTable) {
		this.inputTable = inputTable;
		this.outputTable = outputTable;
		this.zeilenInputTable = inputTable.getZeilen();
		this.zeilenOutputTable = outputTable.getZeilen();
	}

	@Override
	public void tableChanged(TableModelEvent e) {
		int currentRow = e.getFirstRow();
		int currentColumn = e.getColumn();
		TableModel model = (TableModel) e.getSource();
		// A model with any column count other than 14 is treated as the output table, so row
		// indices from the event then refer to zeilenOutputTable.
		boolean isOutputTable = model.getColumnCount() != 14;
		int index = 1;
		// Column -1 (all columns changed) and column 0 trigger a full refresh. Numbering runs on
		// across both tables: with 3 input rows and 2 output rows, the output rows get lfdnr 4 and
		// 5. Neither -1 nor 0 matches a case of the switch below.
		if (currentColumn == -1 || currentColumn == 0) {
			int row = 0;
			for (Zeile zeile : zeilenInputTable) {
				zeile.getFelder().get("lfdnr").setWert(index + "");
				index++;
				// Passing false keeps an existing transport distance, so a full refresh only fills
				// distances that are missing or invalid.
				toggleAbfallart(row, inputTable, false);
				refreshEntsorgungskosten(false, row);
				row++;
			}
			row = 0;
			for (Zeile zeile : zeilenOutputTable) {
				zeile.getFelder().get("lfdnr").setWert(index + "");
				index++;
				toggleAbfallart(row, outputTable, false);
				refreshEntsorgungskosten(true, row);
				row++;
			}
			calcGesamtsumme("abfallgefahr", "summeabfallgefahr", null);
			calcGesamtsumme("abfallkeinegefahr", "summeabfallkeinegefahr", null);
			calcGesamtsumme("produkte", "summeprodukte", null);
		}

		switch (currentColumn) {
		case 5:
			// An edit in column 5 reruns the editability switch and forces the default distance.
			// Because that switch may clear the non-hazardous quantity or the product value, both
			// of those sums are recomputed.
			toggleAbfallart(currentRow, isOutputTable ? outputTable : inputTable, true);
			calcGesamtsumme("abfallkeinegefahr", "summeabfallkeinegefahr", null);
			calcGesamtsumme("produkte", "summeprodukte", null);
			// falls through to recalculate the sums
		case 7:
			calcGesamtsumme("abfallgefahr", "summeabfallgefahr", null);
			refreshEntsorgungskosten(isOutputTable, currentRow);
			break;
		case 8:
			calcGesamtsumme("abfallkeinegefahr", "summeabfallkeinegefahr", null);
			refreshEntsorgungskosten(isOutputTable, currentRow);
			break;
		case 9:
			calcGesamtsumme("produkte", "summeprodukte", null);
			break;
		case 10:
			// Column 10 reruns the switch without forcing the distance, then recomputes the row's
			// costs, which depend on the row's distance and disposal choice.
			toggleAbfallart(currentRow, isOutputTable ? outputTable : inputTable, false);
			refreshEntsorgungskosten(isOutputTable, currentRow);
			break;
		case 11:
			refreshEntsorgungskosten(isOutputTable, currentRow);
			break;
		}
	}

	/**
	 * An avvnr containing "*" marks hazardous waste: only column 7 stays editable, and the values
	 * behind columns 8 and 9 are cleared. Otherwise column 7 is locked and its value cleared, so
	 * each row carries a quantity in one kind of column only. The default distance in MV is 250
	 * for hazardous rows and 100 for others, and 0 elsewhere.
	 */
	private void toggleAbfallart(int row, Abschnitt09p4Table1 table, boolean changeTransportweg) {
		EnhancedJTable enhancedTable = table.getMainTable();
		Zeile currentZeile = table.getZeilen().get(row);
		String avvnr = currentZeile.getFelder().get("avvnr").getWert();
		boolean isMV = "MV".equals(Messages.getInstance().getLand());
		if (avvnr != null && avvnr.contains("*")) {
			enhancedTable.setCellEditable(row, 7, true);
			enhancedTable.setCellEditable(row, 8, false);
			currentZeile.getFelder().get("abfallkeinegefahr").setWert("");
			enhancedTable.setCellEditable(row, 9, false);
			currentZeile.getFelder().get("produkte").setWert("");
			adjustTransportweg(currentZeile, isMV, changeTransportweg, isMV ? "250" : "0");
		} else {
			enhancedTable.setCellEditable(row, 7, false);
			currentZeile.getFelder().get("abfallgefahr").setWert("");
			enhancedTable.setCellEditable(row, 8, true);
			enhancedTable.setCellEditable(row, 9, true);
			adjustTransportweg(currentZeile, isMV, changeTransportweg, isMV ? "100" : "0");
		}
	}

	private void adjustTransportweg(Zeile currentZeile, boolean isMV, boolean changeTransportweg, String standardWert) {
		Feld transportweg = currentZeile.getFelder().get("transportweg");
		if (isMV) {
			// In MV the default replaces the distance when a reset is forced, or when the distance
			// is null, blank or negative; a value of 0 is kept.
			if (changeTransportweg || transportweg.getWert() == null || transportweg.getWert().trim().isEmpty() || getDoubleFromString(transportweg.getWert()) < 0) {
				currentZeile.getFelder().get("transportweg").setWert(standardWert);
			}
		} else {
			// Outside MV a null or empty distance parses to 0 and is left as it is; only a
			// negative value is replaced.
			if (getDoubleFromString(transportweg.getWert()) < 0) {
				currentZeile.getFelder().get("transportweg").setWert(standardWert);
			}
		}
	}

	/**
	 * Adds up one field over the rows of both tables and writes the result, with two decimals,
	 * into a sheet-level field. That field is found through the input table's bound parent and the
	 * path blattProperty + "felder(name)". A non-null einheit is appended after a space.
	 */
	private void calcGesamtsumme(String tableFeldProperty, String sumFeldProperty, String einheit) {
		double sum = 0;
		for (Zeile zeile : zeilenInputTable) {
			String value = zeile.getFelder().get(tableFeldProperty).getWert();
			sum += getDoubleFromString(value);
		}

		for (Zeile zeile : zeilenOutputTable) {
			String value = zeile.getFelder().get(tableFeldProperty).getWert();
			sum += getDoubleFromString(value);
		}
		if (einheit == null) {
			((Feld) Binder.getObject(inputTable.getBoundParent(),
					inputTable.getBlattProperty() + "felder(" + sumFeldProperty + ")")).setWert(new DecimalFormat(
					"###,##0.00").format(sum));
		} else {
			((Feld) Binder.getObject(inputTable.getBoundParent(),
					inputTable.getBlattProperty() + "felder(" + sumFeldProperty + ")")).setWert(new DecimalFormat(
					"###,##0.00").format(sum)
					+ " " + einheit);
		}
	}

	private void refreshEntsorgungskosten(boolean isOutputTable, int row) {
		// Only in MV is the per-row cost computed from the rate table; elsewhere the row's
		// existing entsorgungskosten value is used as it stands.
		if (Messages.getInstance().getLand().equals("MV")) {
			calcEntsorgungskosten(isOutputTable ? zeilenOutputTable.get(row) : zeilenInputTable.get(row));
		}
		calcSummeEntsorgungskosten(isOutputTable ? zeilenOutputTable : zeilenInputTable, row);
		calcGesamtsumme("summeentsorgungskosten", "gesamtsummeentsorgungskosten",
				Messages.getString("abschnitt09.formular9.4.euro"));
	}

	private void calcEntsorgungskosten(Zeile currentZeile) {
		double s = 0;

		String verwertungbeseitigung = currentZeile.getFelder().get("verwertungbeseitigung").getWert();
		// A missing choice counts as recovery; only a value equal to the Beseitigung label selects
		// the higher disposal rates.
		boolean isVerwertung = verwertungbeseitigung == null ? true : !verwertungbeseitigung
				.equals(Messages.getString("abschnitt09.formular9.4.beseitigung"));

		String avvnr = currentZeile.getFelder().get("avvnr").getWert();

		if (avvnr != null) {
			boolean isGefaehrlicherAbfall = avvnr.contains("*");
			double b;
			// List membership takes precedence over the generic rates. For an avvnr with "*" that
			// is in none of the lists, marked Beseitigung, with a distance of 250: t = 37.5, b =
			// 300, z = 1.30, so s = 337.5 × 1.30 = 438.75.
			if (abfaelleEntsorgungskosten_10.contains(avvnr)) {
				b = 10.0;
			} else if (abfaelleEntsorgungskosten_25.contains(avvnr)) {
				b = 25.0;
			} else if (abfaelleEntsorgungskosten_180.contains(avvnr)) {
				b = 180.0;
			} else if (isGefaehrlicherAbfall) {
				b = isVerwertung ? 150.0 : 300.0;
			} else {
				b = isVerwertung ? 50.0 : 125.0;
			}

			// Worked case: avvnr 170101 with a distance of 100 gives t = 15 and b = 10, and z =
			// 1.15, so s = 25 × 1.15 = 28.75. A row with a null avvnr gets 0.
			double t = 0.15 * getDoubleFromString(currentZeile.getFelder().get("transportweg").getWert());
			double z = isGefaehrlicherAbfall ? 1.30 : 1.15;

			s = (t + b) * z;
		}

		currentZeile.getFelder().get("entsorgungskosten").setWert(new DecimalFormat("###,##0.00").format(s));
	}

	private void calcSummeEntsorgungskosten(List<Zeile> zeilen, int row) {
		// Row indices past the end of the list are ignored, so an event for a row that no longer
		// exists writes nothing.
		if (row < zeilen.size()) {
			Zeile zeile = zeilen.get(row);
			String avvnr = zeile.getFelder().get("avvnr").getWert();
			// The quantity is taken from the hazardous or the non-hazardous column, following the
			// same "*" rule as toggleAbfallart.
			String sourceProperty = avvnr != null && avvnr.contains("*") ? "abfallgefahr" : "abfallkeinegefahr";
			String lagermenge = zeile.getFelder().get(sourceProperty).getWert();
			String entsorgungskosten = zeile.getFelder().get("entsorgungskosten").getWert();
			// The formatted cost string is parsed again here, so a quantity of 2 and a cost of
			// 28.75 give a row total of 57.5.
			double summeEntsorgungskosten = getDoubleFromString(lagermenge) * getDoubleFromString(entsorgungskosten);
			zeile.getFelder().get("summeentsorgungskosten")
					.setWert(new DecimalFormat("###,##0.00").format(summeEntsorgungskosten));
		}
	}

	/**
	 * Reads German-style numbers: grouping dots are dropped and the comma becomes the decimal
	 * point, so "1.234,5" becomes 1234.5. Null, empty or unparsable input gives 0, which lets
	 * blank cells add nothing to sums and costs.
	 */
	private double getDoubleFromString(String value) {
		if (value != null && !value.isEmpty()) {
			value = value.replace(".", "");
			value = value.replace(',', '.');
			if (!value.isEmpty()) {
				try {
					return Double.parseDouble(value);
				} catch (NumberFormatException e) {
					// unparsable values count as 0
				}
			}
		}
		return 0;
	}
}
