/*
 * Provides a single search window with a text field, four scope checkboxes and a result table.
 * Pressing the search button builds a modal progress dialog. Opening that dialog starts a
 * SwingWorker, which reads the checkboxes into a DTO, runs FullTextSearch and passes the records
 * to initTable on the event thread. Double-clicking a result opens either a help page or the
 * matching form and sheet, and for table-field hits it also selects the matching table cell. The
 * searchProcess, dlg and hasListener fields carry state from one search to the next.
 */
package de.soltenix.bimschg.ui.fulltextsearch;

import static de.soltenix.bimschg.ui.fulltextsearch.FullTextSearchRecordType.HILFE;
import static de.soltenix.bimschg.ui.fulltextsearch.FullTextSearchRecordType.TABELLENFELD;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.character.set.CharacterSetFilterDocument;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.ApplicationStatus;
import de.soltenix.bimschg.ui.MainFrame;
import de.soltenix.bimschg.ui.components.ResourceJLabel;
import de.soltenix.bimschg.ui.components.table.EnhancedJTable;
import de.soltenix.bimschg.ui.menu.HilfeManager;
import de.soltenix.bimschg.ui.resources.Icons;
import de.soltenix.bimschg.ui.resources.SaveBoundsIcon;
import de.soltenix.bimschg.util.Binder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.table.TableColumnModel;

import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.JTableBinding.ColumnBinding;

public class FullTextSearchFrame extends JFrame {

    private static final long serialVersionUID = -8309597866685556411L;

    private JTable table = null;

    private JTextField searchString;
    private JCheckBox searchLabel;
    private JCheckBox searchFields;
    private JCheckBox searchHelp;
    private JCheckBox searchAttachments;
    private JButton submitSearch;
    private JDialog dlg;
    private SearchProcess searchProcess;

    /**
     * Guards against adding the double-click listener more than once, because initTable runs after
     * every search but the table object is reused.
     */
    private boolean hasListener = false;
    private static FullTextSearchFrame instance;

    /**
     * init() ends with setVisible(true), so creating the instance also shows the window.
     */
    private FullTextSearchFrame() {
        setSize(950, 600);
        setLocationRelativeTo(BImSchGApplication.getInstance().getMainFrame());
        setTitle(Messages.getString("fulltextsearch.title"));
        init();
    }

    /**
     * Only the first call builds and shows the frame; later calls return the existing frame
     * without making it visible again.
     */
    public static FullTextSearchFrame getInstance() {
        if (instance == null) {
            instance = new FullTextSearchFrame();
        }
        return instance;
    }

    private void init() {
        final JFrame me = this;

        // set icon image of this frame
        Image image = ((ImageIcon)((SaveBoundsIcon)Icons.APP_ICON.getIcon()).getIcon()).getImage();
        setIconImage(image);

        searchString = new JTextField(30);
        CharacterSetFilterDocument.setFilterDocument(searchString);
        searchLabel = new JCheckBox(Messages.getString("fulltextsearch.checkbox.label"));
        searchFields = new JCheckBox(Messages.getString("fulltextsearch.checkbox.fields"));
        searchHelp = new JCheckBox(Messages.getString("fulltextsearch.checkbox.help"));
        searchAttachments = new JCheckBox(Messages.getString("fulltextsearch.checkbox.attachments"));
        submitSearch = new JButton(Messages.getString("fulltextsearch.button.search"));
        // The wait cursor is shown only while createDialog runs. createDialog returns as soon as
        // it has started the thread that opens the dialog, so the cursor resets almost at once.
        submitSearch.addActionListener(e -> {
            Component gp = me.getGlassPane();
            gp.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            gp.setVisible(true);
            createDialog();
            gp.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            gp.setVisible(false);
        });

        JPanel searchPanel = new JPanel();
        searchPanel.setLayout(new FlowLayout());
        searchPanel.add(searchString);
        searchPanel.add(searchLabel);
        searchPanel.add(searchFields);
        searchPanel.add(searchHelp);
        searchPanel.add(searchAttachments);
        searchPanel.add(submitSearch);
        setLayout(new BorderLayout());
        add(searchPanel, BorderLayout.NORTH);

        table = new JTable();
        // A model with null data starts the table empty; its internal columns are hidden in the
        // same way as for real results.
        table.setModel(new FullTextSearchTableModel(null));
        hideInternalColumns(table.getColumnModel());
        add(new JScrollPane(table), BorderLayout.CENTER);
        setVisible(true);
        // Making the search button the default button lets Enter in the text field start a search.
        searchPanel.getRootPane().setDefaultButton(submitSearch);
    }


