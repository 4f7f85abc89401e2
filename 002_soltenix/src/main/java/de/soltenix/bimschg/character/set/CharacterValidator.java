/*
 * Lazily created singleton that tests or strips text against the map loaded by CharacterSetReader.
 * A character passes when its list starts with itself. Otherwise it passes only when the character
 * before it is in its list.
 */
package de.soltenix.bimschg.character.set;

import java.util.List;
import java.util.Map;

public class CharacterValidator {

  private static CharacterValidator instance;
  /**
   * Static, and filled by the private constructor on the first getInstance call.
   */
  private static Map<Integer, List<Integer>> allowedCharacters;

  private CharacterValidator() {
    allowedCharacters = new CharacterSetReader().getCharacterMap();
  }

  /**
   * Synchronized so that concurrent first calls build one instance and read the XML only once.
   */
  public static synchronized CharacterValidator getInstance() {
    if (instance == null) {
      instance = new CharacterValidator();
    }
    return instance;
  }

  public boolean checkForInvalidChars(String text) {
    // Null text counts as valid.
    if (text != null) {
      for (int i = 0; i < text.length(); i++) {
        List<Integer> values = allowedCharacters.get(text.codePointAt(i));
        if (values == null) {
          return false;
        }
        if (values.size() > 0 && !values.get(0).equals(text.codePointAt(i))) {
          if ((i - 1) < 0 || !values.contains(new Integer(text.codePointAt(i - 1)))) {
            return false;
          }
        }
      }
    }
    return true;
  }

  public String removeInvalidChars(String text) {
    if (text != null) {
      for (int i = 0; i < text.length(); i++) {
        List<Integer> values = allowedCharacters.get(text.codePointAt(i));
        if (values == null) {
          text = removeCharAt(i, text);
          // Stepping back makes the loop revisit the same index, now holding the next character,
          // which is then checked against its new predecessor.
          i--;
        } else if (values.size() > 0 && !values.get(0).equals(text.codePointAt(i))) {
          if ((i - 1) < 0 || !values.contains(new Integer(text.codePointAt(i - 1)))) {
            text = removeCharAt(i, text);
            i--;
          }
        }
      }
    }

    return text;
  }

  private String removeCharAt(int i, String text) {
    return text.substring(0, i) + text.substring(i + 1);
  }
}
