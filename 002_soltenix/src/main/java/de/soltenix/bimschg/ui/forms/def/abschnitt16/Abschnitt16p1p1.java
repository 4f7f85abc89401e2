/*
 * Builds an editable table of wind turbine sites for one sheet and binds it read/write to that
 * sheet's row list, which is looked up by a property path. Each column gets a numbered header, an
 * editor and a renderer, and the coordinate columns are grouped under ETRS and WGS headers.
 * Picking a Gemarkung entry writes its Flur and Flurstücke parts into the row being edited. Row 0
 * is refilled on every build: it gets the first turbine name from the list and ETRS values copied
 * from Formular1-1, and those three cells are locked. The popup menu and the delete button are
 * customised so that this row stays in the table.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt16;

import de.soltenix.bimschg.Antrag;
import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.Blatt;
import de.soltenix.bimschg.Feld;
import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.list.Datalist;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.components.ComboBoxPaneledCellEditor;
import de.soltenix.bimschg.ui.components.NonScrollBlattPanel;
import de.soltenix.bimschg.ui.components.TableDeleteRowButton;
import de.soltenix.bimschg.ui.components.TableFeldSelectBoxForTable;
import de.soltenix.bimschg.ui.components.documents.NumericDocument;
import de.soltenix.bimschg.ui.components.table.ColumnGroup;
import de.soltenix.bimschg.ui.components.table.ColumnNumberedMultiLineHeaderRenderer;
import de.soltenix.bimschg.ui.components.table.EnhancedJTable;
import de.soltenix.bimschg.ui.components.table.EnhancedJTableWithRowButtonPanel;
import de.soltenix.bimschg.ui.components.table.GroupableTableColumnModel;
import de.soltenix.bimschg.ui.components.table.GroupableTableHeader;
import de.soltenix.bimschg.ui.components.table.ListTableInterface;
import de.soltenix.bimschg.ui.components.table.OneClickDefaultCellEditor;
import de.soltenix.bimschg.ui.components.table.TableInterface;
import de.soltenix.bimschg.ui.components.table.TablePopupMenu;
import de.soltenix.bimschg.ui.components.table.editor.DefaultBooleanEditor;
import de.soltenix.bimschg.ui.components.table.editor.RegularExpressionEditor;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusBooleanRenderer;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusTextRenderer;
import de.soltenix.bimschg.ui.utils.BindingUtils;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.bimschg.util.TableBindingInformation;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.help.CSH;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdesktop.beansbinding.AutoBinding;

/**
 * NonScrollBlattPanel implementation for the formular 16-1-1. The first row is partly read-only and cannot be
 * deleted; the delete button always removes the last row.
 */
public class Abschnitt16p1p1 extends NonScrollBlattPanel {

    /**
     * Joined with TABLE_ID as "Formular16-1-1_windanlagenstandorte" to form the table ID passed to
     * the table.
     */
    private static final String FORMULAR_ID = "Formular16-1-1";
    /**
     * Key of the table inside the sheet's "tabellen" map, used in both the row path and the
     * per-row field paths.
     */
    private static final String TABLE_ID = "windanlagenstandorte";

    private EnhancedJTable mainTable;

    /**
     * The sheet's row list; the binding and the ListTableInterface both work on this same list, so
     * rows added through the interface are the ones row 0 prefilling reads.
     */
    private List<Zeile> zeilen;
    /**
     * One entry per column in column order, so array index equals model column index used later by
     * getColumn(n).
     */
    private TableBindingInformation[] tableBinding;
    private ListTableInterface listTableInterface = null;
    /**
     * Path prefix ending in a dot, e.g. bound property "antrag" and blatt "Blatt1" give
     * "antrag.blaetter(Blatt1).".
     */
    String blattProperty;

