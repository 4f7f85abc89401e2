/*
 * Shows a sheet with an editable table of vibration rows, stored in the sheet's table
 * "vibrationen". Each call to setVisible removes the current bindings and child components, then
 * initComponent builds everything again. initComponent defines eleven column bindings and fetches
 * the row list through Binder. It wraps that list in a ListTableInterface, binds it read-write,
 * and groups three header columns. It then sets editors and renderers and adds the table, with its
 * row-button panel, to the sheet's inner panel. The row list, the table and the binding array are
 * fields that each rebuild replaces.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt07;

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
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusTextRenderer;
import de.soltenix.bimschg.ui.utils.BindingUtils;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.bimschg.util.TableBindingInformation;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Enumeration;
import java.util.List;

import javax.help.CSH;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdesktop.beansbinding.AutoBinding;

/**
 * The Class Abschnitt07p5.
 */
public class Abschnitt07p5 extends NonScrollBlattPanel {

    /**
     * The Constant FORMULAR_ID.
     */
    private static final String FORMULAR_ID = "Formular7-5";

    /**
     * The Constant TABLE_ID.
     */
    private static final String TABLE_ID = "vibrationen";

    /**
     * The main table.
     */
    private JTable mainTable;

    /**
     * The table binding.
     */
    private TableBindingInformation[] tableBinding;

    /**
     * The zeilen.
     */
    private List<Zeile> zeilen;

