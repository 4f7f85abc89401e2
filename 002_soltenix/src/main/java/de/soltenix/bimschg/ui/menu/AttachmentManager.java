/*
 * Copies a file the user picked into a form's attachment store and returns a new Attachment
 * describing the copy. A name not yet used among the current formular's attachments is chosen
 * first, and then the copy goes to one of two places. With an antragx directory it lands under the
 * current directory in attachments/<formID>/ and gets a relative path. Without one it lands in a
 * per-form temp folder that is deleted on exit, gets an absolute path and is registered in
 * SaveManager.recentlyAddedAttachments.
 */
package de.soltenix.bimschg.ui.menu;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.Formular;
import de.soltenix.bimschg.iface.Attachment;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.util.AttachmentUtils;
import de.soltenix.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class AttachmentManager {
    public static final String ATTACHMENTS_FOLDER = "attachments"; //$NON-NLS-1$

    public static File getAttachmentFile(final Attachment a) {
        return AttachmentUtils.getAttachmentFile(a, ApplicationStatus.getInstance().getCurrentDirectory());
    }

    /**
     * The uniqueness check reads the formular currently selected in ApplicationStatus; formID only
     * decides the target folder and the registry key.
     */
    public static Attachment copyAndAddAttachment(final File selectedFile, final String formID) throws IOException {
        final Attachment newAttach = new de.soltenix.bimschg.Attachment();
        final String uniqueFilename = createUniqueFilename(selectedFile);
        copyAttachment(selectedFile, formID, uniqueFilename, newAttach);
        return newAttach;
    }

    /**
     * The filename is set before copying, and hasAntragxDirectory alone decides which store
     * receives the file.
     */
    static void copyAttachment(final File selectedFile, final String formID, final String uniqueFilename, final Attachment newAttach) throws IOException {
        newAttach.setDateiname(uniqueFilename);
        if (!ApplicationStatus.getInstance().hasAntragxDirectory()) {
            copyIntoTempDir(selectedFile, formID, uniqueFilename, newAttach);
        } else {
            copyIntoAntragxDir(selectedFile, formID, uniqueFilename, newAttach);
        }
    }

    private static void copyIntoAntragxDir(final File selectedFile, final String formID, final String uniqueFilename, final Attachment newAttach) throws IOException {
        final File formularAttachmentDir = new File(
                ApplicationStatus.getInstance().getCurrentDirectory() + File.separator + ATTACHMENTS_FOLDER + File.separator + formID);
        if (!formularAttachmentDir.exists()) {
            formularAttachmentDir.mkdirs();
        }
        final File attachFile = new File(formularAttachmentDir.getAbsolutePath() + File.separator + uniqueFilename);

        // REPLACE_EXISTING overwrites a file of the same name already on disk, because uniqueness
        // is checked only against the formular's attachment list and not the folder.
        Files.copy(selectedFile.toPath(), attachFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The stored path uses forward slashes whatever the platform separator: formID "F1" and
        // name "plan.pdf" give "/attachments/F1/plan.pdf".
        newAttach.setPfad("/" + ATTACHMENTS_FOLDER + "/" + formID + "/" + uniqueFilename); //$NON-NLS-1$ //$NON-NLS-2$
    }

    private static void copyIntoTempDir(final File selectedFile, final String formID, final String uniqueFilename, final Attachment newAttach) throws IOException {
        final File formularAttachmentDir = new File(System.getProperty("java.io.tmpdir") + File.separator + formID); //$NON-NLS-1$
        if (!formularAttachmentDir.exists()) {
            formularAttachmentDir.mkdirs();
            // Deletion is registered only when this call creates the folder. Because the JVM
            // deletes in reverse order of registration, the files registered later are removed
            // first, leaving the folder empty when its own turn comes.
            formularAttachmentDir.deleteOnExit();
        }
        final File attachFile = new File(formularAttachmentDir + File.separator + uniqueFilename);

        Files.copy(selectedFile.toPath(), attachFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        attachFile.deleteOnExit();

        newAttach.setPfad(attachFile.getAbsolutePath());
        // The key joins formID and filename with an underscore, for example "F1_plan.pdf".
        SaveManager.recentlyAddedAttachments.put(formID + "_" + uniqueFilename, newAttach);
    }

    private static String createUniqueFilename(File selectedFile) {
        String uniqueFilename = selectedFile.getName();
        final String baseName = FileUtils.getExtensionlessFilename(selectedFile.getName());
        final String extension = FileUtils.getFileExtension(selectedFile.getName());
        int iUniqueness = 0;

        // The original name is tried unchanged first. After that the counter starts at 1 and rises
        // until a free name is found, inserting "_<n>" between the base name and whatever
        // getFileExtension returns.
        while (filenameAlreadyUsed(uniqueFilename)) {
            iUniqueness++;
            uniqueFilename = baseName + "_" + iUniqueness + extension;
        }

        return uniqueFilename;
    }

    private static boolean filenameAlreadyUsed(String filename) {
        final Antrag currentAntrag = (Antrag) BImSchGApplication.getInstance().getCurrentAntrag();
        final String property = ApplicationStatus.getInstance().getCurrentFormular().getFormularProperty();
        final Formular currentFormular = currentAntrag.getFormularByProperty(property);
        final Attachment[] allAttachments = currentFormular.getAllAttachments();
        for (Attachment a : allAttachments) {
            // The comparison ignores case, so "Plan.PDF" collides with an existing "plan.pdf".
            if (a.getDateiname().equalsIgnoreCase(filename)) {
                return true;
            }
        }
        return false;
    }

}
