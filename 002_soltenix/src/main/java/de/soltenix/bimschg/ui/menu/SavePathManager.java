/*
 * Resolves the default folder for save dialogs from user properties, preferring a setting for the
 * current land over a general one and falling back to the open archive's folder.
 */
package de.soltenix.bimschg.ui.menu;

import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.UserProperties;

import java.io.File;

public class SavePathManager {

    private static final String DEFAULT_SAVE_PATH_PROPERTY = "defaultSavePath"; //$NON-NLS-1$
    private static final String LAND_SEPARATOR = "_"; //$NON-NLS-1$

    private SavePathManager() {
    }

    public static String getDefaultSavePath() {
        // Key is "defaultSavePath_" plus the land value; returns null when neither key is set.
        String landSpecificSavePath = UserProperties
                .getProperty(DEFAULT_SAVE_PATH_PROPERTY + LAND_SEPARATOR + Messages.getInstance().getLand());
        if (landSpecificSavePath == null) {
            return UserProperties.getProperty(DEFAULT_SAVE_PATH_PROPERTY);
        }
        return landSpecificSavePath;
    }

    public static String getDefaultSavePathOrCurrentAntragxDir() {
        String defaultSavePath = getDefaultSavePath();
        if (defaultSavePath == null) {
            return ApplicationStatus.getInstance().getCurrentAntragxDirectory();
        }
        return defaultSavePath;
    }

    /**
     * Writes only the land-specific key, so the general key is read here but never written; a null
     * directory is ignored.
     */
    static void saveDefaultSavePath(File directory) {
        if (directory != null) {
            UserProperties.saveProperty(DEFAULT_SAVE_PATH_PROPERTY + LAND_SEPARATOR + Messages.getInstance().getLand(),
                    directory.getAbsolutePath());
        }
    }
}
