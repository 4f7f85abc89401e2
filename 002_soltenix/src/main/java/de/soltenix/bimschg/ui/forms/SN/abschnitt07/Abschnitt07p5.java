/*
 * Shows the sheet's "vibrationen" table as an editable eleven-column grid with row buttons. The
 * Zeile list is read from the bound model. A ListTableInterface wraps it, and a READ_WRITE table
 * binding ties it to an EnhancedJTable, so edits flow back into the same list. Columns 3 to 5
 * share a grouped header. Several columns get help-aware editors and renderers. The whole view is
 * torn down and rebuilt each time setVisible is called.
 */
package de.soltenix.bimschg.ui.forms.SN.abschnitt07;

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

public class Abschnitt07p5 extends NonScrollBlattPanel {
    /**
     * The table ID given to EnhancedJTable is FORMULAR_ID and TABLE_ID joined by "_", which is
     * "Formular7-5_vibrationen".
     */
    private static final String FORMULAR_ID = "Formular7-5";
    /**
     * This name selects the table under the sheet's "tabellen(...)" property.
     */
    private static final String TABLE_ID = "vibrationen";

    private JTable mainTable;

    /**
     * This is the model's own row list, fetched from the bound parent. Rows added here or through
     * the table land in the model.
     */
    private List<Zeile> zeilen;

    /**
     * There is one entry per column, in column order. Each maps a row property path to a localized
     * header.
     */
    private TableBindingInformation[] tableBinding;

