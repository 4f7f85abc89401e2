package de.dalrefen.directory_service.addressbook.storage;

import de.dalrefen.businesscard.BCKey;
import de.dalrefen.directory_service.BCSearch;
import de.dalrefen.directory_service.BCSearchableKey;
import de.dalrefen.directory_service.DSEntry;
import de.dalrefen.search.SearchEntry;
import de.dalrefen.search.SearchMode;
import de.dalrefen.search.SearchOP;

import java.util.Collection;
import java.util.regex.Pattern;

public class SearchUtils {

  /**
   * Pattern.matches must match the whole text. Null text never matches. With no expressions, OR
   * gives false and AND gives true.
   */
  public static boolean matches(final Collection<String> regExs, final String text,
      final SearchOP _op) {
    if (text == null) {
      return false;
    }

    boolean isOr = _op == SearchOP.OR;
    for (String regEx : regExs) {
      if (isOr) {
        if (Pattern.matches(regEx, text)) {
          // found one hit and it is an OR => true
          return isOr;
        }
      } else {
        if (!Pattern.matches(regEx, text)) {
          // found one not matching and it is an AND => false
          return isOr;
        }
      }
    }
    // found noting and it is an OR => false
    // OR all expressions match and it is an AND => true
    return !isOr;
  }

  /**
   * Entries with a null or empty value are skipped. If every entry is skipped, OR gives false and
   * AND gives true.
   */
  public static boolean entryMatches(final DSEntry _ai, final BCSearch _search) {
    boolean isOr = _search.getSearchOP() == SearchOP.OR;

    for (SearchEntry<DSEntry> entry : _search.entries()) {
      if (entry.getValue() == null) {
        continue;
      }
      if (entry.getValue().isEmpty()) {
        // empty search values are skipped
        continue;
      }
      Collection<String> regExs = SearchEntry.getRegEx(entry);

      BCSearchableKey key = (BCSearchableKey) entry.getKey();
      String text = _ai.getBusinessCard().get(key.key);
      // Only the first two characters of a country value are compared, e.g. "DEU" becomes "DE".
      if (key.key == BCKey.COUNTRY && text != null && text.length() > 2) {
        text = text.substring(0, 2);
      }
      // for non-exact modes the actual value is compared lower-cased
      if (entry.getMode() != SearchMode.EXACT && text != null) {
        text = text.toLowerCase();
      }

      if (isOr) {
        // getSearchEntryOP combines the expressions of one entry, and getSearchOP combines the
        // entries.
        if (matches(regExs, text, _search.getSearchEntryOP())) {
          // found one hit and it is an OR => true
          return isOr;
        }
      } else {
        if (!matches(regExs, text, _search.getSearchEntryOP())) {
          // found one not matching and it is an AND => false
          return isOr;
        }
      }
    }
    // found noting and it is an OR => false
    // OR all expressions match and it is an AND => true
    return !isOr;
  }

}
