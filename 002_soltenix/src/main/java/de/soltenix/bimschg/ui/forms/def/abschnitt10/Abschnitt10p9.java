/*
 * Shows the sheet's table of rows as an editable Swing table of ten columns bound read-write to
 * the row list. initComponent reads that list from the bound parent, runs a BusinessLogicFulfiller
 * over it, binds it to the table and then sets up headers, a header group and per-column editors
 * and renderers. As the table model listener, tableChanged reacts to edits: when the edited
 * column's header matches one message text, it looks up the name for the entered number in the
 * BENR_NAME list and writes it into the row's bezeichnung field. setVisible rebuilds the whole
 * content, so blattProperty, zeilen and the fulfiller are replaced on each call.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt10;

import de.soltenix.bimschg.BImSchGApplication;
import de.soltenix.bimschg.Feld;
import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.list.Datalist;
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
import de.soltenix.bimschg.ui.components.table.OneClickFormattedDefaultCellEditor;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusFormattedTextRenderer;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusTextRenderer;
import de.soltenix.bimschg.ui.dialogs.BusinessLogicFulfillerErrorMessage;
import de.soltenix.bimschg.ui.utils.BindingUtils;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.bimschg.util.TableBindingInformation;
import de.soltenix.util.BusinessLogicFulfiller;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Enumeration;
import java.util.List;

import javax.help.CSH;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import org.jdesktop.beansbinding.AutoBinding;

/**
 * Punkt 9.
 */
public class Abschnitt10p9 extends NonScrollBlattPanel implements TableModelListener {

    /**
     * Combined with TABLE_ID to give the table the identifier "Formular10-9_abwasseranfall".
     */
    private static final String FORMULAR_ID = "Formular10-9";

    /**
     * Used both in data paths such as tabellen(abwasseranfall).zeilen and in the table identifier.
     */
    private static final String TABLE_ID = "abwasseranfall";

    private JTable mainTable;

    /**
     * Row list taken from the data model; the table interface, the fulfiller and the binding all
     * get this same reference.
     */
    private List<Zeile> zeilen;

    /**
     * Set by initComponent; setBeNameInData builds its path from it, so initComponent must run
     * before any table event is handled.
     */
    private String blattProperty;

    private BusinessLogicFulfiller businessLogicFulfiller;

    /**
     * The array index equals the table column index; the fixed column numbers 0 to 9 used in
     * initComponent depend on this order.
     */
    private TableBindingInformation[] tableBinding;

    /**
     * Erzeuge neuen Punkt.
     *
     * @param boundParent
     * @param boundProperty property to bind
     * @param blatt         Nummer des Blatts
     */
    public Abschnitt10p9(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, blatt);
        CSH.setHelpIDString(this, "formular10.9");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setVisible(boolean b) {
        // Bindings are removed before the child components, so no stale binding stays attached to
        // a removed component; the argument b is not used.
        BindingUtils.removeBindingsFromContainer(this);
        removeAll();
        initComponent();
    }

