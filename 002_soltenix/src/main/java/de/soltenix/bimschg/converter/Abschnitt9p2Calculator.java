/*
 * Beans-binding converter that, for a non-empty bound value, looks up the avvnr belonging to the
 * row's bezeichnung field. It scans the stoffe table on Blatt1 of Formular3-5 in the application's
 * current Antrag. For each row it builds a label from bezeichnung and kompanteil. It returns the
 * avvnr of the first row whose abfall flag is set and whose label equals the row's bezeichnung.
 */
package de.soltenix.bimschg.converter;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.Feld;
import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.iface.Wahrheitswert;

import java.util.List;

import org.jdesktop.beansbinding.Converter;

public class Abschnitt9p2Calculator extends Converter<String, String> {
    private Zeile zeile;

    public Abschnitt9p2Calculator(Zeile zeile) {
        this.zeile = zeile;
    }

    @Override
    public String convertForward(String value) {
        String avvNr = "";
        if (value != null && value.length() > 0) {
            if (zeile == null)
                return "";

            avvNr = getAvvNr(zeile.getFelder().get("bezeichnung").getWert());
        }
        return avvNr;
    }

    @Override
    public String convertReverse(String value) {
        return value;
    }

    private String getAvvNr(String bezeichnung) {
        Antrag currentAntrag = (Antrag) BImSchGApplication.getInstance().getCurrentAntrag();
        List<de.soltenix.bimschg.iface.Zeile> zeilen35 = currentAntrag.getFormulare()
                .get("Formular3-5").getBlaetter().get("Blatt1").getTabellen().get("stoffe").getZeilen();
        // Declared outside the loop, so a row with a blank bezeichnung reuses the last non-blank
        // one from an earlier row.
        String bez = "";
        for (de.soltenix.bimschg.iface.Zeile zeile : zeilen35) {
            Wahrheitswert wahrheitswert = (Wahrheitswert) ((Zeile) zeile).getWahrheitswerte().get("abfall");
            de.soltenix.bimschg.iface.Feld bezFeld = (de.soltenix.bimschg.iface.Feld) ((Zeile) zeile).getFelder()
                    .get("bezeichnung");
            de.soltenix.bimschg.iface.Feld kompFeld = (de.soltenix.bimschg.iface.Feld) ((Zeile) zeile).getFelder()
                    .get("kompanteil");
            de.soltenix.bimschg.iface.Feld avvFeld = (de.soltenix.bimschg.iface.Feld) ((Zeile) zeile).getFelder()
                    .get("avvnr");
            if (bezFeld != null && bezFeld.getWert() != null && !"".equals(bezFeld.getWert().trim())) {
                bez = bezFeld.getWert();
            }
            String check = "";
            if (bez != null && !"".equals(bez.trim())) {
                check += bez;
            }

            // Example: a row "Schlamm" followed by a row with blank bezeichnung and kompanteil
            // "Eisen" gives the labels "Schlamm" and "Schlamm / Eisen". A kompanteil with no
            // earlier bezeichnung gives just "Eisen".
            if (kompFeld != null && kompFeld.getWert() != null && !"".equals(kompFeld.getWert().trim())) {
                if (!"".equals(check))
                    check += " / ";
                check += kompFeld.getWert();
            }
            // Rows without the abfall flag never match even when the label fits; if no row
            // matches, the result is "".
            if (wahrheitswert.isWert()) {
                if (check.equals(bezeichnung)) {
                    return avvFeld.getWert();
                }
            }
        }
        return "";
    }
}
