/*
 * Builds a form page around one table of substance rows, bound read-write to the list of Zeile
 * objects found under the bound parent, with multi-level grouped column headers and per-column
 * editors and renderers that carry help IDs. initComponent resolves the row list through a
 * property path, wraps it in a ListTableInterface, runs the BusinessLogicFulfiller, guarantees at
 * least one row, binds the 18 columns, then configures the headers, groups and editors. Picking an
 * entry in the column 1 combo box calls setDependenciesInData, which copies parts of that entry
 * into four other fields of the edited row. Each setVisible call throws away existing bindings and
 * components and rebuilds everything through initComponent.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt15;

import de.soltenix.bimschg.Feld;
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
import de.soltenix.bimschg.ui.dialogs.BusinessLogicFulfillerErrorMessage;
import de.soltenix.bimschg.ui.utils.BindingUtils;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.bimschg.util.TableBindingInformation;
import de.soltenix.util.BusinessLogicFulfiller;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.help.CSH;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdesktop.beansbinding.AutoBinding;

public class Abschnitt15p1 extends NonScrollBlattPanel implements TableModelListener {

    private static final String FORMULAR_ID = "Formular15-1";
    /**
     * Used both in the row-list property paths and, joined with FORMULAR_ID, as the table's
     * identifier "Formular15-1_reachrelevantestoffe".
     */
    private static final String TABLE_ID = "reachrelevantestoffe";

    private JTable mainTable;
    /**
     * The same list object is shared by the table interface, the business logic fulfiller and the
     * binding, so rows added through one are seen by the others.
     */
    private List<Zeile> zeilen;
    private BusinessLogicFulfiller businessLogicFulfiller;

    private TableBindingInformation[] tableBinding;

    /**
     * Path prefix of the form "<boundProperty>.blaetter(<blatt>)."; it is only set inside
     * initComponent, so setDependenciesInData must not run before that.
     */
    String blattProperty;

    public Abschnitt15p1(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, blatt);

        // Registers the context-sensitive help ID for the whole page.
        CSH.setHelpIDString(this, "formular15.1");
    }

    /**
     * Ignores the flag and rebuilds the page on every call; bindings are removed before the
     * components so none of the old bindings stay attached when initComponent adds new ones.
     */
    @Override
    public void setVisible(boolean b) {
        BindingUtils.removeBindingsFromContainer(this);
        removeAll();
        initComponent();
    }

    @Override
    public void initComponent() {
        // The array index is the table column index used by every later getColumn call; Boolean
        // properties live under "wahrheitswerte", text properties under "felder". The four entries
        // built with an extra false argument (4, 5, 13, 14) are exactly the columns the dependency
        // map below lists.
        tableBinding = new TableBindingInformation[18];
        tableBinding[0] = new TableBindingInformation("felder.be.wert", Messages.getString("abschnitt15.formular15.1.be"), String.class);
        tableBinding[1] = new TableBindingInformation("felder.bezeichnung.wert", Messages.getString("abschnitt15.formular15.1.bezeichnung"), String.class);
        tableBinding[2] = new TableBindingInformation("felder.rolle.wert", Messages.getString("abschnitt15.formular15.1.rolle"), String.class);
        tableBinding[3] = new TableBindingInformation("felder.jahresmenge.wert", Messages.getString("abschnitt15.formular15.1.jahresmenge"), String.class);
        tableBinding[4] = new TableBindingInformation("felder.kompanteil.wert", Messages.getString("abschnitt15.formular15.1.komponentenname"), String.class, false);
        tableBinding[5] = new TableBindingInformation("felder.casnr.wert", Messages.getString("abschnitt15.formular15.1.casnr"), String.class, false);
        tableBinding[6] = new TableBindingInformation("felder.egnr.wert", Messages.getString("abschnitt15.formular15.1.egnr"), String.class);
        tableBinding[7] = new TableBindingInformation("felder.indexnr.wert", Messages.getString("abschnitt15.formular15.1.indexnr"), String.class);
        tableBinding[8] = new TableBindingInformation("wahrheitswerte.registrierterstoffja.wert", Messages.getString("abschnitt15.formular15.1.registrierterstoffja"), Boolean.class);
        tableBinding[9] = new TableBindingInformation("felder.registrierterstoffnr.wert", Messages.getString("abschnitt15.formular15.1.registrierterstoffnr"), String.class);
        tableBinding[10] = new TableBindingInformation("wahrheitswerte.reglementierterstoffnachanhang14.wert", Messages.getString("abschnitt15.formular15.1.reglementierterstoffnachanhang14"), Boolean.class);
        tableBinding[11] = new TableBindingInformation("wahrheitswerte.reglementierterstoffnachanhang17.wert", Messages.getString("abschnitt15.formular15.1.reglementierterstoffnachanhang17"), Boolean.class);
        tableBinding[12] = new TableBindingInformation("wahrheitswerte.reglementierterstoffkandidatenstoff.wert", Messages.getString("abschnitt15.formular15.1.reglementierterstoffkandidatenstoff"), Boolean.class);
        tableBinding[13] = new TableBindingInformation("felder.minanteil.wert", Messages.getString("abschnitt15.formular15.1.anteilmin"), String.class, false);
        tableBinding[14] = new TableBindingInformation("felder.maxanteil.wert", Messages.getString("abschnitt15.formular15.1.anteilmax"), String.class, false);
        tableBinding[15] = new TableBindingInformation("wahrheitswerte.nanoskalig.wert", Messages.getString("abschnitt15.formular15.1.nanoskalig"), Boolean.class);
        tableBinding[16] = new TableBindingInformation("wahrheitswerte.identifizierteverwendung.wert", Messages.getString("abschnitt15.formular15.1.identifizierteverwendung"), Boolean.class);
        tableBinding[17] = new TableBindingInformation("felder.bemerkung.wert", Messages.getString("abschnitt15.formular15.1.bemerkung"), String.class);

        // Example: bound property "daten" and blatt "2" give "daten.blaetter(2).", to which the
        // table path is appended.
        blattProperty = getBoundProperty() + ".blaetter(" + getBlatt() + ").";            
        
        zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen");

        // Column 1 (Bezeichnung) fills columns 4, 5, 13 and 14
        Map<Integer, Integer[]> dependencies = new HashMap<Integer, Integer[]>();
        // Indices 4, 5, 13 and 14 match the tableBinding entries for kompanteil, casnr, minanteil
        // and maxanteil, the same fields setDependenciesInData writes.
        dependencies.put(1, new Integer[]{4, 5, 13, 14});

        mainTable = new EnhancedJTable(dependencies, FORMULAR_ID + "_" + TABLE_ID);
        // The groupable column model must be installed before the header is created from it,
        // otherwise the column groups added later would not be drawn.
        mainTable.setColumnModel(new GroupableTableColumnModel());
        mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));
        mainTable.setAutoCreateRowSorter(false);
        // tableChanged is empty, so this registration currently has no effect on the data.
        mainTable.getModel().addTableModelListener(this);

        ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
        ((EnhancedJTable) mainTable).setTableInterface(listTableInterface);

        // Sets the business logic
        businessLogicFulfiller = new BusinessLogicFulfiller(zeilen, getBoundParent(), "bezeichnung", ListType.REACH, "fehler.stoff.formular3.5", ListType.REACH.additionalFields);
        // Runs over the existing rows before the empty check below, so a freshly added blank row
        // is not part of this first pass.
        businessLogicFulfiller.fulfillBusinessLogic(true);
        businessLogicFulfiller.addBusinessLogicFulfillmentListener(new BusinessLogicFulfillerErrorMessage());


        // Adds a blank first row so the table never starts empty; it happens before binding so the
        // bound table already contains it.
        if (zeilen.isEmpty()) {
            listTableInterface.addRow(0);
        }

        // Everything after this looks up columns 0 to 17 by index, so it relies on the columns
        // existing once the binding is in place.
        addAutoBinding(Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding));


        //--- Header Renderer
        TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
        // One renderer instance is shared by every column header.
        for(Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns() ; e.hasMoreElements(); ) {
            e.nextElement().setHeaderRenderer(renderer);
        }
        //--- Settings Header

        GroupableTableColumnModel cm = (GroupableTableColumnModel) mainTable.getColumnModel();
        // Group layout: g_header1 spans columns 4 to 16; numbers cover 5 to 7, registered
        // substance 8 and 9, regulated substance holds a nested group for 10 and 11 plus column
        // 12, share covers 13 and 14, while 15 and 16 sit directly under the top group. Columns 0
        // to 3 and 17 stay ungrouped. Group labels are passed as message keys.
        ColumnGroup g_header1, g_header1s1, g_header1s2, g_header1s3, g_header1s3s1, g_header1s4;

        // Gruppierung über den Spalten
        g_header1 = new ColumnGroup("abschnitt15.formular15.1.zusammensetzung" );
        g_header1.add(cm.getColumn(4));

        g_header1s1 = new ColumnGroup("abschnitt15.formular15.1.nummer" );
        g_header1s1.add(cm.getColumn(5));
        g_header1s1.add(cm.getColumn(6));
        g_header1s1.add(cm.getColumn(7));
        g_header1.add(g_header1s1);

        g_header1s2 = new ColumnGroup("abschnitt15.formular15.1.registrierterstoff" );
        g_header1s2.add(cm.getColumn(8));
        g_header1s2.add(cm.getColumn(9));
        g_header1.add(g_header1s2);

        g_header1s3 = new ColumnGroup("abschnitt15.formular15.1.reglementierterstoff" );
        g_header1s3s1 = new ColumnGroup("abschnitt15.formular15.1.reglementierterstoffnachanhang" );
        g_header1s3s1.add(cm.getColumn(10));
        g_header1s3s1.add(cm.getColumn(11));
        g_header1s3.add(g_header1s3s1);
        g_header1s3.add(cm.getColumn(12));
        g_header1.add(g_header1s3);

        g_header1s4 = new ColumnGroup("abschnitt15.formular15.1.anteil" );
        g_header1s4.add(cm.getColumn(13));
        g_header1s4.add(cm.getColumn(14));
        g_header1.add(g_header1s4);

        g_header1.add(cm.getColumn(15));
        g_header1.add(cm.getColumn(16));

        // Only the top group is registered; the subgroups reach the model through it.
        cm.addColumnGroup(g_header1);



        TableColumn col;

        col = mainTable.getColumnModel().getColumn(0);
        // Column 0 is edited through a combo box over the BENR list.
        TableFeldSelectBoxForTable box0 = new TableFeldSelectBoxForTable(getBoundParent(), getBoundProperty(), ListType.BENR, "formular15.1.benr");
        col.setCellEditor(new ComboBoxPaneledCellEditor(box0));
        col.setCellRenderer(new HelpFocusTextRenderer("formular15.1.benr"));

        col = mainTable.getColumnModel().getColumn(1);
        TableFeldSelectBoxForTable box1 = new TableFeldSelectBoxForTable(getBoundParent(), getBoundProperty(), ListType.REACH, false, "formular15.1.rolle", ListType.REACH.additionalFields);
        col.setCellEditor(new ComboBoxPaneledCellEditor(box1));
        col.setCellRenderer(new HelpFocusTextRenderer("formular15.1.bezeichnung"));
        // Listens for selections in the column 1 combo box and fills the dependent fields of the
        // edited row.
        box1.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // The expected event name is "selectedValue" plus the enum name, i.e.
                // "selectedValueREACH"; events with other names or non-array values are ignored.
                if (evt.getPropertyName().equals("selectedValue" + ListType.REACH.name())) {
                    Object nv = evt.getNewValue();
                    if (nv instanceof String[]) {
                        // The target row is whichever row the table is editing when the event
                        // arrives.
                        int row = mainTable.getEditingRow();
                        setDependenciesInData((String[]) nv, row);    
                    }
                }
            }
        });

        col = mainTable.getColumnModel().getColumn(2);
        TableFeldSelectBoxForTable box2 = new TableFeldSelectBoxForTable(getBoundParent(), getBoundProperty(), ListType.REACHROLLE, "formular15.1.rolle");
        col.setCellEditor(new ComboBoxPaneledCellEditor(box2));
		col.setCellRenderer(new HelpFocusTextRenderer("formular15.1.rolle"));
				
    	// Columns 3 to 17 get standard editors via the helper; columns 10 to 12 share one help ID.
    	setDefaultCellEditorAndRenderer(String.class, 3, "formular15.1.jahresmenge");
		setDefaultCellEditorAndRenderer(String.class, 4, "formular15.1.kompanteil");
		setDefaultCellEditorAndRenderer(String.class, 5, "formular15.1.casnr");
		setDefaultCellEditorAndRenderer(String.class, 6, "formular15.1.egnr");
		setDefaultCellEditorAndRenderer(String.class, 7, "formular15.1.indexnr");
		setDefaultCellEditorAndRenderer(Boolean.class, 8, "formular15.1.registrierterstoffja");
		setDefaultCellEditorAndRenderer(String.class, 9, "formular15.1.registrierterstoffnr");
		setDefaultCellEditorAndRenderer(Boolean.class, 10, "formular15.1.reglementiert");
		setDefaultCellEditorAndRenderer(Boolean.class, 11, "formular15.1.reglementiert");
		setDefaultCellEditorAndRenderer(Boolean.class, 12, "formular15.1.reglementiert");
		setDefaultCellEditorAndRenderer(String.class, 13, "formular15.1.anteilmin");
		setDefaultCellEditorAndRenderer(String.class, 14, "formular15.1.anteilmax");
		setDefaultCellEditorAndRenderer(Boolean.class, 15, "formular15.1.nanoskalig");
		setDefaultCellEditorAndRenderer(Boolean.class, 16, "formular15.1.identifizierteverwendung");
		setDefaultCellEditorAndRenderer(String.class, 17, "formular15.1.bemerkung");

					
        

        // The page holds a single cell that fills both directions with weight 1, containing the
        // table wrapped in its row-button panel.
        getPanel().setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;

        getPanel().add(new EnhancedJTableWithRowButtonPanel((EnhancedJTable) mainTable), gridBagConstraints);


    }

    /**
     * Boolean columns get the help-aware checkbox editor and renderer; any other class falls back
     * to a one-click text field editor with a text renderer.
     */
    private void setDefaultCellEditorAndRenderer(Class c, int column, String helpId){
        TableColumn col = mainTable.getColumnModel().getColumn(column);
		if (c == Boolean.class) {
			col.setCellEditor(new DefaultBooleanEditor.HelpFocusBooleanEditor(helpId));
			col.setCellRenderer(new HelpFocusBooleanRenderer(helpId));
		} else {
			col.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField(helpId)));
			col.setCellRenderer(new HelpFocusTextRenderer(helpId));
		}
    }

    @Override
    public void tableChanged(TableModelEvent e) {

    }

    /**
     * Requires at least five entries (length > 4); shorter or null arrays are silently ignored.
     * Index 0 is not used. Example: {a, b, c, d, e} writes b to kompanteil, c to casnr, d to
     * minanteil and e to maxanteil of the given row.
     */
    private void setDependenciesInData(String[] dependencies, int row) {
        if (dependencies != null && dependencies.length > 4) {
            Feld tmp = (Feld) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen[" + row + "].felder(kompanteil)");
            // Writes go directly to the row's Feld objects in the model, not to table cells; the
            // read-write binding is what carries them into the displayed columns.
            tmp.setWert(dependencies[1]);

            tmp = (Feld) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen[" + row + "].felder(casnr)");
            tmp.setWert(dependencies[2]);

            tmp = (Feld) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen[" + row + "].felder(minanteil)");
            tmp.setWert(dependencies[3]);

            tmp = (Feld) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen[" + row + "].felder(maxanteil)");
            tmp.setWert(dependencies[4]);
        }
    }

}
