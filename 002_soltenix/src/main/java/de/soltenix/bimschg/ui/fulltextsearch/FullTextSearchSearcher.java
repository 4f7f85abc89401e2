package de.soltenix.bimschg.ui.fulltextsearch;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;

/**
 * Suchklasse die eine nach der Volltextsuche das übereinstimmende Ergebnis liefert
 */
abstract class FullTextSearchSearcher {

    final String searchString;
    final List<FullTextSearchRecord> searchRecords = new ArrayList<>();

    FullTextSearchSearcher(String searchString) {
        this.searchString = searchString;
    }

    abstract List<FullTextSearchRecord> search();

    /**
     * Beinhaltet die HTML Caption und entfernt alle Html Element und bindet die Ergebnissen zu einem String zusammen
     *
     * @param htmlText HTML Informationen welche analysiert werden sollen
     * @return gesuchter String, in seinem Kontext
     */
    String searchHTML(String htmlText) {
        if (!StringUtils.isEmpty(htmlText)) {
            // Non-breaking spaces become plain spaces so that the space-based word boundaries in
            // findSearchStringInText also split on them.
            String text = String.valueOf(Jsoup.parse(htmlText).text()).replace('\u00A0', ' ');
            return findSearchStringInText(text);
        }
        return "";
    }

    /**
     * Durchsucht den Text nach dem Suchstring und fügt den gefundenen String + ein paar Wörter mehr an Kontext zu ein
     *
     * @param text Wo sich der Suchstring befindet
     * @return Inhalt in welchen sich der Suchstring befindet plus ein paar Wörter an Kontext
     */
    String findSearchStringInText(String text) {
        String excerpt = "";
        String lowerCaseText = text.toLowerCase();
        // searchString is matched against the lower-cased text, so it must already be lower case
        // to find anything.
        if (lowerCaseText.contains(searchString)) {
            int index = lowerCaseText.indexOf(searchString);
            // Steps back over up to two spaces before the match. For "one two three four five" and
            // "four": index 14, start 13, then 7, then 3, so the excerpt is "... two three four
            // five".
            int start = index - 1;
            if (start > 1) {
                start = text.lastIndexOf(' ', index - 2);
                if (start > 1) {
                    start = text.lastIndexOf(' ', start - 2);
                }
            }
            // lastIndexOf gives -1 when no earlier space exists, so the excerpt then starts at the
            // beginning of the text.
            if (start == -1) start = 0;
            // Steps forward over up to three spaces after the match start. -1 means no further
            // space, and the excerpt then runs to the end.
            int ende = text.indexOf(' ', index);
            if (ende > 0 && ende < text.length()) {
                ende = text.indexOf(' ', ende + 2);
                if (ende > 0 && ende < text.length()) {
                    ende = text.indexOf(' ', ende + 2);
                }
            }
            if (ende == -1) ende = text.length();
            // start points at a space, so the excerpt after "..." begins with that space.
            if (start > 0) excerpt += "...";
            excerpt += text.substring(start, ende);
            if (ende < text.length()) excerpt += " ...";
        }
        return excerpt;
    }

}
