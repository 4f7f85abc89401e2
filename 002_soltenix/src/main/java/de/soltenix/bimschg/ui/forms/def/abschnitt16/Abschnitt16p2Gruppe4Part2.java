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

public class Abschnitt16p2Gruppe4Part2 extends AbschnittPanel {

	private final static String FORMULAR_ID = "Formular16-2";
	private final static String TABLE_ID = "pachtflaechen";

	private JTable mainTable;

	private List<Zeile> zeilen;

	private TableBindingInformation[] tableBinding;

	public Abschnitt16p2Gruppe4Part2(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// Keeps everything before "gruppen", including the dot. For
		// "P.blaetter(B).gruppen(Gruppe4)" this gives "P.blaetter(B).", which leads to
		// "P.blaetter(B).felder(pachtflaechen_insgesamt)" and
		// "P.blaetter(B).tabellen(pachtflaechen).zeilen". If "gruppen" is missing, indexOf returns
		// -1 and substring throws.
		final String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

		UIBuilder builder = new UIBuilder(this, 5, 10, 5);

		builder.addLabel("abschnitt16.formular16.2.gruppe4.pachtflaechen");
		builder.addRowGap(10);

		builder.addLabel(20, "abschnitt16.formular16.2.gruppe4.pachtflaechen.insgesamt", 1, 1);
		builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(" + TABLE_ID + "_insgesamt)",
				10).setInternalName("abschnitt16.formular16.2.gruppe4.pachtflaechen.insgesamt"));

		builder.addRowGap(10);

		// The array size must match the number of entries filled in below: address, designation
		// and area, in column order.
		tableBinding = new TableBindingInformation[3];

		// The paths are relative to one Zeile. Column 0 reads and writes
		// felder.pachtflaechen_adresse.wert as a String, with its header taken from the message
		// bundle.
		tableBinding[0] = new TableBindingInformation("felder." + TABLE_ID + "_adresse.wert",  Messages.getString("abschnitt16.formular16.2.gruppe4.pachtflaechen.adresse"), String.class);
		tableBinding[1] = new TableBindingInformation("felder." + TABLE_ID + "_bez.wert", Messages.getString("abschnitt16.formular16.2.gruppe4.pachtflaechen.bezeichnung"), String.class);
		tableBinding[2] = new TableBindingInformation("felder." + TABLE_ID + "_flaeche.wert", Messages.getString("abschnitt16.formular16.2.gruppe4.pachtflaechen.flaeche"),
				String.class);

		zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), (blattProperty + "tabellen(" + TABLE_ID + ").zeilen"));
		// The table's identifier is "Formular16-2_pachtflaechen". It comes from the form id plus
		// the table id.
		mainTable = new EnhancedJTable(FORMULAR_ID + "_" + TABLE_ID);
		((EnhancedJTable) mainTable).setColumnModel(new GroupableTableColumnModel());
		mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));
		// Without an automatic sorter, view rows keep the order of zeilen.
		mainTable.setAutoCreateRowSorter(false);

		// The interface is set on the table before the empty check, so the seed row goes through
		// it.
		ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
		((EnhancedJTable) mainTable).setTableInterface(listTableInterface);

		// add an initial row if the list is empty
		if (zeilen.isEmpty()) {
			listTableInterface.addRow(0);
		}

		// Binding happens after the seed row, so an empty list still opens with one editable row.
		// READ_WRITE writes edits back.
		Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding);

		// One renderer instance is shared by every column the model holds at this point.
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
