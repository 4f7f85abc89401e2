/*
 * Builds a sheet with one editable ten-column table whose rows are the Zeile list stored in the
 * bound model under this sheet's windanlagendaten table. Each call to setVisible discards the
 * current bindings and components and runs initComponent again, so the table is rebuilt from the
 * model every time. initComponent first declares the column bindings, then fetches the row list,
 * creates and binds the table, and then sets the header renderers and the editors and renderers
 * per column index. Finally it places the table in the panel and runs a BusinessLogicFulfiller
 * over the same row list, keyed on the anlagenbez field against the list of plant names from form
 * 16.1.1.
 */
package de.soltenix.bimschg.ui.forms.def.abschnitt16;

import de.soltenix.bimschg.Zeile;
import de.soltenix.bimschg.list.ListType;
import de.soltenix.bimschg.resources.Messages;
import de.soltenix.bimschg.ui.components.ComboBoxPaneledCellEditor;
import de.soltenix.bimschg.ui.components.NonScrollBlattPanel;
import de.soltenix.bimschg.ui.components.TableFeldSelectBoxForTable;
import de.soltenix.bimschg.ui.components.table.ColumnNumberedMultiLineHeaderRenderer;
import de.soltenix.bimschg.ui.components.table.EnhancedJTable;
import de.soltenix.bimschg.ui.components.table.EnhancedJTableWithRowButtonPanel;
import de.soltenix.bimschg.ui.components.table.GroupableTableColumnModel;
import de.soltenix.bimschg.ui.components.table.GroupableTableHeader;
import de.soltenix.bimschg.ui.components.table.ListTableInterface;
import de.soltenix.bimschg.ui.components.table.OneClickDefaultCellEditor;
import de.soltenix.bimschg.ui.components.table.renderer.help.HelpFocusTextRenderer;
import de.soltenix.bimschg.ui.dialogs.BusinessLogicFulfillerErrorMessage;
import de.soltenix.bimschg.ui.utils.BindingUtils;
import de.soltenix.bimschg.util.Binder;
import de.soltenix.bimschg.util.TableBindingInformation;
import de.soltenix.util.BusinessLogicFulfiller;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Enumeration;
import java.util.List;

import javax.help.CSH;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdesktop.beansbinding.AutoBinding;

public class Abschnitt16p1p9 extends NonScrollBlattPanel {

	private static final String FORMULAR_ID = "Formular16-1-9";
	/**
	 * Used both in the model path of the row list and in the table name, giving
	 * "Formular16-1-9_windanlagendaten".
	 */
	private static final String TABLE_ID = "windanlagendaten";

	private EnhancedJTable mainTable;
	/**
	 * The same list object is handed to the table interface, the binding and the
	 * BusinessLogicFulfiller, so all three work on the model's rows rather than on separate
	 * copies.
	 */
	private List<Zeile> zeilen;
	private BusinessLogicFulfiller businessLogicFulfiller;

	private TableBindingInformation[] tableBinding;

	/**
	 * Prefix for model paths on this sheet, ending in a dot; set in initComponent, so it is null
	 * until the first build.
	 */
	String blattProperty;

	public Abschnitt16p1p9(Object boundParent, String boundProperty, String blatt) {
		super(boundParent, boundProperty, blatt);
		// Registers the JavaHelp ID for context-sensitive help on this panel.
		CSH.setHelpIDString(this, "formular16.1.9");
	}

	@Override
	public void setVisible(boolean visible) {
		// Remove all components and their bindings

		BindingUtils.removeBindingsFromContainer(this);

		removeAll();

		initComponent();
	}

