/*
 * Creates a new SimpleDateFormat on each call from the pattern under dateformat.pattern.short or
 * dateformat.pattern.long. One overload takes a ready bundle and chooses the locale itself; the
 * other loads the bundle named after Flattable.
 */
package de.dalrefen.ci;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;

public class FlattableUtil {
    private static final Set<Locale> availableLocales = new HashSet<>(Arrays.asList(Locale.getAvailableLocales()));

    public static DateFormat newDateFormat(ResourceBundle bundle, boolean shortPattern) {
        Locale locale;
        // The bundle's locale is used only if the JVM lists it as available; otherwise the default
        // locale formats the date.
        if (bundle.getLocale() != null && availableLocales.contains(bundle.getLocale())) {
            locale = bundle.getLocale();
        } else {
            locale = Locale.getDefault();
        }
        String pattern;
        if (shortPattern) {
            pattern = bundle.getString("dateformat.pattern.short");
        } else {
            pattern = bundle.getString("dateformat.pattern.long");
        }
        return new SimpleDateFormat(pattern, locale);
    }

    /**
     * The given locale serves both for the bundle lookup and for formatting, without the
     * availability check.
     */
    public static DateFormat newDateFormat(Locale locale, boolean shortPattern) {
        ResourceBundle bundle = ResourceBundle.
                getBundle(Flattable.class.
                        getName(),
                locale);
        String pattern;
        if (shortPattern) {
            pattern = bundle.getString("dateformat.pattern.short");
        } else {
            pattern = bundle.getString("dateformat.pattern.long");
        }
        return new SimpleDateFormat(pattern, locale);
    }
}
