/*
 * Checks the natural comparator: null sorts first, digit runs compare by value (2.9 before 2.10,
 * an2 before an10), a shorter text comes before its extensions, and an02 sorts before an2. Digit
 * runs longer than a long holds must still compare correctly.
 */
package de.soltenix.util.compare;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class StringsTest {

	@Test
	void sortsNumbersByValueAndTextByCharacter() {
		List<String> ids = new ArrayList<>(Arrays.asList("an10", "2.10", "an2", null, "2.9", "b1", "an02", "an"));
		ids.sort(Strings.getNaturalComparator());
		assertEquals(Arrays.asList(null, "2.9", "2.10", "an", "an02", "an2", "an10", "b1"), ids);
	}

	@Test
	void comparesDigitRunsLongerThanLong() {
		// Both runs exceed Long.MAX_VALUE; the 21-digit run is larger, so the result is negative.
		assertEquals(-1, Integer.signum(Strings.compareNatural("x99999999999999999999", "x100000000000000000000")));
		assertEquals(0, Strings.compareNatural("Formular3-5", "Formular3-5"));
	}
}
