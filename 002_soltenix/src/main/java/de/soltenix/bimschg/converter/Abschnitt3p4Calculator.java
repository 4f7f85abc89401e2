/*
 * Beans-binding converter that, for any non-empty bound value, ignores the value and shows the
 * name belonging to the row's benr field. The name comes from the BENR_NAME application list,
 * whose entries hold a number and a name separated by '|'.
 */
package de.soltenix.bimschg.converter;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.list.Datalist;
import de.soltenix.bimschg.list.ListType;

import org.jdesktop.beansbinding.Converter;

public class Abschnitt3p4Calculator extends Converter<String, String> {
    private Zeile zeile;

    public Abschnitt3p4Calculator(Zeile zeile) {
        this.zeile = zeile;
    }

    @Override
    public String convertForward(String value) {
        String beName = "";
        if (value != null && value.length() > 0) {
            if (zeile == null)
                return "";

            beName = getBeName(zeile.getFelder().get("benr").getWert());
        }
        return beName;
    }

    @Override
    public String convertReverse(String value) {
        return value;
    }

    private static String getBeName(String benr) {
        Datalist list = BImSchGApplication.getInstance().getListen().getList(ListType.BENR_NAME);
        for (String element : list.getEintraege()) {
            // Example: entry "4711|Kessel" with benr "4711" yields "Kessel", while "4711|null" or
            // a bare "4711" yields "". The first entry with a matching number decides.
            String[] data = element.split("\\|");
            if (data[0].equals(benr)) {
                if (data.length >= 2 && data[1] != null && !data[1].equals("null")) {
                    return data[1];
                }
                return "";
            }
        }
        return "";
    }
}
