/*
 * Shows an editable table over the rows stored at tabellen(bestehende_stallplaetze).zeilen of one
 * sheet, with seven String columns bound to the best_stallpl_* fields of each row. The last six
 * columns sit under one shared group header. initComponent works in a fixed order: sheet prefix,
 * row list, table and column model, a first row if the list is empty, two-way binding, header
 * renderers, then the column group. initComponentInternal is empty.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt16;

import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.table.ColumnGroup;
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

public class Abschnitt16p2Gruppe3Part1 extends AbschnittPanel {

	private static final String FORMULAR_ID = "Formular16-2";

	private static final String TABLE_ID = "bestehende_stallplaetze";

	/**
	 * Always holds an EnhancedJTable, which the later casts rely on.
	 */
	private JTable mainTable;
	/**
	 * The same list object is given to the ListTableInterface and to Binder.bindTable.
	 */
	private List<Zeile> zeilen;
	private TableBindingInformation[] tableBinding;

	public Abschnitt16p2Gruppe3Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// Prefix up to the first "gruppen", so "p.gruppen(g)" yields "p."; without "gruppen" in
		// the bound property, substring(0, -1) throws.
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

		UIBuilder builder = new UIBuilder(this, 5, 10, 5);

		// Angaben zu den bestehenden Stallplätzen
		builder.addLabel("abschnitt16.formular16.2.gruppe3.best.stallplaetze");

		builder.addRowGap(10);

		// Seven entries. The grouping below counts on view columns 1 to 6 existing, so adding or
		// removing an entry here means checking those indexes.
		tableBinding = new TableBindingInformation[7];
		tableBinding[0] = new TableBindingInformation("felder.best_stallpl_bnr.wert",
				Messages.getString("abschnitt16.formular16.2.gruppe3.best.stallplaetze.bnr"), String.class);
		tableBinding[1] = new TableBindingInformation("felder.best_stallpl_milchvieh.wert",
				Messages.getString("abschnitt16.formular16.2.gruppe3.best.stallplaetze.milchvieh"), String.class);
		tableBinding[2] = new TableBindingInformation("felder.best_stallpl_sauen.wert",
				Messages.getString("abschnitt16.formular16.2.gruppe3.best.stallplaetze.sauen"), String.class);
		tableBinding[3] = new TableBindingInformation("felder.best_stallpl_mastschweine.wert",
				Messages.getString("abschnitt16.formular16.2.gruppe3.best.stallplaetze.mastschweine"), String.class);
		tableBinding[4] = new TableBindingInformation("felder.best_stallpl_haehnchen.wert",
				Messages.getString("abschnitt16.formular16.2.gruppe3.best.stallplaetze.haehnchen"), String.class);
		tableBinding[5] = new TableBindingInformation("felder.best_stallpl_hennen.wert", Messages.getString("abschnitt16.formular16.2.gruppe3.best.stallplaetze.hennen"),
				String.class);
		tableBinding[6] = new TableBindingInformation("felder.best_stallpl_sonstiges.wert",
				Messages.getString("abschnitt16.formular16.2.gruppe3.best.stallplaetze.sonstiges"), String.class);

		// The list must exist at this path and not be null, because isEmpty is called on it next.
		zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen");

		// The identifier becomes "Formular16-2_bestehende_stallplaetze".
		mainTable = new EnhancedJTable(FORMULAR_ID + "_" + TABLE_ID);
		// Must come before the header line, which casts this model to GroupableTableColumnModel.
		mainTable.setColumnModel(new GroupableTableColumnModel());
		mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));
		mainTable.setAutoCreateRowSorter(false);

		// Table Interface setzen
		ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
		((EnhancedJTable) mainTable).setTableInterface(listTableInterface);
		// falls noch keine Daten vorliegen eine erste Zeile anlegen
		if (zeilen.isEmpty()) {
			// Seeds an empty list with one row so the table does not open blank.
			listTableInterface.addRow(0);
		}

		Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding);

		TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
		// Placed after bindTable so the loop covers the columns that exist once binding is done.
		Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
		while (e.hasMoreElements()) {
			TableColumn tc = e.nextElement();
			tc.setHeaderRenderer(renderer);
		}

		// The cast relies on the GroupableTableColumnModel installed above still being the table's
		// model.
		GroupableTableColumnModel cm = (GroupableTableColumnModel) mainTable.getColumnModel();

		// Columns 1 through 6 go under one group header and column 0 stays outside it.
		// getColumn(6) needs at least seven columns, so this has to follow bindTable.
		ColumnGroup g_header1 = new ColumnGroup("abschnitt16.formular16.2.gruppe3.best.stallplaetze.plaetze");
		g_header1.add(cm.getColumn(1));
		g_header1.add(cm.getColumn(2));
		g_header1.add(cm.getColumn(3));
		g_header1.add(cm.getColumn(4));
		g_header1.add(cm.getColumn(5));
		g_header1.add(cm.getColumn(6));
		cm.addColumnGroup(g_header1);

		builder.addComponent(new InlineEnhancedJTableWithRowButtonPanel((EnhancedJTable) mainTable));

		builder.addRowGap(10);

	}
}
