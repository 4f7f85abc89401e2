/*
 * Saves the open application either in place or under a new name, packing the application file and
 * its attachments into an archive. Both entry points first write the application file, then hand
 * the work to ZIPSaver, lock the archive on success and, when a new working directory was made,
 * point ApplicationStatus at it. Attachments added since the last save wait in
 * recentlyAddedAttachments; prepareAntragxDirectory copies them and records their new paths, and
 * changeAttachmentPaths applies those paths only after a save succeeds. An optional static method
 * passed by reflection runs at the end.
 */
package de.soltenix.bimschg.ui.menu;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.iface.Attachment;
import de.soltenix.bimschg.io.FileSystemIO;
import de.soltenix.bimschg.io.exception.FileSavingException;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.FileNameExtensionFilters;
import de.soltenix.bimschg.ui.MainFrame;
import de.soltenix.bimschg.ui.dialogs.ApplicationDialogs;
import de.soltenix.util.ApplicationProperties;
import de.soltenix.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SaveManager {

    private static final Logger logger = LogManager.getLogger(SaveManager.class);

    /* infos zu neuen anlagen, die noch nicht im antrag gespeichert sind */
    public static Map<String, Attachment> recentlyAddedAttachments = new HashMap<String, Attachment>();

    /**
     * Maps a recentlyAddedAttachments key to the path the attachment gets inside the working
     * directory, e.g. "/attachments/F1/plan.pdf"; filled while copying and emptied by
     * changeAttachmentPaths, so entries from a failed save stay until a later save succeeds.
     */
    private static Map<String, String> changedAttachmentPaths = new HashMap<String, String>();

    /**
     * Saves in place and returns true on success, or false after a refusal or a failed step;
     * writing exceptions are shown in a dialog and then rethrown. A locked or template application
     * is refused before anything is written. Without a working directory, the application and its
     * attachments are copied into a fresh temporary one and a new archive is created beside the
     * current file; otherwise the existing archive is rewritten.
     */
    static boolean initSave(final Method executeAfter) throws FileSavingException, IOException {

        final ApplicationStatus applicationStatus = ApplicationStatus.getInstance();
        final Antrag currentAntrag = (Antrag) BImSchGApplication.getInstance().getCurrentAntrag();

        if (currentAntrag != null) {
            if (applicationStatus.isLockedAntrag()) {
                ApplicationDialogs.showErrorDialog("SaveManager.save.error", "SaveManager.fehler"); //$NON-NLS-1$ //$NON-NLS-2$
                return false;
            }
            if (applicationStatus.isMusterAntrag()) {
                ApplicationDialogs.showErrorDialog("SaveManager.muster.speicher", "SaveManager.fehler"); //$NON-NLS-1$ //$NON-NLS-2$
                return false;
            }
        }

        try {
            if (logger.isDebugEnabled()) {
                logger.debug(Messages.getString("log.savemanager.save", //$NON-NLS-1$
                        applicationStatus.getCurrentFile().getAbsolutePath()));
                logger.debug(Messages.getString("log.savemanager.save", //$NON-NLS-1$
                        applicationStatus.getCurrentAntragxFile().getAbsolutePath()));
            }

            // The "program.build" setting must parse as an integer; it is stamped into the
            // application before each write.
            currentAntrag.setBuildVersion(Integer.parseInt(ApplicationProperties.getSetting("program.build")));

            FileSystemIO.saveAntrag(applicationStatus.getCurrentFile(), currentAntrag);

            // Every false return below locks the archive again after this removal; the exception
            // path does not.
            FileSystemIO.removeLock(applicationStatus.getCurrentAntragxFile());

            // Name without its last extension, e.g. "Plan.abc" gives "Plan"; it only serves as the
            // prefix of the temporary directory.
            String antragName = applicationStatus.getCurrentFile().getName()
                    .substring(0, applicationStatus.getCurrentFile().getName().lastIndexOf('.'));

            if (!applicationStatus.hasAntragxDirectory()) {

                // Files.createTempDirectory makes a new directory on each call, so repeated saves
                // do not share one.
                File antragxDirectory = prepareAntragxDirectory(Files.createTempDirectory(antragName).toFile());

                if (antragxDirectory == null) {
                    if (applicationStatus.getCurrentAntragxFile() != null) {
                        FileSystemIO.lockFile(applicationStatus.getCurrentAntragxFile());
                    }
                    return false;
                }

                File f = new File(antragxDirectory + System.getProperty("file.separator") //$NON-NLS-1$
                        + applicationStatus.getCurrentFile().getName());

                saveAntragAndUpdateMusterantragStatus(f);

                // Archive path is the current file's path plus "x", e.g. "/data/Plan.abc" becomes
                // "/data/Plan.abcx"; the status still points at the original file here, so the
                // archive lands beside it.
                File zipFile = new File(ApplicationStatus.getInstance().getCurrentFile().getAbsolutePath() + "x"); //$NON-NLS-1$

                if (!ZIPSaver.saveAsZip(zipFile)) {
                    /* Lock antrag, since saving was not successfull */
                    if (applicationStatus.getCurrentAntragxFile() != null) {
                        FileSystemIO.lockFile(applicationStatus.getCurrentAntragxFile());
                    }
                    return false;
                }

                FileSystemIO.lockFile(zipFile);

                // Status switches to the archive and the temporary copy only after the archive was
                // written and locked, so a failure above leaves the previous locations untouched.
                applicationStatus.setCurrentAntragxDirectory(zipFile.getParent());
                applicationStatus.setCurrentAntragxFile(zipFile.getAbsoluteFile());
                applicationStatus.setCurrentDirectory(f.getParent());
                applicationStatus.setCurrentFile(f.getAbsoluteFile());
                // Attachment paths are rewritten only after success, so a failed attempt keeps
                // them pending and copies them again next time.
                changeAttachmentPaths();
                applicationStatus.addLRUEntry(zipFile);
                applicationStatus.changesSaved();
            } else {
                // With a working directory already in place, only the archive is rewritten; the
                // application file in it was written above.
                if (!ZIPSaver.saveAsZip(applicationStatus.getCurrentAntragxFile())) {
                    FileSystemIO.lockFile(applicationStatus.getCurrentAntragxFile());
                    return false;
                }
                applicationStatus.changesSaved();
                FileSystemIO.lockFile(applicationStatus.getCurrentAntragxFile());
            }
        } catch (FileSavingException | IOException e) {
            ApplicationDialogs.showErrorDialog("SaveManager.save.error", "SaveManager.fehler", e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
            throw e;
        }

        // Runs only after a successful save; the method must be static because it is invoked with
        // a null target, and reflection failures are logged, not thrown, so the save still counts
        // as done.
        if (executeAfter != null) {
            try {
                executeAfter.invoke(null);
            } catch (IllegalArgumentException | InvocationTargetException | IllegalAccessException e) {
                logger.error(e, e);
            }
        }
        return true;
    }

    /**
     * Save As without generating a report.
     */
    static File initSaveAs(final Method executeAfter) throws FileSavingException, IOException {
        return initSaveAs(executeAfter, false, false);
    }

    /**
     * Asks for a target archive and a version number, copies the application and its attachments
     * into a new temporary working directory, writes the archive to the chosen file and returns
     * it. Null means the dialog or version prompt was cancelled, the target was refused or a step
     * failed. Writing errors, including a wrong extension, are shown in a dialog and rethrown.
     */
    static File initSaveAs(final Method executeAfter, boolean generateReport, boolean generateReportKapitelweise)
            throws FileSavingException, IOException {

        final ApplicationStatus applicationStatus = ApplicationStatus.getInstance();

        // Used only for the debug log below.
        File suggestedFile = new File(applicationStatus.getDesiredFilename());

        if (logger.isDebugEnabled()) {
            logger.debug(Messages.getString("log.savemanager.suggestedFilename", suggestedFile.getAbsolutePath())); //$NON-NLS-1$
        }

        String defaultSavePath = SavePathManager.getDefaultSavePathOrCurrentAntragxDir();

        File f = ApplicationDialogs.showSaveDialogAndValidateAttachments(defaultSavePath,
                new File(applicationStatus.getDesiredAntragxFilename()), FileNameExtensionFilters.ANTRAGX_FILTER);

        // A cancelled dialog leaves f null: nothing is saved, yet executeAfter below still runs
        // and null is returned.
        if (f != null) {

            String extension = FileUtils.getFileExtension(f.getName());

            try {

                // Thrown inside the try, so a wrong extension also gets the error dialog before
                // propagating.
                if (!extension.equals(Messages.getString("filex.extension"))) { //$NON-NLS-1$

                    throw new FileSavingException(Messages.getString("SaveManager.unknown.file.extension")); //$NON-NLS-1$
                }

                // Null means the version prompt was cancelled; the method then returns without
                // saving or running executeAfter.
                String versionresponse = MenuAndToolbar.askToSetVersion("menu.abfrage.version.speichern.zip");
                if (versionresponse == null) {
                    return null;
                }
                MainFrame frame = (MainFrame) BImSchGApplication.getInstance().getMainFrame();
                frame.setVersionNr(versionresponse);

                if (logger.isDebugEnabled()) {
                    logger.debug(Messages.getString("log.savemanager.save", f.getAbsolutePath())); //$NON-NLS-1$
                }

                // In case somebody is messing around with selecting the current, read-only zip
                // file and saving it under the same name
                File currentAntragxFile = applicationStatus.getCurrentAntragxFile();
                // Overwriting the archive that is open locked is refused; any other path chosen
                // from a locked application is accepted.
                if ((currentAntragxFile != null) && applicationStatus.isLockedAntrag()
                        && f.getAbsolutePath().equals(currentAntragxFile.getAbsolutePath())) {
                    ApplicationDialogs.showErrorDialog("dateischreibgeschuetztspeichernunter", "SaveManager.fehler"); //$NON-NLS-1$ //$NON-NLS-2$
                    return null;
                }

                // The lock is lifted only for an archive that is not locked; each null return
                // below locks it again.
                if (!applicationStatus.isLockedAntrag()) {
                    FileSystemIO.removeLock(currentAntragxFile);
                }

                String antragxName = f.getName().substring(0, f.getName().lastIndexOf('.'));

                File antragxDirectory = prepareAntragxDirectory(Files.createTempDirectory(antragxName).toFile());

                if (antragxDirectory == null) {
                    if (currentAntragxFile != null) {
                        FileSystemIO.lockFile(currentAntragxFile);
                    }
                    return null;
                }

                // Drops the final character of the archive name, e.g. "Plan.abcx" gives
                // "Plan.abc", mirroring how initSave appends "x".
                String antragName = f.getName().substring(0, f.getName().length() - 1);

                File f2 = new File(antragxDirectory + System.getProperty("file.separator") + antragName); //$NON-NLS-1$

                saveAntragAndUpdateMusterantragStatus(f2);

                // The previous state is captured before the status is repointed, both to roll back
                // on failure and to decide whether the old temporary directory may be deleted.
                boolean hadAntragxDirectory = applicationStatus.hasAntragxDirectory();
                String oldTempDirectory = applicationStatus.getCurrentDirectory();
                boolean isTempDirForAntrag = applicationStatus.isTempDirForAntrag(oldTempDirectory);
                File oldFile = applicationStatus.getCurrentFile();

                // Status points at the new copy while the archive is written and is restored if
                // writing fails.
                applicationStatus.setCurrentDirectory(f2.getParent());
                applicationStatus.setCurrentFile(f2.getAbsoluteFile());

                if (!ZIPSaver.saveAsZip(f, generateReport, generateReportKapitelweise)) {
                    applicationStatus.setCurrentDirectory(oldTempDirectory);
                    applicationStatus.setCurrentFile(oldFile);
                    if (currentAntragxFile != null) {
                        FileSystemIO.lockFile(currentAntragxFile);
                    }
                    return null;
                }

                FileSystemIO.lockFile(f);

                applicationStatus.setCurrentAntragxDirectory(f.getParent());
                applicationStatus.setCurrentAntragxFile(f.getAbsoluteFile());

                // The old directory is deleted only when it was a temporary working directory;
                // otherwise it is kept.
                if (hadAntragxDirectory && isTempDirForAntrag) {
                    FileUtils.deleteAntragxDirectoryRecursively(oldTempDirectory);
                }

                changeAttachmentPaths();

                applicationStatus.addLRUEntry(f);
                // The new archive is editable even when the source was opened locked.
                applicationStatus.setLockedAntrag(false);
                applicationStatus.changesSaved();

            } catch (FileSavingException | IOException e) {
                ApplicationDialogs.showErrorDialog("SaveManager.save.error", "SaveManager.fehler", e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
                throw e;
            }
        }

        if (executeAfter != null) {
            try {
                executeAfter.invoke(null);
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
                logger.error(e, e);
            }
        }
        return f;
    }

    /**
     * Fills the attachments folder of the given directory from the current working directory and
     * from recently added attachments, returning that directory, or null after logging and showing
     * an error if copying fails; callers treat null as a failed save and leave the directory in
     * place.
     */
    private static File prepareAntragxDirectory(File antragxDirectory) {

        File attachmentDirectory = new File(ApplicationStatus.getInstance().getCurrentDirectory()
                + System.getProperty("file.separator") + "attachments"); //$NON-NLS-1$ //$NON-NLS-2$
        File copyattDirectory = new File(
                antragxDirectory.getAbsolutePath() + System.getProperty("file.separator") + "attachments"); //$NON-NLS-1$ //$NON-NLS-2$

        try {
            if (!copyattDirectory.exists()) {
                copyattDirectory.mkdir();
            }

            // Skips the bulk copy when the current directory has no attachments folder or when
            // source and target are the same folder.
            if (attachmentDirectory.exists()
                    && !attachmentDirectory.getAbsolutePath().equals(copyattDirectory.getAbsolutePath())) {
                org.apache.commons.io.FileUtils.copyDirectory(attachmentDirectory, copyattDirectory);
            }

            /* Add the recently added attachments into the antragx */
            if (recentlyAddedAttachments.size() > 0) {
                for (Map.Entry<String, Attachment> entry : recentlyAddedAttachments.entrySet()) {

                    // Keys must contain an underscore: the part before the first one names the
                    // form folder, e.g. key "F1_3" goes to "attachments/F1".
                    String formularID = entry.getKey().substring(0, entry.getKey().indexOf("_")); //$NON-NLS-1$
                    Attachment attachment = entry.getValue();

                    File formularDirectory = new File(
                            copyattDirectory + System.getProperty("file.separator") + formularID); //$NON-NLS-1$

                    if (!formularDirectory.exists()) {
                        formularDirectory.mkdir();
                    }

                    File attachmentFile = new File(formularDirectory.getAbsolutePath()
                            + System.getProperty("file.separator") + attachment.getDateiname()); //$NON-NLS-1$

                    // Copied from wherever the attachment currently points, overwriting a file of
                    // the same name in that form folder.
                    Files.copy(Paths.get(attachment.getPfad()), attachmentFile.toPath(),
                            StandardCopyOption.REPLACE_EXISTING);

                    // Stored with forward slashes whatever the platform separator, relative to the
                    // working directory root; applied later by changeAttachmentPaths.
                    changedAttachmentPaths.put(entry.getKey(),
                            "/attachments/" + formularID + "/" + attachment.getDateiname()); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }

            return antragxDirectory;

        } catch (IOException e) {
            logger.error(e.getMessage(), e);
            ApplicationDialogs.showErrorDialog("SaveManager.copy.error", "SaveManager.fehler", e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return null;
    }

    /**
     * Must run only after a successful save: it points each recently added attachment at its
     * copied location and then empties both maps, so those attachments are not copied again on the
     * next save.
     */
    private static void changeAttachmentPaths() {
        for (Map.Entry<String, String> entry : changedAttachmentPaths.entrySet()) {
            recentlyAddedAttachments.get(entry.getKey()).setPfad(entry.getValue());
        }
        changedAttachmentPaths.clear();
        recentlyAddedAttachments.clear();
    }

    /**
     * Clears the template flag before writing, so an application saved this way no longer counts
     * as a template, even if the write then throws.
     */
    private static void saveAntragAndUpdateMusterantragStatus(File antragFile) throws FileSavingException {

        final Antrag antrag = (Antrag) BImSchGApplication.getInstance().getCurrentAntrag();
        antrag.setBuildVersion(Integer.parseInt(ApplicationProperties.getSetting("program.build")));

        ApplicationStatus.getInstance().setMusterAntrag(false);
        FileSystemIO.saveAntrag(antragFile, antrag);
    }
}