    @Override
    public void initComponent() {
        // The order of these entries fixes the column order, for example column 4 is the per-hour
        // maximum and column 9 is Ableitung.
        tableBinding = new TableBindingInformation[10];
        tableBinding[0] = new TableBindingInformation("felder.be.wert", Messages.getString("abschnitt10.formular10.9.be"), String.class);
        tableBinding[1] = new TableBindingInformation("felder.bezeichnung.wert", Messages.getString("abschnitt10.formular10.9.bezeichnung"), String.class);
        tableBinding[2] = new TableBindingInformation("felder.stoffstrom.wert", Messages.getString("abschnitt10.formular10.9.stoffstrom"), String.class);
        tableBinding[3] = new TableBindingInformation("felder.abwasserart.wert", Messages.getString("abschnitt10.formular10.9.abwasserart"), String.class);
        tableBinding[4] = new TableBindingInformation("felder.hoechstmengeprostunde.wert", Messages.getString("abschnitt10.formular10.9.mengeprostunde"), String.class);
        tableBinding[5] = new TableBindingInformation("felder.hoechstmengeprotag.wert", Messages.getString("abschnitt10.formular10.9.mengeprotag"), String.class);
        tableBinding[6] = new TableBindingInformation("felder.parameter.wert", Messages.getString("abschnitt10.formular10.9.parameter"), String.class);
        tableBinding[7] = new TableBindingInformation("felder.hoechstkonzentration.wert", Messages.getString("abschnitt10.formular10.9.hoechstkonzentration"), String.class);
        tableBinding[8] = new TableBindingInformation("felder.hoechstfracht.wert", Messages.getString("abschnitt10.formular10.9.hoechstfracht"), String.class);
        tableBinding[9] = new TableBindingInformation("felder.ableitung.wert", Messages.getString("abschnitt10.formular10.9.ableitung"), String.class);

        blattProperty = getBoundProperty() + ".blaetter(" + getBlatt() + ").";

        // Unchecked cast; the list is read through the path
        // "<prefix>tabellen(abwasseranfall).zeilen" and then used directly.
        zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen");

        mainTable = new EnhancedJTable(FORMULAR_ID + "_" + TABLE_ID);
        mainTable.setColumnModel(new GroupableTableColumnModel());
        mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));
        // No row sorter is installed, so rows appear in the order of zeilen.
        mainTable.setAutoCreateRowSorter(false);
        ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
        ((EnhancedJTable) mainTable).setTableInterface(listTableInterface);

        businessLogicFulfiller = new BusinessLogicFulfiller(zeilen, getBoundParent(), "abwasserart",
                ListType.ABWASSER, "fehler.stoff.formular3.5");
        // Runs once over the current rows before the table is bound or the listener added.
        businessLogicFulfiller.fulfillBusinessLogic();
        // The error-message listener is registered only after that first run.
        businessLogicFulfiller.addBusinessLogicFulfillmentListener(new BusinessLogicFulfillerErrorMessage());

        // Optische Anzeige
        if (zeilen.isEmpty()) {
            // Puts one row at index 0 into an empty list, so the table opens with a row to type
            // into.
            listTableInterface.addRow(0);
        }

        // The header, group and editor setup below reads columns from the table's column model, so
        // it has to come after this binding.
        addAutoBinding(Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding));
        // Registered on the bound model, so cell edits reach tableChanged.
        mainTable.getModel().addTableModelListener(this);

        // Set multiline header renderer for all columns
        TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();

        Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
        while (e.hasMoreElements()) {
            // Every column shares one header renderer instance.
            e.nextElement().setHeaderRenderer(renderer);
        }

        GroupableTableColumnModel cm = (GroupableTableColumnModel) mainTable.getColumnModel();
        ColumnGroup g_header1 = new ColumnGroup("abschnitt10.formular10.9.hoechstmenge");
        // Columns 4 and 5 (maximum per hour and per day) get a common group header above their own
        // headers.
        g_header1.add(cm.getColumn(4));
        g_header1.add(cm.getColumn(5));

        cm.addColumnGroup(g_header1);

        // ComboBox für BE-Eintrag
        TableColumn col = mainTable.getColumnModel().getColumn(0);
        // The column 0 editor offers entries of ListType.BENR; it is built with getBoundProperty,
        // not blattProperty.
        TableFeldSelectBoxForTable box = new TableFeldSelectBoxForTable(getBoundParent(), getBoundProperty(), ListType.BENR, "formular10.9.benr");
        col.setCellEditor(new ComboBoxPaneledCellEditor(box));
        col.setCellRenderer(new HelpFocusTextRenderer("formular10.9.benr"));

        // ComboBox für Abwasserart
        col = mainTable.getColumnModel().getColumn(3);
        box = new TableFeldSelectBoxForTable(getBoundParent(), getBoundProperty(), ListType.ABWASSER, "formular10.9.abwasserart");
        col.setCellEditor(new ComboBoxPaneledCellEditor(box));
        col.setCellRenderer(new HelpFocusTextRenderer("formular10.9.abwasserart"));

        // Textfeld für Stoffstrom
        TableColumn col3 = mainTable.getColumnModel().getColumn(2);
        col3.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular10.9.stoffstrom")));
        col3.setCellRenderer(new HelpFocusTextRenderer("formular10.9.stoffstrom"));

        // Formattedtextfeld für Hoechstmenge/Stunde
        TableColumn col5 = mainTable.getColumnModel().getColumn(4);
        // The formatted editor and renderer are created with null here, while column 7 passes a
        // help key.
        col5.setCellEditor(OneClickFormattedDefaultCellEditor.getInstance(null));
        col5.setCellRenderer(new HelpFocusFormattedTextRenderer(null));

        // Formattedtextfeld für Hoechstmenge/Tag
        TableColumn col6 = mainTable.getColumnModel().getColumn(5);
        col6.setCellEditor(OneClickFormattedDefaultCellEditor.getInstance(null));
        col6.setCellRenderer(new HelpFocusFormattedTextRenderer(null));

        // Parameter
        TableColumn col7 = mainTable.getColumnModel().getColumn(6);
        col7.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular10.9.parameter")));
        col7.setCellRenderer(new HelpFocusTextRenderer("formular10.9.parameter"));

        // Hoechstkonzentration
        TableColumn col8 = mainTable.getColumnModel().getColumn(7);
        col8.setCellEditor(OneClickFormattedDefaultCellEditor.getInstance("formular10.9.konzentration"));
        col8.setCellRenderer(new HelpFocusFormattedTextRenderer("formular10.9.konzentration"));

        // Hoechstfracht
        TableColumn col9 = mainTable.getColumnModel().getColumn(8);
        col9.setCellEditor(OneClickFormattedDefaultCellEditor.getInstance(null));
        col9.setCellRenderer(new HelpFocusFormattedTextRenderer(null));

        // ComboBox für Ableitung
        TableColumn col10 = mainTable.getColumnModel().getColumn(9);
        // Column 9 uses the ABLEITUNG list and passes two extra flags that the other combo boxes
        // do not use.
        TableFeldSelectBoxForTable box10 = new TableFeldSelectBoxForTable(getBoundParent(), getBoundProperty(), ListType.ABLEITUNG, true, "formular10.9.ableitung", false);
        col10.setCellEditor(new ComboBoxPaneledCellEditor(box10));
        col10.setCellRenderer(new HelpFocusTextRenderer("formular10.9.ableitung"));

        getPanel().setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // BOTH fill with weights of 1.0 lets the table panel take the whole space of the sheet.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        getPanel().add(new EnhancedJTableWithRowButtonPanel((EnhancedJTable) mainTable), gridBagConstraints);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void tableChanged(TableModelEvent e) {
        // Changes made while the fulfiller is running are skipped, so only other edits trigger the
        // name lookup.
        if (businessLogicFulfiller.isRunning()) {
            return;
        }

        int row = e.getFirstRow();
        int column = e.getColumn();

        // -1 is TableModelEvent.ALL_COLUMNS, sent for row inserts, deletes or whole-table changes,
        // where no single edited cell exists.
        if (column == -1) {
            return;
        }

        TableModel model = (TableModel) e.getSource();
        // The column is identified by comparing its header text with the text of key
        // abschnitt07.formular7.2.be, so the lookup fires only when that text equals the header.
        if (Messages.getString("abschnitt07.formular7.2.be").equals(model.getColumnName(column))) {
            // Only the first row of the event is handled; a single-cell edit reports just that
            // row.
            String data = (String) model.getValueAt(row, column);
            setBeNameInData(getBeName(data), row);
        }
    }

    /**
     * For row 3 the path becomes "<prefix>tabellen(abwasseranfall).zeilen[3].felder(bezeichnung)";
     * that field is bound to column 1, so the name shows up there.
     */
    private void setBeNameInData(String beName, int row) {
        ((Feld) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen[" + row + "].felder(bezeichnung)")).setWert(beName);
    }

    /**
     * Liefert den zugehörigen Namen zu einer BE-Nummer.
     *
     * @param benr the be-number
     * @return String with the name of the be.
     */
    private static String getBeName(String benr) {
        Datalist list = BImSchGApplication.getInstance().getListen().getList(ListType.BENR_NAME);
        for (String element : list.getEintraege()) {
            // Entries are split on a literal pipe: for benr "BE01", the entry "BE01|Kessel" gives
            // "Kessel", while "BE01|" splits to one element and gives "".
            String[] data = element.split("\\|");
            if (data[0].equals(benr)) {
                // A name stored as the text "null" is also treated as missing and returns "".
                if (data.length >= 2 && data[1] != null && !data[1].equals("null")) {
                    return data[1];
                } else {
                    return "";
                }

            }
        }
        // No matching number, including a null benr, returns "", which then clears the bezeichnung
        // field.
        return "";
    }
}
