/*
 * Shows an editable table over the rows stored at tabellen(geplante_stallplaetze).zeilen of one
 * sheet, with seven String columns bound two-way to the gepl_stallpl_* fields of each row. Columns
 * 1 to 6 share a grouped header and column 0 stands alone. initComponent sets up the prefix, the
 * row list, the table, a first row when the list is empty, the binding, the header renderers and
 * the group, in that order; initComponentInternal is empty.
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

public class Abschnitt16p2Gruppe3Part2 extends AbschnittPanel {

	private static final String FORMULAR_ID = "Formular16-2";

	private static final String TABLE_ID = "geplante_stallplaetze";

	/**
	 * Holds an EnhancedJTable, so the casts below succeed.
	 */
	private JTable mainTable;
	/**
	 * One list object shared by the ListTableInterface and the binding.
	 */
	private List<Zeile> zeilen;
	private TableBindingInformation[] tableBinding;

	public Abschnitt16p2Gruppe3Part2(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// Prefix before the first "gruppen": "p.gruppen(g)" yields "p.". A bound property without
		// "gruppen" makes substring throw.
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

		UIBuilder builder = new UIBuilder(this, 5, 10, 5);

		builder.addLabel("abschnitt16.formular16.2.gruppe3.gepl.stallplaetze");

		builder.addRowGap(10);

		// Seven entries. If their count changes, the fixed column indexes 1 to 6 used for the
		// group header must still exist.
		tableBinding = new TableBindingInformation[7];
		tableBinding[0] = new TableBindingInformation("felder.gepl_stallpl_bnr.wert",
				Messages.getString("abschnitt16.formular16.2.gruppe3.gepl.stallplaetze.bnr"), String.class);
		tableBinding[1] = new TableBindingInformation("felder.gepl_stallpl_milchvieh.wert",
				Messages.getString("abschnitt16.formular16.2.gruppe3.gepl.stallplaetze.milchvieh"), String.class);
		tableBinding[2] = new TableBindingInformation("felder.gepl_stallpl_sauen.wert",
				Messages.getString("abschnitt16.formular16.2.gruppe3.gepl.stallplaetze.sauen"), String.class);
		tableBinding[3] = new TableBindingInformation("felder.gepl_stallpl_mastschweine.wert",
				Messages.getString("abschnitt16.formular16.2.gruppe3.gepl.stallplaetze.mastschweine"), String.class);
		tableBinding[4] = new TableBindingInformation("felder.gepl_stallpl_haehnchen.wert",
				Messages.getString("abschnitt16.formular16.2.gruppe3.gepl.stallplaetze.haehnchen"), String.class);
		tableBinding[5] = new TableBindingInformation("felder.gepl_stallpl_hennen.wert", Messages.getString("abschnitt16.formular16.2.gruppe3.gepl.stallplaetze.hennen"),
				String.class);
		tableBinding[6] = new TableBindingInformation("felder.gepl_stallpl_sonstiges.wert",
				Messages.getString("abschnitt16.formular16.2.gruppe3.gepl.stallplaetze.sonstiges"), String.class);

		// Unchecked cast; the path must resolve to a non-null List of Zeile, or isEmpty below
		// fails.
		zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen");

		// Identifier "Formular16-2_geplante_stallplaetze".
		mainTable = new EnhancedJTable(FORMULAR_ID + "_" + TABLE_ID);
		// Installed before the header, which takes this model through a cast to
		// GroupableTableColumnModel.
		mainTable.setColumnModel(new GroupableTableColumnModel());
		mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));
		mainTable.setAutoCreateRowSorter(false);

		// Table Interface setzen
		ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
		((EnhancedJTable) mainTable).setTableInterface(listTableInterface);
		// falls noch keine Daten vorliegen eine erste Zeile anlegen
		if (zeilen.isEmpty()) {
			// Guarantees one editable row when no data has been stored yet.
			listTableInterface.addRow(0);
		}

		// Two-way binding, so edits in the cells update the row fields and changes to the fields
		// show in the cells.
		Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding);

		TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
		// Comes after binding so that each bound column gets the shared multi-line header
		// renderer.
		Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
		while (e.hasMoreElements()) {
			TableColumn tc = e.nextElement();
			tc.setHeaderRenderer(renderer);
		}

		GroupableTableColumnModel cm = (GroupableTableColumnModel) mainTable.getColumnModel();
		// Groups view columns 1 to 6 under one header and leaves column 0 ungrouped; it needs at
		// least seven columns, so it stays after bindTable.
		ColumnGroup g_header1 = new ColumnGroup("abschnitt16.formular16.2.gruppe3.gepl.stallplaetze.plaetze");
		g_header1.add(cm.getColumn(1));
		g_header1.add(cm.getColumn(2));
		g_header1.add(cm.getColumn(3));
		g_header1.add(cm.getColumn(4));
		g_header1.add(cm.getColumn(5));
		g_header1.add(cm.getColumn(6));
		cm.addColumnGroup(g_header1);

		builder.addComponent(new InlineEnhancedJTableWithRowButtonPanel((EnhancedJTable) mainTable));

	}
}
