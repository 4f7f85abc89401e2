package de.soltenix.bimschg.ui.menu;

import de.soltenix.bimschg.io.exception.FileSavingException;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.dialogs.ApplicationDialogs;
import de.soltenix.bimschg.ui.swing.SwingUtils;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Class to check, if unsaved changes exist
 */
public class CheckSave {

    private static final Logger logger = LogManager.getLogger(CheckSave.class);

    /**
     * @param doOnSuccess value returned when the user discards the changes
     * @return {@code true} if the caller may continue
     */
    public static boolean checkSave(boolean doOnSuccess) {
        return checkSave(doOnSuccess, null);
    }

    /**
     * @param doOnSuccess    value returned when the user discards the changes; if {@code true}, executeAfterFx is run in that case
     * @param executeAfterFx static method to execute afterwards, may be {@code null}
     * @return {@code true} if the caller may continue
     */
    public static boolean checkSave(boolean doOnSuccess, Method executeAfterFx) {
        return checkSave(doOnSuccess, executeAfterFx, JOptionPane.YES_NO_CANCEL_OPTION);
    }

    /**
     * Same as the full variant without a pre-set choice.
     */
    public static boolean checkSave(boolean doOnSuccess, Method executeAfterFx, int dialogOption) {
        // -1 means no pre-set choice. For an unchanged document this falls through to the default
        // branch.
        int option = -1;
        return checkSave(doOnSuccess, executeAfterFx, option, dialogOption);
    }

    /**
     * @param doOnSuccess    value returned when the user discards the changes; if {@code true}, executeAfterFx is run in that case
     * @param executeAfterFx static method to execute afterwards, may be {@code null}
     * @param option pre-set choice, used if there are no unsaved changes
     * @param dialogOption option type of the confirm dialog
     * @return {@code true} if the caller may continue
     */
    public static boolean checkSave(boolean doOnSuccess, Method executeAfterFx, int option, int dialogOption) {
        // commit pending table cell edits before checking for changes
        stopEditing();

        // The dialog is shown only when there are unsaved changes. Closing it returns -1, which is
        // treated as cancel.
        if (ApplicationStatus.getInstance().isChanged()) {
            option = ApplicationDialogs.showConfirmDialog("CheckSave.claimChanged", "application.title", dialogOption); //$NON-NLS-1$ //$NON-NLS-2$
            if (option == -1) {
                option = JOptionPane.CANCEL_OPTION;
            }
        }

        // Without changes, option keeps the pre-set value. Any value outside YES/NO/CANCEL runs
        // executeAfterFx and lets the caller continue.
        switch (option) {
            case JOptionPane.YES_OPTION:
                try {
                    // A locked or never-saved document is always saved via Save As. A null result
                    // from initSaveAs returns false.
                    if (ApplicationStatus.getInstance().getCurrentFile() != null) {
                        if (!ApplicationStatus.getInstance().isLockedAntrag()) {
                            return SaveManager.initSave(executeAfterFx);
                        } else {
                            return SaveManager.initSaveAs(executeAfterFx) != null;
                        }
                    } else {
                        return SaveManager.initSaveAs(executeAfterFx) != null;
                    }
                } catch (FileSavingException | IOException e) {
                    if (logger.isDebugEnabled()) logger.debug(e.getMessage());
                    return false;
                }
            case JOptionPane.NO_OPTION:
                // Discarding needs a second yes/no confirmation. Answering No or closing that
                // dialog keeps the caller from continuing.
                int yesNoOption = ApplicationDialogs.showConfirmDialog("CheckSave.NoOptionText", "application.title", JOptionPane.YES_NO_OPTION); //$NON-NLS-1$
                if (yesNoOption == JOptionPane.NO_OPTION || yesNoOption == JOptionPane.CLOSED_OPTION) {
                    return false;
                }
                // executeAfterFx runs only when doOnSuccess is true. With false, the changes are
                // discarded but the caller is still told not to continue.
                if (doOnSuccess && executeAfterFx != null) {
                    try {
                        // invoke(null) only works for a static method without parameters. Failures
                        // are logged and do not change the return value.
                        executeAfterFx.invoke(null);
                    } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
                        logger.error(e, e);
                    }
                }
                return doOnSuccess;
            case JOptionPane.CANCEL_OPTION:
                return false;
            default:
                // executeAfterFx runs here regardless of doOnSuccess.
                if (executeAfterFx != null) {
                    try {
                        executeAfterFx.invoke(null);
                    } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
                        logger.error(e, e);
                    }
                }
                return true;
        }
    }

    public static void stopEditing() {
        // The permanent focus owner is used because the temporary focus may sit on the menu or
        // dialog that triggered the check.
        final Component focusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();

        // if we are editing a Cell in a JTable, we've to stop the CellEditing.
        final Component parentComp = SwingUtils.getParentComponent(focusOwner, JTable.class);

        if (parentComp != null) {
            final JTable table = (JTable) parentComp;
            final TableCellEditor tce = table.getCellEditor();
            if (tce != null) {
                tce.stopCellEditing();
            }
        }
    }
}
