/*
 * Builds the page for form 7.5: one editable table whose rows come from the sheet's "vibrationen"
 * table and are bound read-write, so cell edits flow back into those Zeile objects. initComponent
 * finds the row list from the bound parent and makes sure there is at least one row. It then binds
 * eleven columns, styles the headers, groups columns 3 to 5 under one header and installs
 * help-aware editors and renderers. setVisible removes the existing bindings and components and
 * runs initComponent again, so every display rebuilds the table from the current data.
 */
package de.soltenix.bimschg.ui.forms.MV.abschnitt07;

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
 * The blatt argument given to the constructor selects which sheet's table rows the panel edits.
 */
public class Abschnitt07p5 extends NonScrollBlattPanel {

    /**
     * Prefix of the table name; together with TABLE_ID it gives "Formular7-5_vibrationen".
     */
    private static final String FORMULAR_ID = "Formular7-5";
    /**
     * Names the table inside the sheet's data path and forms the second half of the table name.
     */
    private static final String TABLE_ID = "vibrationen";

    /**
     * Replaced on every initComponent call, so it always refers to the table of the latest
     * rebuild.
     */
    private JTable mainTable;
    /**
     * The table interface and the binding both receive this same list object, so rows added
     * through either one are visible to the other.
     */
    private List<Zeile> zeilen;
    /**
     * Eleven column descriptors whose array order is the column order; the column indices used
     * further down refer to this order.
     */
    private TableBindingInformation[] tableBinding;

    public Abschnitt07p5(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, blatt);

