/*
 * Builds the vibration table sheet, a form page that edits the rows of one bound table. The row
 * list is looked up through a property path built from the bound property and the sheet number. It
 * is handed both to a row interface and to a read-write binding that creates eleven string
 * columns. Column headers, the three-column group and the per-column editors and renderers are
 * then set up, and the table is placed with its row buttons in the page's panel. Showing the sheet
 * rebuilds all of this from the current data.
 */
package de.soltenix.bimschg.ui.forms.BB.abschnitt07;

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
 * Form Page 7.5
 *
 */
public class Abschnitt07p5 extends NonScrollBlattPanel {

    /**
     * Form ID
     */
    private static final String FORMULAR_ID = "Formular7-5";
    /**
     * ID of the table on this sheet
     */
    private static final String TABLE_ID = "vibrationen";

    /**
     * Main-Content-Table
     */
    private JTable mainTable;
    /**
     * Row list of the bound table, read from the bound parent on each rebuild and shared by the
     * row interface and the binding.
     */
    private List<Zeile> zeilen;
    /**
     * One entry per column, so an entry's index is its column index in the model; the group and
     * editor setup below look columns up by these indexes.
     */
    private TableBindingInformation[] tableBinding;

    /**
     * Sets only the help ID here; the table itself is built by initComponent each time the sheet
     * is shown.
     */
    public Abschnitt07p5(Object boundParent, String boundProperty, String pageId) {
        super(boundParent, boundProperty, pageId);

        //set up help id for swing help system
        CSH.setHelpIDString(this, "formular7.5");
    }

    /**
     * Called with either flag, this tears down and rebuilds the sheet, so each display starts from
     * the current bound data.
     */
    @Override
    public void setVisible(boolean b) {
        //rebuild the sheet with fresh bindings
        BindingUtils.removeBindingsFromContainer(this);
        // Bindings are removed before the children; without that step the old bindings would
        // outlive the removed components.
        removeAll();
        initComponent();
    }

    /**
     * Builds the whole sheet, in this order: column bindings, row list, table and header, binding,
     * header renderers, column group, cell editors, layout.
     */
    @Override
    public void initComponent() {

        //Setup the Binding for the MainTable
        tableBinding = new TableBindingInformation[11];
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



        // For example, with bound property "p" and sheet 2 this is "p.blaetter(2).", giving the
        // row path "p.blaetter(2).tabellen(vibrationen).zeilen".
        String blattProperty = getBoundProperty() + ".blaetter(" + getBlatt() + ").";
        zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen");

        mainTable = new EnhancedJTable(FORMULAR_ID + "_" + TABLE_ID);
        // The groupable model must be set before the header, because the header is built from this
        // model and the grouping below uses it.
        mainTable.setColumnModel(new GroupableTableColumnModel());
        mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));
        // Without a sorter, view rows keep the list order, so a row index in the table is also an
        // index into the row list.
        mainTable.setAutoCreateRowSorter(false);

        ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
        ((EnhancedJTable) mainTable).setTableInterface(listTableInterface);

        // An empty table gets one blank row at index 0, so the user always has a row to type into.
        if (zeilen.isEmpty()) {
            listTableInterface.addRow(0);
        }

        //Bind the rows to the main table
        addAutoBinding(Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding));


        //Setup the Header-Rendering. The column group has to be set up manually.
        //The Column-Header is 1-N based, so every column gets the numbered multi-line header-renderer

        //Generate the Number column
        TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
        // The column model set above starts empty, so this loop and the column lookups below
        // depend on the binding call having filled it with the eleven columns.
        Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
        while (e.hasMoreElements()) {
            //Change the HeaderRenderer for this column
            e.nextElement().setHeaderRenderer(renderer);
        }

        //Generate the Group-Column
        GroupableTableColumnModel cm = (GroupableTableColumnModel) mainTable.getColumnModel();
        // The group takes a message key rather than translated text and spans columns 3 to 5, the
        // days, hours and time-of-day columns, under one shared header.
        ColumnGroup g_header1 = new ColumnGroup("abschnitt07.formular7.5.einsatzzeit");
        g_header1.add(cm.getColumn(3));
        g_header1.add(cm.getColumn(4));
        g_header1.add(cm.getColumn(5));
        cm.addColumnGroup(g_header1);

        // Column 1 is chosen from a list of type BENR through a combo box editor, rather than
        // typed as free text.
        TableColumn col = mainTable.getColumnModel().getColumn(1);
        TableFeldSelectBoxForTable box = new TableFeldSelectBoxForTable(getBoundParent(), getBoundProperty(), ListType.BENR, "formular7.5.be");
        col.setCellEditor(new ComboBoxPaneledCellEditor(box) );
        col.setCellRenderer(new HelpFocusTextRenderer("formular7.5.be"));

        // Column 2, the operating state, is edited as plain text; the same editor and renderer
        // pair is used for columns 3, 6, 7 and 9 with their own help IDs.
        TableColumn col3 = mainTable.getColumnModel().getColumn(2);
        col3.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular7.5.zustand")));
        col3.setCellRenderer(new HelpFocusTextRenderer("formular7.5.zustand"));

        // Only column 3 of the grouped columns gets an editor here, with the group's help ID.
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

        //set up Layout
        getPanel().setLayout(new GridBagLayout());
        // Fill BOTH with weight 1 on both axes lets the table panel take all the space of the
        // page.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        // The table is wrapped in a panel with row buttons; the cast holds because mainTable is
        // created as an EnhancedJTable above.
        getPanel().add(new EnhancedJTableWithRowButtonPanel((EnhancedJTable)mainTable), gridBagConstraints);
    }
}
