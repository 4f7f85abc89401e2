/*
 * Searches the help pages for the search string, one record per page with a match. Pages are
 * loaded from the class path under the current language's help folder, starting at a02.html and
 * counting up until the first page that does not exist. Each record is labelled with a section
 * number one less than the page number.
 */
package de.soltenix.bimschg.ui.fulltextsearch;

import static de.soltenix.bimschg.ui.fulltextsearch.FullTextSearchRecordType.HILFE;

import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.fulltextsearch.FullTextSearchRecord.FullTextSearchRecordBuilder;
import de.soltenix.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.List;

class FullTextSearchHelpSearcher extends FullTextSearchSearcher {

    FullTextSearchHelpSearcher(String searchString) {
        super(searchString);
    }

    @Override
    List<FullTextSearchRecord> search() {
        InputStream is;
        // DecimalFormat "00" pads the number to two digits, so i=2 gives a02.html and i=12 gives
        // a12.html. A missing file ends the loop, so the page numbers must have no gaps.
        for (int i = 2; (is = Thread.currentThread().getContextClassLoader().getResourceAsStream(Messages.getInstance().getLand() + "/help/help/a" + new DecimalFormat("00").format(i) + ".html")) != null; i++) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            FileUtils.copy(is, bos);
            String helpText = bos.toString();
            String found = searchHTML(helpText);
            if (!found.isEmpty()) {
                // The label is shifted down by one: page a02 becomes "Abschnitt 1". The frame
                // turns this label into the help id formular1 when the row is double-clicked.
                FullTextSearchRecord fullTextSearchRecord = new FullTextSearchRecordBuilder(HILFE).withFormular("Abschnitt " + (i - 1)).withInhalt(found).build();
                searchRecords.add(fullTextSearchRecord);
            }
        }
        return searchRecords;
    }

}