	@Override
	public void initComponent() {
		// Table 1

		tableBinding = new TableBindingInformation[10];
		tableBinding[0] = new TableBindingInformation("felder.anlagenbez.wert",
				Messages.getString("abschnitt16.formular16.1.9.anlagenbez"), String.class);
		tableBinding[1] = new TableBindingInformation("felder.windparkbez.wert",
				Messages.getString("abschnitt16.formular16.1.9.windparkbez"), String.class);
		tableBinding[2] = new TableBindingInformation("felder.weahersteller.wert",
				Messages.getString("abschnitt16.formular16.1.9.weahersteller"), String.class);
		tableBinding[3] = new TableBindingInformation("felder.weatyp.wert",
				Messages.getString("abschnitt16.formular16.1.9.weatyp"), String.class);
		tableBinding[4] = new TableBindingInformation("felder.seriennummer.wert",
				Messages.getString("abschnitt16.formular16.1.9.seriennummer"), String.class);
		tableBinding[5] = new TableBindingInformation("felder.narbenhoehe.wert",
				Messages.getString("abschnitt16.formular16.1.9.narbenhoehe"), String.class);
		tableBinding[6] = new TableBindingInformation("felder.rotordurchmesser.wert",
				Messages.getString("abschnitt16.formular16.1.9.rotordurchmesser"), String.class);
		tableBinding[7] = new TableBindingInformation("felder.gesamthoehe.wert",
				Messages.getString("abschnitt16.formular16.1.9.gesamthoehe"), String.class);
		tableBinding[8] = new TableBindingInformation("felder.leistung.wert",
				Messages.getString("abschnitt16.formular16.1.9.leistung"), String.class);
		tableBinding[9] = new TableBindingInformation("felder.bnkfunktionsart.wert",
				Messages.getString("abschnitt16.formular16.1.9.bnkfunktionsart"), String.class);

		// For example, bound property "antrag" and blatt "1" give "antrag.blaetter(1)." and the
		// row list path "antrag.blaetter(1).tabellen(windanlagendaten).zeilen".
		blattProperty = getBoundProperty() + ".blaetter(" + getBlatt() + ").";

		// Unchecked cast; the path must resolve to a List of Zeile, otherwise the
		// ListTableInterface and binding below receive the wrong type.
		zeilen = (List<Zeile>) Binder.getObject(getBoundParent(), blattProperty + "tabellen("
				+ TABLE_ID + ").zeilen");

		// table 1
		mainTable = new EnhancedJTable("Formular16-1-9_" + TABLE_ID);
		// The column model is replaced before the header is created because the header constructor
		// casts the table's current model to GroupableTableColumnModel.
		mainTable.setColumnModel(new GroupableTableColumnModel());
		mainTable.setTableHeader(new GroupableTableHeader(
				(GroupableTableColumnModel) mainTable.getColumnModel()));
		// Without a row sorter, view row indexes equal model indexes, so row positions in the
		// table match positions in zeilen.
		mainTable.setAutoCreateRowSorter(false);

		ListTableInterface listTableInterface = new ListTableInterface(zeilen, mainTable);
		mainTable.setTableInterface(listTableInterface);
		// READ_WRITE writes cell edits back into the Zeile properties; the column loop and the
		// getColumn calls below depend on the columns this binding puts into the column model.
		Binder.bindTable(AutoBinding.UpdateStrategy.READ_WRITE, zeilen, null, mainTable, tableBinding);
		ColumnNumberedMultiLineHeaderRenderer renderer = new ColumnNumberedMultiLineHeaderRenderer();
		Enumeration<TableColumn> e = mainTable.getColumnModel().getColumns();
		// Identifiers are Integers starting at 1, so column index 0 gets 1 and index 9 gets 10.
		int i = 1;
		while (e.hasMoreElements()) {
			TableColumn tc = e.nextElement();
			tc.setHeaderRenderer(renderer);
			tc.setIdentifier(i++);
		}

		{
			// Column 0 uses a select box filled from the 16.1.1 plant-name list; it is built from
			// getBoundProperty, not from the sheet prefix.
			TableColumn col0 = mainTable.getColumnModel().getColumn(0);
			TableFeldSelectBoxForTable selectAnlagenBez = new TableFeldSelectBoxForTable(
					getBoundParent(), getBoundProperty(),
					ListType.WINDENERGIEANLAGENBEZEICHNUNGEN_16_1_1);
			col0.setCellEditor(new ComboBoxPaneledCellEditor(selectAnlagenBez));
			col0.setCellRenderer(new HelpFocusTextRenderer("formular16.1.9"));
		}

		// Columns 1 to 8 are free text, and each gets its own editor and renderer instance.
		initColumn(1, new OneClickDefaultCellEditor(new JTextField()), new HelpFocusTextRenderer(
				"formular16.1.9"));
		initColumn(2, new OneClickDefaultCellEditor(new JTextField()), new HelpFocusTextRenderer(
				"formular16.1.9"));
		initColumn(3, new OneClickDefaultCellEditor(new JTextField()), new HelpFocusTextRenderer(
				"formular16.1.9"));
		initColumn(4, new OneClickDefaultCellEditor(new JTextField()), new HelpFocusTextRenderer(
				"formular16.1.9"));
		initColumn(5, new OneClickDefaultCellEditor(new JTextField()), new HelpFocusTextRenderer(
				"formular16.1.9"));
		initColumn(6, new OneClickDefaultCellEditor(new JTextField()), new HelpFocusTextRenderer(
				"formular16.1.9"));
		initColumn(7, new OneClickDefaultCellEditor(new JTextField()), new HelpFocusTextRenderer(
				"formular16.1.9"));
		initColumn(8, new OneClickDefaultCellEditor(new JTextField()), new HelpFocusTextRenderer(
				"formular16.1.9"));

		{
			// Column 9 takes its choices from the BNK_FUNKTIONSART list.
			TableColumn col9 = mainTable.getColumnModel().getColumn(9);
			TableFeldSelectBoxForTable selectBnkFunktionsart = new TableFeldSelectBoxForTable(
					getBoundParent(), getBoundProperty(), ListType.BNK_FUNKTIONSART);
			col9.setCellEditor(new ComboBoxPaneledCellEditor(selectBnkFunktionsart));
			col9.setCellRenderer(new HelpFocusTextRenderer("formular16.1.9"));
		}

		// fill BOTH with both weights at 1.0 makes the single table panel take all space of the
		// sheet.
		getPanel().setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0d;
		gridBagConstraints.weighty = 1.0d;
		getPanel().add(new EnhancedJTableWithRowButtonPanel(mainTable), gridBagConstraints);

		// The fulfiller checks the same zeilen on the field "anlagenbez" against the 16.1.1 name
		// list and uses "fehler.anlage.formular16.1.1" as its error key.
		businessLogicFulfiller = new BusinessLogicFulfiller(zeilen, getBoundParent(),
				"anlagenbez", ListType.WINDENERGIEANLAGENBEZEICHNUNGEN_16_1_1,
				"fehler.anlage.formular16.1.1");
		businessLogicFulfiller.fulfillBusinessLogicAndSort(true);
		// The error-message listener is attached only after the initial fulfil-and-sort pass above
		// has run.
		businessLogicFulfiller.addBusinessLogicFulfillmentListener(new BusinessLogicFulfillerErrorMessage());

	}

	/**
	 * Helperfunction to init all other Columns
	 * 
	 * @param column
	 */
	private void initColumn(int column, TableCellEditor cellEditor, TableCellRenderer cellRenderer) {
		TableColumn col = mainTable.getColumnModel().getColumn(column);
		col.setCellEditor(cellEditor);
		col.setCellRenderer(cellRenderer);
	}

}
