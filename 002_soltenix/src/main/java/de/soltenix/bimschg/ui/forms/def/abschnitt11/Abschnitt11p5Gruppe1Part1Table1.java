/*
 * Shows the rows of the sheet's "volumenwassergefaehrdendestoffe" table as a two-column JTable
 * (name and volume) inside a scroll pane. The constructor stores the bound parent and sheet
 * prefix, then builds everything in initComponent. That method looks up the row list, binds it
 * read-write to the table and wires a BusinessLogicFulfiller on the same list. updateBusinessLogic
 * later hands that fulfiller the chosen name joined with the allowed handling types from the
 * messages.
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
import de.soltenix.bimschg.ui.components.table.OneClickFormattedDefaultCellEditor;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusFormattedTextRenderer;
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

public class Abschnitt11p5Gruppe1Part1Table1 extends JScrollPane implements BoundComponent {
	private static final String FORMULAR_ID = "Formular11-5";
	private static final String TABLE_ID = "volumenwassergefaehrdendestoffe";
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
	
	public Abschnitt11p5Gruppe1Part1Table1 (Object boundParent, String boundProperty) {
		this.boundParent = boundParent;
		this.boundProperty = boundProperty;
		this.initComponentInternal();
		this.initComponent();
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	@Override
	public void initComponent() {
		// Column 0 binds each row's "felder.bezeichnung.wert" and column 1 its
		// "felder.volumen.wert", both as String; the header texts come from message keys.
		tableBinding = new TableBindingInformation[2];
		tableBinding[0] = new TableBindingInformation("felder.bezeichnung.wert", Messages.getString("abschnitt11.formular11.2.bezeichnung"), String.class, false);
		tableBinding[1] = new TableBindingInformation("felder.volumen.wert", Messages.getString("abschnitt11.formular11.5.volumen"), String.class);
	
		String blattProperty = getBoundProperty();
		zeilen = (List) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen");
		// Derives the sheet name from the prefix: "p.blaetter(Blatt2)." becomes "Blatt2" after
		// cutting at "Blatt" and dropping ")." The search is case-sensitive, so the lower-case
		// "blaetter" is passed over, and a prefix without "Blatt" makes substring throw.
		String blatt_ID = blattProperty.substring(blattProperty.indexOf("Blatt")).replace(").", "");
		// Sheet 1 keeps the plain id "Formular11-5_volumenwassergefaehrdendestoffe"; other sheets
		// get their name inserted, e.g. "Formular11-5_Blatt2_volumenwassergefaehrdendestoffe".
		blatt_ID = "Blatt1".equals(blatt_ID) ? "" : "_" + blatt_ID;
		mainTable = new EnhancedJTable(FORMULAR_ID + blatt_ID + "_" + TABLE_ID, false);
		
		mainTable.setColumnModel(new GroupableTableColumnModel());
		mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));
		
		mainTable.setAutoCreateRowSorter(false);
		// The list interface ties the row list to the table. The first four popup menu entries are
		// then removed from index 3 down to 0, since removing upward would shift later entries
		// onto the indices still to be removed.
		ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
		((EnhancedJTable) mainTable).setTableInterface(listTableInterface);

		((EnhancedJTable) mainTable).getTablePopupMenu().getPopupMenu().remove(3);
		((EnhancedJTable) mainTable).getTablePopupMenu().getPopupMenu().remove(2);
		((EnhancedJTable) mainTable).getTablePopupMenu().getPopupMenu().remove(1);
		((EnhancedJTable) mainTable).getTablePopupMenu().getPopupMenu().remove(0);
		
		// The fulfiller works on the same row list as the table, with the "bezeichnung" column and
		// the WASSERGEFAEHRDENDE_STOFFE_BE list, and reports through a
		// BusinessLogicFulfillerErrorMessage listener.
		businessLogicFulfiller = new BusinessLogicFulfiller(zeilen, getBoundParent(), "bezeichnung", ListType.WASSERGEFAEHRDENDE_STOFFE_BE, "fehler.stoff.formular3.5");
		businessLogicFulfiller.addBusinessLogicFulfillmentListener(new BusinessLogicFulfillerErrorMessage());

		Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding);
		
		TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
		// Only columns already in the model after bindTable receive the numbered header renderer.
		Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();  
		while (e.hasMoreElements())
			e.nextElement().setHeaderRenderer(renderer);
		
		// The volume column at index 1 gets the one-click formatted editor and the matching
		// renderer; this call needs at least two columns in the model.
		TableColumn col2 = mainTable.getColumnModel().getColumn(1);
		col2.setCellEditor(OneClickFormattedDefaultCellEditor.getInstance(null));
		col2.setCellRenderer(new HelpFocusFormattedTextRenderer(null));
		setViewportView(mainTable);
	}

	/**
	 * Joins the name and the allowed handling types with "||". A null name becomes the text
	 * "null", giving "null||" followed by the message text.
	 */
	public void updateBusinessLogic(String benrName) {
		String umgangsarten = Messages.getString("abschnitt11.formular11.5.erlaubte.umgangsarten");
		businessLogicFulfiller.fulfillBusinessLogic(benrName + "||" + umgangsarten);
	}
}
