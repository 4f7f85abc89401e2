package de.soltenix.util.compare;

import de.soltenix.bimschg.Blatt;
import de.soltenix.bimschg.Feld;
import de.soltenix.bimschg.Formular;
import de.soltenix.bimschg.resources.Messages;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Emits one row per field key found in either map, except when both values are null or blank.
 */
class FeldComparator extends FormularValuesComparator {

	private final Map<String, Feld> felderAntrag1;
	private final Map<String, Feld> felderAntrag2;

	FeldComparator(
		final List<List<String>> result,
		final Formular formular,
		final Blatt blatt,
		final Map<String, Feld> felderAntrag1,
		final Map<String, Feld> felderAntrag2) {

		super(result, formular, blatt);
		this.felderAntrag1 = felderAntrag1;
		this.felderAntrag2 = felderAntrag2;
	}

	@Override
	void compare() {
		if (!felderAntrag1.isEmpty() || !felderAntrag2.isEmpty()) {
			// A HashSet is used, so rows within a Blatt follow hash order, not key order.
			final Set<String> felderKeys = new HashSet<>();
			felderKeys.addAll(felderAntrag1.keySet());
			felderKeys.addAll(felderAntrag2.keySet());
			for (final String feldKey : felderKeys) {
				final Feld feld1 = felderAntrag1.getOrDefault(feldKey, null);
				final Feld feld2 = felderAntrag2.getOrDefault(feldKey, null);

				final String feldValue1 = getFeldValue(feld1);
				final String feldValue2 = getFeldValue(feld2);

				// if both values of the field are null or blank,
				// we can skip this field.
				if (!isFeldValueNotEmpty(feldValue1) && !isFeldValueNotEmpty(feldValue2)) {
					continue;
				}

				// Whitespace-only values count as empty for skipping, so "  " vs null gives no
				// row. A blank value is still shown as is, though: "" vs "5" gives the row ["",
				// "5"], and only null becomes keinFeld.
				final String feldValue1DisplayText = getFeldValueDisplayText(feldValue1);
				final String feldValue2DisplayText = getFeldValueDisplayText(feldValue2);
				result.add(CompareAntrag.createRecord(formular, blatt, feldKey, feldValue1DisplayText, feldValue2DisplayText));
			}
		}
	}

	/**
	 * null, if the feld is null;
	 * feld.getWert() else.
	 */
	private String getFeldValue(final Feld feld) {
		return feld != null ? feld.getWert() : null;
	}

	/**
	 * returns true if the value of the field is neither null nor blank.
	 */
	private boolean isFeldValueNotEmpty(final String feldValue) {
		return feldValue != null && !feldValue.trim().isEmpty();
	}

	/**
	 * the value of the field if the value is not null,
	 * 'keinFeld' otherwise.
	 */
	private String getFeldValueDisplayText(final String feldValue) {
		return feldValue != null ? feldValue : Messages.getString("compareAntrag.txt.keinFeld");
	}
}
