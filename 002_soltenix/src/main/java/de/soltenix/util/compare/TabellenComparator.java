/*
 * Compares the tables of two Blaetter by key, summarizing each side only by its row count. For
 * each key in either map it treats a missing Tabelle as having no rows and skips the key when both
 * sides have none. Otherwise it adds one row with a count text per side, and the contents of the
 * rows are never compared.
 */
package de.soltenix.util.compare;

import de.soltenix.bimschg.Blatt;
import de.soltenix.bimschg.Formular;
import de.soltenix.bimschg.Tabelle;
import de.soltenix.bimschg.iface.Zeile;
import de.soltenix.bimschg.resources.Messages;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class TabellenComparator extends FormularValuesComparator {

	private final Map<String, Tabelle> werteAntrag1;
	private final Map<String, Tabelle> werteAntrag2;

	TabellenComparator(
			final List<List<String>> result,
			final Formular formular,
			final Blatt blatt,
			final Map<String, Tabelle> werteAntrag1,
			final Map<String, Tabelle> werteAntrag2) {

		super(result, formular, blatt);
		this.werteAntrag1 = werteAntrag1;
		this.werteAntrag2 = werteAntrag2;
	}

	@Override
	void compare() {
		if (!werteAntrag1.isEmpty() || !werteAntrag2.isEmpty()) {
			// Uses the union of keys, and HashSet iteration leaves the order of rows unspecified.
			final Set<String> tabellenKeys = new HashSet<>();
			tabellenKeys.addAll(werteAntrag1.keySet());
			tabellenKeys.addAll(werteAntrag2.keySet());
			for (final String tabellenKey : tabellenKeys) {
				final Tabelle tabelle1 = werteAntrag1.getOrDefault(tabellenKey, null);
				final Tabelle tabelle2 = werteAntrag2.getOrDefault(tabellenKey, null);

				final List<Zeile> tabelle1Zeilen = getZeilenOfTabelle(tabelle1);
				final List<Zeile> tabelle2Zeilen = getZeilenOfTabelle(tabelle2);

				// if both tables do not have rows, we can skip the comparison
				// of these two tables.
				if (tabelle1Zeilen.isEmpty() && tabelle2Zeilen.isEmpty()) {
					// A key is also skipped when one table is missing and the other exists with
					// zero rows.
					continue;
				}

				final String tabelle1DisplayText = getTabellenDisplayText(tabelle1Zeilen);
				final String tabelle2DisplayText = getTabellenDisplayText(tabelle2Zeilen);
				result.add(
						CompareAntrag.createRecord(formular, blatt, tabellenKey, tabelle1DisplayText,
								tabelle2DisplayText));
			}
		}
	}

	/**
	 * tabelle.getZeilen() if the table is not null,
	 * an empty list otherwise.
	 */
	private List<Zeile> getZeilenOfTabelle(final Tabelle tabelle) {
		// Returning an empty list lets isEmpty and size work without null checks.
		return tabelle != null ? tabelle.getZeilen() : new ArrayList<>();
	}

	/**
	 * {number} {singular or plural of word zeile}, if the number of rows is greater than or equal to 1
	 * 'keineZeileInTabelle' otherwise.
	 */
	private String getTabellenDisplayText(final List<Zeile> tabellenZeilen) {

		if (!tabellenZeilen.isEmpty()) {
			// Exactly one row selects the singular message and two or more select the plural, with
			// the count passed as the message argument; for example, 3 rows give the plural text
			// filled with 3.
			final String messageKey = tabellenZeilen.size() > 1 ? "compareAntrag.txt.zeilen.plural" : "compareAntrag.txt.zeilen.singular";
			return Messages.getString(messageKey, tabellenZeilen.size());
		}
		// A missing table and an existing table without rows both produce this same text.
		return Messages.getString("compareAntrag.txt.keineZeileInTabelle");
	}
}
