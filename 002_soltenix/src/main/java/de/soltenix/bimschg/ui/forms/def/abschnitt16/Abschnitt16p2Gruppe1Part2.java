/*
 * Lays out the second half of group 1 of form 16.2: a yes/no betreiber question, an explanatory
 * label, a five-column Biogasanlagen table and a closing label. Paths are derived at sheet level
 * by cutting the group path at "gruppen". The rows are the Zeile list of the sheet's biogasanlagen
 * table, and one row is added before binding when that list is empty.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt16;

import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.WahrheitswertRadioButton;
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

public class Abschnitt16p2Gruppe1Part2 extends AbschnittPanel {

	private static final String FORMULAR_ID = "Formular16-2";
	private static final String TABLE_ID = "biogasanlagen";
	private JTable mainTable;
	private List<Zeile> zeilen;
	private TableBindingInformation[] tableBinding;

	public Abschnitt16p2Gruppe1Part2(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {

	}

	@Override
	public void initComponent() {
		// Same cut as in Part1; the bound property must contain "gruppen" or substring throws.
		String blattProperty = getBoundProperty().substring(0,
				getBoundProperty().indexOf("gruppen"));
		UIBuilder builder = new UIBuilder(this, 10, 5);
		// The leading gap separates this part from Part1, which sits directly above it in the
		// group frame.
		builder.addRowGap(10);
		// Betreiber
		builder.addLabel("abschnitt16.formular16.2.gruppe1.betreiber");
		// The answer is stored at the sheet path wahrheitswerte(betreiber).
		builder.addComponent(new WahrheitswertRadioButton(getBoundParent(), blattProperty
				+ "wahrheitswerte(betreiber)")
				.setInternalName("abschnitt16.formular16.2.gruppe1.betreiber"));
		builder.nextLine();
		builder.addLabel("abschnitt16.formular16.2.gruppe1.betreiber.ja.1");
		// Biogasanlagen table
		builder.nextLine();
		// Five bindings in column order, from capacity to share of participation, all String paths
		// relative to one Zeile.
		tableBinding = new TableBindingInformation[5];
		tableBinding[0] = new TableBindingInformation("felder.ba_kapazitaet.wert",
				Messages.getString("abschnitt16.formular16.2.gruppe1.ba.kapazitaet"), String.class);
		tableBinding[1] = new TableBindingInformation("felder.ba_einsatzstoff.wert",
				Messages.getString("abschnitt16.formular16.2.gruppe1.ba.einsatzstoff"),
				String.class);
		tableBinding[2] = new TableBindingInformation("felder.ba_standort.wert",
				Messages.getString("abschnitt16.formular16.2.gruppe1.ba.standort"), String.class);
		tableBinding[3] = new TableBindingInformation("felder.ba_strasse.wert",
				Messages.getString("abschnitt16.formular16.2.gruppe1.ba.strasse"), String.class);
		tableBinding[4] = new TableBindingInformation("felder.ba_beteiligungsanteil.wert",
				Messages.getString("abschnitt16.formular16.2.gruppe1.ba.beteiligungsanteil"),
				String.class);
		// Unchecked cast; the rows come from the sheet's biogasanlagen table.
		zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), blattProperty
				+ "tabellen(" + TABLE_ID + ").zeilen");

		mainTable = new EnhancedJTable("Formular16-2_" + TABLE_ID);
		mainTable.setColumnModel(new GroupableTableColumnModel());
		mainTable.setTableHeader(new GroupableTableHeader(
				(GroupableTableColumnModel) mainTable.getColumnModel()));
		mainTable.setAutoCreateRowSorter(false);

		ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
		((EnhancedJTable) mainTable).setTableInterface(listTableInterface);
		// An empty list receives one row at index 0 before binding, so the table never opens
		// without rows.
		if (zeilen.isEmpty())
			listTableInterface.addRow(0);
		// READ_WRITE writes edits in the table back into the Zeile objects of the list.
		Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding);
		TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();

		Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
		while (e.hasMoreElements()) {
			TableColumn tc = e.nextElement();
			tc.setHeaderRenderer(renderer);
		}
		// The table with its row buttons is placed at builder column 0.
		builder.addComponent(0, new InlineEnhancedJTableWithRowButtonPanel(
				(EnhancedJTable) mainTable), 2, 1);
		// A gap, then a second explanatory label that appears below the table.
		builder.addRowGap(10);
		builder.addLabel("abschnitt16.formular16.2.gruppe1.betreiber.ja.2");
	}
}
