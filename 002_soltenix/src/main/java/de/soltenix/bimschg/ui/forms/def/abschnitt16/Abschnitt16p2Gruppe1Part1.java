/*
 * Lays out the first half of group 1 of form 16.2 using a UIBuilder: a text field for the BNR, a
 * yes/no choice for the gesellschafter question and an editable six-column table of
 * Tierhaltungsanlagen. Every field and the table are bound to sheet-level paths, derived by
 * cutting the group path back at "gruppen". The table's rows are the Zeile list under the sheet's
 * tierhaltungsanlagen table; when that list is empty one row is added before the list is bound.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt16;

import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.FeldTextField;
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

public class Abschnitt16p2Gruppe1Part1 extends AbschnittPanel {

	private static final String FORMULAR_ID = "Formular16-2";
	private static final String TABLE_ID = "tierhaltungsanlagen";
	private JTable mainTable;
	private List<Zeile> zeilen;
	private TableBindingInformation[] tableBinding;

	public Abschnitt16p2Gruppe1Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {

	}

	@Override
	public void initComponent() {
		// Precondition: the bound property must contain "gruppen", otherwise indexOf returns -1
		// and substring throws; "antrag.blaetter(2).gruppen(Gruppe1)" yields
		// "antrag.blaetter(2).", ending in a dot so paths can be appended.
		String blattProperty = getBoundProperty().substring(0,
				getBoundProperty().indexOf("gruppen"));
		UIBuilder builder = new UIBuilder(this, 5, 10, 5);
		// BNR
		builder.addLabelComponent("abschnitt16.formular16.2.gruppe1.bnr");
		// The BNR value lives on the sheet, at felder(bnr), not inside the group.
		builder.addComponent(
				0,
				new FeldTextField(getBoundParent(), blattProperty + "felder(bnr)", 10)
						.setInternalName("abschnitt16.formular16.2.gruppe1.bnr"), 2, 1);
		builder.addRowGap(10);
		// Gesellschafter
		builder.addLabel(0, "abschnitt16.formular16.2.gruppe1.gesellschafter", 2, 1);
		// The yes/no answer is stored at the sheet path wahrheitswerte(gesellschafter).
		builder.addComponent(new WahrheitswertRadioButton(getBoundParent(), blattProperty
				+ "wahrheitswerte(gesellschafter)")
				.setInternalName("abschnitt16.formular16.2.gruppe1.gesellschafter"));
		builder.nextLine();
		builder.addLabel(0, "abschnitt16.formular16.2.gruppe1.gesellschafter.ja", 2, 1);
		builder.nextLine();
		// Tierhaltungsanlagen table
		tableBinding = new TableBindingInformation[6];
		tableBinding[0] = new TableBindingInformation("felder.ta_bnr.wert",
				Messages.getString("abschnitt16.formular16.2.gruppe1.ta.bnr"), String.class);
		tableBinding[1] = new TableBindingInformation("felder.ta_produktionsrichtung.wert",
				Messages.getString("abschnitt16.formular16.2.gruppe1.ta.produktionsrichtung"),
				String.class);
		tableBinding[2] = new TableBindingInformation("felder.ta_plz.wert",
				Messages.getString("abschnitt16.formular16.2.gruppe1.ta.plz"), String.class);
		tableBinding[3] = new TableBindingInformation("felder.ta_ort.wert",
				Messages.getString("abschnitt16.formular16.2.gruppe1.ta.ort"), String.class);
		tableBinding[4] = new TableBindingInformation("felder.ta_strasse.wert",
				Messages.getString("abschnitt16.formular16.2.gruppe1.ta.strasse"), String.class);
		tableBinding[5] = new TableBindingInformation("felder.ta_hausnr.wert",
				Messages.getString("abschnitt16.formular16.2.gruppe1.ta.hausnr"), String.class);
		// Unchecked cast; the row list comes from the sheet's tierhaltungsanlagen table.
		zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), blattProperty
				+ "tabellen(" + TABLE_ID + ").zeilen");

		mainTable = new EnhancedJTable("Formular16-2_" + TABLE_ID);
		mainTable.setColumnModel(new GroupableTableColumnModel());
		mainTable.setTableHeader(new GroupableTableHeader(
				(GroupableTableColumnModel) mainTable.getColumnModel()));
		mainTable.setAutoCreateRowSorter(false);

		ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
		((EnhancedJTable) mainTable).setTableInterface(listTableInterface);
		// When the list is empty a row is added at index 0 before the binding is created, so the
		// table opens with an editable row instead of none.
		if (zeilen.isEmpty())
			listTableInterface.addRow(0);
		// READ_WRITE carries cell edits back into each Zeile's felder values.
		Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding);
		TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();

		// Every header gets the same renderer instance; no column identifiers are set here.
		Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
		while (e.hasMoreElements()) {
			TableColumn tc = e.nextElement();
			tc.setHeaderRenderer(renderer);
		}
		// The table goes in with its row buttons in an inline panel placed at column 0 of the
		// builder grid.
		builder.addComponent(0, new InlineEnhancedJTableWithRowButtonPanel(
				(EnhancedJTable) mainTable), 4, 1);
	}

}
