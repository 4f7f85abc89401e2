/*
 * Builds the panel for the lease-area list of Gruppe 4: a heading, a total field and an editable
 * three-column table. initComponent first derives the sheet path, binds the total field under it,
 * and then fetches the sheet's row list for TABLE_ID. It wraps the list for the table and adds one
 * row if the list is empty. It then binds the list read-write, so each cell maps to a field of one
 * Zeile, and places the table with its row buttons in the layout.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt16;

import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
import de.soltenix.bimschg.ui.components.table.ColumnNumberedMultiLineHeaderRenderer;
import de.soltenix.bimschg.ui.components.table.EnhancedJTable;
import de.soltenix.bimschg.ui.components.table.GroupableTableColumnModel;
import de.soltenix.bimschg.ui.components.table.GroupableTableHeader;
import de.soltenix.bimschg.ui.components.table.InlineEnhancedJTableWithRowButtonPanel;
import de.soltenix.bimschg.ui.components.table.ListTableInterface;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.bimschg.util.TableBindingInformation;

import java.util.Enumeration;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdesktop.beansbinding.AutoBinding;

public class Abschnitt16p2Gruppe4Part1 extends AbschnittPanel {

	private final static String FORMULAR_ID = "Formular16-2";
	private final static String TABLE_ID = "eigentumsflaechen";

	private JTable mainTable;

	private List<Zeile> zeilen;

	private TableBindingInformation[] tableBinding;

	public Abschnitt16p2Gruppe4Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// Cuts the bound property just before "gruppen" and keeps the trailing dot.
		// "P.blaetter(B).gruppen(Gruppe4)" becomes "P.blaetter(B).", and the total field binds to
		// "P.blaetter(B).felder(eigentumsflaechen_insgesamt)". If the property lacks "gruppen",
		// indexOf returns -1 and substring throws.
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

		UIBuilder builder = new UIBuilder(this, 5, 10, 5);

		builder.addLabel("abschnitt16.formular16.2.gruppe4.eigentumsflaechen");
		builder.addRowGap(10);

		builder.addLabel(20, "abschnitt16.formular16.2.gruppe4.eigentumsflaechen.insgesamt", 1, 1);
		builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(" + TABLE_ID + "_insgesamt)",
				10).setInternalName("abschnitt16.formular16.2.gruppe4.eigentumsflaechen.insgesamt"));

		builder.addRowGap(10);

		// Two columns, designation and area, in the order of the entries below.
		tableBinding = new TableBindingInformation[2];

		// Each entry gives a path inside one Zeile, a header looked up in the message bundle, and
		// String as the cell type.
		tableBinding[0] = new TableBindingInformation("felder." + TABLE_ID + "_bez.wert", Messages.getString("abschnitt16.formular16.2.gruppe4.eigentumsflaechen.bezeichnung"), String.class);
		tableBinding[1] = new TableBindingInformation("felder." + TABLE_ID + "_flaeche.wert", Messages.getString("abschnitt16.formular16.2.gruppe4.eigentumsflaechen.flaeche"),
				String.class);

		// The result is cast unchecked to List<Zeile>; a null here would fail at zeilen.isEmpty().
		zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), (blattProperty + "tabellen(" + TABLE_ID + ").zeilen"));
		mainTable = new EnhancedJTable(FORMULAR_ID + "_" + TABLE_ID);
		((EnhancedJTable) mainTable).setColumnModel(new GroupableTableColumnModel());
		mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));
		mainTable.setAutoCreateRowSorter(false);

		// The table interface is installed before the empty check, so the seed row is added
		// through it.
		ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
		((EnhancedJTable) mainTable).setTableInterface(listTableInterface);

		// add an initial row if the list is empty
		if (zeilen.isEmpty()) {
			listTableInterface.addRow(0);
		}

		// Binding comes after the seed row, so the table opens with at least one row. READ_WRITE
		// copies edits back.
		Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding);

		// One renderer instance is shared by all columns that exist after binding.
		TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
		Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
		while (e.hasMoreElements()) {
			TableColumn tc = e.nextElement();
			tc.setHeaderRenderer(renderer);
		}

		builder.addComponent(0, new InlineEnhancedJTableWithRowButtonPanel((EnhancedJTable) mainTable), 3, 1);

		builder.addRowGap(10);
	}
}
