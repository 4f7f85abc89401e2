/*
 * Compares the Freiforms of two Blaetter by key, reporting each side's modification date and then
 * its attachments. For every key in either map it adds a date row when at least one side has a
 * date. It then passes both attachment lists, empty for a missing side, to an AttachmentComparator
 * that writes into the same result list. Keys come from a HashSet, so the order of rows between
 * keys is not fixed.
 */
package de.soltenix.util.compare;

import de.soltenix.bimschg.Blatt;
import de.soltenix.bimschg.Formular;
import de.soltenix.bimschg.Freiform;
import de.soltenix.bimschg.iface.Attachment;
import de.soltenix.bimschg.resources.Messages;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class FreiformComparator extends FormularValuesComparator {

    private final Map<String, Freiform> freiformsAntrag1;
    private final Map<String, Freiform> freiformsAntrag2;

    FreiformComparator(
            final List<List<String>> result,
            final Formular formular,
            final Blatt blatt,
            final Map<String, Freiform> freiformsAntrag1,
            final Map<String, Freiform> freiformsAntrag2) {

        super(result, formular, blatt);
        this.freiformsAntrag1 = freiformsAntrag1;
        this.freiformsAntrag2 = freiformsAntrag2;
    }

    @Override
    void compare() {

        if (!freiformsAntrag1.isEmpty() || !freiformsAntrag2.isEmpty()) {

            // Uses the union of keys, so a Freiform present on only one side still produces rows.
            final Set<String> freiformKeys = new HashSet<>();
            freiformKeys.addAll(freiformsAntrag1.keySet());
            freiformKeys.addAll(freiformsAntrag2.keySet());
            for (final String freiformKey : freiformKeys) {
                final Freiform freiform1 = freiformsAntrag1.getOrDefault(freiformKey, null);
                final Freiform freiform2 = freiformsAntrag2.getOrDefault(freiformKey, null);

                final Date freiform1ModificationDate = getFreiformModificationDate(freiform1);
                final Date freiform2ModificationDate = getFreiformModificationDate(freiform2);

                // the modification dates are only listed if at least one of them exists;
                // the attachments are compared in any case
                if (freiform1ModificationDate != null || freiform2ModificationDate != null) {
                    // A side without a date shows the "keinFreiform" message, not an empty string.
                    final String freiform1ModificationDateString = getFreiformModificationDateString(freiform1ModificationDate);
                    final String freiform2ModificationDateString = getFreiformModificationDateString(freiform2ModificationDate);

                    result.add(CompareAntrag.createRecord(formular, blatt, freiformKey, freiform1ModificationDateString, freiform2ModificationDateString));
                }

                final List<Attachment> freiform1Attachments = getFreiformAttachments(freiform1);
                final List<Attachment> freiform2Attachments = getFreiformAttachments(freiform2);

                // Runs for every key, even without dates, and two empty lists produce no
                // attachment rows.
                compareAttachments(formular, blatt, freiform1Attachments, freiform2Attachments);
            }
        }
    }

    /**
     * freiform.getModificationDateTime() if the freiform is not null,
     * null otherwise.
     */
    private Date getFreiformModificationDate(final Freiform freiform) {
        return freiform != null ? freiform.getModificationDateTime() : null;
    }

    /**
     * '{date formatted}' if the date is not null,
     * 'keinFreiform' otherwise.
     */
    private String getFreiformModificationDateString(final Date freiformModificationDate) {
        final String formattedDate = formatDate(freiformModificationDate);
        // formatDate returns an empty string only for a null date, so this test amounts to a null
        // check on the date.
        return !formattedDate.isEmpty() ? formattedDate : Messages.getString("compareAntrag.txt.keinFreiform");
    }

    /**
     * freiform.getAttachments() if freiform is not null,
     * an empty list otherwise.
     */
    private List<Attachment> getFreiformAttachments(final Freiform freiform) {
        // Returns a new empty list instead of null, because AttachmentComparator streams both
        // lists.
        return freiform != null ? freiform.getAttachments() : new ArrayList<>();
    }

    /**
     * returns a date as 'dd.MM.yyyy HH:mm:ss' string,
     * an empty string if the date is null.
     */
    private String formatDate(final Date date) {
        // Formats in the JVM default time zone and locale as day.month.year with 24-hour time and
        // seconds.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        return date != null ? simpleDateFormat.format(date) : "";
    }

    private void compareAttachments(
            final Formular formular,
            final Blatt blatt,
            final List<Attachment> attachments1,
            final List<Attachment> attachments2) {

        // Attachment rows carry the same Formular and Blatt labels and come after the Freiform's
        // date row.
        AttachmentComparator attachmentComparator = new AttachmentComparator(
                result,
                formular,
                blatt,
                attachments1,
                attachments2);
        attachmentComparator.compare();
    }
}
