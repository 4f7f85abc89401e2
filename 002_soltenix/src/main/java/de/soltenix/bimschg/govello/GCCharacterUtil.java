/*
 * Cleans text for Govello messages. removeSpecialCharactersForSubject strips markup and path
 * characters from a subject, and the name helpers check or produce an Antrag name made only of
 * ASCII letters, digits, hyphen and underscore, with at most 79 characters before the extension.
 */
package de.soltenix.bimschg.govello;

import de.soltenix.bimschg.resources.Messages;

public class GCCharacterUtil {
    private static final String VALID_ANTRAG_NAME = "[0-9a-zA-Z\\-_]+";
    private static final String INVALID_ANTRAG_NAME_CHARACTERS = "[^0-9a-zA-Z\\-_]";
    private static final int MAX_LENGTH_ANTRAG_NAME = 79;

    public static String removeSpecialCharactersForSubject(String subject) {
        String cleanText = subject;
        // Removes &, <, >, both quote characters and slashes, and turns line breaks into spaces,
        // so CR LF becomes two spaces; a null subject throws NullPointerException.
        cleanText = cleanText.replace("&", "");
        cleanText = cleanText.replace("<", "");
        cleanText = cleanText.replace(">", "");
        cleanText = cleanText.replace("\"", "");
        cleanText = cleanText.replace("'", "");
        cleanText = cleanText.replace("/", "");
        cleanText = cleanText.replace("\n", " ");
        cleanText = cleanText.replace("\r", " ");

        return cleanText;
    }

    public static boolean isAntragNameInvalidForGCMessage(String defaultName) {
        // True when the name is longer than 79 characters or contains any character outside the
        // allowed set; an empty name also counts as invalid because the pattern needs at least one
        // character.
        return defaultName.length() > MAX_LENGTH_ANTRAG_NAME || !defaultName.matches(VALID_ANTRAG_NAME);
    }

    public static String getAntragNameForGCMessage(String defaultNameWithoutFileExtension) {
        // The extension is appended after shortening, so the returned name can exceed 79
        // characters.
        return getValidAntragName(defaultNameWithoutFileExtension) + Messages.getString("filex.extension");
    }

    private static String getValidAntragName(String defaultNameWithoutFileExtension) {
        String validAntragName = defaultNameWithoutFileExtension;

        // Umlauts are replaced before the general substitution, otherwise each would become a
        // single underscore. Example: Änderung Nr.1 becomes Aenderung Nr.1 and then
        // Aenderung_Nr_1.
        validAntragName = replaceGermanCharactersWithPlaceholders(validAntragName);
        validAntragName = replaceInvalidSpecialCharactersWithUnderscore(validAntragName);
        validAntragName = shortenAntragNameIfNecessary(validAntragName);

        return validAntragName;
    }

    private static String replaceGermanCharactersWithPlaceholders(String antragName) {
        String newAntragName = antragName;

        newAntragName = newAntragName.replaceAll("Ä", "Ae");
        newAntragName = newAntragName.replaceAll("ä", "ae");
        newAntragName = newAntragName.replaceAll("Ö", "Oe");
        newAntragName = newAntragName.replaceAll("ö", "oe");
        newAntragName = newAntragName.replaceAll("Ü", "Ue");
        newAntragName = newAntragName.replaceAll("ü", "ue");
        newAntragName = newAntragName.replaceAll("ß", "ss");

        return newAntragName;
    }

    private static String replaceInvalidSpecialCharactersWithUnderscore(String antragName) {
        return antragName.replaceAll(INVALID_ANTRAG_NAME_CHARACTERS, "_");
    }

    private static String shortenAntragNameIfNecessary(String antragName) {
        if (antragName.length() > MAX_LENGTH_ANTRAG_NAME) {
            return antragName.substring(0, MAX_LENGTH_ANTRAG_NAME);
        }

        return antragName;
    }
}
