/*
 * Matches any string containing "16.1" anywhere, such as "16.1", "16.10" or "116.1".
 */
package de.soltenix.bimschg.ui.tree.predicates;

import java.util.function.Predicate;

public class IsPartOfAbschnitt16P1Predicate implements Predicate<String> {

	private static final String ABSCHNITT_16_P1 = "16.1";

	public boolean test(String formularDescriptor) {
		return formularDescriptor.contains(ABSCHNITT_16_P1);
	}
}
