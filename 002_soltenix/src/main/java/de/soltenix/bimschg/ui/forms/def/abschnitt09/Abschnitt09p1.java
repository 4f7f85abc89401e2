/*
 * Builds and runs the editable Swing table of waste entries for one sheet of form 9.1, bound
 * read-write to the row list of the sheet's "abfaelle" table. initComponent sets up 19 bound
 * columns, grouped multi-line headers, a help-aware editor and renderer per column, and lookup
 * boxes that fill several cells at once from the chosen waste-list entry. Every table model event
 * then flows through tableChanged. There it keeps the two yes/no disposal columns mutually
 * exclusive, renumbers the running-number column, and on row insert or delete shifts or drops the
 * Formular9-2 sheets whose eintrag91 field points at a row number. Row deletion is vetoed through
 * the BusinessLogicFulfiller.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt09;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.Blatt;
import de.soltenix.bimschg.Feld;
import de.soltenix.bimschg.Formular;
import de.soltenix.bimschg.Wahrheitswert;
import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.components.ComboBoxPaneledCellEditor;
import de.soltenix.bimschg.ui.components.HelpFocusTextField;
import de.soltenix.bimschg.ui.components.NonScrollBlattPanel;
import de.soltenix.bimschg.ui.components.TableFeldSelectBoxForTable;
import de.soltenix.bimschg.ui.components.table.ColumnGroup;
import de.soltenix.bimschg.ui.components.table.ColumnNumberedMultiLineHeaderRenderer;
import de.soltenix.bimschg.ui.components.table.EnhancedJTable;
import de.soltenix.bimschg.ui.components.table.EnhancedJTableWithRowButtonPanel;
import de.soltenix.bimschg.ui.components.table.GroupableTableColumnModel;
import de.soltenix.bimschg.ui.components.table.GroupableTableHeader;
import de.soltenix.bimschg.ui.components.table.ListTableInterface;
import de.soltenix.bimschg.ui.components.table.OneClickDefaultCellEditor;
import de.soltenix.bimschg.ui.components.table.editor.DefaultBooleanEditor;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusBooleanRenderer;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusTextRenderer;
import de.soltenix.bimschg.ui.dialogs.ApplicationDialogs;
import de.soltenix.bimschg.ui.dialogs.BusinessLogicFulfillerErrorMessage;
import de.soltenix.bimschg.ui.utils.BindingUtils;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.bimschg.util.TableBindingInformation;
import de.soltenix.util.BusinessLogicFulfiller;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.help.CSH;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import org.jdesktop.beansbinding.AutoBinding;

/**
 * Swing panel that also listens to its own table model, so the table it builds in initComponent
 * reports every cell, insert and delete change back to tableChanged.
 */
