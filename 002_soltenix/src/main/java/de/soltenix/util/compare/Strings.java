package de.soltenix.util.compare;

import java.util.Comparator;

/**
 * String-Vergleich in "natuerlicher" Reihenfolge: Ziffernfolgen werden als Zahlen verglichen,
 * alles andere Zeichen fuer Zeichen. So kommt "an2" vor "an10" und "2.9" vor "2.10".
 */
public final class Strings {

	private static final Comparator<String> NATURAL_COMPARATOR = Strings::compareNatural;

	private Strings() {
	}

	public static Comparator<String> getNaturalComparator() {
		return NATURAL_COMPARATOR;
	}

	/**
	 * Vergleicht zwei Strings zahlenbewusst. null steht vor jedem anderen Wert. Bei gleichem Zahlenwert
	 * (z.B. "01" und "1") entscheidet zuletzt der gewoehnliche String-Vergleich, damit das Ergebnis nur
	 * bei gleichen Strings 0 ist.
	 */
	public static int compareNatural(String s1, String s2) {
		if (s1 == null || s2 == null) {
			return s1 == null ? (s2 == null ? 0 : -1) : 1;
		}
		int i1 = 0;
		int i2 = 0;
		while (i1 < s1.length() && i2 < s2.length()) {
			char c1 = s1.charAt(i1);
			char c2 = s2.charAt(i2);
			if (Character.isDigit(c1) && Character.isDigit(c2)) {
				int end1 = endOfDigits(s1, i1);
				int end2 = endOfDigits(s2, i2);
				int result = compareDigits(s1.substring(i1, end1), s2.substring(i2, end2));
				if (result != 0) {
					return result;
				}
				i1 = end1;
				i2 = end2;
			} else {
				if (c1 != c2) {
					return c1 - c2;
				}
				i1++;
				i2++;
			}
		}
		if (i1 < s1.length() || i2 < s2.length()) {
			return i1 < s1.length() ? 1 : -1;
		}
		return s1.compareTo(s2);
	}

	private static int endOfDigits(String s, int start) {
		int end = start;
		while (end < s.length() && Character.isDigit(s.charAt(end))) {
			end++;
		}
		return end;
	}

	/**
	 * Vergleicht zwei Ziffernfolgen beliebiger Laenge nach ihrem Zahlenwert.
	 */
	private static int compareDigits(String d1, String d2) {
		String n1 = stripLeadingZeros(d1);
		String n2 = stripLeadingZeros(d2);
		if (n1.length() != n2.length()) {
			return n1.length() - n2.length();
		}
		return n1.compareTo(n2);
	}

	private static String stripLeadingZeros(String digits) {
		int i = 0;
		while (i < digits.length() - 1 && digits.charAt(i) == '0') {
			i++;
		}
		return digits.substring(i);
	}
}