    /**
     * Instantiates a new abschnitt07p5.
     *
     * @param boundParent   the bound parent
     * @param boundProperty the bound property
     * @param blatt         the blatt
     */
    public Abschnitt07p5(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, blatt);
        // Registers the JavaHelp context-help id for the whole sheet.
        CSH.setHelpIDString(this, "formular7.5");
    }

    @Override
    public void setVisible(boolean b) {
        // Bindings are cleared before removeAll and the rebuild, so that the old bindings do not
        // stay alongside the new ones made in initComponent.
        BindingUtils.removeBindingsFromContainer(this);
        removeAll();
        // Then, create and add new components
        initComponent();
    }

    @Override
    public void initComponent() {
        // The index of each entry is its column index in the table. Later code finds columns by
        // position (1, 2, 3, 6, 7, 9 and the group 3–5), so reordering or inserting entries
        // changes which column gets which editor. Each path reads "felder.<name>.wert" from a
        // Zeile, and every column is typed as String.
        tableBinding = new TableBindingInformation[11];
        tableBinding[0] = new TableBindingInformation("felder.lfdnr.wert", Messages
                .getString("abschnitt07.formular7.5.lfdnr"), String.class);
        tableBinding[1] = new TableBindingInformation("felder.be.wert", Messages
                .getString("abschnitt07.formular7.5.be"), String.class);
        tableBinding[2] = new TableBindingInformation("felder.betriebszustand.wert", Messages
                .getString("abschnitt07.formular7.5.betriebszustand"), String.class);
        tableBinding[3] = new TableBindingInformation("felder.einsatztage.wert", Messages
                .getString("abschnitt07.formular7.5.tage"), String.class);
        tableBinding[4] = new TableBindingInformation("felder.einsatzstunden.wert", Messages
                .getString("abschnitt07.formular7.5.stunden"), String.class);
        tableBinding[5] = new TableBindingInformation("felder.einsatzuhrzeit.wert", Messages
                .getString("abschnitt07.formular7.5.uhrzeit"), String.class);
        tableBinding[6] = new TableBindingInformation("felder.vibrationsquelle.wert", Messages
                .getString("abschnitt07.formular7.5.vibrationsquelle"), String.class);
        tableBinding[7] = new TableBindingInformation("felder.schwingbeschleunigung.wert", Messages
                .getString("abschnitt07.formular7.5.schwingbeschleunigung"), String.class);
        tableBinding[8] = new TableBindingInformation("felder.schwingbeschleunigunghandarm.wert",
                Messages.getString("abschnitt07.formular7.5.schwingbeschleunigunghandarm"), String.class);
        tableBinding[9] = new TableBindingInformation("felder.messverfahren.wert", Messages
                .getString("abschnitt07.formular7.5.messverfahren"), String.class);
        tableBinding[10] = new TableBindingInformation("felder.vibrationsschutz.wert", Messages
                .getString("abschnitt07.formular7.5.vibrationsschutz"), String.class);

        // For example, boundProperty "antrag" and blatt "2" give "antrag.blaetter(2).", so the row
        // list is read from "antrag.blaetter(2).tabellen(vibrationen).zeilen".
        String blattProperty = getBoundProperty() + ".blaetter(" + getBlatt() + ").";


        // The result must be a non-null list, because isEmpty is called on it below.
        zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen");

        // The table id here is "Formular7-5_vibrationen".
        mainTable = new EnhancedJTable(FORMULAR_ID + "_" + TABLE_ID);
        // The groupable column model has to be set before the header, which is built from it. The
        // cast to GroupableTableColumnModel further down relies on this.
        mainTable.setColumnModel(new GroupableTableColumnModel());
        mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable
                .getColumnModel()));
        // With no row sorter, each view row index stays equal to its index in zeilen.
        mainTable.setAutoCreateRowSorter(false);
        ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
        ((EnhancedJTable) mainTable).setTableInterface(listTableInterface);
        // An empty list gets one row at index 0, so a new sheet opens with a blank row to fill in.
        if (zeilen.isEmpty()) {
            listTableInterface.addRow(0);
        }

        // READ_WRITE carries cell edits back into the Zeile objects and carries list changes into
        // the table.
        addAutoBinding(Binder
                .bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding));

        // One renderer instance is shared by every header. This loop must run after bindTable,
        // because the columns only exist once bindTable has created them.
        TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
        Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
        while (e.hasMoreElements()) {
            e.nextElement().setHeaderRenderer(renderer);
        }
        GroupableTableColumnModel cm = (GroupableTableColumnModel) mainTable.getColumnModel();
        // Columns 3, 4 and 5 (days, hours, time of day) get a shared group header, whose text is
        // given by this message key.
        ColumnGroup g_header1 = new ColumnGroup("abschnitt07.formular7.5.einsatzzeit");
        g_header1.add(cm.getColumn(3));
        g_header1.add(cm.getColumn(4));
        g_header1.add(cm.getColumn(5));
        cm.addColumnGroup(g_header1);

        // The BE column is edited through a combo box of ListType.BENR entries, read from the same
        // bound parent and property.
        TableColumn col = mainTable.getColumnModel().getColumn(1);
        TableFeldSelectBoxForTable box = new TableFeldSelectBoxForTable(getBoundParent(), this.getBoundProperty(),
                ListType.BENR, "formular7.5.be");
        col.setCellEditor(new ComboBoxPaneledCellEditor(box));
        col.setCellRenderer(new HelpFocusTextRenderer("formular7.5.be"));

        // Columns 2, 3, 6, 7 and 9 get single-click text editors and renderers carrying help ids.
        // Columns 0, 4, 5, 8 and 10 keep the table's default editor and renderer.
        TableColumn col3 = mainTable.getColumnModel().getColumn(2);
        col3.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular7.5.zustand")));
        col3.setCellRenderer(new HelpFocusTextRenderer("formular7.5.zustand"));

        TableColumn col4 = mainTable.getColumnModel().getColumn(3);
        col4.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular7.5.einsatzzeit")));
        col4.setCellRenderer(new HelpFocusTextRenderer("formular7.5.einsatzzeit"));

        TableColumn col7 = mainTable.getColumnModel().getColumn(6);
        col7.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular7.5.schallquelle")));
        col7.setCellRenderer(new HelpFocusTextRenderer("formular7.5.schallquelle"));

        TableColumn col8 = mainTable.getColumnModel().getColumn(7);
        col8.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular7.5.pegel")));
        col8.setCellRenderer(new HelpFocusTextRenderer("formular7.5.pegel"));

        TableColumn col10 = mainTable.getColumnModel().getColumn(9);
        col10.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular7.5.schallschutz")));
        col10.setCellRenderer(new HelpFocusTextRenderer("formular7.5.schallschutz"));

        // The constraints fill BOTH with weights of 1.0, so the table and its row buttons take up
        // all the space in the inner panel.
        getPanel().setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getPanel().add(new EnhancedJTableWithRowButtonPanel((EnhancedJTable) mainTable), gridBagConstraints);

    }

}
