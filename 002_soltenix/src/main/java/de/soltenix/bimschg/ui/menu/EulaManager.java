package de.soltenix.bimschg.ui.menu;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.dialogs.EulaDialog;

import java.util.prefs.Preferences;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EulaManager {

    private static final Logger logger = LogManager.getLogger(EulaManager.class);
    public static final String EULA_PROPERTY = "eula";

    /**
     * @return true, if the eula is accepted
     */
    public static boolean isEulaAccepted() {
        // The value lives in the user Preferences node of this package. The default false makes a
        // first run show the dialog.
        return Preferences.userNodeForPackage(EulaManager.class).getBoolean(EULA_PROPERTY, false);
    }

    /**
     * @param accepted value to set the eula
     */
    public static void setEulaAccepted(boolean accepted) {
        Preferences.userNodeForPackage(EulaManager.class).putBoolean(EULA_PROPERTY, accepted);
    }

    /**
     * show eula dialog if eula not accepted and exit(0) if not accepted
     */
    public static void ensureEula() {
        if (logger.isDebugEnabled()) logger.debug(Messages.getString("log.eulamanager.checkeula")); //$NON-NLS-1$
        if (!EulaManager.isEulaAccepted()) {
            EulaDialog eulaDialog = new EulaDialog(BImSchGApplication.getInstance().getMainFrame());
            eulaDialog.setVisible(true);
        }
        // The flag is read again after the dialog. If it is still false, the JVM exits with status
        // 0.
        if (!EulaManager.isEulaAccepted()) {
            System.exit(0);
        }
    }

}
