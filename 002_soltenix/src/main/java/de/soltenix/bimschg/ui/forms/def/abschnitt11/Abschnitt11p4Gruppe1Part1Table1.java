/*
 * Builds the scrollable two-column table of stored substances for form 11-4 and binds its rows to
 * the Zeile list found under the bound property path. The constructor stores the bound parent and
 * path. initComponent then resolves the row list, derives a table id from the sheet name, sets up
 * a groupable header, trims the popup menu, attaches a BusinessLogicFulfiller and binds the
 * columns. updateBusinessLogic later passes a name to that fulfiller.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt11;

import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.components.BoundComponent;
import de.soltenix.bimschg.ui.components.table.ColumnNumberedMultiLineHeaderRenderer;
import de.soltenix.bimschg.ui.components.table.EnhancedJTable;
import de.soltenix.bimschg.ui.components.table.GroupableTableColumnModel;
import de.soltenix.bimschg.ui.components.table.GroupableTableHeader;
import de.soltenix.bimschg.ui.components.table.ListTableInterface;
import de.soltenix.bimschg.ui.dialogs.BusinessLogicFulfillerErrorMessage;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.bimschg.util.TableBindingInformation;
import de.soltenix.util.BusinessLogicFulfiller;

import java.util.Enumeration;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdesktop.beansbinding.AutoBinding;

public class Abschnitt11p4Gruppe1Part1Table1 extends JScrollPane implements BoundComponent {

    /**
     * Used twice: in the row lookup path tabellen(...) and as the last part of the table id.
     */
    private final static String TABLE_ID = "gelagertewassergefaehrdendestoffe_1";
    private final static String FORMULAR_ID = "Formular11-4";

    private JTable mainTable;
    private List<Zeile> zeilen;
    private TableBindingInformation[] tableBinding;
    private final Object boundParent;
    private final String boundProperty;

    private BusinessLogicFulfiller businessLogicFulfiller;

    protected void initComponentInternal() {
    }

    @Override
    public Object getBoundParent() {
        return boundParent;
    }

    @Override
    public String getBoundProperty() {
        return boundProperty;
    }

    public Abschnitt11p4Gruppe1Part1Table1(Object boundParent, String boundProperty) {
        // Both fields are set before initComponent runs, because initComponent reads them through
        // the getters.
        this.boundParent = boundParent;
        this.boundProperty = boundProperty;
        initComponentInternal();
        initComponent();
    }

    @Override
    public void initComponent() {
        // Defines the two columns by property path below each Zeile, header text, value type and a
        // flag, and the array order is the column order.
        tableBinding = new TableBindingInformation[2];
        tableBinding[0] = new TableBindingInformation("felder.bezeichnung.wert",
                Messages.getString("abschnitt11.formular11.2.bezeichnung"), String.class, false);
        tableBinding[1] = new TableBindingInformation("wahrheitswerte.abgefuellt.wert",
                Messages.getString("abschnitt11.formular11.2.abgefuellt"), Boolean.class, true);

        String blattProperty = getBoundProperty();
        zeilen = (List<Zeile>) Binder.getObject(getBoundParent(),
                blattProperty + "tabellen(" + TABLE_ID + ").zeilen");
        // The path must contain "Blatt", or indexOf returns -1 and substring throws. Example:
        // "...blaetter(Blatt2)." becomes "Blatt2)." and then "Blatt2".
        String blatt_ID = blattProperty.substring(blattProperty.indexOf("Blatt")).replace(").", ""); //$NON-NLS-1$ //$NON-NLS-2$
        // Sheet 1 gets no suffix, so its id is Formular11-4_gelagertewassergefaehrdendestoffe_1,
        // while Blatt2 gives Formular11-4_Blatt2_gelagertewassergefaehrdendestoffe_1.
        blatt_ID = "Blatt1".equals(blatt_ID) ? "" : "_" + blatt_ID; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        mainTable = new EnhancedJTable(FORMULAR_ID + blatt_ID + "_" + TABLE_ID, false); //$NON-NLS-1$
        mainTable.setColumnModel(new GroupableTableColumnModel());
        mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));
        mainTable.setAutoCreateRowSorter(false);
        ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
        ((EnhancedJTable) mainTable).setTableInterface(listTableInterface);

        // remove the first four popup menu entries
        ((EnhancedJTable) mainTable).getTablePopupMenu().getPopupMenu().remove(3);
        ((EnhancedJTable) mainTable).getTablePopupMenu().getPopupMenu().remove(2);
        ((EnhancedJTable) mainTable).getTablePopupMenu().getPopupMenu().remove(1);
        ((EnhancedJTable) mainTable).getTablePopupMenu().getPopupMenu().remove(0);

        //BusinessLogicFulfiller
        businessLogicFulfiller =
                new BusinessLogicFulfiller(zeilen, getBoundParent(), "bezeichnung", ListType.WASSERGEFAEHRDENDE_STOFFE_BE,
                        "fehler.stoff.formular3.5");
        // The fulfiller built just above works on the same row list and is keyed on bezeichnung,
        // and its results go to a BusinessLogicFulfillerErrorMessage listener.
        businessLogicFulfiller.addBusinessLogicFulfillmentListener(new BusinessLogicFulfillerErrorMessage());

        // READ_WRITE carries edits both ways between the zeilen list and the table, using the two
        // column definitions from tableBinding.
        Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding);

        TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
        // All columns share one renderer instance. Only columns already in the model at this point
        // receive it, which is why the loop comes after bindTable.
        Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
        while (e.hasMoreElements()) {
            e.nextElement().setHeaderRenderer(renderer);
        }
        setViewportView(mainTable);
    }

    /**
     * The fulfiller input is the given name, a literal "||" separator and the allowed handling
     * types text, so "X" becomes "X||" followed by that text.
     */
    public void updateBusinessLogic(String benrName) {
        final String umgangsarten = Messages.getString("abschnitt11.formular11.4.erlaubte.umgangsarten");
        businessLogicFulfiller.fulfillBusinessLogic(benrName + "||" + umgangsarten); //$NON-NLS-1$
    }
}
