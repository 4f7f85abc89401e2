/*
 * Shows an editable table of affected areas, bound read-write to the list of Zeile rows under
 * "tabellen(betroffenenatura2000gebiete).zeilen" of the sheet. The constructor stores the parent
 * and path, then runs initComponentInternal and initComponent in that order. initComponent
 * declares six String columns, fetches the row list through Binder, and binds it to an
 * EnhancedJTable with a groupable header. It then installs editors and renderers, adds a blank row
 * when the list is empty, and wraps the table in a panel with row buttons. The panel also listens
 * to the table model and rewrites every row's "lfdnr" after each model change.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt13;

import de.soltenix.bimschg.Feld;
import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.components.BoundComponent;
import de.soltenix.bimschg.ui.components.HelpFocusTextField;
import de.soltenix.bimschg.ui.components.table.ColumnNumberedMultiLineHeaderRenderer;
import de.soltenix.bimschg.ui.components.table.EnhancedJTable;
import de.soltenix.bimschg.ui.components.table.GroupableTableColumnModel;
import de.soltenix.bimschg.ui.components.table.GroupableTableHeader;
import de.soltenix.bimschg.ui.components.table.InlineEnhancedJTableWithRowButtonPanel;
import de.soltenix.bimschg.ui.components.table.ListTableInterface;
import de.soltenix.bimschg.ui.components.table.OneClickDefaultCellEditor;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusTextRenderer;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.bimschg.util.TableBindingInformation;

import java.util.Enumeration;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdesktop.beansbinding.AutoBinding;

public class Abschnitt13p2Table1 extends JPanel implements BoundComponent, TableModelListener  {

    /**
     * Joined with TABLE_ID into "Formular13-2_betroffenenatura2000gebiete", the identifier handed
     * to EnhancedJTable.
     */
    private static final String FORMULAR_ID = "Formular13-2";
    private static final String TABLE_ID = "betroffenenatura2000gebiete";
    private final Object boundParent;
    private final String boundProperty;
    /**
     * The same help ID is given to every cell editor and renderer, so focusing any cell points to
     * the form 13.2 help.
     */
    private final String helpId = "formular13.2";
    private JTable mainTable;
    /**
     * This is the same list object the table is bound to, so rows added through the table show up
     * here, and updateRowCount renumbers them in place.
     */
    private List<Zeile> zeilen;
    private ListTableInterface listTableInterface;
    private TableBindingInformation[] tableBinding;


    public Abschnitt13p2Table1(Object boundParent, String boundProperty) {
        this.boundParent = boundParent;
        this.boundProperty = boundProperty;
        initComponentInternal();
        initComponent();
    }


	public void initComponent() {
	  // One binding per column, in column order. The column indexes 0 to 5 used by initColumn
	  // below must match this array.
	  tableBinding = new TableBindingInformation[6];

        // This is the only binding with false as its last argument. Its value is overwritten by
        // updateRowCount, so whatever a cell holds here is replaced on the next model change.
        tableBinding[0] = new TableBindingInformation("felder.lfdnr.wert", Messages.getString("abschnitt13.formular13.2.lfdnr"), String.class, false);
        tableBinding[1] = new TableBindingInformation("felder.gebietsnr.wert", Messages.getString("abschnitt13.formular13.2.gebietsnr"), String.class, true);
        tableBinding[2] = new TableBindingInformation("felder.gebietsname.wert", Messages.getString("abschnitt13.formular13.2.gebietsname"), String.class, true);
        tableBinding[3] = new TableBindingInformation("felder.meldedatum.wert", Messages.getString("abschnitt13.formular13.2.meldedatum"), String.class, true);
        tableBinding[4] = new TableBindingInformation("felder.erhaltungsziele.wert", Messages.getString("abschnitt13.formular13.2.erhaltungsziele"), String.class, true);
        tableBinding[5] = new TableBindingInformation("felder.entfernung.wert", Messages.getString("abschnitt13.formular13.2.entfernung"), String.class, true);

        String blattProperty = getBoundProperty();
        // Sheet prefix "a.blaetter(2)." resolves
        // "a.blaetter(2).tabellen(betroffenenatura2000gebiete).zeilen". The prefix must end with a
        // dot for this concatenation to form a valid path.
        this.zeilen = (List<Zeile>)Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen");

        mainTable = new EnhancedJTable(FORMULAR_ID + "_" + TABLE_ID);
        // The fresh column model starts empty, so header and column setup must wait until
        // bindTable has given the table its model and columns.
        mainTable.setColumnModel(new GroupableTableColumnModel());
        mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));
        mainTable.setAutoCreateRowSorter(false);
        mainTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

        Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding);

        // A single renderer instance is shared by all six headers.
        final TableCellRenderer headerRenderer = new ColumnNumberedMultiLineHeaderRenderer();
        for (final Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns(); e.hasMoreElements();) {
          e.nextElement().setHeaderRenderer(headerRenderer);
        }


        // The interface wraps the same row list and table, and the row-button panel and the
        // empty-list check below use it to add rows.
        listTableInterface = new ListTableInterface(zeilen, mainTable);
        ((EnhancedJTable) mainTable).setTableInterface(listTableInterface);

        // Each column gets its own editor and renderer instance, all built around the same help
        // ID.
        initColumn(0, new OneClickDefaultCellEditor(new HelpFocusTextField(helpId)), new HelpFocusTextRenderer(helpId));
        initColumn(1, new OneClickDefaultCellEditor(new HelpFocusTextField(helpId)), new HelpFocusTextRenderer(helpId));
        initColumn(2, new OneClickDefaultCellEditor(new HelpFocusTextField(helpId)), new HelpFocusTextRenderer(helpId));
        initColumn(3, new OneClickDefaultCellEditor(new HelpFocusTextField(helpId)), new HelpFocusTextRenderer(helpId));
        initColumn(4, new OneClickDefaultCellEditor(new HelpFocusTextField(helpId)), new HelpFocusTextRenderer(helpId));
        initColumn(5, new OneClickDefaultCellEditor(new HelpFocusTextField(helpId)), new HelpFocusTextRenderer(helpId));

        // Registered only after binding and column setup, so the model being listened to is the
        // one bindTable installed.
        mainTable.getModel().addTableModelListener(this);

        // Ensures the table starts with one blank row rather than none when the bound list is
        // empty.
        if (zeilen.isEmpty()) {
          listTableInterface.addRow(0);
        }

        add(new InlineEnhancedJTableWithRowButtonPanel(((EnhancedJTable) mainTable)));
    }

    /**
     * Replaces the editor and renderer of one column by model index; the index must exist in the
     * column model or getColumn fails.
     */
    private TableColumn initColumn(int column, TableCellEditor cellEditor, TableCellRenderer cellRenderer) {
        TableColumn col = mainTable.getColumnModel().getColumn(column);
        col.setCellEditor(cellEditor);
        col.setCellRenderer(cellRenderer);
        return col;
      }

    public ListTableInterface getListTableInterface() {
	    return listTableInterface;
    }

    public JTable getMainTable() {
	    return mainTable;
    }


    /**
     * Any model event, whether an edit, an insert or a delete, triggers a full renumbering.
     */
    public void tableChanged(TableModelEvent e) {
        updateRowCount();
    }

    /**
     * Numbers rows by their position in the list, so deleting a row shifts every later number
     * down. For example, the third row becomes "1.3.3.", and the "1.3." prefix matches the section
     * number shown above the table on sheet 13.2.
     */
    private void updateRowCount() {
        for (int i = 0; i < zeilen.size(); i++) {
            zeilen.get(i).getFelder().get("lfdnr").setWert("1.3." + (i+1) + ".");
        }
    }

    /**
     * Empty; the constructor calls it before initComponent.
     */
    protected void initComponentInternal() { }

	public Object getBoundParent() {
	    return boundParent;
    }


	public String getBoundProperty() {
	    return boundProperty;
    }

}