    /**
     * Each search replaces the model, and Swing then rebuilds the view columns, so the internal
     * columns must be hidden again every time.
     */
    private void initTable(ArrayList<FullTextSearchRecord> data) {
        table.setModel(new FullTextSearchTableModel(data));
        hideInternalColumns(table.getColumnModel());

        if (data.size() > 0) {
            // The listener reads the table at click time, so a listener added after the first
            // non-empty search also serves later models.
            if (!hasListener) {
                table.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        if (e.getClickCount() == 2) {
                            int selectedRow = table.getSelectedRow();

                            // jump to help
                            if (table.getValueAt(selectedRow, 0).equals(HILFE.getDisplayName())) {
                                // The section label turns into a help id: "Abschnitt 3" becomes
                                // formular3 and opens formular3.1, while "Abschnitt 16" first
                                // becomes formular16.1 and opens formular16.1.1.
                                String helpID = table.getValueAt(selectedRow, 1).toString().replace("Abschnitt ", "formular").toLowerCase();
                                helpID = helpID.equals("formular16") ? helpID + ".1" : helpID;
                                HilfeManager.getInstance().showHelp(helpID + ".1");

                                // open formular and, for table fields, jump to table cell
                            } else {
                                // Opening the form runs on a new thread rather than on the event
                                // thread; jumpToTableCell later moves its table work back onto the
                                // event thread.
                                Thread loadOrRefreshGUIThread = new Thread(new Runnable() {
                                    public void run() {
                                        // View column 1 holds the form id and column 2 holds the
                                        // sheet id; the form id is wrapped to match the form
                                        // property format used by openOrRefreshFormular.
                                        String formularPropertyName = "formulare(" + table.getValueAt(selectedRow, 1) + ")";
                                        String blatt = (String) table.getValueAt(selectedRow, 2);

                                        openOrRefreshFormular(formularPropertyName, blatt);

                                        if (table.getValueAt(selectedRow, 0).equals(TABELLENFELD.getDisplayName())) {
                                            // The hidden columns exist only in the model, so these
                                            // values are read through getModel() at model indexes
                                            // 5 (row), 6 (feldID) and 7 (tableID).
                                            int row = Integer.parseInt((String) table.getModel().getValueAt(selectedRow, 5));
                                            String feldID = table.getModel().getValueAt(selectedRow, 6).toString();
                                            String tableID = table.getModel().getValueAt(selectedRow, 7).toString();
                                            jumpToTableCell(row, feldID, tableID);
                                        }
                                    }
                                });
                                loadOrRefreshGUIThread.start();
                            }
                        }
                    }
                });
                hasListener = true;
            }
        } else {
            // With no results, the progress dialog is hidden before the message appears, so the
            // two dialogs never show at the same time.
            dlg.setVisible(false);

            JLabel label = new ResourceJLabel("fulltextsearch.dialog.nomatch", "font.text");
            JOptionPane.showMessageDialog(this, label, Messages.getString("fulltextsearch.dialog.result"), JOptionPane.INFORMATION_MESSAGE, null);
        }
        table.repaint();
    }

    /**
     * The model has eight columns, in the order of toTableRow. Removing column 7 first keeps index
     * 6 pointing at feldID; removing 6 first would shift tableID into index 6.
     */
    private void hideInternalColumns(TableColumnModel tableColumnModel) {
        tableColumnModel.removeColumn(tableColumnModel.getColumn(7));
        tableColumnModel.removeColumn(tableColumnModel.getColumn(6));
    }

    /**
     * A modal dialog blocks in setVisible(true), so it is opened from a separate thread t. The
     * worker is started from windowOpened, so it only runs once the dialog is actually on screen.
     */
    private void createDialog() {
        dlg = new JDialog(this, Messages.getString("fulltextsearch.dialog.text"), true);
        final JProgressBar dpb = new JProgressBar();
        dpb.setIndeterminate(true);
        dlg.add(BorderLayout.NORTH, new JLabel(Messages.getString("fulltextsearch.dialog.hint")));
        dlg.add(BorderLayout.CENTER, dpb);
        final JButton abbruch = new JButton(Messages.getString("fulltextsearch.dialog.cancel"));
        dlg.add(BorderLayout.SOUTH, abbruch);
        dlg.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        dlg.setSize(470, 100);
        dlg.setLocationRelativeTo(this);

        searchProcess = new SearchProcess();
        // The worker listens to its own property changes; see propertyChange below.
        searchProcess.addPropertyChangeListener(searchProcess);
        // The worker starts once the modal dialog is open, so done() always closes it. The search
        // button stays disabled until done() or a progress event enables it.
        submitSearch.setEnabled(false);
        dlg.addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                searchProcess.execute();
            }
        });
        Thread t = new Thread(() -> {
            dlg.setVisible(true);
        });
        t.start();
        // Cancel interrupts the thread that shows the dialog, cancels the worker and hides the
        // dialog. SwingWorker then calls done() for the cancelled worker, which enables the search
        // button again.
        abbruch.addActionListener(e -> {
            t.interrupt();
            searchProcess.cancel(true);
            dlg.setVisible(false);
            if (searchLabel.isSelected()) {
                MainFrame main = (MainFrame) BImSchGApplication.getInstance().getMainFrame();
                main.clearCache();
            }
        });
    }

    /**
     * Compares the clicked form and sheet with what is currently shown. When nothing is shown, the
     * values default to "" and Blatt1. If the clicked form and sheet are already displayed, the
     * panel is reloaded; otherwise the tree node for that form and sheet is opened.
     */
    private void openOrRefreshFormular(String formularPropertyName, String blatt) {

        MainFrame mainframe = (MainFrame) BImSchGApplication.getInstance().getMainFrame();
        mainframe.toFront();

        String currentFormular = ApplicationStatus.getInstance().getCurrentFormular() != null ? ApplicationStatus
                .getInstance().getCurrentFormular().getFormularProperty() : "";
        String currentBlatt = ApplicationStatus.getInstance().getCurrentBlatt() != null ? ApplicationStatus.getInstance()
                .getCurrentBlatt() : "Blatt1";

        if (currentFormular.equals(formularPropertyName) && currentBlatt.equals(blatt)) {
            mainframe.loadPanel(
                    BImSchGApplication.formularLinking.getFormularDescriptor(formularPropertyName), blatt);
        } else {
            mainframe.openNodeByProperty(formularPropertyName, blatt);
        }
    }

    private void jumpToTableCell(int row, String feldID, String tableID) {
        // Records other than table fields keep the builder default of "" for both ids, so they
        // return here without doing anything.
        if (!"".equals(feldID) && !"".equals(tableID)) {
            // The lookup uses the same form, sheet and table id format that the field searcher
            // builds.
            JTableBinding foundTableBinding = (JTableBinding) Binder.getUsedTableBindings().get(tableID);
            if (foundTableBinding != null) {
                final EnhancedJTable foundTable = (EnhancedJTable) foundTableBinding.getTargetObject();
                final int column = findColumnNumberFromColumnBindings(foundTableBinding.getColumnBindings(), feldID);
                // This method is called from a background thread, so selecting the cell and moving
                // focus are posted to the event thread.
                SwingUtilities.invokeLater(new Runnable() {

                    public void run() {
                        foundTable.setSurrendersFocusOnKeystroke(true);
                        // The stored row number starts at 1, but JTable rows start at 0, so 1 is
                        // subtracted.
                        foundTable.changeSelection(row - 1, column, false, false);
                        if (foundTable.getEditorComponent() != null) {
                            foundTable.getEditorComponent().requestFocusInWindow();
                        }
                        foundTable.setSurrendersFocusOnKeystroke(false);
                    }
                });
            }
        }
    }

    /**
     * Returns the index of the first column binding whose property segment equals feldID. If no
     * binding matches, the result is the list size, one past the last column.
     */
    private int findColumnNumberFromColumnBindings(List<ColumnBinding> list, String feldID) {
        int column = 0;
        for (ColumnBinding columnBinding : list) {
            @SuppressWarnings("deprecation")
            BeanProperty<?, ?> beanproperty = (BeanProperty<?, ?>) columnBinding.getSourceProperty();
            // Takes the text between the first "[" and the last "]" of the property's string form.
            // The next line then keeps the part between its first and last dot, so a bracket
            // content of a.F1.b yields F1.
            String property = beanproperty.toString().substring(beanproperty.toString().indexOf("[") + 1,
                    beanproperty.toString().lastIndexOf("]"));
            property = property.substring(property.indexOf(".") + 1, property.lastIndexOf("."));
            if (property.equals(feldID)) {
                break;
            } else {
                column++;
            }
        }
        return column;
    }

    /**
     * The worker also listens to its own events. The dialog and button fields of the outer frame
     * are shared with createDialog and the cancel action.
     */
    class SearchProcess extends SwingWorker<Void, Void> implements PropertyChangeListener {

        @Override
        protected Void doInBackground() {
            FullTextSearch fts = new FullTextSearch(createFullTextSearchDTO());
            ArrayList<FullTextSearchRecord> al = fts.getSearchRecords();
            // initTable touches Swing components, so it is posted to the event thread instead of
            // being called from the worker thread.
            SwingUtilities.invokeLater(() -> initTable(al));
            return null;
        }

        @Override
        public void done() {
            dlg.setVisible(false);
            submitSearch.setEnabled(true);
            if (searchLabel.isSelected()) {
                MainFrame main = (MainFrame) BImSchGApplication.getInstance().getMainFrame();
                main.clearCache();
            }
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Only progress events are handled. A hidden dialog means the user has left it, so the
            // worker is cancelled; in that case, or once the worker is done, the button is enabled
            // again.
            if ("progress".equals(evt.getPropertyName())) {
                if (!dlg.isVisible() || searchProcess.isDone()) {
                    if (!dlg.isVisible()) {
                        searchProcess.cancel(true);
                    }
                    submitSearch.setEnabled(true);
                }
            }
        }

        /**
         * Copies the current checkbox states and the raw text of the search field into the DTO
         * that FullTextSearch receives.
         */
        private FullTextSearch.FullTextSearchDTO createFullTextSearchDTO() {
            FullTextSearch.FullTextSearchDTO fullTextSearchDTO = new FullTextSearch.FullTextSearchDTO();
            fullTextSearchDTO.setSearchLabels(searchLabel.isSelected());
            fullTextSearchDTO.setSearchFields(searchFields.isSelected());
            fullTextSearchDTO.setSearchHelp(searchHelp.isSelected());
            fullTextSearchDTO.setSearchAttachments(searchAttachments.isSelected());
            fullTextSearchDTO.setSearchString(searchString.getText());

            return fullTextSearchDTO;
        }

    }

}
