/*
 * Builds one form panel whose inputs read and write the model reached through the bound parent. It
 * holds yes/no radio buttons under wahrheitswerte(...), text fields and a text area under
 * felder(...), an editable table over the rows of tabellen(kooperation) and an attachments panel
 * under freiforms(...). Every property path starts with a prefix cut from the bound property, so
 * all widgets write into the same sheet. All the work happens in initComponent, which lays the
 * widgets out top to bottom through one UIBuilder; initComponentInternal does nothing here.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt16;

import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.builder.UIBuilder;
import de.soltenix.bimschg.ui.components.AbschnittPanel;
import de.soltenix.bimschg.ui.components.AttachmentsPanel;
import de.soltenix.bimschg.ui.components.FeldTextArea;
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

public class Abschnitt16p2Gruppe2Part1 extends AbschnittPanel {
	private static final String FORMULAR_ID = "Formular16-2";
	private static final String TABLE_ID = "kooperation";
	/**
	 * Declared as JTable but always assigned an EnhancedJTable, which the casts in initComponent
	 * depend on.
	 */
	private JTable mainTable;
	/**
	 * Row list from Binder.getObject; the same list object is handed to the ListTableInterface and
	 * to Binder.bindTable.
	 */
	private List<Zeile> zeilen;
	/**
	 * Each entry pairs a per-row property path with a header text from Messages and a value class;
	 * all three entries here use String.
	 */
	private TableBindingInformation[] tableBinding;

	public Abschnitt16p2Gruppe2Part1(Object boundParent, String boundProperty) {
		super(boundParent, boundProperty);
	}

	@Override
	protected void initComponentInternal() {
	}

	@Override
	public void initComponent() {
		// Keeps everything before the first "gruppen" in the bound property, so "p.gruppen(g)"
		// gives "p.". The bound property must contain "gruppen", because otherwise indexOf returns
		// -1 and substring throws.
		String blattProperty = getBoundProperty().substring(0, getBoundProperty().indexOf("gruppen"));

		UIBuilder builder = new UIBuilder(this, 5, 10, 5);
		builder.addLabel("abschnitt16.formular16.2.gruppe2.beantr.ta");
		builder.addRowGap(10);
		builder.addLabel(10, "abschnitt16.formular16.2.gruppe2.beantr.ta.landw", 1, 1);
		builder.addComponent(new WahrheitswertRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(landwirtschaftlich)")
				.setInternalName("abschnitt16.formular16.2.gruppe2.beantr.ta.landw"));
		builder.nextLine();
		
		builder.addRowGap(10);
		
		builder.addLabel("abschnitt16.formular16.2.gruppe2.beantr.ba");
		builder.addRowGap(10);

		builder.addLabel(10, "abschnitt16.formular16.2.gruppe2.beantr.ba.nr6baugb", 1, 1);
		builder.addComponent(new WahrheitswertRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(nr6baugb)").setInternalName("abschnitt16.formular16.2.gruppe2.beantr.ba.nr6baugb"));

		builder.addRowGap(10);

		builder.addLabel(10, "abschnitt16.formular16.2.gruppe2.beantr.ba.hofstelle", 1, 1);

		builder.nextLine();
		
		builder.addLabel(20, "abschnitt16.formular16.2.gruppe2.beantr.ba.plzort", 1, 1);
		builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(ba_plzort)", 30)
				.setInternalName("abschnitt16.formular16.2.gruppe2.beantr.ba.plzort"));
		builder.nextLine();
		builder.addLabel(20, "abschnitt16.formular16.2.gruppe2.beantr.ba.strasse", 1, 1);
		builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(ba_strasse)", 30)
				.setInternalName("abschnitt16.formular16.2.gruppe2.beantr.ba.strasse"));

		builder.addRowGap(10);
		builder.addLabel(10, "abschnitt16.formular16.2.gruppe2.beantr.ba.entfernung", 1, 1);
		builder.addComponent(new FeldTextField(getBoundParent(), blattProperty + "felder(ba_entfernung)", 30)
				.setInternalName("abschnitt16.formular16.2.gruppe2.beantr.ba.entfernung"));

		builder.addRowGap(10);
		builder.addLabel(10, "abschnitt16.formular16.2.gruppe2.beantr.ba.koop", 1, 1);
		builder.addComponent(new WahrheitswertRadioButton(getBoundParent(), blattProperty + "wahrheitswerte(koop)")
				.setInternalName("abschnitt16.formular16.2.gruppe2.beantr.ba.koop"));

		builder.addRowGap(10);
		
		builder.addLabel(20, "abschnitt16.formular16.2.gruppe2.beantr.ba.koop.ja", 1, 1);
		
		builder.addRowGap(10);
		
		tableBinding = new TableBindingInformation[3];

		tableBinding[0] = new TableBindingInformation("felder.koop_lfdnr.wert", Messages.getString("abschnitt16.formular16.2.gruppe2.beantr.ba.koop.lfdnr"), String.class);
		tableBinding[1] = new TableBindingInformation("felder.koop_plzort.wert", Messages.getString("abschnitt16.formular16.2.gruppe2.beantr.ba.koop.plzort"), String.class);
		tableBinding[2] = new TableBindingInformation("felder.koop_strassehausnr.wert", Messages.getString("abschnitt16.formular16.2.gruppe2.beantr.ba.koop.strassehausnr"), String.class);

		// Unchecked cast: the value at this path must be a List of Zeile and must not be null,
		// since isEmpty is called on it below.
		zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), blattProperty + "tabellen(" + TABLE_ID + ").zeilen");

		// The identifier passed here is "Formular16-2_kooperation".
		mainTable = new EnhancedJTable(FORMULAR_ID + "_" + TABLE_ID);
		// Set before the header is built, because the next line casts getColumnModel() to
		// GroupableTableColumnModel for the header.
		mainTable.setColumnModel(new GroupableTableColumnModel());
		mainTable.setTableHeader(new GroupableTableHeader((GroupableTableColumnModel) mainTable.getColumnModel()));
		mainTable.setAutoCreateRowSorter(false);

		// Table Interface setzen
		ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
		((EnhancedJTable) mainTable).setTableInterface(listTableInterface);
		// falls noch keine Daten vorliegen eine erste Zeile anlegen
		if (zeilen.isEmpty()) {
			// An empty list gets one row at index 0 before binding, so the table opens with one
			// editable row.
			listTableInterface.addRow(0);
		}

		// READ_WRITE keeps the cells and the row properties in step in both directions.
		Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding);

		TableCellRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
		// Runs after bindTable so that it reaches the columns present once the binding is set up;
		// all columns share this one renderer instance.
		Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
		while (e.hasMoreElements()) {
			TableColumn tc = e.nextElement();
			tc.setHeaderRenderer(renderer);
		}

		builder.addComponent(new InlineEnhancedJTableWithRowButtonPanel((EnhancedJTable) mainTable, true, 20));

		builder.addRowGap(10);
		builder.addLabel(0, "abschnitt16.formular16.2.gruppe2.beantr.ba.koop.flaeche", 2, 1);
		builder.nextLine();
		
		builder.addComponent(0, new FeldTextArea(getBoundParent(), blattProperty + "felder(flaeche)", 5, 60), 2,
				1);
		builder.nextLine();
		
		builder.addComponent(0,
				new AttachmentsPanel(getBoundParent(), blattProperty + "freiforms(gruppe2.attachments)"), 2, 1);
	}
}
