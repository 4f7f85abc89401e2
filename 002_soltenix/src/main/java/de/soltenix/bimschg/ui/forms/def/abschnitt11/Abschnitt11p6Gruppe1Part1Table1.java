/*
 * Shows the liquids table of one form 11.6 sheet in a scroll pane. Its two columns are bound
 * read/write to the row list at "tabellen(fluessigkeitenrohrleitung).zeilen" under the sheet
 * prefix. The constructor calls initComponent, so the table is fully built once constructed. The
 * same row list is shared by the table interface, a BusinessLogicFulfiller and the binding. The
 * fulfiller runs once during construction and again on each updateBusinessLogic call, which the
 * owning panel makes when it is attached.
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

@SuppressWarnings("serial")
public class Abschnitt11p6Gruppe1Part1Table1 extends JScrollPane implements BoundComponent {
	/**
	 * Joined with the sheet suffix and TABLE_ID to form the table's identifier passed to
	 * EnhancedJTable.
	 */
	private static final String FORMULAR_ID = "Formular11-6";
	private static final String TABLE_ID = "fluessigkeitenrohrleitung";

	private final Object boundParent;
	private final String boundProperty;

	private BusinessLogicFulfiller businessLogicFulfiller;
	private JTable mainTable;

	/**
	 * The same list instance is handed to ListTableInterface, BusinessLogicFulfiller and
	 * Binder.bindTable, so all three work on the same rows.
	 */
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

	public Abschnitt11p6Gruppe1Part1Table1(Object boundParent, String boundProperty) {
		this.boundParent = boundParent;
		this.boundProperty = boundProperty;

		// Runs before initComponent while the subclass constructor has not yet run, so an override
		// here would see the subclass fields still uninitialised.
		initComponentInternal();
		initComponent();
	}

	@Override
	public void initComponent() {
		// tabelleninformationen
		tableBinding = new TableBindingInformation[2];
		// Column 0 binds each row's "felder.bezeichnung.wert" as a String, and column 1 binds
		// "wahrheitswerte.transportiert.wert" as a Boolean.
		tableBinding[0] = new TableBindingInformation("felder.bezeichnung.wert", Messages.getString("abschnitt11.formular11.6.bezeichnung"), String.class, false);
		tableBinding[1] = new TableBindingInformation("wahrheitswerte.transportiert.wert", Messages.getString("abschnitt11.formular11.6.transportiert"), Boolean.class, true);

		String blattProperty = getBoundProperty();

		// Example: prefix "p.blaetter(Blatt1)." resolves
		// "p.blaetter(Blatt1).tabellen(fluessigkeitenrohrleitung).zeilen".
		zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen");

		// Example: "p.blaetter(Blatt2)." yields "Blatt2).", and the replace then leaves "Blatt2".
		// The search is case-sensitive, so lower-case "blaetter" does not match.
		String blatt_ID = blattProperty.substring(blattProperty.indexOf("Blatt"));
		blatt_ID = blatt_ID.replace(").", "");

		// "Blatt1" gets no suffix, giving "Formular11-6_fluessigkeitenrohrleitung", while "Blatt2"
		// gives "Formular11-6_Blatt2_fluessigkeitenrohrleitung".
		blatt_ID = "Blatt1".equals(blatt_ID) ? "" : "_" + blatt_ID;

		mainTable = new EnhancedJTable(FORMULAR_ID + blatt_ID + "_" + TABLE_ID, false);
		mainTable.setColumnModel(new GroupableTableColumnModel());
		// The header is built on the very model instance set above, hence the cast of
		// getColumnModel rather than a new model.
		mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));
		// No sorter is created, so view rows stay in the list's order.
		mainTable.setAutoCreateRowSorter(false);

		// After the interface is installed, the popup menu's first four entries are removed,
		// highest index first, so each remaining index still points at the intended entry.
		ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
		((EnhancedJTable) mainTable).setTableInterface(listTableInterface);

		((EnhancedJTable) mainTable).getTablePopupMenu().getPopupMenu().remove(3);
		((EnhancedJTable) mainTable).getTablePopupMenu().getPopupMenu().remove(2);
		((EnhancedJTable) mainTable).getTablePopupMenu().getPopupMenu().remove(1);
		((EnhancedJTable) mainTable).getTablePopupMenu().getPopupMenu().remove(0);

		// Checks the "bezeichnung" values of the rows against list type WASSERGEFAEHRDENDE_STOFFE.
		// Failures are reported under the given message key through the listener added next.
		businessLogicFulfiller = new BusinessLogicFulfiller(zeilen, getBoundParent(), "bezeichnung", ListType.WASSERGEFAEHRDENDE_STOFFE, "fehler.stoff.formular3.5");
		businessLogicFulfiller.addBusinessLogicFulfillmentListener(new BusinessLogicFulfillerErrorMessage());
		businessLogicFulfiller.fulfillBusinessLogic();

		// READ_WRITE lets edits in the table flow back into the row objects, in addition to
		// updating the table from the rows.
		Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding);

		// One renderer instance is shared by all columns. The loop reaches only columns present at
		// this moment, so it comes after the binding.
		TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
		Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
		while (e.hasMoreElements()) {
			e.nextElement().setHeaderRenderer(renderer);
		}

		this.setViewportView(mainTable);
	}

	/**
	 * Re-runs the same check against the current contents of the shared row list.
	 */
	public void updateBusinessLogic() {
		businessLogicFulfiller.fulfillBusinessLogic();
	}
}
