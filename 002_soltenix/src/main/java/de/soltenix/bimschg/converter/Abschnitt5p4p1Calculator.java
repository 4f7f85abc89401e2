/*
 * Beans-binding converter that computes a percentage from a rohgas and a reingas value written in
 * German number format. One number is read from the row's field named by gasSpalte, and the other
 * is the value being converted. The result is 100 minus reingas times 100 divided by rohgas,
 * formatted with German separators.
 */
package de.soltenix.bimschg.converter;

import de.soltenix.bimschg.Zeile;

import java.text.NumberFormat;
import java.util.Locale;

import org.apache.commons.lang.math.NumberUtils;
import org.jdesktop.beansbinding.Converter;

public class Abschnitt5p4p1Calculator extends Converter<String, String> {
    private Zeile zeile;
    private final String gasSpalte;

    public Abschnitt5p4p1Calculator(String gasSpalte, Zeile zeile) {
        this.gasSpalte = gasSpalte;
        this.zeile = zeile;
    }

    @Override
    public String convertForward(String value) {
        if (value != null && value.length() > 0) {
            String valueRohgas = "";
            String valueReingas = "";
            if (zeile == null)
                return "";

            // If gasSpalte is neither "rohgas" nor "reingas", one side stays "" and fails the
            // number test, so the result is "".
            if (gasSpalte.equals("rohgas")) {
                valueRohgas = zeile.getFelder().get(gasSpalte).getWert();
                valueReingas = value;
            } else if (gasSpalte.equals("reingas")) {
                valueReingas = zeile.getFelder().get(gasSpalte).getWert();
                valueRohgas = value;
            }
            valueReingas = prepareString(valueReingas);
            valueRohgas = prepareString(valueRohgas);
            if (NumberUtils.isNumber(valueRohgas) && NumberUtils.isNumber(valueReingas)) {
                double roh = NumberUtils.createDouble(valueRohgas);
                // A zero rohgas value yields "" instead of dividing by zero.
                if (roh == 0)
                    return "";
                double rein = NumberUtils.createDouble(valueReingas);
                // Example: rohgas 200 and reingas 50 give 100 - 25 = 75, shown as "75". Rohgas 3
                // and reingas 1 give 66.666…, shown as "66,667".
                double result = 100 - rein * 100 / roh;
                NumberFormat nf = NumberFormat.getNumberInstance(Locale.GERMAN);
                return nf.format(result);
            }
        }
        return "";
    }

    @Override
    public String convertReverse(String value) {
        return value;
    }

    private static String prepareString(String value) {
        // Turns German notation into the form NumberUtils parses, so "1.234,5" becomes "1234.5".
        // The dots must go first, or the decimal comma would be turned into a dot and then
        // deleted.
        String dummy = value == null ? null : value.replace(".", "");
        dummy = dummy == null ? null : dummy.replace(",", ".");
        return dummy;
    }
}
