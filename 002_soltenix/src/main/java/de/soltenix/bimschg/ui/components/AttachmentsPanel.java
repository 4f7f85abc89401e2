/*
 * Shows and edits the attachment list of a bound object. The constructor fetches the list at
 * boundProperty + ".attachments" through Binder and shows it in a JList. The JList is filled from
 * a copy and bound to the list with a READ binding, so every change goes through
 * attachmentListData. Adding copies files via AttachmentManager, and opening uses the desktop's
 * default application. A popup menu and the Delete key remove or reorder the selected entries. The
 * list turns red while any file name fails ApplicationDialogs.checkForValidFileName. Removal also
 * updates OpenManager's invalid attachments and SaveManager.recentlyAddedAttachments, and the last
 * chosen directory is static, so all instances share it.
 */
package de.soltenix.bimschg.ui.components;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.iface.Attachment;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.dialogs.ApplicationDialogs;
import de.soltenix.bimschg.ui.menu.AttachmentManager;
import de.soltenix.bimschg.ui.menu.MenuAction;
import de.soltenix.bimschg.ui.menu.OpenManager;
import de.soltenix.bimschg.ui.menu.SaveManager;
import de.soltenix.bimschg.ui.menu.SavePathManager;
import de.soltenix.bimschg.ui.resources.Icons;
import de.soltenix.bimschg.util.Binder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jdesktop.beansbinding.AutoBinding;

/**
 * Panel zur Verwaltung von Anhängen.
 */
public class AttachmentsPanel extends JPanel implements BoundComponent {

    private static final long serialVersionUID = -3356559402903029974L;

    /**
     * the Logger instance variable.
     */
    private static final Logger LOGGER = LogManager.getLogger(AttachmentsPanel.class);

    /**
     * Zuletzt gewähltes Verzeichnis.
     */
    private static String currentDirectory = null;

    private final Object boundParent;
    private final String boundProperty;
    /**
     * The list object returned by Binder for the bound parent; every add, remove and swap in this
     * panel is made on it.
     */
    private final List<Attachment> attachmentListData;
    /**
     * The view of attachmentListData; its selection drives the open, delete and move actions.
     */
    private final JList<Attachment> attachmentListUI;

    /**
     * AttachmentsPanel.
     * 
     * @param boundParent
     *            der bound Parent
     * @param boundProperty
     *            die bound Property
     */
    public AttachmentsPanel(final Object boundParent, final String boundProperty) {
        this.boundParent = boundParent;
        this.boundProperty = boundProperty;
        // Unchecked cast: the property must hold a List of Attachment, or later use fails with a
        // ClassCastException.
        this.attachmentListData = (List<Attachment>) Binder.getObject(boundParent, boundProperty + ".attachments");
        // Filled from a Vector copy so the list shows the current entries at once; later changes
        // arrive through the binding on the next line.
        this.attachmentListUI = new JList<Attachment>(new Vector<Attachment>(attachmentListData));
        Binder.bindList(AutoBinding.UpdateStrategy.READ, attachmentListData, null, attachmentListUI);
        // Must come after both fields are set, because initComponent configures attachmentListUI
        // and checks the names in attachmentListData.
        initComponent();
    }

    @Override
    public Object getBoundParent() {
        return boundParent;
    }

    @Override
    public String getBoundProperty() {
        return boundProperty;
    }

