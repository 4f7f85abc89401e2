/*
 * Holds one search hit as a set of strings plus its type, and converts it to a row for the result
 * table. Records are created only through the nested builder, which requires the type and leaves
 * every other field as "" until a with-method sets it.
 */
package de.soltenix.bimschg.ui.fulltextsearch;

import java.util.Arrays;
import java.util.List;

class FullTextSearchRecord {

    private FullTextSearchRecordType searchRecordType;
    private String formular;
    private String blatt;
    private String attachment;
    private String inhalt;
    private String row;
    private String feldID;
    private String tableID;

    private FullTextSearchRecord(FullTextSearchRecordBuilder fullTextSearchRecordBuilder) {
        searchRecordType = fullTextSearchRecordBuilder.searchRecordType;
        formular = fullTextSearchRecordBuilder.formular;
        blatt = fullTextSearchRecordBuilder.blatt;
        attachment = fullTextSearchRecordBuilder.attachment;
        inhalt = fullTextSearchRecordBuilder.inhalt;
        row = fullTextSearchRecordBuilder.row;
        feldID = fullTextSearchRecordBuilder.feldID;
        tableID = fullTextSearchRecordBuilder.tableID;
    }

    /**
     * The order of this list fixes the table's columns. The frame reads index 0 as the type, 1 and
     * 2 as form and sheet, and 5, 6 and 7 as row, feldID and tableID, and it hides 6 and 7.
     * Reordering these entries breaks both the click handling and hideInternalColumns.
     */
    List<String> toTableRow() {
        return Arrays.asList(searchRecordType.getDisplayName(),
                formular,
                blatt,
                attachment,
                inhalt,
                row,
                feldID,
                tableID
        );
    }

    @Override
    public String toString() {
        // Uses the enum constant name here, not the display name shown in the table.
        return searchRecordType + " " + formular + " " + blatt + " " + attachment + " " + inhalt + " " + row + " " + feldID + " " + tableID;
    }

    /**
     * Because unset fields default to "", a hit without a table keeps feldID or tableID empty, and
     * the frame checks for exactly that to skip the cell jump.
     */
    final static class FullTextSearchRecordBuilder {

        private final FullTextSearchRecordType searchRecordType;
        private String formular = "";
        private String blatt = "";
        private String attachment = "";
        private String inhalt = "";
        private String row = "";
        private String feldID = "";
        private String tableID = "";

        FullTextSearchRecordBuilder(FullTextSearchRecordType searchRecordType) {
            this.searchRecordType = searchRecordType;
        }

        FullTextSearchRecordBuilder withFormular(String formular) {
            this.formular = formular;
            return this;
        }

        FullTextSearchRecordBuilder withBlatt(String blatt) {
            this.blatt = blatt;
            return this;
        }

        FullTextSearchRecordBuilder withAttachment(String attachment) {
            this.attachment = attachment;
            return this;
        }

        FullTextSearchRecordBuilder withInhalt(String inhalt) {
            this.inhalt = inhalt;
            return this;
        }

        FullTextSearchRecordBuilder withRow(String row) {
            this.row = row;
            return this;
        }

        FullTextSearchRecordBuilder withFeldID(String feldID) {
            this.feldID = feldID;
            return this;
        }

        FullTextSearchRecordBuilder withTableID(String tableID) {
            this.tableID = tableID;
            return this;
        }

        /**
         * The builder's current values are copied into the record, so changing the builder
         * afterwards does not change records already built.
         */
        FullTextSearchRecord build() {
            return new FullTextSearchRecord(this);
        }

    }

}
