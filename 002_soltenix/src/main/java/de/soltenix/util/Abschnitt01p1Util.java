package de.soltenix.util;

/**
 * Constants only. The entry pattern is built from ANLAGE_NR_PATTERN, so changing that one changes
 * both.
 */
public class Abschnitt01p1Util {
    /**
     * Konstante, welche die Beschreibung für die Pattern eines A000-Eintrages enthält
     */
    public static final String ANLAGE_NR_PATTERN = "A[0-9]{3}";

    /**
     * Konstante, welche die Beschreibung für die Pattern eines A- oder A000-Eintrages enthält
     * <p>
     * <code>(A|A[0-9]{3})</code> soll hierbei einen der folgenden Treffer liefern:
     * <ul>
     * <li><code>A</code></li>
     * <li><code>A000</code> .. <code>A999</code></li>
     * </ul>
     * Ergebnis ist als Gruppe geklammert.
     */
    public static final String ANLAGE_NR_ENTRY_PATTERN = "(A|" + ANLAGE_NR_PATTERN + ")";
}