public class Abschnitt09p1 extends NonScrollBlattPanel implements
        TableModelListener {
    private static final long serialVersionUID = 7514079126473432947L;

    private static final String FORMULAR_ID = "Formular9-1";
    /**
     * Key of the table inside the sheet; it appears in every Binder path built below to reach the
     * rows and their fields.
     */
    private static final String TABLE_ID = "abfaelle";

    /**
     * Held as JTable but always created as EnhancedJTable, and several calls below cast it back to
     * that type.
     */
    private JTable mainTable;
    /**
     * Live row list of the bound sheet table, shared by the binding, the fulfiller, the row-button
     * interface and the renumbering; row indices from table events index into it directly.
     */
    private List<Zeile> zeilen;
    /**
     * Path prefix ending in a dot, so "tabellen(...)" can be appended straight to it when building
     * field paths.
     */
    private String blattProperty;
    private BusinessLogicFulfiller businessLogicFulfiller;
    private TableBindingInformation[] tableBinding;
    /**
     * Looked up again on every initComponent call, so it is not part of the serialized panel
     * state; it stays null when the application has no "Formular9-2".
     */
    private transient Formular formular92;
    private Formular92BlattUpdater formular92BlattUpdater;

    /**
     * Only registers the context help ID for the panel; the table itself is built later, when
     * initComponent runs.
     */
    public Abschnitt09p1(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, blatt);
        CSH.setHelpIDString(this, "formular9.1");
    }

    /**
     * Any call, whatever the argument, drops all existing bindings and child components and builds
     * the table afresh; removing the bindings first keeps the old table from staying bound to the
     * rows.
     */
    @Override
    public void setVisible(boolean b) {
        BindingUtils.removeBindingsFromContainer(this);
        this.removeAll();
        initComponent();

    }

    @Override
    public void initComponent() {
        // A fresh updater on each rebuild; it holds no state, so replacing it loses nothing.
        formular92BlattUpdater = new Formular92BlattUpdater();
        Antrag antrag = (Antrag) BImSchGApplication.getInstance()
                .getCurrentAntrag();
        // The Formular 9-2 reference is taken from the current application at build time, so
        // insert and delete sync always targets the application that was open when the table was
        // last built.
        formular92 = antrag.getFormulare().get("Formular9-2");

        // The array index of each entry is the table column index relied on everywhere below:
        // getColumn(n), the column groups, the dependency map and the checks for columns 11 and
        // 13.
        tableBinding = new TableBindingInformation[19];
        // Columns 0, 2, 8, 9 and 10 are the only ones given the extra false argument; column 0 is
        // rewritten by updateRowCount and 2, 8, 9, 10 are filled from the waste-list lookup.
        tableBinding[0] = new TableBindingInformation("felder.lfdnr.wert",
                Messages.getString("abschnitt09.formular9.1.lfdnr"),
                String.class, false);
        tableBinding[1] = new TableBindingInformation(
                "felder.bezeichnung.wert",
                Messages.getString("abschnitt09.formular9.1.bezeichnung"),
                String.class);
        tableBinding[2] = new TableBindingInformation("felder.avvnr.wert",
                Messages.getString("abschnitt09.formular9.1.avvnr"),
                String.class, false);
        tableBinding[3] = new TableBindingInformation(
                "felder.anfallstelle_an.wert",
                Messages.getString("abschnitt09.formular9.1.anfallstelle_an"),
                String.class);
        tableBinding[4] = new TableBindingInformation(
                "felder.anfallstelle_be.wert",
                Messages.getString("abschnitt09.formular9.1.anfallstelle_be"),
                String.class);
        tableBinding[5] = new TableBindingInformation("felder.jahresmenge.wert",
                Messages.getString("abschnitt09.formular9.1.jahresmenge"),
                String.class);
        tableBinding[6] = new TableBindingInformation(
                "felder.anfallhaeufigkeit.wert",
                Messages.getString("abschnitt09.formular9.1.anfallhaeufigkeit"),
                String.class);
        tableBinding[7] = new TableBindingInformation("felder.konsistenz.wert",
                Messages.getString("abschnitt09.formular9.1.konsistenz"),
                String.class);
        tableBinding[8] = new TableBindingInformation("felder.kompanteil.wert",
                Messages.getString("abschnitt09.formular9.1.kompanteil"),
                String.class, false);
        tableBinding[9] = new TableBindingInformation("felder.minanteil.wert",
                Messages.getString("abschnitt09.formular9.1.minanteil"),
                String.class, false);
        tableBinding[10] = new TableBindingInformation(
                "felder.maxanteil.wert",
                Messages.getString("abschnitt09.formular9.1.maxanteil"),
                String.class, false);
        // Columns 11, 13 and 15 are bound to Boolean wahrheitswerte rather than String felder,
        // which is why they get boolean editors and renderers further down.
        tableBinding[11] = new TableBindingInformation(
                "wahrheitswerte.verwertung_ja.wert",
                Messages.getString("abschnitt09.formular9.1.verwertung_ja"),
                Boolean.class);
        tableBinding[12] = new TableBindingInformation(
                "felder.verwertung_rsatz.wert",
                Messages.getString("abschnitt09.formular9.1.verwertung_rsatz"),
                String.class);
        tableBinding[13] = new TableBindingInformation(
                "wahrheitswerte.beseitigung_ja.wert",
                Messages.getString("abschnitt09.formular9.1.beseitigung_ja"),
                Boolean.class);
        tableBinding[14] = new TableBindingInformation(
                "felder.beseitigung_dsatz.wert",
                Messages.getString("abschnitt09.formular9.1.beseitigung_dsatz"),
                String.class);
        tableBinding[15] = new TableBindingInformation(
                "wahrheitswerte.entsorgungsnachweisvorhanden.wert",
                Messages.getString("abschnitt09.formular9.1.entsorgungsnachweisvorhanden"),
                Boolean.class);
        tableBinding[16] = new TableBindingInformation(
                "felder.entsorgungsnachweisnr.wert",
                Messages.getString("abschnitt09.formular9.1.entsorgungsnachweisnr"),
                String.class);
        tableBinding[17] = new TableBindingInformation(
                "felder.entsorgungsnachweisgueltigbis.wert",
                Messages.getString("abschnitt09.formular9.1.entsorgungsnachweisgueltigbis"),
                String.class);
        tableBinding[18] = new TableBindingInformation(
                "felder.begruendung.wert",
                Messages.getString("abschnitt09.formular9.1.begruendung"),
                String.class);

        // With bound property P and sheet B this gives "P.blaetter(B).", and the rows are then
        // read from "P.blaetter(B).tabellen(abfaelle).zeilen".
        blattProperty = getBoundProperty() + ".blaetter(" + getBlatt() + ").";
        zeilen = (List<Zeile>) Binder.getObject(getBoundParent(),
                blattProperty + "tabellen(" + TABLE_ID + ").zeilen");

        // Column 1 (the name chosen from the list) is declared to drive columns 2, 8, 9 and 10,
        // the same four cells that setDependenciesInData writes as avvnr, kompanteil, minanteil
        // and maxanteil.
        Map<Integer, Integer[]> dependencies = new HashMap<>();
        dependencies.put(1, new Integer[] { 2, 8, 9, 10 });
        mainTable = new EnhancedJTable(dependencies, "Formular9-1_abfaelle");

        // Groupable header for the column groups
        mainTable.setColumnModel(new GroupableTableColumnModel());
        mainTable.setTableHeader(new GroupableTableHeader(
                (GroupableTableColumnModel) mainTable.getColumnModel()));

        // With no row sorter, view row indices equal model indices, so getEditingRow and the event
        // rows can be used directly as indices into zeilen and into the "zeilen[row]" paths.
        mainTable.setAutoCreateRowSorter(false);
        // The binding keeps cell values and the Zeile objects in step in both directions, so
        // writes made through Binder paths elsewhere in this class reach the table as model
        // events.
        addAutoBinding(Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE,
                zeilen, null, mainTable, tableBinding));

        // The listener is attached to whatever model the table holds after the binding has been
        // set up.
        mainTable.getModel().addTableModelListener(this);

        // Restrictions
        businessLogicFulfiller = new BusinessLogicFulfiller(zeilen,
                getBoundParent(), "bezeichnung", ListType.ABFAELLE,
                "fehler.stoff.formular3.5", ListType.ABFAELLE.additionalFields);

        // The rules are applied once to the loaded rows before any listener is registered, so this
        // first pass reports nothing through the error-message listener.
        businessLogicFulfiller.fulfillBusinessLogic(true);

        businessLogicFulfiller
                .addBusinessLogicFulfillmentListener(new BusinessLogicFulfillerErrorMessage());

        // Replaces the default row operations so that row deletion goes through the business-logic
        // check in Formular91ListTableInterface.
        ListTableInterface listTableInterface = new Formular91ListTableInterface();

        ((EnhancedJTable) mainTable).setTableInterface(listTableInterface);

        // Mehrzeiliger Header
        TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();

        // One shared header renderer instance is set on every column.
        Enumeration<TableColumn> enumeration = mainTable.getColumnModel()
                .getColumns();
        while (enumeration.hasMoreElements()) {
            enumeration.nextElement().setHeaderRenderer(renderer);
        }

        // Spaltengruppen
        GroupableTableColumnModel cm = (GroupableTableColumnModel) mainTable
                .getColumnModel();
        // 1 akkumulierter Header 1
        ColumnGroup g_header1 = new ColumnGroup(
                "abschnitt09.formular9.1.charakterisierung");
        // The first group covers the description columns 0 to 7 and 8 to 10; columns 3 to 4 and 8
        // to 10 are added as nested subgroups rather than directly.
        g_header1.add(cm.getColumn(0));
        g_header1.add(cm.getColumn(1));
        g_header1.add(cm.getColumn(2));
        g_header1.add(cm.getColumn(5));
        g_header1.add(cm.getColumn(6));
        g_header1.add(cm.getColumn(7));
        // 1.1 Unter Akkumulierter Header
        ColumnGroup g_header1p2 = new ColumnGroup(
                "abschnitt09.formular9.1.anfallstelle");
        g_header1p2.add(cm.getColumn(3));
        g_header1p2.add(cm.getColumn(4));

        // 1.2 Unter Akkumulierter Header
        ColumnGroup g_header1p3 = new ColumnGroup(
                "abschnitt09.formular9.1.zusammensetzung");
        g_header1p3.add(cm.getColumn(8));
        g_header1p3.add(cm.getColumn(9));
        g_header1p3.add(cm.getColumn(10));

        g_header1.add(g_header1p2);
        g_header1.add(g_header1p3);
        cm.addColumnGroup(g_header1);

        // 2 akkumulierter Header 2
        ColumnGroup g_header2 = new ColumnGroup(
                "abschnitt09.formular9.1.vermeidungsmoeglichkeit");
        // The second group holds column 18 directly plus three nested subgroups, for recovery (11
        // to 12), disposal (13 to 14) and disposal proof (15 to 17).
        g_header2.add(cm.getColumn(18));

        // 2.1 Unter akkumulierter Header + 2.2 Unter akkumulierter Header
        ColumnGroup g_header2p2 = new ColumnGroup(
                "abschnitt09.formular9.1.verwertung");
        g_header2p2.add(cm.getColumn(11));
        g_header2p2.add(cm.getColumn(12));
        ColumnGroup g_header2p3 = new ColumnGroup(
                "abschnitt09.formular9.1.beseitigung");
        g_header2p3.add(cm.getColumn(13));
        g_header2p3.add(cm.getColumn(14));
        ColumnGroup g_header2p4 = new ColumnGroup(
                "abschnitt09.formular9.1.entsorgung");
        g_header2p4.add(cm.getColumn(15));
        g_header2p4.add(cm.getColumn(16));
        g_header2p4.add(cm.getColumn(17));

        g_header2.add(g_header2p2);
        g_header2.add(g_header2p3);
        g_header2.add(g_header2p4);
        cm.addColumnGroup(g_header2);

        // The running-number column gets a plain text editor, but its value is overwritten by
        // updateRowCount after every model event.
        TableColumn col = mainTable.getColumnModel().getColumn(0);
        col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField(
                "formular9.1.bezeichnung"))); // Lfd.-Nr.

        col = mainTable.getColumnModel().getColumn(1);
        TableFeldSelectBoxForTable box = new TableFeldSelectBoxForTable(
                getBoundParent(), getBoundProperty(), ListType.ABFAELLE,
                false, "formular9.1.bezeichnung",
                ListType.ABFAELLE.additionalFields);
        // Column 1 is edited through a select box over the waste list that also carries the list's
        // additional fields, which arrive as a String array in the listener below.
        col.setCellEditor(new ComboBoxPaneledCellEditor(box)); // Bezeichnung
                                                               // aus Liste
        col.setCellRenderer(new HelpFocusTextRenderer("formular9.1.bezeichnung"));
        // Only reacts to the selection event named after the ABFAELLE list, and only when the new
        // value is a String array, so other property changes and plain text values do not touch
        // the dependent cells.
        box.addPropertyChangeListener(e -> {
            if (e.getPropertyName().equals("selectedValue" + ListType.ABFAELLE.name())) {
                Object nv = e.getNewValue();
                if (nv instanceof String[]) {
                    // The row being edited is the row whose dependent cells receive the looked-up
                    // values; this works because the table has no sorter.
                    int row = mainTable.getEditingRow();
                    setDependenciesInData((String[]) nv, row);
                }
            }
        });

        col = mainTable.getColumnModel().getColumn(2);
        col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField(
                "formular9.1.avvnr"))); // avv-nr
        col.setCellRenderer(new HelpFocusTextRenderer("formular9.1.avvnr"));

        col = mainTable.getColumnModel().getColumn(3);
        // Columns 3 and 4 take their values from two different lists (ANNR and BENR) but share one
        // help key.
        TableFeldSelectBoxForTable box1 = new TableFeldSelectBoxForTable(
                getBoundParent(), getBoundProperty(), ListType.ANNR,
                "formular9.1.anfallstelle");
        col.setCellEditor(new ComboBoxPaneledCellEditor(box1));
        col.setCellRenderer(new HelpFocusTextRenderer("formular9.1.anfallstelle"));

        col = mainTable.getColumnModel().getColumn(4);
        TableFeldSelectBoxForTable box2 = new TableFeldSelectBoxForTable(
                getBoundParent(), getBoundProperty(), ListType.BENR,
                "formular9.1.anfallstelle");
        col.setCellEditor(new ComboBoxPaneledCellEditor(box2));
        col.setCellRenderer(new HelpFocusTextRenderer("formular9.1.anfallstelle"));

        col = mainTable.getColumnModel().getColumn(5);
        col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField(
                "formular9.1.jahresmenge"))); // Jahresmenge
        col.setCellRenderer(new HelpFocusTextRenderer("formular9.1.jahresmenge"));

        col = mainTable.getColumnModel().getColumn(6);
        col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField(
                "formular9.1.anfallhaeufigkeit"))); // Anfallhaeufigkeit
        col.setCellRenderer(new HelpFocusTextRenderer("formular9.1.anfallhaeufigkeit"));

        col = mainTable.getColumnModel().getColumn(7);
        col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField(
                "formular9.1.konsistenz"))); // Konsistenz
        col.setCellRenderer(new HelpFocusTextRenderer("formular9.1.konsistenz"));

        col = mainTable.getColumnModel().getColumn(8);
        col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField(
                "formular9.1.zusammensetzung"))); // Komponentenanteil
        col.setCellRenderer(new HelpFocusTextRenderer("formular9.1.zusammensetzung"));

        col = mainTable.getColumnModel().getColumn(9);
        col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField(
                "formular9.1.zusammensetzung"))); // Minanteil
        col.setCellRenderer(new HelpFocusTextRenderer("formular9.1.zusammensetzung"));

        col = mainTable.getColumnModel().getColumn(10);
        col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField(
                "formular9.1.zusammensetzung"))); // Maxanteil
        col.setCellRenderer(new HelpFocusTextRenderer("formular9.1.zusammensetzung"));

        col = mainTable.getColumnModel().getColumn(11);
        // Boolean columns use a checkbox editor and renderer; changes here reach tableChanged,
        // which clears the partner column 13 when 11 is switched on.
        col.setCellEditor(new DefaultBooleanEditor.HelpFocusBooleanEditor(
                "formular9.1.verwertungbeseitigung")); // ja/nein
        // Verwertung
        col.setCellRenderer(new HelpFocusBooleanRenderer(
                "formular9.1.verwertungbeseitigung"));

        col = mainTable.getColumnModel().getColumn(12);
        col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField(
                "formular9.1.verwertungbeseitigung"))); // Verwertung
        col.setCellRenderer(new HelpFocusTextRenderer("formular9.1.verwertungbeseitigung"));

        col = mainTable.getColumnModel().getColumn(13);
        col.setCellEditor(new DefaultBooleanEditor.HelpFocusBooleanEditor(
                "formular9.1.verwertungbeseitigung")); // ja/nein
        // Beseitigung
        col.setCellRenderer(new HelpFocusBooleanRenderer(
                "formular9.1.verwertungbeseitigung"));

        col = mainTable.getColumnModel().getColumn(14);
        col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField(
                "formular9.1.verwertungbeseitigung"))); // Beseitigung
        col.setCellRenderer(new HelpFocusTextRenderer("formular9.1.verwertungbeseitigung"));

        col = mainTable.getColumnModel().getColumn(15);
        col.setCellEditor(new DefaultBooleanEditor.HelpFocusBooleanEditor(
                "formular9.1.entsorgung")); // ja/nein
        // Entsorgungsnachweis
        // vorhanden
        col.setCellRenderer(new HelpFocusBooleanRenderer("formular9.1.entsorgung"));

        col = mainTable.getColumnModel().getColumn(16);
        col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField(
                "formular9.1.entsorgung"))); // Entsorgungsnachweis Nr.
        col.setCellRenderer(new HelpFocusTextRenderer("formular9.1.entsorgung"));

        col = mainTable.getColumnModel().getColumn(17);
        col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField(
                "formular9.1.entsorgung"))); // Entsorgungsnachweis gültig bis
        col.setCellRenderer(new HelpFocusTextRenderer("formular9.1.entsorgung"));

        col = mainTable.getColumnModel().getColumn(18);
        col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField(
                "formular9.1.entsorgung"))); // Vermeidungsmöglichkeit - warum
        // nicht möglich
        col.setCellRenderer(new HelpFocusTextRenderer("formular9.1.entsorgung"));

        // One cell with fill BOTH and weights of 1.0 lets the table and its row-button panel take
        // all the space of the panel.
        getPanel().setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        getPanel()
                .add(new EnhancedJTableWithRowButtonPanel(
                        (EnhancedJTable) mainTable), gridBagConstraints);
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        // Only the first row of the event is used, for both the checkbox logic and the Formular
        // 9-2 sync.
        int row = e.getFirstRow();

        // While the fulfiller reports that it is running, its own cell writes do not toggle the
        // partner checkbox; renumbering and the Formular 9-2 sync still run.
        if (!businessLogicFulfiller.isRunning()) {

            int column = e.getColumn();

            // A column of -1 is TableModelEvent.ALL_COLUMNS, as sent for whole-row inserts,
            // deletes and full refreshes, which cannot be tied to one checkbox.
            if (column != -1) {
                updateVerwertungAndBeseitigung(e, column, row);
            }
        }

        // Runs for every event, including plain cell edits, so the running numbers always match
        // the list order.
        updateRowCount();

        // Only inserts and deletes shift row numbers, so only they require the eintrag91
        // references in Formular 9-2 to be adjusted.
        if (e.getType() == TableModelEvent.INSERT
                || e.getType() == TableModelEvent.DELETE) {
            handleInsertionOrDeletionOfRow(e, row);
        }
    }

    /**
     * Copies the additional fields of a waste-list entry into the row at the given index; array
     * indices 1 to 4 go to avvnr, kompanteil, minanteil and maxanteil in that order, and index 0
     * is not used here.
     */
    private void setDependenciesInData(String[] dependencies, int row) {
        // A null array or one with fewer than five entries leaves the row untouched; for example a
        // 5-element array writes its elements 1, 2, 3 and 4 and nothing else.
        if (dependencies != null && dependencies.length > 4) {
            ((Feld) Binder.getObject(getBoundParent(),
                    blattProperty + "tabellen(" + TABLE_ID
                            + ").zeilen[" + row + "].felder(avvnr)"))
                    .setWert(dependencies[1]);

            ((Feld) Binder.getObject(getBoundParent(),
                    blattProperty + "tabellen(" + TABLE_ID
                            + ").zeilen[" + row
                            + "].felder(kompanteil)")).setWert(dependencies[2]);
            ((Feld) Binder.getObject(getBoundParent(),
                    blattProperty + "tabellen(" + TABLE_ID
                            + ").zeilen[" + row
                            + "].felder(minanteil)")).setWert(dependencies[3]);
            ((Feld) Binder.getObject(getBoundParent(),
                    blattProperty + "tabellen(" + TABLE_ID
                            + ").zeilen[" + row
                            + "].felder(maxanteil)")).setWert(dependencies[4]);
        }
    }

    private void updateVerwertungAndBeseitigung(TableModelEvent e, int column,
            int row) {
        // The event source is the bound table model, which supplies the header text of the changed
        // column.
        TableModel model = (TableModel) e.getSource();

        // A column counts as changed only when both its header text and its index match, so the
        // check fails if the column order or the header texts in the bindings above change.
        boolean verwertungChanged = Messages.getString(
                "abschnitt09.formular9.1.verwertung_ja").equals(
                model.getColumnName(column))
                && (column == 11);
        boolean beseitigungChanged = Messages.getString(
                "abschnitt09.formular9.1.beseitigung_ja").equals(
                model.getColumnName(column))
                && (column == 13);

        if (verwertungChanged) {
            boolean isVerwertung = ((Wahrheitswert) Binder.getObject(
                    getBoundParent(), blattProperty + "tabellen(" + TABLE_ID
                            + ").zeilen[" + row
                            + "].wahrheitswerte(verwertung_ja)")).getWert();
            // Only switching recovery on clears disposal; switching it off leaves disposal as it
            // is, so both may end up unchecked but never both checked by this path.
            if (isVerwertung) {
                ((Wahrheitswert) Binder.getObject(getBoundParent(),
                        blattProperty + "tabellen(" + TABLE_ID
                                + ").zeilen[" + row
                                + "].wahrheitswerte(beseitigung_ja)"))
                        .setWert(false);
            }
        } else if (beseitigungChanged) {
            boolean isBeseitigung = ((Wahrheitswert) Binder.getObject(
                    getBoundParent(), blattProperty + "tabellen(" + TABLE_ID
                            + ").zeilen[" + row
                            + "].wahrheitswerte(beseitigung_ja)")).getWert();
            // The mirror case: switching disposal on clears recovery for the same row.
            if (isBeseitigung) {
                ((Wahrheitswert) Binder.getObject(getBoundParent(),
                        blattProperty + "tabellen(" + TABLE_ID
                                + ").zeilen[" + row
                                + "].wahrheitswerte(verwertung_ja)"))
                        .setWert(false);
            }
        }
    }

    /**
     * Skipped when the application has no Formular 9-2. Removal runs first, so sheets pointing at
     * a deleted row are gone before the remaining references are shifted.
     */
    private void handleInsertionOrDeletionOfRow(TableModelEvent e, int row) {
        if (formular92 != null) {
            formular92BlattUpdater.removeUnreferencedBlaetterOfFormular92(
                    formular92, e, row);
            formular92BlattUpdater.updateReferencedBlaetterOfFormular92(
                    formular92, e, row);
        }
    }

    /**
     * The value is the 1-based list position as text; for example, after deleting the first of
     * three rows the remaining two become "1" and "2". This is the number that eintrag91 in
     * Formular 9-2 refers to.
     */
    private void updateRowCount() {
        // Update Lfd.-Nr. in first column
        for (int i = 0; i < zeilen.size(); i++)
            zeilen.get(i).getFelder().get("lfdnr").setWert((i + 1)
                    + "");
    }

    private final class Formular91ListTableInterface extends
            ListTableInterface {
        /**
         * Works on the same zeilen list and table that this panel holds, so it must be created
         * after both are assigned in initComponent.
         */
        public Formular91ListTableInterface() {
            super(zeilen, mainTable);
        }

        /**
         * Deletion is only done when the fulfiller says the rules still hold without that row;
         * otherwise the row stays and an error dialog is shown, using the same message key the
         * fulfiller was created with.
         */
        @Override
        public void deleteRow(int index) {
            if (businessLogicFulfiller.isBusinessLogicFulfilledIfRemoved(zeilen
                    .get(index))) {
                super.deleteRow(index);
            }
            else {
                ApplicationDialogs.showErrorDialog("fehler.stoff.formular3.5", "fehler");
            }
        }
    }

    /**
     * Keeps Formular 9-2 sheets in step with form 9.1 row numbers: each sheet's eintrag91 field
     * holds the 1-based number of the row it refers to, and an empty or missing value means no
     * reference.
     */
    private static final class Formular92BlattUpdater {
        private void removeUnreferencedBlaetterOfFormular92(
                Formular formular92, TableModelEvent event, int row) {
            // Only deletes remove sheets; the matching sheets are collected into a list first and
            // removed afterwards, so the sheet map is not changed while it is being streamed.
            if (event.getType() == TableModelEvent.DELETE) {
                List<Blatt> blaetterToRemove = formular92.getBlaetter()
                        .values().stream()
                        .filter(b -> blattNeedsToBeRemoved(b, row))
                        .collect(Collectors.toList());
                blaetterToRemove
                        .forEach(b -> formular92.removeBlatt(b.getId()));
            }
        }

        /**
         * Compares against row + 1 because eintrag91 is 1-based while the event row is 0-based;
         * deleting row index 1 removes sheets whose eintrag91 is "2". A non-empty value that is
         * not an integer makes parseInt throw NumberFormatException.
         */
        private boolean blattNeedsToBeRemoved(Blatt blatt, int row) {
            String eintrag91Wert = getEintrag91Wert(blatt);
            if (!eintrag91Wert.isEmpty()) {
                return Integer.parseInt(eintrag91Wert) == row + 1;
            }
            return false;
        }

        /**
         * Both a missing eintrag91 field and a null value are reported as the empty string, which
         * callers treat as "no reference".
         */
        private String getEintrag91Wert(Blatt blatt) {
            Feld eintrag91 = blatt.getFelder().get("eintrag91");
            if (eintrag91 != null) {
                String eintrag91Wert = eintrag91.getWert();
                return eintrag91Wert != null ? eintrag91Wert : "";
            } else {
                return "";
            }
        }

        /**
         * Sheets are filtered by the same 1-based reference and then shifted by the event type
         * itself, which works because TableModelEvent.INSERT is 1 and DELETE is -1.
         */
        private void updateReferencedBlaetterOfFormular92(Formular formular92,
                TableModelEvent event, int row) {
            List<Blatt> blaetterToUpdate = formular92.getBlaetter().values()
                    .stream()
                    .filter(b -> blattNeedsToBeUpdated(event, b, row))
                    .collect(Collectors.toList());
            blaetterToUpdate.forEach(blatt -> updateEintrag91(blatt
                    .getFelder().get("eintrag91"), event.getType()));
        }

        /**
         * An insert at row index 1 shifts references of 2 and above, since the old row 2 becomes
         * 3. A delete at index 1 shifts only references above 2, since those equal to 2 were
         * already removed.
         */
        private boolean blattNeedsToBeUpdated(TableModelEvent event,
                Blatt blatt, int row) {
            String eintrag91Wert = getEintrag91Wert(blatt);
            if (!eintrag91Wert.isEmpty()) {
                if (event.getType() == TableModelEvent.INSERT) {
                    return Integer.parseInt(eintrag91Wert) >= row + 1;
                } else {
                    return Integer.parseInt(eintrag91Wert) > row + 1;
                }
            }
            return false;
        }

        /**
         * Adds the event type to the stored number: after an insert "5" becomes "6", after a
         * delete "5" becomes "4". The value must be integer text, as ensured by the non-empty
         * filter and parseInt above.
         */
        private void updateEintrag91(Feld eintrag91, int eventType) {
            eintrag91.setWert(String.valueOf(Integer.parseInt(eintrag91
                    .getWert()) + eventType));
        }
    }
}