        // Registers the JavaHelp ID used for context-sensitive help on this page.
        CSH.setHelpIDString(this, "formular7.5");
    }

	/* Wird dieses Panel ein zweites Mal dargestellt, wird ein Fehler produziert. 
	 * Dies liegt daran, dass das Panel mehrfach zum gleichen Zweck instanziiert wird (Blatt 1 und Blatt 2).
	 * Die Identifizierung funktioniert über includeTableToBinding in TableBindingInformation.
	 * Wird das Panel ein zweites Mal geladen, wird fälschlicherweise versucht, an alter Stelle zu binden,
	 * dadurch schlägt es fehl.
	 * Deshalb a) removeAll();    b) removeBindingsFromContainer(this);
	 */
	
    @Override
	public void setVisible(boolean b) {		
    	/* Erstmal die Bindings entfernen, sonst geht es kaputt */
        BindingUtils.removeBindingsFromContainer(this);
        // Runs whatever the value of b, and only after the bindings are removed, so the rebuild
        // starts from an empty panel with no bindings left over.
        removeAll();
        /* Danach neue Initialisierung */
    	initComponent();
    }
    
    /**
     * Can run several times on one instance through setVisible, so it creates every field value
     * afresh instead of reusing earlier ones.
     */
    @Override
    public void initComponent() {
        tableBinding = new TableBindingInformation[11];
        // Each entry pairs a property path on a Zeile, a localized header text and the String cell
        // type.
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

        // Example: boundProperty "P" and blatt "Blatt2" give "P.blaetter(Blatt2).", to which the
        // table path "tabellen(vibrationen).zeilen" is appended.
        String blattProperty = getBoundProperty() + ".blaetter(" + getBlatt() + ").";
        // The resolved object must be a List of Zeile, because the unchecked cast and the isEmpty
        // call below rely on it.
        zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen");

        mainTable = new EnhancedJTable(FORMULAR_ID + "_" + TABLE_ID);
        // The groupable column model has to be installed before the header is created, because
        // GroupableTableHeader receives that model and the column group added later is stored in
        // it.
        mainTable.setColumnModel(new GroupableTableColumnModel());
        mainTable.setTableHeader(new GroupableTableHeader(
                (GroupableTableColumnModel) mainTable.getColumnModel()));
        // Without a row sorter, view row indices equal model indices, so a table row index is also
        // the index into zeilen.
        mainTable.setAutoCreateRowSorter(false);
        ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
        ((EnhancedJTable) mainTable).setTableInterface(listTableInterface);

        // add a row if no row exists:
        if (zeilen.isEmpty()) {
            // Ensures at least one row exists before binding, so an empty table still offers a
            // line for input.
            listTableInterface.addRow(0);
        }

        // READ_WRITE keeps cells and Zeile properties in sync in both directions; the binding is
        // registered with the panel through addAutoBinding.
        addAutoBinding(Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding));

        // multi line header
        TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
        // Runs after the binding step, because this loop and the index lookups below need the
        // columns for the eleven descriptors to exist.
        Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
        while (e.hasMoreElements()) {
            e.nextElement().setHeaderRenderer(renderer);
        }

        // create column group for einsatzzeit
        GroupableTableColumnModel cm = (GroupableTableColumnModel) mainTable.getColumnModel();
        // Groups tage, stunden and uhrzeit (indices 3, 4 and 5) under one shared header; the group
        // label is given as this key string.
        ColumnGroup g_header1 = new ColumnGroup("abschnitt07.formular7.5.einsatzzeit");
        g_header1.add(cm.getColumn(3));
        g_header1.add(cm.getColumn(4));
        g_header1.add(cm.getColumn(5));
        cm.addColumnGroup(g_header1);

        // Add a combobox dropdown to the cell
        TableColumn col = mainTable.getColumnModel().getColumn(1);
        // Column 1 is edited through a combo box filled from the BENR list, bound to the same
        // parent and property as the panel.
        TableFeldSelectBoxForTable box = new TableFeldSelectBoxForTable(getBoundParent(), getBoundProperty(), ListType.BENR,"formular7.5.be");
        col.setCellEditor(new ComboBoxPaneledCellEditor(box));
        // Hover help renderer:
        col.setCellRenderer(new HelpFocusTextRenderer("formular7.5.be"));

        // Textcolumns
        TableColumn col3 = mainTable.getColumnModel().getColumn(2);
        // With textfield with help as table cell editor
        col3.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular7.5.zustand")));
        // Columns 2, 3, 6, 7 and 9 each get a text-field editor and a renderer with the same help
        // ID, so editing and hovering show the same help; columns 0, 4, 5, 8 and 10 keep the
        // table's defaults.
        col3.setCellRenderer(new HelpFocusTextRenderer("formular7.5.zustand"));

        // Textcolumns
        TableColumn col4 = mainTable.getColumnModel().getColumn(3);
        // With textfield with help as table cell editor
        col4.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular7.5.einsatzzeit")));
        // Column 3 is the first column of the Einsatzzeit group and the only column in that group
        // with its own editor.
        col4.setCellRenderer(new HelpFocusTextRenderer("formular7.5.einsatzzeit"));

        // Textcolumns
        TableColumn col7 = mainTable.getColumnModel().getColumn(6);
        // With textfield with help as table cell editor
        col7.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular7.5.schallquelle")));
        col7.setCellRenderer(new HelpFocusTextRenderer("formular7.5.schallquelle"));

        // Textcolumns
        TableColumn col8 = mainTable.getColumnModel().getColumn(7);
        // With textfield with help as table cell editor
        col8.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular7.5.pegel")));
        col8.setCellRenderer(new HelpFocusTextRenderer("formular7.5.pegel"));

        // Textcolumns
        TableColumn col10 = mainTable.getColumnModel().getColumn(9);
        // With textfield with help as table cell editor
        col10.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular7.5.schallschutz")));
        col10.setCellRenderer(new HelpFocusTextRenderer("formular7.5.schallschutz"));

        // The table, wrapped with its row button panel, fills the whole content panel in both
        // directions, because fill is BOTH and both weights are 1.
        this.getPanel().setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        this.getPanel().add(new EnhancedJTableWithRowButtonPanel((EnhancedJTable) mainTable), gridBagConstraints);
    }
}
