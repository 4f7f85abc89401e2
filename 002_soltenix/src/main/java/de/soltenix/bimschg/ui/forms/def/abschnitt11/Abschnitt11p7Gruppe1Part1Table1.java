/*
 * Shows the betriebseinheiten rows of one sheet as a two-column table inside a scroll pane: a
 * String description and a Boolean. The constructor stores the bound parent and sheet prefix, then
 * initComponent does all the work. It fetches the row list through Binder and creates an
 * EnhancedJTable whose id names the sheet unless it is Blatt1. It then strips four popup menu
 * entries, runs the business logic over the rows, binds the list read-write to the table and sets
 * a numbered header renderer. The owning panel calls updateBusinessLogic later to rerun the check
 * on the same list.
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

public class Abschnitt11p7Gruppe1Part1Table1 extends JScrollPane implements BoundComponent {

    private final static String FORMULAR_ID = "Formular11-7";
    private final static String TABLE_ID = "betriebseinheiten";

    private final Object boundParent;
    private final String boundProperty;

    private BusinessLogicFulfiller businessLogicFulfiller;
    private javax.swing.JTable mainTable;
    /**
     * ListTableInterface, the business logic and the binding all receive this same list reference.
     */
    private List<Zeile> zeilen;

    private TableBindingInformation[] tableBinding;

    /**
     * Empty hook; the constructor calls it before initComponent.
     */
    protected void initComponentInternal() {
    }

    public Object getBoundParent() {
        return boundParent;
    }

    public String getBoundProperty() {
        return boundProperty;
    }

    public Abschnitt11p7Gruppe1Part1Table1(final Object boundParent, final String boundProperty) {
        this.boundParent = boundParent;
        this.boundProperty = boundProperty;
        initComponentInternal();
        initComponent();
    }

    public void initComponent() {
        tableBinding = new TableBindingInformation[2];
        tableBinding[0] = new TableBindingInformation("felder.bezeichnung.wert", Messages.getString("abschnitt11.formular11.7.be"), String.class, false);
        tableBinding[1] = new TableBindingInformation("wahrheitswerte.zurueckhalten.wert", Messages.getString("abschnitt11.formular11.7.zurueckhalten"), Boolean.class, true);

        final String blattProperty = getBoundProperty();

        // Raw cast, because Binder.getObject returns an untyped object; the path is the sheet
        // prefix plus tabellen(betriebseinheiten).zeilen.
        zeilen = (List) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen");

        // Worked example: prefix a(Blatt2). gives Blatt2). and then Blatt2, so the id is
        // Formular11-7_Blatt2_betriebseinheiten; for Blatt1 the suffix is dropped, giving
        // Formular11-7_betriebseinheiten. A prefix without "Blatt" makes substring(-1) throw.
        String blatt_ID = blattProperty.substring(blattProperty.indexOf("Blatt")).replace(").", "");
        blatt_ID = "Blatt1".equals(blatt_ID) ? "" : "_" + blatt_ID;

        mainTable = new EnhancedJTable(FORMULAR_ID + blatt_ID + "_" + TABLE_ID, false);
        mainTable.setColumnModel(new GroupableTableColumnModel());
        mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));
        // With no row sorter, view row indices stay equal to positions in zeilen.
        mainTable.setAutoCreateRowSorter(false);

        // The popup entries below are removed from index 3 down to 0, so each removal leaves the
        // lower indices unchanged; this takes out the first four items and needs at least four to
        // be present.
        ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
        ((EnhancedJTable) mainTable).setTableInterface(listTableInterface);

        ((EnhancedJTable) mainTable).getTablePopupMenu().getPopupMenu().remove(3);
        ((EnhancedJTable) mainTable).getTablePopupMenu().getPopupMenu().remove(2);
        ((EnhancedJTable) mainTable).getTablePopupMenu().getPopupMenu().remove(1);
        ((EnhancedJTable) mainTable).getTablePopupMenu().getPopupMenu().remove(0);

        // Runs once before the binding, with its error-message listener already attached, so the
        // result of this first run goes through that listener.
        businessLogicFulfiller = new BusinessLogicFulfiller(zeilen, getBoundParent(), "bezeichnung", ListType.BENR, "fehler.stoff.formular3.5");
        businessLogicFulfiller.addBusinessLogicFulfillmentListener(new BusinessLogicFulfillerErrorMessage());
        businessLogicFulfiller.fulfillBusinessLogic();

        Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding);

        // One renderer instance is shared by every column; this loop must follow bindTable because
        // it only reaches the columns in the model at that moment.
        final TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
        Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
        while (e.hasMoreElements()) {
            e.nextElement().setHeaderRenderer(renderer);
        }
        setViewportView(mainTable);

    }

    /**
     * Reruns the check on the same zeilen list; the owning panel calls it from its ancestor
     * listener.
     */
    public void updateBusinessLogic() {
        businessLogicFulfiller.fulfillBusinessLogic();
    }
}
