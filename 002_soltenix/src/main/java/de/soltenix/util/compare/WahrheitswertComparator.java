/*
 * Compares the truth values of two Blaetter by key and adds one row per key showing "Ja" or "Nein"
 * for each side. Keys come from both maps, and a side without the key shows the
 * "keinWahrheitswert" message. Keys with values on both sides are listed even when the values are
 * equal.
 */
package de.soltenix.util.compare;

import de.soltenix.bimschg.Blatt;
import de.soltenix.bimschg.Formular;
import de.soltenix.bimschg.Wahrheitswert;
import de.soltenix.bimschg.resources.Messages;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class WahrheitswertComparator extends FormularValuesComparator {

	/**
	 * These fixed display words are used directly rather than read from Messages.
	 */
	private static final String WAHRHEITSWERT_YES = "Ja";
	private static final String WAHRHEITSWERT_NO = "Nein";

	private final Map<String, Wahrheitswert> wahrheitswerteAntrag1;
	private final Map<String, Wahrheitswert> wahrheitswerteAntrag2;

	WahrheitswertComparator(
		final List<List<String>> result,
		final Formular formular,
		final Blatt blatt,
		final Map<String, Wahrheitswert> wahrheitswerteAntrag1,
		final Map<String, Wahrheitswert> wahrheitswerteAntrag2
	) {
		super(result, formular, blatt);
		this.wahrheitswerteAntrag1 = wahrheitswerteAntrag1;
		this.wahrheitswerteAntrag2 = wahrheitswerteAntrag2;
	}

	@Override
	void compare() {

		if (!wahrheitswerteAntrag1.isEmpty() || !wahrheitswerteAntrag2.isEmpty()) {
			// HashSet iteration gives no defined order of rows.
			final Set<String> wahrheitswerteKeys = new HashSet<>();
			wahrheitswerteKeys.addAll(wahrheitswerteAntrag1.keySet());
			wahrheitswerteKeys.addAll(wahrheitswerteAntrag2.keySet());

			for (final String wahrheitswertKey : wahrheitswerteKeys) {
				final Wahrheitswert wahrheitswert1 = wahrheitswerteAntrag1.getOrDefault(wahrheitswertKey, null);
				final Wahrheitswert wahrheitswert2 = wahrheitswerteAntrag2.getOrDefault(wahrheitswertKey, null);

				// Since every key comes from one of the maps, both lookups are null only when the
				// maps hold null values for that key.
				if (wahrheitswert1 == null && wahrheitswert2 == null) {
					continue;
				}

				final String wahrheitswert1DisplayText = getWahrheitswertDisplayText(wahrheitswert1);
				final String wahrheitswert2DisplayText = getWahrheitswertDisplayText(wahrheitswert2);
				result.add(CompareAntrag.createRecord(formular, blatt, wahrheitswertKey, wahrheitswert1DisplayText,
						wahrheitswert2DisplayText));
			}
		}
	}

	/**
	 * 'Ja', if the value of the truth value is true;
	 * 'Nein', if the value of the truth value is false,
	 * 'keinWahrheitswert', if the truth value is null.
	 */
	private String getWahrheitswertDisplayText(final Wahrheitswert wahrheitswert) {
		if (wahrheitswert != null) {
			// A true value shows "Ja" and a false value shows "Nein".
			return wahrheitswert.getWert() ? WAHRHEITSWERT_YES : WAHRHEITSWERT_NO;
		}
		// Used only for a missing side, so createRecord receives non-null text on both sides and
		// its own "keinFeld" replacement never applies here.
		return Messages.getString("compareAntrag.txt.keinWahrheitswert");
	}
}