    public Abschnitt07p5(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, blatt);
        CSH.setHelpIDString(this, "formular7.5");
    }

    /**
     * Each call drops this panel's bindings, removes all children and runs initComponent again, so
     * the table reflects the current model rows. Clearing first keeps old and new bindings from
     * both staying on the container.
     */
    @Override
    public void setVisible(boolean b){
        BindingUtils.removeBindingsFromContainer(this);
        removeAll();
        initComponent();
    }

    @Override
    public void initComponent() {


        // All eleven columns are String-typed. Their index here fixes the column index used by the
        // grouping and editor setup below.
        this.tableBinding = new TableBindingInformation[11];

        tableBinding[0] = new TableBindingInformation("felder.lfdnr.wert", Messages.getString("abschnitt07.formular7.5.lfdnr"), String.class);
        tableBinding[1] = new TableBindingInformation("felder.be.wert", Messages.getString("abschnitt07.formular7.5.be"), String.class);
        tableBinding[2] = new TableBindingInformation("felder.betriebszustand.wert", Messages.getString("abschnitt07.formular7.5.betriebszustand"), String.class);
        tableBinding[3] = new TableBindingInformation("felder.einsatztage.wert", Messages.getString("abschnitt07.formular7.5.tage"), String.class);
        tableBinding[4] = new TableBindingInformation("felder.einsatzstunden.wert", Messages.getString("abschnitt07.formular7.5.stunden"), String.class);
        tableBinding[5] = new TableBindingInformation("felder.einsatzuhrzeit.wert", Messages.getString("abschnitt07.formular7.5.uhrzeit"), String.class);
        tableBinding[6] = new TableBindingInformation("felder.vibrationsquelle.wert", Messages.getString("abschnitt07.formular7.5.vibrationsquelle"), String.class);
        tableBinding[7] = new TableBindingInformation("felder.schwingbeschleunigung.wert", Messages.getString("abschnitt07.formular7.5.schwingbeschleunigung"), String.class);
        tableBinding[8] = new TableBindingInformation("felder.schwingbeschleunigunghandarm.wert", Messages.getString("abschnitt07.formular7.5.schwingbeschleunigunghandarm"), String.class);
        tableBinding[9] = new TableBindingInformation("felder.messverfahren.wert", Messages.getString("abschnitt07.formular7.5.messverfahren"), String.class);
        tableBinding[10] = new TableBindingInformation("felder.vibrationsschutz.wert", Messages.getString("abschnitt07.formular7.5.vibrationsschutz"), String.class);

        // With bound property "p" and blatt "2", this gives "p.blaetter(2)." and the rows path
        // "p.blaetter(2).tabellen(vibrationen).zeilen".
        final String blattProperty = getBoundProperty() + ".blaetter(" + getBlatt() + ").";
        //noinspection unchecked
        this.zeilen = (List<Zeile>)Binder.getObject(getBoundParent(), blattProperty.concat("tabellen(").concat(TABLE_ID).concat(").zeilen"));

        this.mainTable = new EnhancedJTable(FORMULAR_ID +"_" + TABLE_ID);
        // The groupable column model is installed before the header is built, because
        // GroupableTableHeader is constructed from that model.
        this.mainTable.setColumnModel(new GroupableTableColumnModel());
        final GroupableTableHeader tableHeader = new GroupableTableHeader((GroupableTableColumnModel)mainTable.getColumnModel());
        mainTable.setTableHeader(tableHeader);
        this.mainTable.setAutoCreateRowSorter(false);
        // This wraps the same list the binding uses, so rows added through it are seen by the
        // binding.
        final ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
        ((EnhancedJTable)mainTable).setTableInterface(listTableInterface);

        // An empty list gets one blank row at index 0 before binding, so the grid starts with an
        // editable line.
        if( zeilen.isEmpty() )
        {
            listTableInterface.addRow(0);
        }

        // The column loop and the getColumn lookups below run after this call. This method adds no
        // columns to the model before it.
        addAutoBinding(Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, this.zeilen, null, this.mainTable, this.tableBinding));

        // A single header renderer instance is shared by every column.
        final TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();

        final Enumeration<TableColumn> e = this.mainTable.getColumnModel().getColumns();
        while( e.hasMoreElements() )
        {
            e.nextElement().setHeaderRenderer(renderer);
        }

        // This groups Einsatztage, Einsatzstunden and Einsatzuhrzeit (columns 3, 4 and 5) under
        // one "einsatzzeit" header.
        final GroupableTableColumnModel cm = (GroupableTableColumnModel)mainTable.getColumnModel();
        final ColumnGroup g_header1;
        g_header1 = new ColumnGroup("abschnitt07.formular7.5.einsatzzeit");
        g_header1.add(cm.getColumn(3));
        g_header1.add(cm.getColumn(4));
        g_header1.add(cm.getColumn(5));
        cm.addColumnGroup(g_header1);

        final TableColumn col1 = mainTable.getColumnModel().getColumn(1);
        // The BE column edits through a select box fed from the BENR list, wrapped in a
        // panel-based combo editor.
        final TableFeldSelectBoxForTable box = new TableFeldSelectBoxForTable(getBoundParent(), getBoundProperty(), ListType.BENR, "formular7.5.be");
        col1.setCellEditor(new ComboBoxPaneledCellEditor(box));
        col1.setCellRenderer(new HelpFocusTextRenderer("formular7.5.be"));

        final TableColumn col2 = mainTable.getColumnModel().getColumn(2);
        // Columns 2, 3, 6, 7 and 9 get one-click text editors and renderers with their own help
        // IDs. Columns 0, 4, 5, 8 and 10 keep the table's default editor and renderer.
        col2.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular7.5.zustand")));
        col2.setCellRenderer(new HelpFocusTextRenderer("formular7.5.zustand"));

        final TableColumn col3 = mainTable.getColumnModel().getColumn(3);
        col3.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular7.5.einsatzzeit")));
        col3.setCellRenderer(new HelpFocusTextRenderer("formular7.5.einsatzzeit"));

        final TableColumn col6 = mainTable.getColumnModel().getColumn(6);
        col6.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular7.5.schallquelle")));
        col6.setCellRenderer(new HelpFocusTextRenderer("formular7.5.schallquelle"));

        final TableColumn col7 = mainTable.getColumnModel().getColumn(7);
        col7.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular7.5.pegel")));
        col7.setCellRenderer(new HelpFocusTextRenderer("formular7.5.pegel"));

        final TableColumn col9 = mainTable.getColumnModel().getColumn(9);
        col9.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular7.5.schallschutz")));
        col9.setCellRenderer(new HelpFocusTextRenderer("formular7.5.schallschutz"));

        getPanel().setLayout(new GridBagLayout());
        final GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // fill BOTH with weights of 1 lets the table wrapper take all the space of the panel.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;

        // The wrapper adds row buttons around the table. It needs the EnhancedJTable cast, which
        // holds because mainTable was created as one.
        getPanel().add(new EnhancedJTableWithRowButtonPanel((EnhancedJTable)mainTable), gridBagConstraints);
    }
}
