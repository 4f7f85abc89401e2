/*
 * Compares an Antrag already in memory with one loaded from files and builds a table of
 * five-column string rows. getResult walks the first Antrag's Formulare in sorted key order. For
 * each Blatt found in both Antraege it runs the four element comparators, which append to the
 * shared result list. A Blatt found on only one side gets a single "ist nicht vorhanden" row
 * instead.
 */
package de.soltenix.util.compare;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.Blatt;
import de.soltenix.bimschg.Feld;
import de.soltenix.bimschg.Formular;
import de.soltenix.bimschg.Freiform;
import de.soltenix.bimschg.Tabelle;
import de.soltenix.bimschg.Wahrheitswert;
import de.soltenix.bimschg.io.FileSystemIO;
import de.soltenix.bimschg.io.exception.FileConvertingException;
import de.soltenix.bimschg.io.exception.FileLoadingException;
import de.soltenix.bimschg.io.exception.FileLoadingOldProgramException;
import de.soltenix.bimschg.io.exception.FileLoadingUnsupportedAntragVersionException;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.version.MessageReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CompareAntrag {

	/**
	 * antrag1 is the Antrag passed in, and antrag2 is loaded from disk in the constructor.
	 */
	private Antrag antrag1;
	private Antrag antrag2;
	/**
	 * Every comparator created in getResult appends its rows directly to this list.
	 */
	private List<List<String>> result;

	/**
	 * Loading happens here, so any loading exception leaves the constructor and no object is
	 * created; the MessageReceiver is not kept after loading.
	 */
	public CompareAntrag(Antrag current, File antragFile2, File antragxFile2) throws FileLoadingException, FileConvertingException, FileLoadingOldProgramException, FileLoadingUnsupportedAntragVersionException {
		antrag1 = current;
		MessageReceiver messageReceiver = new MessageReceiver();
		antrag2 = FileSystemIO.loadAntrag(antragFile2, antragxFile2, messageReceiver);
		result = new ArrayList<>();
	}

	/**
	 * keysOfFirstMap == keysOfSecondMap?
	 */
	private static boolean haveSameKeys(final Set<String> keysOfMap1, final Set<String> keysOfMap2) {
		// Set.equals compares membership only, independent of order or Set implementation.
		return keysOfMap1.equals(keysOfMap2);
	}

	/**
	 * keysOfMap1 \ keysOfMap2
	 */
	private Set<String> getMissingKeys(final Set<String> keysOfMap1, final Set<String> keysOfMap2) {
		// Works on a copy because the arguments are live keySet views, and removeAll on such a
		// view would delete entries from the underlying map.
		final Set<String> result = new HashSet<>(keysOfMap1);
		result.removeAll(keysOfMap2);
		return result;
	}

	/**
	 * Creates a data row for the comparison result.
	 *
	 * @param formular element with whom the compared element is associated
	 * @param blatt element with which the compared element is associated or null
	 * @param feldID the ID of the compared element (Formular, Blatt, Feld, Freiform, etc...)
	 * @param feldAntrag1 the value of the compared element w.r.t. the first form
	 * @param feldAntrag2 the value of the compared element w.r.t. the second form
	 * @return a data row for the comparison result.
	 */
	static List<String> createRecord(final Formular formular, final Blatt blatt, final String feldID, final String feldAntrag1, final String feldAntrag2) {
        // Column order is formular ID, blatt ID, element ID, value of the first Antrag, value of
        // the second.
        final List<String> record = new ArrayList<>();
        record.add(formular.getId());

        if (blatt != null) {
            record.add(blatt.getId());
        } else {
            // An empty string keeps every row at five columns when no Blatt applies.
            record.add("");
        }
        record.add(feldID);

        // When exactly one value is null, that side shows the "keinFeld" message, so (null, "5")
        // becomes (message, "5"); when both are null, both nulls are added unchanged.
        if (feldAntrag1 == null && feldAntrag2 != null) {
            record.add(Messages.getString("compareAntrag.txt.keinFeld"));
            record.add(feldAntrag2);
        } else {
            if (feldAntrag2 == null && feldAntrag1 != null) {
                record.add(feldAntrag1);
                record.add(Messages.getString("compareAntrag.txt.keinFeld"));
            } else {
                record.add(feldAntrag1);
                record.add(feldAntrag2);
            }
        }
        return record;
    }

	/**
	 * Each compare helper builds a single-use comparator over the shared result list and runs it
	 * immediately, so rows appear in the order the helpers are called.
	 */
	private void compareFelder(final Formular formular, final Blatt blatt, final Map<String, Feld> felderAntrag1, final Map<String, Feld> felderAntrag2) {

		FeldComparator feldComparator = new FeldComparator(
				result,
				formular,
				blatt,
				felderAntrag1,
				felderAntrag2);
		feldComparator.compare();
	}

	private void compareWahrheitswerte(final Formular formular, final Blatt blatt, final Map<String, Wahrheitswert> wahrheitswerteAntrag1, final Map<String, Wahrheitswert> wahrheitswerteAntrag2) {

		WahrheitswertComparator wahrheitswertComparator = new WahrheitswertComparator(
				result,
				formular,
				blatt,
				wahrheitswerteAntrag1,
				wahrheitswerteAntrag2);
		wahrheitswertComparator.compare();
	}

	private void compareFreiforms(final Formular formular, final Blatt blatt, final Map<String, Freiform> freiformsAntrag1, final Map<String, Freiform> freiformsAntrag2) {

		FreiformComparator freiformComparator = new FreiformComparator(
				result,
				formular,
				blatt,
				freiformsAntrag1,
				freiformsAntrag2);
		freiformComparator.compare();
	}

	private void compareTabellen(final Formular formular, final Blatt blatt, final Map<String, Tabelle> werteAntrag1, final Map<String, Tabelle> werteAntrag2) {

		TabellenComparator tabellenComparator = new TabellenComparator(
				result,
				formular,
				blatt,
				werteAntrag1,
				werteAntrag2);
		tabellenComparator.compare();
	}

	public List<List<String>> getResult() {

		// Clearing first stops repeated calls from appending the same rows again.
		result.clear();
		final Map<String, Formular> formulareAntrag1 = antrag1.getFormulare();
		final Map<String, Formular> formulareAntrag2 = antrag2.getFormulare();

		// Only the first Antrag's Formular keys drive the loop, so Formulare found only in the
		// second Antrag yield no rows; the keys are sorted with Strings.getNaturalComparator.
		final List<String> sortedList = new ArrayList<>(formulareAntrag1.keySet());
		sortedList.sort(Strings.getNaturalComparator());
		for (final String key : sortedList) {
			final Formular formularAntrag1 = formulareAntrag1.get(key);
			// Every Formular key of the first Antrag must exist in the second, otherwise
			// getBlaetter is called on null and throws a NullPointerException.
			final Formular formularAntrag2 = formulareAntrag2.get(key);
			final Map<String, Blatt> blaetterAntrag1 = formularAntrag1.getBlaetter();
			final Map<String, Blatt> blaetterAntrag2 = formularAntrag2.getBlaetter();

			for (final Map.Entry<String, Blatt> eBlatt : blaetterAntrag1.entrySet()) {

				final Blatt blattAntrag1 = eBlatt.getValue();
				// A null here marks a Blatt that exists only in the first Antrag.
				final Blatt blattAntrag2 = blaetterAntrag2.getOrDefault(eBlatt.getKey(), null);

				if (blattAntrag2 == null) {
					// The notice goes into the second value column, with empty element ID and
					// first value.
					result.add(createRecord(formularAntrag1, blattAntrag1, "", "",
							blattAntrag1.getId() + " ist nicht vorhanden"));
				} else {

					final Map<String, Feld> felderAntrag1 = blattAntrag1.getFelder();
					final Map<String, Feld> felderAntrag2 = blattAntrag2.getFelder();
					final Map<String, Wahrheitswert> wahrheitswerteAntrag1 = blattAntrag1.getWahrheitswerte();
					final Map<String, Wahrheitswert> wahrheitswerteAntrag2 = blattAntrag2.getWahrheitswerte();
					final Map<String, Freiform> freiformsAntrag1 = blattAntrag1.getFreiforms();
					final Map<String, Freiform> freiformsAntrag2 = blattAntrag2.getFreiforms();
					final Map<String, Tabelle> tabellenAntrag1 = blattAntrag1.getTabellen();
					final Map<String, Tabelle> tabellenAntrag2 = blattAntrag2.getTabellen();

					// if neither blattAntrag1 nor blattAntrag2 exists any elements
					// (i.e. the Blatt(s) are empty from the beginning)
					// then there is no need to compare them in greater depth.
					boolean antrag1isEmpty = false;
					boolean antrag2isEmpty = false;

					// A Blatt counts as empty only when all four of its element maps have size
					// zero.
					if (felderAntrag1.size() == 0
						&& wahrheitswerteAntrag1.size() == 0
						&& freiformsAntrag1.size() == 0
						&& tabellenAntrag1.size() == 0) {
						antrag1isEmpty = true;
					}

					if (felderAntrag2.size() == 0
						&& wahrheitswerteAntrag2.size() == 0
						&& freiformsAntrag2.size() == 0
						&& tabellenAntrag2.size() == 0) {
						antrag2isEmpty = true;
					}

					// The loop skips only when both sides are empty; if one side has content, all
					// four comparators run so its elements appear against placeholders.
					if (antrag1isEmpty && antrag2isEmpty) {
						continue;
					}

					// Rows for one Blatt come in this order: fields, truth values, Freiforms with
					// their attachments, then tables; the first Antrag's Formular and Blatt label
					// them all.
					compareFelder(formularAntrag1, blattAntrag1, felderAntrag1, felderAntrag2);
					compareWahrheitswerte(formularAntrag1, blattAntrag1, wahrheitswerteAntrag1, wahrheitswerteAntrag2);
					compareFreiforms(formularAntrag1, blattAntrag1, freiformsAntrag1, freiformsAntrag2);
					compareTabellen(formularAntrag1, blattAntrag1, tabellenAntrag1, tabellenAntrag2);
				}

			}

			// Blaetter that only the second Antrag has are reported after all Blaetter of the
			// first, and the key check skips the set difference when both key sets match.
			if (!haveSameKeys(blaetterAntrag1.keySet(), blaetterAntrag2.keySet())) {
				// Arguments are reversed on purpose: second minus first gives the keys only the
				// second Antrag has.
				final Set<String> missingKeys = getMissingKeys(blaetterAntrag2.keySet(), blaetterAntrag1.keySet());
				for (final String _key : missingKeys) {
					// Mirrors the earlier missing-Blatt row, with the notice in the first value
					// column and the Blatt taken from the second Antrag.
					result.add(createRecord(formularAntrag1, blaetterAntrag2.get(_key), "",
							blaetterAntrag2.get(_key).getId() + " ist nicht vorhanden", ""));
				}
			}
		}
		// This is the same list instance that the next getResult call clears and refills.
		return result;
	}
}