    @Override
    public void initComponent() {

        final JPanel top = new JPanel();
        top.setLayout(new FlowLayout(FlowLayout.RIGHT));
        top.add(new JButton(new AddAttachmentAction()));

        final JPanel bottom = new JPanel();
        bottom.setLayout(new BorderLayout());

        attachmentListUI.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        attachmentListUI.setLayoutOrientation(JList.VERTICAL);
        // A row count of -1 with vertical orientation lets the JList show as many rows as fit in
        // the scroll pane.
        attachmentListUI.setVisibleRowCount(-1);
        JScrollPane listScroller = new JScrollPane(attachmentListUI);
        listScroller.setPreferredSize(new Dimension(250, 80));
        bottom.add(listScroller, BorderLayout.CENTER);
        attachmentListUI.addMouseListener(new MouseAdapter() {
            @SuppressWarnings("boxing")
            @Override
            public void mouseReleased(final MouseEvent mouseevent) {
                super.mouseReleased(mouseevent);
                // A double click opens every selected attachment, not only the clicked one; each
                // one with an invalid name shows its own error dialog instead.
                final int clickcount = mouseevent.getClickCount();
                if (clickcount == 2) {
                    final List<Attachment> selectedAttachments = attachmentListUI.getSelectedValuesList();
                    for (Attachment attachment : selectedAttachments) {
                        if (ApplicationDialogs.checkForValidFileName(attachment.getDateiname(), "")) {
                            openAttachment(attachment);
                        } else {
                            ApplicationDialogs.showErrorDialog("fehler.openwrongfilename", "fehler", "");
                        }
                    }
                } else if (mouseevent.isPopupTrigger()) {
                    showPopup(mouseevent);
                }
            }

            @Override
            public void mousePressed(final MouseEvent mouseevent) {
                super.mousePressed(mouseevent);
                if (mouseevent.isPopupTrigger()) {
                    showPopup(mouseevent);
                }
            }

            private void showPopup(final MouseEvent mouseevent) {
                JPopupMenu menu = new JPopupMenu();
                menu.add(new OpenAttachmentAction());
                final DeleteAttachmentAction deleteAttachmentAction = new DeleteAttachmentAction();
                menu.add(deleteAttachmentAction);
                final UpAttachmentAction upAttachmentAction = new UpAttachmentAction();
                menu.add(upAttachmentAction);
                final DownAttachmentAction downAttachmentAction = new DownAttachmentAction();
                menu.add(downAttachmentAction);
                Point pt = SwingUtilities.convertPoint(mouseevent.getComponent(), mouseevent.getPoint(), attachmentListUI);

                // JList.locationToIndex returns the nearest row, and -1 only when the list is
                // empty, so the menu appears only if there are entries.
                int selected = attachmentListUI.locationToIndex(pt);
                if (selected != -1) {
                    int[] selectedIndices = attachmentListUI.getSelectedIndices();
                    // Keeps a multi-selection when the click lands on one of its rows, so the menu
                    // actions apply to all of them; e.g. with rows 1 and 3 selected, a right click
                    // on row 3 keeps both, while a click on row 2 selects only row 2.
                    if (Arrays.stream(selectedIndices).boxed().noneMatch(x -> x.equals(selected))) {
                        attachmentListUI.setSelectedIndex(selected);
                    }
                    menu.show(attachmentListUI, pt.x, pt.y);
                }
            }
        });
        attachmentListUI.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(final KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_DELETE) {
                    // Calls the delete action directly; its actionPerformed ignores the event, so
                    // passing null is fine here.
                    new DeleteAttachmentAction().actionPerformed(null);
                }
            }
        });
        // Red marks at least one invalid file name. Only removeAndDiscardAttachment sets it back
        // to white, once the last invalid entry is gone.
        attachmentListUI.setBackground(Color.WHITE);
        if (! allAttachmentNamesValid()) {
            attachmentListUI.setBackground(Color.RED);
        }

        setBorder(BorderFactory.createEtchedBorder());
        setLayout(new BorderLayout());
        add(top, BorderLayout.NORTH);
        add(bottom, BorderLayout.CENTER);
    }

    /**
     * Öffnet den Anhang mit der Standardanwendung.
     * 
     * @param att
     *            the Anhang des Attachment Panels
     */
    public void openAttachment(final Attachment att) {
        try {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug(Messages.getString("log.attachmentspanel.open", att.getPfad()));
            }

            // AttachmentManager turns the attachment into a file on disk. Desktop.open fails with
            // IllegalArgumentException for a missing file, and that is shown in the same error
            // dialog as an IOException.
            File fileToOpen = AttachmentManager.getAttachmentFile(att);
            Desktop.getDesktop().open(fileToOpen);
            // Opening a file whose lowercased name ends in "doc" or "docx" marks the application
            // state as changed.
            if (fileToOpen.getName().toLowerCase().endsWith("doc") || fileToOpen.getName().toLowerCase().endsWith("docx")) {
                ApplicationStatus.getInstance().setChanged(true);
            }

        } catch (IOException | IllegalArgumentException e) {
            ApplicationDialogs.showErrorDialog("fehler.filenotfound", "fehler", e.getMessage());
        }
    }

    /**
     * Remove And Discard Attachment. Entfernt den Anhang aus der Liste; ist er
     * ein ungültiger Anhang, wird er auch aus der Liste der ungültigen Anhänge
     * entfernt, sonst aus den zuletzt hinzugefügten Anhängen.
     * 
     * @param attachment
     *            the attachment
     * @param formularID
     *            the formular id
     */
    public void removeAndDiscardAttachment(final Attachment attachment, final String formularID) {
        // An attachment listed in OpenManager's invalid attachments is removed there and from the
        // data list. Any other attachment is removed from the data list, and its entry formularID
        // + "_" + file name is removed from recentlyAddedAttachments, e.g. "Formular3_plan.pdf".
        boolean alreadyDeleted = false;
        if (OpenManager.getInvalidAttachments() != null && OpenManager.getInvalidAttachments().contains(attachment)) {
            OpenManager.getInvalidAttachments().remove(attachment);
            attachmentListData.remove(attachment);
            alreadyDeleted = true;
            // The background is reset only on the invalid-attachment path, since only that path
            // can clear the last invalid name.
            if (allAttachmentNamesValid()) {
                attachmentListUI.setBackground(Color.WHITE);
            }
        }

        if (!alreadyDeleted) {
            attachmentListData.remove(attachment);
            SaveManager.recentlyAddedAttachments.remove(formularID + "_" + attachment.getDateiname());
        }

    }

    /**
     * AllAttachmentNamesValid.
     * 
     * @return true, wenn alle Dateinamen der Anhänge gültig sind
     */
    public boolean allAttachmentNamesValid() {
        // A null or empty list counts as valid, so the list then stays white.
        if (attachmentListData != null && attachmentListData.size() > 0) {
            for (Attachment attachment : attachmentListData) {
                if (! ApplicationDialogs.checkForValidFileName(attachment.getDateiname(), "")) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Fügt eine Word-Datei als Anhang hinzu.
     * 
     * @param file
     *            die Word-Datei
     */
    public void addWordDocAttachment(final File file) {
        // Unlike AddAttachmentAction, the file is not copied: the attachment points straight at
        // the given absolute path.
        final Attachment newAttachment = new de.soltenix.bimschg.Attachment();

        newAttachment.setPfad(file.getAbsolutePath());
        newAttachment.setDateiname(file.getName());
        attachmentListData.add(newAttachment);
    }

    /**
     * RemoveWordDocAttachment.
     * 
     * @param file
     *            die file
     */
    public void removeWordDocAttachment(final File file) {
        if (file != null) {
            // Matches on the stored path against the file's absolute path and removes only the
            // first match. Returning at once keeps the index loop from running over the shrunken
            // list; a null file or no match changes nothing.
            for (int i = 0; i < attachmentListData.size(); i++) {
                Attachment att = attachmentListData.get(i);
                if (att.getPfad() != null && att.getPfad().equals(file.getAbsolutePath())) {
                    attachmentListData.remove(att);
                    return;
                }
            }
        }
    }

    /**
     * GetFormularID. Formular ID
     *
     * @return the formular id
     */
    private String getFormularID() {
        String formularID = ((Antrag) BImSchGApplication.getInstance().getCurrentAntrag()).getLastFormular();
        // Keeps the text from the first "Formular" up to the last ")", without the parenthesis;
        // e.g. "formulare(Formular3)" gives "Formular3". The last formular must contain "Formular"
        // before a ")", or substring throws.
        formularID = formularID.substring(formularID.indexOf("Formular"), formularID.lastIndexOf(")"));
        return formularID;
    }

    /**
     * The Class AddAttachmentAction.
     */
    private class AddAttachmentAction extends MenuAction {

        private static final long serialVersionUID = -8834046488256227794L;

        /** The Constant DURCHSUCHEN. */
        private static final String DURCHSUCHEN = "durchsuchen";

        public AddAttachmentAction() {
            super(DURCHSUCHEN, null, KeyEvent.VK_S);
        }

        @Override
        public void actionPerformed(final ActionEvent e) {
            // The open dialog starts in the default save path when one is set, and otherwise in
            // the last directory chosen in any AttachmentsPanel.
            String defaultSavePath = SavePathManager.getDefaultSavePath();
            File[] arroffiles = null;
            if (defaultSavePath != null) {
                arroffiles = ApplicationDialogs.showOpenDialogMulti(defaultSavePath, null, null);
            } else {
                arroffiles = ApplicationDialogs.showOpenDialogMulti(currentDirectory, null, null);
            }
            if (arroffiles != null) {
                for (File f : arroffiles) {
                    if (f != null) {
                        if (LOGGER.isDebugEnabled()) {
                            LOGGER.debug(Messages.getString("log.attachmentspanel.add", f.getAbsolutePath()));
                        }
                        // currentDirectory ist ein statischer String, der dazu
                        // benutzt wird, immer das zuletzt gewählte Verzeichnis
                        // zu merken.
                        currentDirectory = f.getParent();
                        try {
                            // Each file is copied by AttachmentManager under the current formular
                            // ID, and only the returned attachment is added. A failed copy is
                            // logged and reported with the file, and the loop goes on with the
                            // remaining files.
                            final Attachment newAttachment = AttachmentManager.copyAndAddAttachment(f, getFormularID());
                            attachmentListData.add(newAttachment);
                        } catch (IOException e2) {
                            LOGGER.error(e2.getMessage(), e2);
                            ApplicationDialogs.showErrorDialog("attachments.add.fehler", "menu.fehler", f);
                        }
                    }
                }
            }
        }
    }

    /**
     * The Class DeleteAttachmentAction.
     */
    private class DeleteAttachmentAction extends MenuAction {

        private static final long serialVersionUID = -3547602003962594134L;

        /** The Constant LOESCHEN. */
        private static final String LOESCHEN = "loeschen";

        public DeleteAttachmentAction() {
            super(LOESCHEN, Icons.DELETE_TABLE.getIcon(), KeyEvent.VK_L);
        }

        @Override
        public void actionPerformed(final ActionEvent e) {
            // getSelectedValuesList returns a new list, so removing entries from the data list
            // during the loop does not change what is iterated.
            final List<Attachment> selectedAttachments = attachmentListUI.getSelectedValuesList();
            for (Attachment attachment : selectedAttachments) {
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug(Messages.getString("log.attachmentspanel.delete", attachment));
                }
                removeAndDiscardAttachment(attachment, getFormularID());
            }
        }
    }

    /**
     * The Class OpenAttachmentAction.
     */
    private class OpenAttachmentAction extends MenuAction {

        private static final long serialVersionUID = -1767476877075755094L;

        /** The Constant OEFFNEN. */
        private static final String OEFFNEN = "oeffnen";

        public OpenAttachmentAction() {
            super(OEFFNEN, Icons.OPEN.getIcon(), KeyEvent.VK_F);
        }

        @Override
        public void actionPerformed(final ActionEvent e) {
            final List<Attachment> selectedAttachments = attachmentListUI.getSelectedValuesList();
            for (Attachment attachment : selectedAttachments) {
                if (ApplicationDialogs.checkForValidFileName(attachment.getDateiname(), "")) {
                    openAttachment(attachment);
                } else {
                    ApplicationDialogs.showErrorDialog("fehler.openwrongfilename", "fehler", "");
                }
            }
        }
    }

    /**
     * The Class UpAttachmentAction.
     */
    private class UpAttachmentAction extends MenuAction {

        private static final long serialVersionUID = -661426673960531613L;

        /** The Constant OBEN. */
        private static final String OBEN = "oben";

        public UpAttachmentAction() {
            super(OBEN, Icons.REDO.getIcon(), KeyEvent.VK_U);
        }

        @Override
        public void actionPerformed(final ActionEvent e) {
            moveAttachmentsUp();
        }
    }

    /**
     * The Class DownAttachmentAction.
     */
    private class DownAttachmentAction extends MenuAction {

        private static final long serialVersionUID = 110004212236729224L;

        /** The Constant UNTEN. */
        private static final String UNTEN = "unten";

        /**
         * Instantiates a new down attachment action.
         */
        public DownAttachmentAction() {
            super(UNTEN, Icons.UNDO.getIcon(), KeyEvent.VK_D);
        }

        @Override
        public void actionPerformed(final ActionEvent e) {
            moveAttachmentsDown();
        }
    }

    /**
     * Move Attachments Up.
     */
    private void moveAttachmentsUp() {
        // Values and indices both come in ascending index order, so entry i of one matches entry i
        // of the other. Walking top-down moves adjacent selected rows as a block and stops at the
        // first row that cannot move. E.g. selected rows 1 and 2: row 1 swaps with 0, then row 2
        // with 1, giving 0 and 1. Selected rows 0 and 2: row 0 is already at the top, so nothing
        // moves.
        final List<Attachment> selectedAttachments = attachmentListUI.getSelectedValuesList();
        int[] selectedIndices = attachmentListUI.getSelectedIndices();

        for (int i = 0; i < selectedAttachments.size(); i++) {
            boolean wrongDirection = moveAttachment(-1, selectedAttachments, selectedIndices, i);
            if (wrongDirection) {
                break;
            }
        }

        // Selects the rows at their new positions, using the indices that moveAttachment rewrote.
        attachmentListUI.setSelectedIndices(selectedIndices);
    }

    /**
     * Move Attachments Down.
     */
    private void moveAttachmentsDown() {
        final List<Attachment> selectedAttachments = attachmentListUI.getSelectedValuesList();
        int[] selectedIndices = attachmentListUI.getSelectedIndices();

        // Walks bottom-up for the same reason as moving up: the lowest selected row moves first,
        // so a block moves together and stops at the end of the list.
        for (int i = selectedAttachments.size() - 1; i >= 0; i--) {
            boolean wrongDirection = moveAttachment(+1, selectedAttachments, selectedIndices, i);
            if (wrongDirection) {
                break;
            }
        }

        attachmentListUI.setSelectedIndices(selectedIndices);
    }

    /**
     * Swap Attachments.
     * 
     * @param position
     *            die position
     * @param selectedAttachments
     *            the selected Attachments
     * @param selectedIndices
     *            the selected
     * @param i
     *            the i
     * @return true, wenn die Zielposition außerhalb der Liste liegt und nichts
     *         verschoben wurde
     */
    private boolean moveAttachment(final int position, final List<Attachment> selectedAttachments, int[] selectedIndices, final int i) {
        Attachment attachment = selectedAttachments.get(i);
        // The position is found anew in the data list, because earlier swaps in the same pass may
        // have shifted this entry's neighbours.
        int index = attachmentListData.indexOf(attachment);
        // position is the offset -1 or +1. When the target lies outside the list, nothing is
        // swapped and true tells the caller to stop moving the rest.
        if (index + position >= 0 && index + position < attachmentListData.size()) {
            Attachment attachmentToMove = attachmentListData.get(index + position);
            attachmentListData.set(index + position, attachment);
            attachmentListData.set(index, attachmentToMove);
            // Writes the new index into the caller's array, so the selection can be restored after
            // the loop.
            selectedIndices[i] = index + position;
        } else {
            return true;
        }
        return false;
    }

}
