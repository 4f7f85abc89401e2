/*
 * Shows a seven-column table of plant components for Formular1-1 and mirrors each valid row into
 * the "Blatt1" sheet of Formular3-3. The rows are a bound `List<Zeile>` shown through an
 * `EnhancedJTable` with per-column editors and renderers. A model listener sends cell edits to
 * `valueChanged`, row inserts to `insertRow` and row deletes to `deleteRow`. All three work on the
 * live Formular3-3 field list, whose ids carry a one-based row number after an "an" or "be"
 * prefix. Inserts and deletes renumber those ids so they keep lining up with the table rows.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt01;

import de.soltenix.bimschg.Formular;
import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.iface.Feld;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.BoundComponent;
import de.soltenix.bimschg.ui.components.ComboBoxPaneledCellEditor;
import de.soltenix.bimschg.ui.components.HelpFocusTextField;
import de.soltenix.bimschg.ui.components.TableFeldSelectBoxForTable;
import de.soltenix.bimschg.ui.components.documents.AnlageNrDocument;
import de.soltenix.bimschg.ui.components.table.ColumnNumberedMultiLineHeaderRenderer;
import de.soltenix.bimschg.ui.components.table.EnhancedJTable;
import de.soltenix.bimschg.ui.components.table.GroupableTableColumnModel;
import de.soltenix.bimschg.ui.components.table.GroupableTableHeader;
import de.soltenix.bimschg.ui.components.table.InlineEnhancedJTableWithRowButtonPanel;
import de.soltenix.bimschg.ui.components.table.ListTableInterface;
import de.soltenix.bimschg.ui.components.table.OneClickDefaultCellEditor;
import de.soltenix.bimschg.ui.components.table.editor.RegularExpressionEditor;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusFormattedTextRenderer;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.bimschg.util.TableBindingInformation;
import de.soltenix.util.compare.Strings;

import java.util.Enumeration;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import org.jdesktop.beansbinding.AutoBinding;

public class Abschnitt01p1Gruppe2Part2d extends JPanel implements BoundComponent {

    private static final long serialVersionUID = -8139657045920190101L;
    /**
     * Used both as part of the table's name and in the binder path handed to the three select-box
     * editors.
     */
    private static final String FORMULAR_ID = "Formular1-1";
    private static final String TABLE_ID = "anlagenteile";

    private final Object boundParent;
    private final String boundProperty;
    private JTable mainTable;
    private List<Zeile> zeilen;
    private TableBindingInformation[] tableBinding;

    @Override
    public Object getBoundParent() {
        return boundParent;
    }

    @Override
    public String getBoundProperty() {
        return boundProperty;
    }

    public Abschnitt01p1Gruppe2Part2d(Object boundParent, String boundProperty) {
        this.boundParent = boundParent;
        // Keeps everything up to and including the last dot, so "a.b.c" becomes "a.b."; a property
        // without a dot becomes the empty string. The result is used as a prefix when the table
        // path is built.
        this.boundProperty = boundProperty.substring(0, boundProperty.lastIndexOf(".") + 1);
        initComponent();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initComponent() {

        // Select boxes are read only
        final boolean editable = false;

        UIBuilder builder =
                new UIBuilder(this,
                              10,
                              5);

        // Eine Tabelle für die verschiedenen Anlagenteile:
        builder.addHeader("abschnitt01.formular1.1.gruppe2.anlagenteile");
        builder.nextLine();

        // Array index i becomes table column i; `valueChanged` relies on columns 0, 1 and 2 being
        // number, key and name.
        tableBinding = new TableBindingInformation[7];

        tableBinding[0] = new TableBindingInformation("felder.anlagenteile_nr.wert",
                                                      Messages.getString("abschnitt01.formular1.1.anlagenteile_nr"),
                                                      String.class);
        tableBinding[1] = new TableBindingInformation("felder.anlagenteile_4bimschv.wert", Messages.getString("abschnitt01.formular1.1.anlagenteile_4bimschv"), String.class);
        tableBinding[2] = new TableBindingInformation("felder.anlagenteile_intBez.wert",
                                                      Messages.getString("abschnitt01.formular1.1.anlagenteile_intBez"),
                                                      String.class);
        tableBinding[3] = new TableBindingInformation("felder.anlagenteile_kapazität_vorhandene.wert", Messages.getString("abschnitt01.formular1.1.anlagenteile_kapazität_vorhandene"), String.class);
        tableBinding[4] = new TableBindingInformation("felder.anlagenteile_kapazität_zukuenftige.wert", Messages.getString("abschnitt01.formular1.1.anlagenteile_kapazität_zukuenftige"), String.class);
        tableBinding[5] = new TableBindingInformation("felder.anlagenteile_einheit.wert",
                                                      Messages.getString("abschnitt01.formular1.1.anlagenteile_einheit"),
                                                      String.class);
        tableBinding[6] = new TableBindingInformation("felder.anlagenteile_bezugsgroesse.wert",
                                                      Messages.getString(
                                                              "abschnitt01.formular1.1.anlagenteile_bezugsgroesse"),
                                                      String.class);

        // The live row list of table "anlagenteile"; `ListTableInterface` and the table binding
        // both operate on this same list.
        zeilen = (List<Zeile>) Binder.getObject(getBoundParent(),
                                                boundProperty + "tabellen(" + TABLE_ID + ").zeilen");
        mainTable = new EnhancedJTable(FORMULAR_ID + "_" + TABLE_ID);
        mainTable.setColumnModel(new GroupableTableColumnModel());
        mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));
        mainTable.setAutoCreateRowSorter(false);
        mainTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

        ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
        ((EnhancedJTable) mainTable).setTableInterface(listTableInterface);
        // Guarantees at least one row, which the `zeilen.get(0)` check at the end of this method
        // depends on.
        if (zeilen.isEmpty()) {
            listTableInterface.addRow(0);
        }

        // bind the rows to the JTable
        Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding);
        // One renderer instance is shared by every column header.
        TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
        Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
        while (e.hasMoreElements()) {
            TableColumn tc = e.nextElement();
            tc.setHeaderRenderer(renderer);
        }

        setOpaque(true);

        // Fill in cell editors etc.
        TableColumn col;

        // 1
        col = mainTable.getColumnModel().getColumn(0);
        // Column 0 accepts either "A" alone or "A" followed by exactly three digits, such as
        // "A012"; only the second form is mirrored into Formular3-3.
        RegularExpressionEditor regularExpressionEditor = new RegularExpressionEditor("(A|A[0-9]{3})", "A");
        col.setCellEditor(regularExpressionEditor);
        JTextField textField = (JTextField) regularExpressionEditor.getComponent();
        AnlageNrDocument.setAnlagenNrDocumentForTableTextField(textField);

        // 2
        col = mainTable.getColumnModel().getColumn(1);
        // Editor choices for column 1 come from list `NUMMER_DER_ANLAGE_42`, resolved against
        // Formular1-1.
        TableFeldSelectBoxForTable ikSelectBox = new TableFeldSelectBoxForTable(getBoundParent(), "currentAntrag.formulare(" + FORMULAR_ID + ")", ListType.NUMMER_DER_ANLAGE_42, editable);

        col.setCellEditor(new ComboBoxPaneledCellEditor(ikSelectBox));

        // 3
        col = mainTable.getColumnModel().getColumn(2);
        col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular1.1.2.2.artderanlage")));
        col.setCellRenderer(new HelpFocusFormattedTextRenderer("formular1.1.2.2.artderanlage"));

        // 4
        col = mainTable.getColumnModel().getColumn(3);
        col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular1.1.2.2.artderanlage")));
        col.setCellRenderer(new HelpFocusFormattedTextRenderer("formular1.1.2.2.artderanlage"));

        // 5
        col = mainTable.getColumnModel().getColumn(4);
        col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular1.1.2.2.artderanlage")));
        col.setCellRenderer(new HelpFocusFormattedTextRenderer("formular1.1.2.2.artderanlage"));

        // 6
        col = mainTable.getColumnModel().getColumn(5);
        TableFeldSelectBoxForTable einheitenSelectBox = new TableFeldSelectBoxForTable(getBoundParent(), "currentAntrag.formulare(" + FORMULAR_ID + ")", ListType.EINHEITEN_01_1, editable, "formular1.1.einheit", false);

        col.setCellEditor(new ComboBoxPaneledCellEditor(einheitenSelectBox));

        // 7
        col = mainTable.getColumnModel().getColumn(6);
        TableFeldSelectBoxForTable leistungenSelectBox = new TableFeldSelectBoxForTable(getBoundParent(), "currentAntrag.formulare(" + FORMULAR_ID + ")", ListType.LEISTUNGEN, editable, "formular1.1.einheit", false);

        col.setCellEditor(new ComboBoxPaneledCellEditor(leistungenSelectBox));

        builder.addComponent(15, new InlineEnhancedJTableWithRowButtonPanel((EnhancedJTable) mainTable));
        // Registered before the final default value is set, so that assignment also reaches this
        // listener.
        mainTable.getModel().addTableModelListener(e1 -> {

            int row = e1.getFirstRow();
            int column = e1.getColumn();

            // A column of -1 means the event covers whole rows, so it is treated as an insert or
            // delete rather than a cell edit.
            if (column != -1) {
                valueChanged(row, column);
            } else {
                if (e1.getType() == TableModelEvent.INSERT) {
                    insertRow(row);
                    // Each new row starts with "A" in the number column, after the Formular3-3 ids
                    // have already been shifted.
                    mainTable.getModel().setValueAt("A", row, 0);
                }
                if (e1.getType() == TableModelEvent.DELETE) {
                    deleteRow(row);
                }
            }
        });

        // A first row that has an empty field list gets the default "A" in its number column.
        if (zeilen.get(0).getFeldList() != null && zeilen.get(0).getFeldList().isEmpty()) {
            mainTable.getModel().setValueAt("A", 0, 0);
        }
    }

    //set all Id's from the inserted row on one higher
    private void insertRow(int row) {
        String id = String.valueOf(row + 1);

        for (Feld feld : getFormular33FeldList()) {
            String fID = feld.getId();
            if (fID.startsWith("an") || fID.startsWith("be")) {
                // Takes the text between the two-letter prefix and the first underscore, so
                // "an12_name" yields "12".
                fID = fID.substring(2, fID.indexOf("_"));
                // The natural comparator orders digit strings by value, so "10" ranks above "9".
                if (Strings.getNaturalComparator().compare(fID, id) >= 0) {
                    feld.setId(feld.getId().replaceFirst(fID, String.valueOf(Integer.parseInt(fID) + 1)));
                }
            }
        }
        // With column -1, `setFeldWertInFormular33` copies nothing; the call only creates or
        // removes the fields for the new row, depending on its number cell.
        valueChanged(row, -1);
    }

    /**
     * Removes the fields of one-based row `row + 1` and lowers every higher row number by one.
     * Deleting index 0 removes "an1_…" and turns "an2_…" into "an1_…".
     */
    private void deleteRow(int row) {
        List<Feld> feldList = getFormular33FeldList();
        String id = String.valueOf(row + 1);
        // Loops over a copy because matching fields are removed from `feldList` during the loop.
        Feld[] fArr = feldList.toArray(new Feld[0]);
        for (Feld feld : fArr) {
            String fID = feld.getId();
            if (fID.startsWith("an") || fID.startsWith("be")) {
                fID = fID.substring(2, fID.indexOf("_"));
                if (Strings.getNaturalComparator().compare(fID, id) > 0) {
                    feld.setId(feld.getId().replaceFirst(fID, String.valueOf(Integer.parseInt(fID) - 1)));
                }
                // `fID` still holds the original number, so a field that was just decremented onto
                // the deleted id is not removed as well.
                if (Strings.getNaturalComparator().compare(fID, id) == 0) {
                    feldList.remove(feld);
                }
            }
        }
    }

    /**
     * Syncs one table row into Formular3-3 under one-based id `currentRowIndex + 1`. A valid
     * number such as "A007" ensures five fields "an<id>_nr", "_schluessel", "_name", "_be1_nr" and
     * "_be1_name" exist, then copies columns 0–2 into the first three. Any other number, including
     * null or a bare "A", removes every "an<id>"/"be<id>" field.
     */
    private void valueChanged(int currentRowIndex, int currentColumnIndex) {
        List<Feld> feldList = getFormular33FeldList();
        TableModel model = mainTable.getModel();
        String id = String.valueOf(currentRowIndex + 1);

        String anNr = (String) model.getValueAt(currentRowIndex, 0);
        if (anNr != null && anNr.matches("A[0-9]{3}")) {
            Feld feld;
            feld = initializeAndAddFeldToFormular33(feldList, "an" + id + "_nr");
            setFeldWertInFormular33(currentRowIndex, currentColumnIndex, 0, model, feld);
            feld = initializeAndAddFeldToFormular33(feldList, "an" + id + "_schluessel");
            setFeldWertInFormular33(currentRowIndex, currentColumnIndex, 1, model, feld);
            feld = initializeAndAddFeldToFormular33(feldList, "an" + id + "_name");
            setFeldWertInFormular33(currentRowIndex, currentColumnIndex, 2, model, feld);
            initializeAndAddFeldToFormular33(feldList, "an" + id + "_be1_nr");
            initializeAndAddFeldToFormular33(feldList, "an" + id + "_be1_name");
        } else {
            removeInvalidFieldsFromFormular33(feldList, id);
        }
    }

    /**
     * Returns the sheet's own field list, so adding to or removing from it changes Formular3-3
     * directly.
     */
    private List<Feld> getFormular33FeldList() {
        final Formular formular = (Formular) Binder.getObject(boundParent, "currentAntrag.formulare(Formular3-3)");
        return formular.getBlaetter().get("Blatt1").getFeldList();
    }

    /**
     * Looks the field up by id first, so repeated edits reuse one field rather than adding
     * duplicates. Only a missing field is created and appended to `feldList`.
     */
    private Feld initializeAndAddFeldToFormular33(List<Feld> feldList, String feldId) {
        Feld feld = (Feld) Binder.getObject(getBoundParent(), "currentAntrag." + "formulare(Formular3-3)" + ".blaetter(Blatt1).felder(" + feldId + ")");
        if (feld == null) {
            feld = new Feld();
            feld.setId(feldId);
            feldList.add(feld);
        }
        return feld;
    }

    /**
     * An edit in column 0 refreshes all three copied values; an edit elsewhere only refreshes the
     * matching column. A column of -1 or 3–6 copies nothing.
     */
    private void setFeldWertInFormular33(int currentRowIndex, int currentColumnIndex, int columnIndex, TableModel model, Feld feld) {
        if (currentColumnIndex == 0 || currentColumnIndex == columnIndex) {
            feld.setWert((String) model.getValueAt(currentRowIndex, columnIndex));
        }
    }

    /**
     * Drops both "an" and "be" fields whose number equals `id`, working on a copy so the list can
     * shrink during the loop.
     */
    private void removeInvalidFieldsFromFormular33(List<Feld> feldList, String id) {
        Feld[] fArr = feldList.toArray(new Feld[0]);
        for (Feld feld : fArr) {
            String fID = feld.getId();
            if (fID.startsWith("an") || fID.startsWith("be")) {
                fID = fID.substring(2, fID.indexOf("_"));
                if (Strings.getNaturalComparator().compare(fID, id) == 0) {
                    feldList.remove(feld);
                }
            }
        }
    }

}
