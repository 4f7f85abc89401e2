/*
 * Shows the zeilen of the Formular11-1 table wassergefaehrdendestoffe for one sheet as an editable
 * table, and rebuilds it from scratch on every setVisible call. initComponent reads the row list
 * from the bound parent under the sheet path and binds seven string columns to it read-write. It
 * runs a BusinessLogicFulfiller over the bezeichnung values against the WASSERGEFAEHRDENDE_STOFFE
 * list, then sets editors and renderers per column index before it places the table. The zeilen
 * list is shared by the table interface, the fulfiller and the binding, so all three work on the
 * same rows.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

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

public class Abschnitt11p1 extends NonScrollBlattPanel
{
    /**
     * With TABLE_ID this forms the table identifier Formular11-1_wassergefaehrdendestoffe that is
     * passed to EnhancedJTable.
     */
    private static final String FORMULAR_ID = "Formular11-1";
    private static final String TABLE_ID = "wassergefaehrdendestoffe";

    private JTable mainTable;
    private List<Zeile> zeilen;
    private BusinessLogicFulfiller businessLogicFulfiller;
    private TableBindingInformation[] tableBinding;

    public Abschnitt11p1(Object boundParent, String boundProperty, String blatt)
    {
        super(boundParent, boundProperty, blatt);
        CSH.setHelpIDString(this, "formular11.1");

    }

    @Override
    public void setVisible(boolean b)
    {
        // Every call, whatever the flag, first drops the bindings held by this container and then
        // all child components, so initComponent can build a fresh table against the current data.
        BindingUtils.removeBindingsFromContainer(this);
        removeAll();
        initComponent();
    }

    @Override
    public void initComponent()
    {
        // Entry i describes column i, and the getColumn calls below rely on this order: column 1
        // gets the WASSERGEFAEHRDENDE_STOFFE select box because entry 1 is bezeichnung.
        tableBinding = new TableBindingInformation[7];

        tableBinding[0] = new TableBindingInformation("felder.be.wert", Messages.getString("abschnitt11.formular11.1.be"),
                String.class);

        tableBinding[1] = new TableBindingInformation("felder.bezeichnung.wert",
                Messages.getString("abschnitt11.formular11.1.bezeichnung"), String.class);

        tableBinding[2] = new TableBindingInformation("felder.aggregatzustand.wert",
                Messages.getString("abschnitt11.formular11.1.aggregatzustand"), String.class);

        tableBinding[3] = new TableBindingInformation("felder.umgang.wert",
                Messages.getString("abschnitt11.formular11.1.umgang"), String.class);

        tableBinding[4] = new TableBindingInformation("felder.dichte.wert", Messages.getString("abschnitt11.formular11.1.dichte"),
                String.class);

        tableBinding[5] = new TableBindingInformation("felder.gefaehrdungsklasse.wert",
                Messages.getString("abschnitt11.formular11.1.gefaehrdungsklasse"), String.class);

        tableBinding[6] = new TableBindingInformation("felder.selbsteinstufung.wert",
                Messages.getString("abschnitt11.formular11.1.selbsteinstufung"), String.class);

        // With boundProperty "p" and blatt "b" the rows are read from
        // "p.blaetter(b).tabellen(wassergefaehrdendestoffe).zeilen".
        String blattProperty = getBoundProperty() + ".blaetter(" + getBlatt() + ").";
        zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen");
        mainTable = new EnhancedJTable(FORMULAR_ID + "_" + TABLE_ID);
        // The column model must be set before the header is created, because the header
        // constructor casts the current model to GroupableTableColumnModel, and JTable's default
        // model would fail that cast.
        mainTable.setColumnModel(new GroupableTableColumnModel());
        mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));
        // Without a row sorter, view rows keep the order of zeilen.
        mainTable.setAutoCreateRowSorter(false);

        ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
        ((EnhancedJTable) mainTable).setTableInterface(listTableInterface);
        // The fulfiller works on the same zeilen list and checks its bezeichnung field against the
        // WASSERGEFAEHRDENDE_STOFFE list.
        businessLogicFulfiller = new BusinessLogicFulfiller(zeilen, getBoundParent(), "bezeichnung",
                ListType.WASSERGEFAEHRDENDE_STOFFE, "fehler.stoff.formular3.5");
        businessLogicFulfiller.fulfillBusinessLogic();
        // The listener is registered only after the first fulfillBusinessLogic call, so that first
        // run happens without it attached.
        businessLogicFulfiller.addBusinessLogicFulfillmentListener(new BusinessLogicFulfillerErrorMessage());

        // An empty list gets one row so the table never starts empty; the fulfiller has already
        // run by this point, so its first run saw the list before this row was added.
        if (zeilen.isEmpty())
            listTableInterface.addRow(0);
        // The binding is created after the row is inserted, so it includes that row, and it is
        // registered with the panel through addAutoBinding.
        addAutoBinding(Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding));

        TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();

        // A single renderer instance serves the headers of all seven columns.
        Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
        while (e.hasMoreElements())
        {
            e.nextElement().setHeaderRenderer(renderer);
        }

        TableColumn col;
        TableFeldSelectBoxForTable box;
        col = mainTable.getColumnModel().getColumn(0);

        // Column 0 (be) is edited through a select box over the BENR list, and the cell renderer
        // carries the same help ID as the editor.
        box = new TableFeldSelectBoxForTable(getBoundParent(), getBoundProperty(), ListType.BENR, "formular11.1.benr");
        col.setCellEditor(new ComboBoxPaneledCellEditor(box));
        col.setCellRenderer(new HelpFocusTextRenderer("formular11.1.benr"));

        col = mainTable.getColumnModel().getColumn(1);

        box = new TableFeldSelectBoxForTable(getBoundParent(), getBoundProperty(), ListType.WASSERGEFAEHRDENDE_STOFFE,
                "formular11.1.bezeichnung");
        col.setCellEditor(new ComboBoxPaneledCellEditor(box));
        col.setCellRenderer(new HelpFocusTextRenderer("formular11.1.bezeichnung"));

        col = mainTable.getColumnModel().getColumn(2);

        // Column 2 gets only an editor and keeps the table's default renderer; column 4 (dichte)
        // gets neither, so it keeps the default editor and renderer.
        box = new TableFeldSelectBoxForTable(getBoundParent(), getBoundProperty(), ListType.AGGREGATZUSTAND, true);
        col.setCellEditor(new ComboBoxPaneledCellEditor(box));

        TableColumn col5 = mainTable.getColumnModel().getColumn(3);
        box = new TableFeldSelectBoxForTable(getBoundParent(), getBoundProperty(),
                ListType.UMGANGSMOEGLICHKEITEN_WASSERGEFAEHRDEND_STOFFE, true, "formular11.1.umgang");
        col5.setCellEditor(new ComboBoxPaneledCellEditor(box));
        col5.setCellRenderer(new HelpFocusTextRenderer("formular11.1.umgang"));

        TableColumn col7 = mainTable.getColumnModel().getColumn(5);
        // Columns 5 and 6 are free-text cells edited through a help-aware text field.
        col7.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular11.1.wgk")));
        col7.setCellRenderer(new HelpFocusTextRenderer("formular11.1.wgk"));

        TableColumn col8 = mainTable.getColumnModel().getColumn(6);
        col8.setCellEditor(new OneClickDefaultCellEditor(new HelpFocusTextField("formular11.1.selbsteinstufung")));
        col8.setCellRenderer(new HelpFocusTextRenderer("formular11.1.selbsteinstufung"));

        getPanel().setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints;

        gridBagConstraints = new java.awt.GridBagConstraints();
        // Fill in both directions with weight 1 on each axis lets the table and its row buttons
        // take all the space in the panel.
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;

        getPanel().add(new EnhancedJTableWithRowButtonPanel((EnhancedJTable) mainTable), gridBagConstraints);

    }
}
