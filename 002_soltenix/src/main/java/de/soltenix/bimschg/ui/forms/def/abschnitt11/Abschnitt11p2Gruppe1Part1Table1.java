/*
 * Scroll pane around a two-column table of stored substances on one sheet of form 11.2: a string
 * bezeichnung column and a Boolean gelagert column, bound read-write to the sheet's zeilen list.
 * The constructor builds the whole table, so the bound parent and the sheet path are fixed at
 * creation. The name check runs only through updateBusinessLogic. That method passes a key made of
 * the given be name, the text flüssig and the message text erlaubte.umgangsarten to the
 * BusinessLogicFulfiller that shares the zeilen list.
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

public class Abschnitt11p2Gruppe1Part1Table1 extends JScrollPane implements BoundComponent {
		
	private static final String FORMULAR_ID = "Formular11-2";
    private static final String TABLE_ID = "gelagertewassergefaehrdendestoffe";
    
    private final Object boundParent;
	private final String boundProperty;
	
	private BusinessLogicFulfiller businessLogicFulfiller;
	
	private JTable mainTable;
	private List<Zeile> zeilen;
	private TableBindingInformation[] tableBinding;
    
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
    
	public Abschnitt11p2Gruppe1Part1Table1(Object boundParent, String boundProperty)
    {
    	// Both fields are set before initComponent runs, because it reads them through the
    	// getters.
    	this.boundParent = boundParent;
		this.boundProperty = boundProperty;
        initComponentInternal();
        initComponent();
    }

	@Override
	public void initComponent() {
		tableBinding = new TableBindingInformation[2];
		tableBinding[0] = new TableBindingInformation("felder.bezeichnung.wert",
				Messages.getString("abschnitt11.formular11.2.bezeichnung"), String.class, false);
		tableBinding[1] = new TableBindingInformation("wahrheitswerte.gelagert.wert",
				Messages.getString("abschnitt11.formular11.2.gelagert"), Boolean.class, true);

		String blattProperty = getBoundProperty();
		zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen");
		// For a sheet path "x.blaetter(Blatt2)." the substring is "Blatt2).", which becomes
		// "Blatt2" and then "_Blatt2", giving
		// "Formular11-2_Blatt2_gelagertewassergefaehrdendestoffe". Blatt1 gives
		// "Formular11-2_gelagertewassergefaehrdendestoffe". A path without "Blatt" makes
		// substring(-1) throw.
		String blatt_ID = blattProperty.substring(blattProperty.indexOf("Blatt"));
		blatt_ID = blatt_ID.replace(").", "");
		if ("Blatt1".equals(blatt_ID)) blatt_ID = "";
		else blatt_ID = "_" + blatt_ID;
		mainTable = new EnhancedJTable(FORMULAR_ID + blatt_ID + "_" + TABLE_ID, false);
		mainTable.setColumnModel(new GroupableTableColumnModel());
		mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));
		mainTable.setAutoCreateRowSorter(false);

		// After the interface is set, the first four popup menu items are removed from index 3
		// down to 0; going downward keeps each index pointing at its original item.
		// JPopupMenu.remove throws if fewer items exist.
		ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
		((EnhancedJTable) mainTable).setTableInterface(listTableInterface);
		((EnhancedJTable) mainTable).getTablePopupMenu().getPopupMenu().remove(3);
		((EnhancedJTable) mainTable).getTablePopupMenu().getPopupMenu().remove(2);
		((EnhancedJTable) mainTable).getTablePopupMenu().getPopupMenu().remove(1);
		((EnhancedJTable) mainTable).getTablePopupMenu().getPopupMenu().remove(0);
		// Unlike Formular11-1, the fulfiller is not run during construction; its first run comes
		// from updateBusinessLogic.
		businessLogicFulfiller = new BusinessLogicFulfiller(zeilen, getBoundParent(), "bezeichnung",
				ListType.WASSERGEFAEHRDENDE_STOFFE_BE, "fehler.stoff.formular3.5");
		businessLogicFulfiller.addBusinessLogicFulfillmentListener(new BusinessLogicFulfillerErrorMessage());

		// No row is added for an empty list here, so an empty zeilen list shows an empty table.
		Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding);

		TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();

		Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
		while (e.hasMoreElements()) {
			e.nextElement().setHeaderRenderer(renderer);
		}
		
		setViewportView(mainTable);
	}

	public void updateBusinessLogic(String benrName) {
		// With benrName "X" the key becomes "X|flüssig|" followed by the message text; with null,
		// string concatenation gives "null|flüssig|…".
		String umgangsarten = Messages.getString("abschnitt11.formular11.2.erlaubte.umgangsarten");
		businessLogicFulfiller.fulfillBusinessLogic(benrName + "|flüssig|" + umgangsarten);
	}
	
}
