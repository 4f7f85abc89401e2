/*
 * Shows the table of water-hazardous substances and their volumes for the bound sheet in a scroll
 * pane. The rows are read through Binder from the sheet's table, shown through a read-write table
 * binding, and edited through a list table interface. A BusinessLogicFulfiller checks each row's
 * description against a substance list and reports errors through a dialog listener.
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

public class Abschnitt11p5Gruppe1Part1Table1Neu extends JScrollPane implements BoundComponent {
	/**
	 * Runs from the constructor after boundParent and boundProperty are set and before
	 * initComponent. It is empty here.
	 */
	protected void initComponentInternal() {
	};

	@Override
	public Object getBoundParent() {
		return boundParent;
	}

	@Override
	public String getBoundProperty() {
		return boundProperty;
	}

	private static final String TABLE_ID = "volumenwassergefaehrdendestoffe";
	private JTable mainTable;
	private TableBindingInformation[] tableBinding;
	private List<Zeile> zeilen;
	private final Object boundParent;
	private final String boundProperty;
	private BusinessLogicFulfiller businessLogicFulfiller;

	public Abschnitt11p5Gruppe1Part1Table1Neu(Object boundParent, String boundProperty) {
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
		tableBinding[1] = new TableBindingInformation("felder.volumen.wert",
				Messages.getString("abschnitt11.formular11.5.volumen"), String.class);

		// The bound property is joined directly to "tabellen(", so it must already end where a
		// path segment can follow, for example with a dot.
		final String blattProperty = getBoundProperty();

		// Unchecked cast: the object found at this path must be a List of Zeile, or later uses of
		// the rows fail with a ClassCastException.
		zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), blattProperty + "tabellen("
				+ TABLE_ID + ").zeilen");

		mainTable = new EnhancedJTable();
		mainTable.setColumnModel(new GroupableTableColumnModel());
		mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable
				.getColumnModel()));
		mainTable.setAutoCreateRowSorter(false);

		// The three removals go from the highest index down, so each one still hits the intended
		// item. Removing index 0 first would shift the rest down, and remove(2) would then take a
		// different item.
		ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
		((EnhancedJTable) mainTable).setTableInterface(listTableInterface);
		((EnhancedJTable) mainTable).getTablePopupMenu().getPopupMenu().remove(2);
		((EnhancedJTable) mainTable).getTablePopupMenu().getPopupMenu().remove(1);
		((EnhancedJTable) mainTable).getTablePopupMenu().getPopupMenu().remove(0);

		// Checks the "bezeichnung" field of every row against the list of water-hazardous
		// substances, using "fehler.stoff.formular3.5" as the message key for failures.
		businessLogicFulfiller = new BusinessLogicFulfiller(zeilen, getBoundParent(), "bezeichnung",
				ListType.WASSERGEFAEHRDENDE_STOFFE_BE, "fehler.stoff.formular3.5");

		businessLogicFulfiller.addBusinessLogicFulfillmentListener(new BusinessLogicFulfillerErrorMessage());

		// READ_WRITE writes cell edits back into the Zeile objects held in zeilen.
		Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable,
				tableBinding);

		TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
		// One renderer instance is shared as the header renderer of every column.
		Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
		while (e.hasMoreElements())
			e.nextElement().setHeaderRenderer(renderer);

		// Column index 1 is the volume column, which gets the formatted editor and renderer.
		TableColumn col2 = mainTable.getColumnModel().getColumn(1);
		col2.setCellEditor(OneClickFormattedDefaultCellEditor.getInstance(null));
		col2.setCellRenderer(new HelpFocusFormattedTextRenderer(null));

		setViewportView(mainTable);
	}

	/**
	 * Requires initComponent to have run, since that is where businessLogicFulfiller is created.
	 * The constructor guarantees this.
	 */
	public void updateBusinessLogic(String benrName) {
		businessLogicFulfiller.fulfillBusinessLogic(benrName);
	}
}
