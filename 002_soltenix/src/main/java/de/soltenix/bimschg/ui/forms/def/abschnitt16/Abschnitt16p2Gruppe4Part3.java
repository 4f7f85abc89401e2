/*
 * Builds the panel for the biogas-area list of Gruppe 4: a heading and an editable four-column
 * table, with no total field. initComponent derives the sheet path from the bound property and
 * reads the row list from the sheet's table for TABLE_ID. It wraps that list for the table, adds
 * one row when it is empty, and binds it read-write so each column edits one field of a Zeile.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt16;

import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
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

public class Abschnitt16p2Gruppe4Part3 extends AbschnittPanel {

	private final static String FORMULAR_ID = "Formular16-2";
	private final static String TABLE_ID = "biogasflaechen";

	private JTable mainTable;

	private List<Zeile> zeilen;

	private TableBindingInformation[] tableBinding;

	public Abschnitt16p2Gruppe4Part3(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// Everything before "gruppen" is kept. "P.blaetter(B).gruppen(Gruppe4)" yields
		// "P.blaetter(B).", so the rows come from "P.blaetter(B).tabellen(biogasflaechen).zeilen".
		// A missing "gruppen" makes substring throw.
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

		UIBuilder builder = new UIBuilder(this, 5, 10, 5);

		builder.addLabel("abschnitt16.formular16.2.gruppe4.biogasflaechen");
		builder.addRowGap(10);

		// Four columns in array order: number, designation, area and distance. Each one is stored
		// as a String.
		tableBinding = new TableBindingInformation[4];

		// The path felder.biogasflaechen_bnr.wert is resolved against each Zeile in the list.
		tableBinding[0] = new TableBindingInformation("felder." + TABLE_ID + "_bnr.wert", Messages.getString("abschnitt16.formular16.2.gruppe4.biogasflaechen.bnr"), String.class);
		tableBinding[1] = new TableBindingInformation("felder." + TABLE_ID + "_bez.wert", Messages.getString("abschnitt16.formular16.2.gruppe4.biogasflaechen.bezeichnung"), String.class);
		tableBinding[2] = new TableBindingInformation("felder." + TABLE_ID + "_flaeche.wert", Messages.getString("abschnitt16.formular16.2.gruppe4.biogasflaechen.flaeche"),
				String.class);
		tableBinding[3] = new TableBindingInformation("felder." + TABLE_ID + "_entfernung.wert", Messages.getString("abschnitt16.formular16.2.gruppe4.biogasflaechen.entfernung"),
				String.class);

		zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), (blattProperty + "tabellen(" + TABLE_ID + ").zeilen"));
		mainTable = new EnhancedJTable(FORMULAR_ID + "_" + TABLE_ID);
		((EnhancedJTable) mainTable).setColumnModel(new GroupableTableColumnModel());
		mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));
		// The automatic row sorter stays off, so view row i is element i of zeilen.
		mainTable.setAutoCreateRowSorter(false);

		// The table interface is in place before the empty check, because the seed row is added
		// through it.
		ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
		((EnhancedJTable) mainTable).setTableInterface(listTableInterface);

		// add an initial row if the list is empty
		if (zeilen.isEmpty()) {
			listTableInterface.addRow(0);
		}

		// Binding runs after seeding, so even an empty list shows one editable row.
		Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding);

		// One renderer is shared by every column present after binding.
		TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
		Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
		while (e.hasMoreElements()) {
			TableColumn tc = e.nextElement();
			tc.setHeaderRenderer(renderer);
		}

		// The table is added after the heading, and no row gap follows it.
		builder.addComponent(new InlineEnhancedJTableWithRowButtonPanel((EnhancedJTable) mainTable));
	}
}
