/*
 * Shows an editable table whose rows come from a list in the bound data model and whose five text
 * columns map to fields of each row. The constructor trims the property path and then calls
 * initComponent. That method defines the column bindings, looks up the row list and wires the
 * table to it. It then binds table and list read-write and finally wraps the table in a row-button
 * panel sized 800 by 200.
 */
package de.soltenix.bimschg.ui.forms.SH.abschnitt12;

import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.BoundComponent;
import de.soltenix.bimschg.ui.components.table.ColumnNumberedMultiLineHeaderRenderer;
import de.soltenix.bimschg.ui.components.table.EnhancedJTable;
import de.soltenix.bimschg.ui.components.table.EnhancedJTableWithRowButtonPanel;
import de.soltenix.bimschg.ui.components.table.GroupableTableColumnModel;
import de.soltenix.bimschg.ui.components.table.GroupableTableHeader;
import de.soltenix.bimschg.ui.components.table.ListTableInterface;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.bimschg.util.TableBindingInformation;

import java.awt.Dimension;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdesktop.beansbinding.AutoBinding;

public class Abschnitt12p3p1Gruppe8Part2 extends JPanel implements BoundComponent {

    private static final String FORMULAR_ID = "Formular12-3-1";
    private static final String TABLE_ID = "sichtverbindung";

    private final Object boundParent;
    private final String boundProperty;

    @Override
    public Object getBoundParent() {
        return boundParent;
    }

    @Override
    public String getBoundProperty() {
        return boundProperty;
    }

    private JTable mainTable;

    private List<Zeile> zeilen;
    private TableBindingInformation[] tableBinding;

    public Abschnitt12p3p1Gruppe8Part2(Object boundParent, String boundProperty) {
        this.boundParent = boundParent;
        // Keeps the path up to and including its last dot, so "x.blaetter(1).gruppen(Gruppe8)"
        // becomes "x.blaetter(1).". This must happen before initComponent reads the field.
        this.boundProperty = boundProperty.substring(0, boundProperty.lastIndexOf(".") + 1);
        initComponent();
    }

    @Override
    public void initComponent() {
        // Each entry pairs a property path on a row with a localized header and the column type.
        // Array order gives column order.
        tableBinding = new TableBindingInformation[5];
        tableBinding[0] = new TableBindingInformation(
                "felder.raumNr.wert",
                Messages.getString("abschnitt12.formular12.3.1.raumNr"),
                String.class);
        tableBinding[1] = new TableBindingInformation(
                "felder.groesse.wert",
                Messages.getString("abschnitt12.formular12.3.1.groesse"),
                String.class);
        tableBinding[2] = new TableBindingInformation(
                "felder.raumtiefe.wert",
                Messages.getString("abschnitt12.formular12.3.1.raumtiefe"),
                String.class);
        tableBinding[3] = new TableBindingInformation(
                "felder.flaecheSichtverbindung.wert",
                Messages.getString("abschnitt12.formular12.3.1.flaecheSichtverbindung"),
                String.class);
        tableBinding[4] = new TableBindingInformation(
                "felder.abstandUnterkanteFussboden.wert",
                Messages.getString("abschnitt12.formular12.3.1.abstandUnterkanteFussboden"),
                String.class);

        // The unchecked cast assumes the path resolves to a list of rows. The same list object
        // goes to the table interface and to the binding below.
        zeilen = (List<Zeile>) Binder.getObject(this.getBoundParent(), this.boundProperty +
                "tabellen(" + TABLE_ID + ").zeilen");

        mainTable = new EnhancedJTable(FORMULAR_ID + "_" + TABLE_ID);
        mainTable.setColumnModel(new GroupableTableColumnModel());
        mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));
        // With no row sorter, view row indexes match positions in the list.
        mainTable.setAutoCreateRowSorter(false);
        ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
        ((EnhancedJTable) mainTable).setTableInterface(listTableInterface);

        // An empty list gets one blank row before binding, so the table never opens with zero
        // rows. The row is added to the model list itself.
        if (zeilen.isEmpty()) {
            zeilen.add(new Zeile());
        }

        Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding);
        TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();

        // Runs after bindTable, so the loop covers the columns present once the table is bound.
        // One renderer instance is shared by every header.
        Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
        while (e.hasMoreElements()) {
            TableColumn tc = e.nextElement();
            tc.setHeaderRenderer(renderer);
        }

        UIBuilder builder = new UIBuilder(this, 10, 5);
        builder.addComponent(new EnhancedJTableWithRowButtonPanel((EnhancedJTable) mainTable, new Dimension(800, 200)));
    }

}
