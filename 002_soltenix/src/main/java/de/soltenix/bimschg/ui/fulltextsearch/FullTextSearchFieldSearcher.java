/*
 * Searches the values entered in the current application's forms for the search string and
 * collects one record per hit. search() walks every form in key order and, for each sheet, runs
 * three passes: plain fields, free-form texts and table cells. Each pass appends to the inherited
 * searchRecords list, and search() returns that list. Field and cell values are lowercased before
 * the contains check, so a search string with uppercase letters never matches them. Table passes
 * also renumber each table's rows, starting at 1, before searching them.
 */
package de.soltenix.bimschg.ui.fulltextsearch;

import static de.soltenix.bimschg.ui.fulltextsearch.FullTextSearchRecordType.FELD;
import static de.soltenix.bimschg.ui.fulltextsearch.FullTextSearchRecordType.FREIFORM;
import static de.soltenix.bimschg.ui.fulltextsearch.FullTextSearchRecordType.TABELLENFELD;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.Blatt;
import de.soltenix.bimschg.Feld;
import de.soltenix.bimschg.Formular;
import de.soltenix.bimschg.Freiform;
import de.soltenix.bimschg.Tabelle;
import de.soltenix.bimschg.iface.Zeile;
import de.soltenix.bimschg.ui.fulltextsearch.FullTextSearchRecord.FullTextSearchRecordBuilder;
import de.soltenix.util.compare.Strings;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class FullTextSearchFieldSearcher extends FullTextSearchSearcher {

    FullTextSearchFieldSearcher(String searchString) {
        super(searchString);
    }

    @Override
    List<FullTextSearchRecord> search() {
        // The cast assumes the current application object is an Antrag; its form map is keyed by
        // form id.
        Map<String, Formular> currentFormulare = ((Antrag) BImSchGApplication.getInstance().getCurrentAntrag()).getFormulare();
        List<String> sortedList = new ArrayList<>(currentFormulare.keySet());
        // Sorting the keys with the comparator from Strings fixes the order of form results;
        // sheets inside a form follow the iteration order of getBlaetter().
        sortedList.sort(Strings.getNaturalComparator());
        for (String key : sortedList) {
            Formular formular = currentFormulare.get(key);
            Map<String, Blatt> formularBlaetter = formular.getBlaetter();
            // The three passes run per sheet in a fixed order, so within one sheet field hits come
            // before free-text hits, and free-text hits come before table hits.
            for (Blatt blatt : formularBlaetter.values()) {
                searchFelder(formular, blatt);
                searchFreiforms(formular, blatt);
                searchTabellen(formular, blatt);
            }
        }
        return searchRecords;
    }

    private void searchFelder(Formular formular, Blatt blatt) {
        if (!blatt.getFelder().isEmpty()) {
            for (Map.Entry<String, Feld> eFeld : blatt.getFelder().entrySet()) {
                Feld feld = eFeld.getValue();
                // Null entries and null values are skipped; only the stored value is lowercased,
                // not searchString.
                if (feld != null && feld.getWert() != null && feld.getWert().toLowerCase().contains(searchString)) {
                    // The record keeps the original, un-lowercased value as its content, and the
                    // map key as the field id.
                    FullTextSearchRecord fullTextSearchRecord = new FullTextSearchRecordBuilder(FELD).withFormular(formular.getId()).withBlatt(blatt.getId()).withInhalt(feld.getWert()).withFeldID(eFeld.getKey()).build();
                    searchRecords.add(fullTextSearchRecord);
                }
            }
        }
    }

    private void searchFreiforms(Formular formular, Blatt blatt) {
        if (!blatt.getFreiforms().isEmpty()) {
            for (Map.Entry<String, Freiform> eFeld : blatt.getFreiforms().entrySet()) {
                Freiform wertAntrag = eFeld.getValue();
                String text = wertAntrag.getText();
                // Free-form entries with no text are skipped, so searchHTML never receives null.
                if (text == null) {
                    continue;
                }
                // searchHTML comes from the superclass; a non-empty result counts as a hit and
                // becomes the record's content instead of the full text.
                String ret = searchHTML(text);
                if (!ret.isEmpty()) {
                    FullTextSearchRecord fullTextSearchRecord = new FullTextSearchRecordBuilder(FREIFORM).withFormular(formular.getId()).withBlatt(blatt.getId()).withInhalt(ret).withFeldID(eFeld.getKey()).build();
                    searchRecords.add(fullTextSearchRecord);
                }
            }
        }
    }

    private void searchTabellen(Formular formular, Blatt blatt) {
        if (!blatt.getTabellen().isEmpty()) {
            for (Map.Entry<String, Tabelle> eFeld : blatt.getTabellen().entrySet()) {
                Tabelle tabelleAntrag = eFeld.getValue();
                // Only the list is copied; the Zeile objects are the table's own, so the numbering
                // below writes into the table's rows.
                List<Zeile> zeilenTabelleAntrag = new ArrayList<>(tabelleAntrag.getZeilen());
                nummeriereZeilen(zeilenTabelleAntrag);
                for (Zeile zeileTabelleAntrag : zeilenTabelleAntrag) {
                    searchZeile(formular, blatt, zeileTabelleAntrag, tabelleAntrag);
                }
            }
        }
    }

    /**
     * Numbers rows 1-based in list order, for example the third row gets 3. The frame later
     * subtracts 1 from this number to select the row in the on-screen table.
     */
    private void nummeriereZeilen(List<Zeile> zeilen) {
        int index = 1;
        for (Zeile zeile : zeilen) {
            zeile.setZeilenNummer(BigInteger.valueOf(index));
            index++;
        }
    }

    private void searchZeile(Formular formular, Blatt blatt, Zeile zeileAntrag, Tabelle tabelleAntrag) {
        List<de.soltenix.bimschg.iface.Feld> felderZeileAntrag = zeileAntrag.getFeldList();
        for (de.soltenix.bimschg.iface.Feld feldAntrag : felderZeileAntrag) {
            if (feldAntrag != null && feldAntrag.getWert() != null && feldAntrag.getWert().toLowerCase().contains(searchString)) {
                // The table id omits the sheet for Blatt1: form F3, table T1 gives F3_T1 on Blatt1
                // but F3_Blatt2_T1 on Blatt2. The frame uses this id to look up the table binding.
                String blattID = blatt.getId().equals("Blatt1") ? "" : "_" + blatt.getId();
                // The row number is set by nummeriereZeilen just before this call, so
                // getZeilenNummer() is non-null here.
                FullTextSearchRecord fullTextSearchRecord = new FullTextSearchRecordBuilder(TABELLENFELD).withFormular(formular.getId()).withBlatt(blatt.getId()).withInhalt(feldAntrag.getWert()).withRow(zeileAntrag.getZeilenNummer().toString()).withFeldID(feldAntrag.getId()).withTableID(formular.getId() + blattID + "_" + tabelleAntrag.getId()).build();
                searchRecords.add(fullTextSearchRecord);
            }
        }
    }

}
