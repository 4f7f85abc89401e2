/*
 * Shows the aufgefangenewassergefaehrdendestoffe rows of one sheet as a two-column table inside a
 * scroll pane: a String description and a Boolean. The constructor stores the bound parent and
 * sheet prefix and then calls initComponent. That method fetches the row list through Binder,
 * creates an EnhancedJTable with a sheet-dependent id and strips four popup entries. It then binds
 * the list read-write, runs the business logic with the WASSERGEFAEHRDENDE_STOFFE list type and
 * sets a numbered header renderer. updateBusinessLogic reruns the check when the owning panel
 * asks.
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

public class Abschnitt11p7Gruppe1Part1Table2 extends JScrollPane implements BoundComponent {
	
	private final static String FORMULAR_ID = "Formular11-7";
	private final static String TABLE_ID = "aufgefangenewassergefaehrdendestoffe";

	private final Object boundParent;
	private final String boundProperty;

    private BusinessLogicFulfiller businessLogicFulfiller;
	private javax.swing.JTable mainTable;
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
	
	public Abschnitt11p7Gruppe1Part1Table2(final Object boundParent, final String boundProperty) {
		this.boundParent = boundParent;
		this.boundProperty = boundProperty;
		initComponentInternal();
		initComponent();
	}

	public void initComponent() {
		tableBinding = new TableBindingInformation[2];
        tableBinding[0] = new TableBindingInformation("felder.bezeichnung.wert", Messages.getString("abschnitt11.formular11.7.bezeichnungdesstoffes"), String.class, false);
        tableBinding[1] = new TableBindingInformation("wahrheitswerte.aufgefangen.wert", Messages.getString("abschnitt11.formular11.7.aufgefangen"), Boolean.class, true);
		
		final String blattProperty = getBoundProperty();
		
		// The path is the sheet prefix plus tabellen(aufgefangenewassergefaehrdendestoffe).zeilen;
		// the same list reference goes to the table interface, the binding and the business logic.
		zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen");

        // Prefix a(Blatt3). gives Blatt3 and the id
        // Formular11-7_Blatt3_aufgefangenewassergefaehrdendestoffe, while Blatt1 gets no suffix; a
        // prefix without "Blatt" makes substring(-1) throw.
        String blatt_ID = blattProperty.substring(blattProperty.indexOf("Blatt")).replace(").", "");
        blatt_ID = "Blatt1".equals(blatt_ID) ? "" : "_" + blatt_ID;

		mainTable = new EnhancedJTable(FORMULAR_ID + blatt_ID + "_" + TABLE_ID, false);
		mainTable.setColumnModel(new GroupableTableColumnModel());
		mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));
		// With no row sorter, view rows keep the order of zeilen.
		mainTable.setAutoCreateRowSorter(false);

		// The four popup removals below run from index 3 down to 0 so that no removal shifts an
		// index still to be removed.
		ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
		((EnhancedJTable) mainTable).setTableInterface(listTableInterface);

		((EnhancedJTable) mainTable).getTablePopupMenu().getPopupMenu().remove(3);
		((EnhancedJTable) mainTable).getTablePopupMenu().getPopupMenu().remove(2);
		((EnhancedJTable) mainTable).getTablePopupMenu().getPopupMenu().remove(1);
		((EnhancedJTable) mainTable).getTablePopupMenu().getPopupMenu().remove(0);

		// Here the list is bound before the first business-logic run.
		Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding);
		
		businessLogicFulfiller = new BusinessLogicFulfiller(zeilen, getBoundParent(), "bezeichnung", ListType.WASSERGEFAEHRDENDE_STOFFE, "fehler.stoff.formular3.5");
        businessLogicFulfiller.fulfillBusinessLogic();
		// This listener is added after the initial run, so only later runs via updateBusinessLogic
		// reach it.
		businessLogicFulfiller.addBusinessLogicFulfillmentListener(new BusinessLogicFulfillerErrorMessage());
		
		// One shared renderer; the loop only sees columns already in the model, so it must stay
		// after bindTable.
		final TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
		Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
		while (e.hasMoreElements())
			e.nextElement().setHeaderRenderer(renderer);
		setViewportView(mainTable);

	}
	
    public void updateBusinessLogic() {
        businessLogicFulfiller.fulfillBusinessLogic();
    }
}
