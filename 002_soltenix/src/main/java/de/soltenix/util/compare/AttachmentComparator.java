/*
 * Compares two attachment lists by file name and adds one result row per distinct name to the
 * shared result list. All names are gathered into a sorted set, so a name found in both lists
 * gives a single row and rows follow string order. Each side shows the name where the name occurs
 * and an empty string where it does not.
 */
package de.soltenix.util.compare;

import de.soltenix.bimschg.Blatt;
import de.soltenix.bimschg.Formular;
import de.soltenix.bimschg.iface.Attachment;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

class AttachmentComparator extends FormularValuesComparator {

    /**
     * Written as the element-ID column of every attachment row.
     */
    private static final String FIELD_ID = "Anhang";

    private final List<Attachment> attachments1;
    private final List<Attachment> attachments2;

    AttachmentComparator(
            final List<List<String>> result,
            final Formular formular,
            final Blatt blatt,
            final List<Attachment> attachments1,
            final List<Attachment> attachments2) {

        super(result, formular, blatt);
        this.attachments1 = attachments1;
        this.attachments2 = attachments2;
    }

    @Override
    void compare() {
        final List<String> attachmentNames1 = attachments1.stream()
                .map(Attachment::getDateiname)
                .collect(Collectors.toList());

        final List<String> attachmentNames2 = attachments2.stream()
                .map(Attachment::getDateiname)
                .collect(Collectors.toList());

        // The TreeSet drops duplicates and sorts by String.compareTo, so {"b.pdf","a.pdf"} and
        // {"a.pdf"} produce rows for a.pdf, then b.pdf.
        final Set<String> allAttachmentNames = new TreeSet<>();
        allAttachmentNames.addAll(attachmentNames1);
        allAttachmentNames.addAll(attachmentNames2);

        // A row is added for every name, including names found in both lists with the same text on
        // both sides.
        for (final String attachmentName : allAttachmentNames) {
            final String attachment1DisplayText = getAttachmentDisplayText(attachmentName, attachmentNames1);
            final String attachment2DisplayText = getAttachmentDisplayText(attachmentName, attachmentNames2);
            result.add(CompareAntrag.createRecord(formular, blatt, FIELD_ID, attachment1DisplayText, attachment2DisplayText));
        }
    }

    private String getAttachmentDisplayText(final String attachmentName, final List<String> attachmentNames) {
        // Returns an empty string rather than null, so createRecord writes it unchanged instead of
        // putting the "keinFeld" message in its place.
        return attachmentNames.contains(attachmentName) ? attachmentName : "";
    }
}
