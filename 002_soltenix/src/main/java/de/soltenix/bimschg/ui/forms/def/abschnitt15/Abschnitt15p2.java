/*
 * Builds a form sheet holding one editable table whose rows (Zeile objects) are read from the
 * bound parent at a path made of the bound property, the sheet and the table key. initComponent
 * declares seven column bindings and fetches the row list. It hands that list to an EnhancedJTable
 * through a ListTableInterface and runs the business-logic check on it. It then adds a row if the
 * list is empty and binds the list to the table in both directions. Last, it sets a help-linked
 * editor and renderer for each column. setVisible discards the current bindings and children and
 * repeats all of this, so the table is rebuilt from the current data.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt15;

import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.components.ComboBoxPaneledCellEditor;
import de.soltenix.bimschg.ui.components.HelpFocusTextField;
import de.soltenix.bimschg.ui.components.NonScrollBlattPanel;
import de.soltenix.bimschg.ui.components.TableFeldSelectBoxForTable;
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
import java.util.Enumeration;
import java.util.List;

import javax.help.CSH;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdesktop.beansbinding.AutoBinding;

public class Abschnitt15p2 extends NonScrollBlattPanel {

    /**
     * Joined with TABLE_ID to form the table's identifier, "Formular15-2_klimaschaedlichestoffe".
     */
    private static final String FORMULAR_ID     = "Formular15-2";

    /**
     * Key of the table within the sheet, used both in the property path to the rows and in the
     * table identifier.
     */
    private static final String TABLE_ID     = "klimaschaedlichestoffe";
    private              JTable mainTable;

    private          List<Zeile>                        zeilen;
    private          BusinessLogicFulfiller             businessLogicFulfiller;
    /**
     * Index i describes column i of the bound table, so the column indices 0 to 6 used later for
     * editors and renderers follow this order.
     */
    private          TableBindingInformation[] tableBinding;


    /**
     * blatt selects which sheet under boundProperty supplies the rows; the help id registered here
     * serves context-sensitive help for the whole panel.
     */
    public Abschnitt15p2(Object boundParent, String boundProperty, String blatt) {
        super(boundParent, boundProperty, blatt);
        CSH.setHelpIDString(this, "formular15.2");
    }

    @Override
    public void setVisible(boolean b) {
        BindingUtils.removeBindingsFromContainer(this);
        removeAll();
        initComponent();
    }

    @Override
    public void initComponent() {
        tableBinding                        = new TableBindingInformation[7];
        tableBinding[0]                     = new TableBindingInformation("felder.be.wert", Messages.getString("abschnitt15.formular15.2.be"), String.class);
        tableBinding[1]                     = new TableBindingInformation("felder.artderanlage.wert", Messages.getString("abschnitt15.formular15.2.artderanlage"), String.class);
        tableBinding[2]                     = new TableBindingInformation("felder.bezeichnung.wert", Messages.getString("abschnitt15.formular15.2.bezeichnungfuellmittel"), String.class);
        tableBinding[3]                     = new TableBindingInformation("felder.f\u00fcllmenge.wert", Messages.getString("abschnitt15.formular15.2.fuellmenge"), String.class);
        tableBinding[4]                     = new TableBindingInformation("felder.anzahlanlagen.wert", Messages.getString("abschnitt15.formular15.2.anzahlanlagen"), String.class);
        tableBinding[5]                     = new TableBindingInformation("wahrheitswerte.leckageerkennungssystemvorhanden.wert", Messages.getString("abschnitt15.formular15.2.leckageerkennungssystemvorhanden"), Boolean.class);
        tableBinding[6]                     = new TableBindingInformation("felder.intervalldichtheitspruefung.wert", Messages.getString("abschnitt15.formular15.2.intervalldichtheitspruefung"), String.class);

        // Example: with bound property "x" and sheet "1" the prefix is "x.blaetter(1).", giving
        // the row path "x.blaetter(1).tabellen(klimaschaedlichestoffe).zeilen".
        final String blattProperty = getBoundProperty() + ".blaetter(" + getBlatt() + ").";

        // The same list object is shared by the table interface, the business-logic check and the
        // binding, so changes made through any one of them are seen by the others.
        zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen");
        mainTable = new EnhancedJTable(FORMULAR_ID + "_" + TABLE_ID);
        mainTable.setColumnModel(new GroupableTableColumnModel());
        mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel)mainTable.getColumnModel()));
        mainTable.setAutoCreateRowSorter(false);
        
        ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
        ((EnhancedJTable)mainTable).setTableInterface(listTableInterface);
        
        // Checks rows by their "bezeichnung" field against the KLIMASCHAEDLICH list. The first
        // pass runs before the error-message listener is added, so nothing from it reaches that
        // listener.
        businessLogicFulfiller = new BusinessLogicFulfiller(zeilen, getBoundParent(), "bezeichnung",
                ListType.KLIMASCHAEDLICH, "fehler.stoff.formular3.5");
        businessLogicFulfiller.fulfillBusinessLogic();
        businessLogicFulfiller.addBusinessLogicFulfillmentListener(new BusinessLogicFulfillerErrorMessage());
        
        // Ensures at least one row before the binding is created, adding it through the table
        // interface at index 0.
        if(zeilen.isEmpty()){
        	listTableInterface.addRow(0);
        }

        // READ_WRITE carries edits from table to list and back; the columns are created from
        // tableBinding here, which is why the lookups by column index come after this call.
        addAutoBinding(Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen,  null, mainTable, tableBinding));
        
        //Renderer
        TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
        // A single renderer instance draws every column header.
        Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
        while (e.hasMoreElements()) {
            e.nextElement().setHeaderRenderer(renderer);
        }
        
        // Columns 0, 1, 2 and 6 draw their values from the BENR, ANLAGEART_16_2, KLIMASCHAEDLICH
        // and INTERVALL_16_2 selection lists through combo box editors. Each editor and its
        // renderer share one help id.
        TableColumn col0 = mainTable.getColumnModel().getColumn(0);
        TableFeldSelectBoxForTable box0 = new TableFeldSelectBoxForTable(getBoundParent(), getBoundProperty(), ListType.BENR, "formular15.2.be");
        col0.setCellEditor(new ComboBoxPaneledCellEditor(box0));
        col0.setCellRenderer(new HelpFocusTextRenderer("formular15.2.be"));
        
        TableColumn col1 = mainTable.getColumnModel().getColumn(1);
        TableFeldSelectBoxForTable box1 = new TableFeldSelectBoxForTable(getBoundParent(), getBoundProperty(), ListType.ANLAGEART_16_2, "formular15.2.artderanlage");
        col1.setCellEditor(new ComboBoxPaneledCellEditor(box1));
        col1.setCellRenderer(new HelpFocusTextRenderer("formular15.2.artderanlage"));
        
        TableColumn col2 = mainTable.getColumnModel().getColumn(2);
        TableFeldSelectBoxForTable box2 = new TableFeldSelectBoxForTable(getBoundParent(), getBoundProperty(), ListType.KLIMASCHAEDLICH, "formular15.2.bezeichnung");
        col2.setCellEditor(new ComboBoxPaneledCellEditor(box2));
        col2.setCellRenderer(new HelpFocusTextRenderer("formular15.2.bezeichnung"));
        
        // The class passed must match the type in tableBinding, so that column 5 gets the boolean
        // editor and columns 3 and 4 get text fields.
        setDefaultCellEditorAndRenderer(String.class, 3, "formular15.2.f\u00fcllmenge");
        setDefaultCellEditorAndRenderer(String.class, 4, "formular15.2.anzahlanlagen");
        setDefaultCellEditorAndRenderer(Boolean.class, 5, "formular15.2.leckageerkennungssystemvorhanden");
        
        TableColumn col6 = mainTable.getColumnModel().getColumn(6);
        TableFeldSelectBoxForTable box6 = new TableFeldSelectBoxForTable(getBoundParent(), getBoundProperty(), ListType.INTERVALL_16_2, "formular15.2.intervalldichtheitspruefung");
        col6.setCellEditor(new ComboBoxPaneledCellEditor(box6));
        col6.setCellRenderer(new HelpFocusTextRenderer("formular15.2.intervalldichtheitspruefung"));

        //+++Layout+++
        getPanel().setLayout(new GridBagLayout());

        // fill BOTH with weights of 1.0 lets the table panel take all free space in both
        // directions.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;

        getPanel().add(new EnhancedJTableWithRowButtonPanel((EnhancedJTable)mainTable),gridBagConstraints);
    }
    
    /**
     * Chooses by class identity: only Boolean.class gets the boolean editor and renderer, and any
     * other class gets a one-click text field editor and a text renderer.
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
}