    public Abschnitt16p1p1(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, blatt);
        // Registers the JavaHelp ID so context help for this panel opens the 16.1.1 topic.
        CSH.setHelpIDString(this, "formular16.1.1");
    }

    /**
     * The flag is not consulted: every call tears down and rebuilds the table, so the ETRS values
     * from Formular1-1 and the list defaults are re-read each time.
     */
    @Override
    public void setVisible(boolean b) {
        // Bindings are removed while the old components are still children, before removeAll
        // detaches them.
        BindingUtils.removeBindingsFromContainer(this);
        removeAll();
        initComponent();
    }

    /**
     * Inits the component.
     */
    @Override
    public void initComponent() {

        // Paths are relative to a single Zeile; column 12 is the only Boolean column, and columns
        // 10 and 11 pass an extra false flag.
        tableBinding = new TableBindingInformation[14];
        tableBinding[0] = new TableBindingInformation("felder.anlagenbez.wert", Messages.getString("abschnitt16.formular16.1.1.anlagenbez"), String.class);
        tableBinding[1] = new TableBindingInformation("felder.etrsost.wert", Messages.getString("abschnitt16.formular16.1.1.etrsost"), String.class);
        tableBinding[2] = new TableBindingInformation("felder.etrsnord.wert", Messages.getString("abschnitt16.formular16.1.1.etrsnord"), String.class);
        tableBinding[3] = new TableBindingInformation("felder.wgslatitudegrad.wert", Messages.getString("abschnitt16.formular16.1.1.wgs.latitude.grad"),
                String.class);
        tableBinding[4] = new TableBindingInformation("felder.wgslatitudeminuten.wert", Messages.getString("abschnitt16.formular16.1.1.wgs.latitude.min"),
                String.class);
        tableBinding[5] = new TableBindingInformation("felder.wgslatitudesekunden.wert", Messages.getString("abschnitt16.formular16.1.1.wgs.latitude.sek"),
                String.class);
        tableBinding[6] = new TableBindingInformation("felder.wgslongitudegrad.wert", Messages.getString("abschnitt16.formular16.1.1.wgs.longitude.grad"),
                String.class);
        tableBinding[7] = new TableBindingInformation("felder.wgslongitudeminuten.wert", Messages.getString("abschnitt16.formular16.1.1.wgs.longitude.min"),
                String.class);
        tableBinding[8] = new TableBindingInformation("felder.wgslongitudesekunden.wert", Messages.getString("abschnitt16.formular16.1.1.wgs.longitude.sek"),
                String.class);
        tableBinding[9] = new TableBindingInformation("felder.gemarkungflurflurstuecke_gemarkung.wert",
                Messages.getString("abschnitt16.formular16.1.1.gemarkung"), String.class);
        tableBinding[10] = new TableBindingInformation("felder.gemarkungflurflurstuecke_flur.wert",
                Messages.getString("abschnitt16.formular16.1.1.flur"), String.class, false);
        tableBinding[11] = new TableBindingInformation("felder.gemarkungflurflurstuecke_flurstuecke.wert",
                Messages.getString("abschnitt16.formular16.1.1.flurstuecke"), String.class, false);
        tableBinding[12] = new TableBindingInformation("wahrheitswerte.richtfunkstrecke.wert",
                Messages.getString("abschnitt16.formular16.1.1.richtfunkstrecke"), Boolean.class);
        tableBinding[13] = new TableBindingInformation("felder.richtfunkvorgangsnummer.wert",
                Messages.getString("abschnitt16.formular16.1.1.richtfunkvorgangsnummer"), String.class);

        // Computed before the row lookup and kept in a field because setDependenciesInData builds
        // per-row paths from it later.
        blattProperty = getBoundProperty() + ".blaetter(" + getBlatt() + ").";

        zeilen = (List) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen");

        // Maps the Gemarkung column (9) to the Flur and Flurstücke columns (10, 11) that are
        // filled from its selection.
        Map<Integer, Integer[]> dependencies = new HashMap();
        dependencies.put(9, new Integer[]{10, 11});
        mainTable = new Abschnitt16p1p1EnhancedJTable(dependencies, FORMULAR_ID + "_" + TABLE_ID);

        mainTable.setColumnModel(new GroupableTableColumnModel());
        // The header is given the same GroupableTableColumnModel instance so the column groups
        // added to cm below are the ones it draws.
        mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));
        // Sorting stays off because editing-row indexes and row 0 are used directly as indexes
        // into zeilen.
        mainTable.setAutoCreateRowSorter(false);

        listTableInterface = new ListTableInterface(this.zeilen, mainTable);
        mainTable.setTableInterface(listTableInterface);

        // The binding creates the table columns, so the column model must be set before this call
        // and columns can only be configured after it.
        Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding);

        ColumnNumberedMultiLineHeaderRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
        Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
        // Identifiers start at 1, so model column 0 gets identifier 1, and so on; one renderer
        // instance serves every header.
        int i = 1;
        while (e.hasMoreElements()) {
            TableColumn tc = e.nextElement();
            tc.setHeaderRenderer(renderer);
            tc.setIdentifier(i++);
        }
        GroupableTableColumnModel cm = (GroupableTableColumnModel) mainTable.getColumnModel();
        // Group names are message keys; columns 1–2 form ETRS, columns 3–5 and 6–8 form latitude
        // and longitude, nested under one WGS group.
        ColumnGroup headerEtrs = new ColumnGroup("abschnitt16.formular16.1.1.etrs");
        headerEtrs.add(cm.getColumn(1));
        headerEtrs.add(cm.getColumn(2));
        cm.addColumnGroup(headerEtrs);

        ColumnGroup headerWgs = new ColumnGroup("abschnitt16.formular16.1.1.wgs");
        ColumnGroup headerWgsLatitude = new ColumnGroup("abschnitt16.formular16.1.1.wgs.latitude");
        headerWgsLatitude.add(cm.getColumn(3));
        headerWgsLatitude.add(cm.getColumn(4));
        headerWgsLatitude.add(cm.getColumn(5));
        headerWgs.add(headerWgsLatitude);
        ColumnGroup headerWgsLongitude = new ColumnGroup("abschnitt16.formular16.1.1.wgs.longitude");
        headerWgsLongitude.add(cm.getColumn(6));
        headerWgsLongitude.add(cm.getColumn(7));
        headerWgsLongitude.add(cm.getColumn(8));
        headerWgs.add(headerWgsLongitude);
        cm.addColumnGroup(headerWgs);

        TableColumn col0 = mainTable.getColumnModel().getColumn(0);
        // Column 0 is edited with a combo box backed by the turbine name list, the same list whose
        // first entry prefills row 0.
        TableFeldSelectBoxForTable selectAnlagenBez = new TableFeldSelectBoxForTable(getBoundParent(), getBoundProperty(),
                ListType.WINDENERGIEANLAGENBEZEICHNUNGEN);
        col0.setCellEditor(new ComboBoxPaneledCellEditor(selectAnlagenBez));
        col0.setCellRenderer(new HelpFocusTextRenderer("formular16.1.1"));

        // Each coordinate column pairs a regex editor with a length limit that matches the longest
        // value the pattern allows: ETRS east is 8 digits and north is 7; latitude degrees go from
        // -89 to 89 (3 chars, "-" allowed); minutes go from 0 to 59; seconds may carry up to six
        // decimals, e.g. "59.123456" is 9 chars; longitude degrees go from -179 to 179 (4 chars).
        initColumnWithCoordinateValidation(1, "[0-9]{8}", 8, new HelpFocusTextRenderer("formular16.1.1"),
                "abschnitt01.formular1.1.gruppe2.standort.lage.hoch_rechts.tooltip");
        initColumnWithCoordinateValidation(2, "[0-9]{7}", 7, new HelpFocusTextRenderer("formular16.1.1"),
                "abschnitt01.formular1.1.gruppe2.standort.lage.hoch_rechts.tooltip");
        initColumnWithCoordinateValidation(3, "(0|-?[1-9]|-?[1-8][0-9])", 3, "-", new HelpFocusTextRenderer("formular16.1.1"),
                "abschnitt16.formular16.1.1.wgs.latitude.grad.tooltip");
        initColumnWithCoordinateValidation(4, "[1-5]?[0-9]", 2, new HelpFocusTextRenderer("formular16.1.1"),
                "abschnitt16.formular16.1.1.wgs.min.tooltip");
        initColumnWithCoordinateValidation(5, "([1-5]?[0-9]|[1-5]?[0-9]\\.[0-9]{1,6})", 9, ".", new HelpFocusTextRenderer("formular16.1.1"),
                "abschnitt16.formular16.1.1.wgs.sek.tooltip");
        initColumnWithCoordinateValidation(6, "(0|-?[1-9]|-?[1-9][0-9]|-?1[0-7][0-9])", 4, "-", new HelpFocusTextRenderer("formular16.1.1"),
                "abschnitt16.formular16.1.1.wgs.longitude.grad.tooltip");
        initColumnWithCoordinateValidation(7, "[1-5]?[0-9]", 2, new HelpFocusTextRenderer("formular16.1.1"),
                "abschnitt16.formular16.1.1.wgs.min.tooltip");
        initColumnWithCoordinateValidation(8, "([1-5]?[0-9]|[1-5]?[0-9]\\.[0-9]{1,6})", 9, ".", new HelpFocusTextRenderer("formular16.1.1"),
                "abschnitt16.formular16.1.1.wgs.sek.tooltip");

        TableColumn col9 = mainTable.getColumnModel().getColumn(9);
        TableFeldSelectBoxForTable selectGemarkung = new TableFeldSelectBoxForTable(getBoundParent(), getBoundProperty(),
                ListType.GEMARKUNG_FLUR_FLURSTUECKE);
        col9.setCellEditor(new ComboBoxPaneledCellEditor(selectGemarkung));
        col9.setCellRenderer(new HelpFocusTextRenderer("formular16.1.1"));
        
        // The selected value arrives under a property name built from the list type's name; only
        // String[] values are used, applied to the row the table is editing at that moment.
        selectGemarkung.addPropertyChangeListener((event) -> {
            if (event.getPropertyName().equals("selectedValue" + ListType.GEMARKUNG_FLUR_FLURSTUECKE.name())) {
                Object nv = event.getNewValue();
                if (nv instanceof String[]) {
                    int row = mainTable.getEditingRow();
                    setDependenciesInData((String[]) nv, row);
                }
            }
        });

        // Flur, Flurstücke and the Vorgangsnummer take free text; column 12 uses the Boolean
        // editor/renderer pair.
        initColumn(10, new OneClickDefaultCellEditor(new JTextField()), new HelpFocusTextRenderer("formular16.1.1"));
        initColumn(11, new OneClickDefaultCellEditor(new JTextField()), new HelpFocusTextRenderer("formular16.1.1"));
        initColumn(12, new DefaultBooleanEditor.HelpFocusBooleanEditor("formular16.1.1"), new HelpFocusBooleanRenderer("formular16.1.1"));
        initColumn(13, new OneClickDefaultCellEditor(new JTextField()), new HelpFocusTextRenderer("formular16.1.1"));

        mainTable.setTableInterface(listTableInterface);
        getPanel().setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // This panel subclass supplies the custom delete button below.
        getPanel().add(new Abschnitt16p1p1TablePanel(mainTable), gridBagConstraints);

        // Guarantees at least one row, since the following steps read and write zeilen.get(0)
        // unconditionally.
        if (zeilen.isEmpty()) {
            listTableInterface.addRow(0);
        }
        // Row 0's turbine name is reset to the first list entry on every rebuild, overwriting any
        // earlier choice; if the list is empty, the old value stays.
        final Datalist anlagen = BImSchGApplication.getInstance().getListen().getList(ListType.WINDENERGIEANLAGENBEZEICHNUNGEN);
        if (!anlagen.getEintraege().isEmpty()) {
            zeilen.get(0).getFelder().get("anlagenbez").setWert(anlagen.getEintraege().get(0));
        }
        // Copies "lage.rechts" to ETRS east and "lage.hoch" to ETRS north from Formular1-1,
        // Blatt1, of the current application; this lookup assumes that form and sheet exist.
        final Antrag currentAntrag = (Antrag) BImSchGApplication.getInstance().getCurrentAntrag();
        final Blatt formularblatt1_1 = currentAntrag.getFormulare().get("Formular1-1").getBlaetter().get("Blatt1");
        String etrsost = formularblatt1_1.getFelder().get("lage.rechts").getWert();
        zeilen.get(0).getFelder().get("etrsost").setWert(etrsost);
        String etrsnord = formularblatt1_1.getFelder().get("lage.hoch").getWert();
        zeilen.get(0).getFelder().get("etrsnord").setWert(etrsnord);
        // Row 0's name and ETRS cells come from other data, so they are locked; later rows stay
        // editable.
        mainTable.setCellEditable(0, 0, false);
        mainTable.setCellEditable(0, 1, false);
        mainTable.setCellEditable(0, 2, false);
    }

    private void initColumn(int column, TableCellEditor cellEditor, TableCellRenderer cellRenderer) {
        TableColumn col = mainTable.getColumnModel().getColumn(column);
        col.setCellEditor(cellEditor);
        col.setCellRenderer(cellRenderer);
    }

    /**
     * Variant without an extra allowed character (passes null), used for the digit-only columns.
     */
    private void initColumnWithCoordinateValidation(int column, String regex, int maxLength, TableCellRenderer cellRenderer, String tooltipKey) {
        initColumnWithCoordinateValidation(column, regex, maxLength, null, cellRenderer, tooltipKey);
    }

    private void initColumnWithCoordinateValidation(int column, String regex, int maxLength, String additionalAllowedCharacter,
            TableCellRenderer cellRenderer, String tooltipKey) {
        TableColumn col = mainTable.getColumnModel().getColumn(column);
        RegularExpressionEditor regularExpressionEditor = new RegularExpressionEditor(regex);
        col.setCellEditor(regularExpressionEditor);
        // The editor's component is a JTextField; the numeric document limits typing to digits
        // plus the optional extra character, up to maxLength characters, while the regex checks
        // the value's shape.
        JTextField textField = (JTextField) regularExpressionEditor.getComponent();
        NumericDocument.setNumericDocumentForTableTextField(textField, maxLength, additionalAllowedCharacter);
        textField.setToolTipText(Messages.getString(tooltipKey));
        col.setCellRenderer(cellRenderer);
    }

    /**
     * Exists only so the table builds the customised popup menu below.
     */
    private final class Abschnitt16p1p1EnhancedJTable extends EnhancedJTable {

        private Abschnitt16p1p1EnhancedJTable(Map<Integer, Integer[]> dependencies, String tableID) {
            super(dependencies, tableID);
        }

        @Override
        protected TablePopupMenu createTablePopupMenu(TableInterface tableInterface) {
            return new Abschnitt16p1p1TablePopupMenu(tableInterface);
        }
    }

    /**
     * Popup menu that keeps row 0 from being deleted through the context menu.
     */
    private final class Abschnitt16p1p1TablePopupMenu extends TablePopupMenu {

        private Abschnitt16p1p1TablePopupMenu(TableInterface tableInterface) {
            super(tableInterface);
        }

        @Override
        protected void handleMouseEvent(MouseEvent e) {
            // The base handler runs first so rowIndex holds the clicked row before the delete
            // entry is enabled or disabled.
            super.handleMouseEvent(e);
            deleteRow.setEnabled(rowIndex != 0);
        }

    }

    /**
     * Delete button that ignores the selection and always trims the table from the end.
     */
    private final class Abschnitt16p1p1DeleteRowButton extends TableDeleteRowButton {

        private Abschnitt16p1p1DeleteRowButton(String buttonName, TableInterface tableInterface, EnhancedJTable mainTable) {
            super(buttonName, tableInterface, mainTable);
        }

        @Override
        protected void modifyTable() {
            // Keeps at least one row: with 3 rows it deletes index 2, and with 1 row it does
            // nothing, so row 0 survives.
            if (mainTable.getRowCount() > 1) {
                int lastRowIndex = mainTable.getRowCount() - 1;
                tableInterface.deleteRow(lastRowIndex);
            }
        }

    }

    private final class Abschnitt16p1p1TablePanel extends EnhancedJTableWithRowButtonPanel {

        private Abschnitt16p1p1TablePanel(EnhancedJTable enhancedJTable) {
            super(enhancedJTable);
        }

        /**
         * Swaps in the delete button above, wired to the table's own TableInterface.
         */
        @Override

        protected TableDeleteRowButton getDeleteRowButton(String buttonName, EnhancedJTable enhancedJTable) {
            return new Abschnitt16p1p1DeleteRowButton(buttonName, enhancedJTable.getTableInterface(), enhancedJTable);
        }

    }

    /**
     * Writes the Flur and Flurstücke parts of a Gemarkung selection straight into the model fields
     * of the given row.
     */
    private void setDependenciesInData(String[] dependencies, int row) {
        // Needs at least three elements; element 1 goes to Flur and element 2 to Flurstücke, e.g.
        // {"X", "3", "12"} sets Flur "3" and Flurstücke "12", and shorter arrays change nothing.
        if (dependencies != null && dependencies.length > 2) {
            ((Feld) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen[" + row + "].felder(gemarkungflurflurstuecke_flur)")).setWert(dependencies[1]);
            ((Feld) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen[" + row + "].felder(gemarkungflurflurstuecke_flurstuecke)")).setWert(dependencies[2]);
        }
    }
}
